/*
 * Adds nothing, so it keeps its parent's categories module and product_list request.
 */
package com.solvodor.entity.conditionInfo;

/**
 * 广告分类商品列表请求：与 CategoriesProductListConditionInfo 相同（ID、TYPE、PAGE、PAGE_SIZE）
 */
public class AdCategoryListConditionInfo extends CategoriesProductListConditionInfo {

	private static final long serialVersionUID = 3093218404751385162L;

}
