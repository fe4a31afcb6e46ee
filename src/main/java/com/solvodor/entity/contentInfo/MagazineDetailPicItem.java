/*
 * One magazine picture as three strings: a name and small and large image addresses, each set and
 * returned without checks. MagazineDetailItem holds a list of these in PIC_LIST.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

public class MagazineDetailPicItem implements Serializable {
	private static final long serialVersionUID = 4752429814674642071L;
	
	/**
	 * 图片名
	 */
	private String PICNAME;
	
	/**
	 * 图片地址-小
	 */
	private String PICADDR_S;
	
	/**
	 * 图片地址-大
	 */
	private String PICADDR_L;

	public String getPICNAME() {
		return PICNAME;
	}

	public void setPICNAME(String pICNAME) {
		PICNAME = pICNAME;
	}

	public String getPICADDR_S() {
		return PICADDR_S;
	}

	public void setPICADDR_S(String pICADDR_S) {
		PICADDR_S = pICADDR_S;
	}

	public String getPICADDR_L() {
		return PICADDR_L;
	}

	public void setPICADDR_L(String pICADDR_L) {
		PICADDR_L = pICADDR_L;
	}


	

}
