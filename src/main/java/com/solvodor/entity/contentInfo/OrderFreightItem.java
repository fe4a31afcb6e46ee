/*
 * Holds an order's total freight as a String, the single property reached through
 * OrderFreightContentInfo's MSG field.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 运费
 * 
 * @ClassName: OrderFreightItem
 */
public class OrderFreightItem implements Serializable {
	private static final long serialVersionUID = -6094961036006129034L;

	private String FREIGHT; // 总运费

	public String getFREIGHT() {
		return FREIGHT;
	}

	public void setFREIGHT(String fREIGHT) {
		FREIGHT = fREIGHT;
	}

}
