/*
 * Reuses the category list request unchanged, including its categories and categories_list
 * routing.
 */
package com.solvodor.entity.conditionInfo;

/**
 * 广告分类列表请求：与 CategoriesListConditionInfo 相同（LEVEL、ID_L）
 */
public class AdCategoriesListConditionInfo extends CategoriesListConditionInfo {

	private static final long serialVersionUID = -1944105960262536614L;

}
