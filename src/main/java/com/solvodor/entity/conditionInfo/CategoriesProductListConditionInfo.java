package com.solvodor.entity.conditionInfo;

import com.solvodor.common.utils.Constant;
import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 分类商品列表请求：TYPE 为 "first"/"second"，即 ID 是第一级还是第二级分类
 */
public class CategoriesProductListConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 3283504794315334565L;

	private String ID; // 分类编号
	private String TYPE; // 分类等级
	/**
	 * PAGE has no default, unlike PAGE_SIZE, and stays null until set.
	 */
	private String PAGE; // 页码
	/**
	 * Taken from a shared constant at construction. setPAGE_SIZE can override it for a single
	 * request.
	 */
	private String PAGE_SIZE = Constant.PAGE_SIZE; // 每页条数

	/**
	 * Every instance targets categories/product_list; PAGE_SIZE starts at "8", the page size the list screens count on.
	 */
	public CategoriesProductListConditionInfo() {
		super();
		this.setModules("categories");
		this.setReq("product_list");
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getPAGE() {
		return PAGE;
	}

	public void setPAGE(String pAGE) {
		PAGE = pAGE;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
}
