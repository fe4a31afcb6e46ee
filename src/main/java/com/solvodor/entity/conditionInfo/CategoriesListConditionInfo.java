/*
 * Category list request with a level string and a list of parent IDs;
 * AdCategoriesListConditionInfo reuses it, and both fields are set by callers after the
 * constructor fixes the routing.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

import java.util.List;

/**
 * 分类列表请求：LEVEL 为 "first" 时取第一级分类，"second" 时取 ID_L 中分类的子分类
 */
public class CategoriesListConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -8907186339906318643L;

	private String LEVEL; // 分类等级
	private List<IDItem> ID_L; // 父分类编号

	/**
	 * Every instance targets categories/categories_list.
	 */
	public CategoriesListConditionInfo() {
		super();
		this.setModules("categories");
		this.setReq("categories_list");
	}

	public String getLEVEL() {
		return LEVEL;
	}

	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}

	/**
	 * Returns the stored list, not a copy.
	 */
	public List<IDItem> getID_L() {
		return ID_L;
	}

	public void setID_L(List<IDItem> iD_L) {
		ID_L = iD_L;
	}
}
