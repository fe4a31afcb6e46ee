/*
 * A distinct subtype with no members beyond its serial version ID.
 */
package com.solvodor.entity.contentInfo;

/**
 * 广告杂志列表中的一本杂志，字段同 CategoriesProductItem
 */
public class AdMagazineItem extends CategoriesProductItem {

	private static final long serialVersionUID = -4843450691681147260L;
}
