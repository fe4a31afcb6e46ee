/*
 * Holds one book added to the shopping cart: ID, name, picture path, price, release month and
 * purchase limit, all as Strings. Only the release month has logic: when it was never set, its
 * getter derives it from the current date and stores the result in the field.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 购物车加入图书详情
 * 
 * @ClassName: ShoppingCartDetailItem
 */
public class ShoppingCartDetailItem implements Serializable {
	private static final long serialVersionUID = -2802955696893480441L;

	private String ID;

	private String NAME; // 名字
	private String PICTURE_ADR; // 图片服务器路径地址
	private String PRICE; // 价格
	private String START_TIME; // 发行日期
	private String PURCHASE_MAXIMUM; // 购买最大数量

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPICTURE_ADR() {
		return PICTURE_ADR;
	}

	public void setPICTURE_ADR(String pICTURE_ADR) {
		PICTURE_ADR = pICTURE_ADR;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getSTART_TIME() {
		// 发行日期 图书上架时间本月15号之前(含15号)：发
		// 行时间设置为下月；本月15号之后：发行时间设置为
		// 下下月；
		// 12月份处理 发行时间设置为明年 1 月份
		if (null == START_TIME) {
			// Uses the default time zone and locale, so the derived month follows the server clock
			// and settings.
			Calendar cal = Calendar.getInstance(); // 当前日期
			DecimalFormat df2 = new DecimalFormat("00");
			// 发行日期 图书上架时间本月15号之前(含15号)：发行时间设置为下月；本月15号之后：发行时间设置为下下月；
			if (cal.get(Calendar.DATE) <= 15 || cal.get(Calendar.MONTH) == Calendar.DECEMBER) {
				cal.add(Calendar.MONTH, 1);
			} else {
				// 月份累计两月
				cal.add(Calendar.MONTH, 2);
			}
			// MONTH is zero-based, hence the +1, and the 00 pattern pads to two digits; for
			// example a call on the 20th of March adds two months to May and yields the year
			// digits followed by 05. The value is cached in the field, so later calls return it
			// unchanged, and setSTART_TIME(null) makes the next call compute it again.
			START_TIME = new StringBuilder(String.valueOf(cal.get(Calendar.YEAR))).append(df2.format(cal.get(Calendar.MONTH)+1)).toString();
		}
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getPURCHASE_MAXIMUM() {
		return PURCHASE_MAXIMUM;
	}

	public void setPURCHASE_MAXIMUM(String pURCHASE_MAXIMUM) {
		PURCHASE_MAXIMUM = pURCHASE_MAXIMUM;
	}
}
