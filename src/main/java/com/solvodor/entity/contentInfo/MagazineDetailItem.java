/*
 * Describes one magazine in full: identifiers, pricing, issue and publishing details, several text
 * sections and a list of MagazineDetailPicItem images. MagazineDetailContentInfo carries it inside
 * MSG. Every field except PURCHASE_MAXIMUM is a String, so numbers and times arrive as text for
 * callers to parse. Getters and setters store and return values unchanged, with no validation, and
 * the accessors do not follow the field order.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

public class MagazineDetailItem implements Serializable {
	private static final long serialVersionUID = 2266792763369209545L;
	
	
	/**
	 * 编号
	 */
	private String ID;
	
	/**
	 * 杂志名称
	 */
	private String NAME;
	
	/**
	 * 定价
	 */
	private String PRICE;
	/**
	 * START_TIME has no format fixed here; it is kept exactly as set, so turning it into a date is
	 * left to callers.
	 */
	private String START_TIME;
	/**
	 * 折扣
	 */
	private String DISCOUNT;
	
	/**
	 * 折后价
	 */
	private String DISCOUNT_PRICE;
	/**
	 * 版次
	 */
	private String EDITION;

	/**
	 * 杂志期数
	 */
	private String NPER;
	
	/**
	 * 单价
	 */
	private String UNIT_PRICE;
	
	/**
	 * 发行量
	 */
	private String REANDERS;
	

	/**
	 * 国际连续出版物号（刊号）
	 */
	private String ISBN;
	
	/**
	 * 杂志序列号
	 */
	private String SERIAL_NUMBER;
	
	
	/**
	 * 团购个数
	 */
	private int PURCHASE_MAXIMUM;
	
	
	/**
	 * 印刷单位
	 */
	private String CORPORATE_CLIENTS;

	/**
	 * MAGAZINE is a separate string from NAME and from the MAGAZINE_ text fields; setting any one
	 * of them never touches the others.
	 */
	private String MAGAZINE;
	
	/**
	 * 文章正文
	 */
	private String MAGAZINE_CONTENT;
	
	/**
	 * 简介
	 */
	private String MAGAZINE_PROFILE;
	
	/**
	 * 摘要
	 */
	private String MAGAZINE_HIGHLIGHTAS;
	
	/**
	 * 介绍
	 */
	private String MAGAZINE_CONTENT_INTRODUCED;
	
	/**
	 * Like every String field here, SUBTITLE reads back null until its setter runs.
	 */
	private String SUBTITLE;
	
	/**
	 * 页数
	 */
	private String PAGE;
	
	/**
	 * 编辑
	 */
	private String EDITORS;
	
	/**
	 * 图片列表
	 */
	private List<MagazineDetailPicItem> PIC_LIST;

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

	/**
	 * PRICE, DISCOUNT, DISCOUNT_PRICE and UNIT_PRICE are independent strings, and no code here
	 * derives one from another. Changing DISCOUNT therefore leaves DISCOUNT_PRICE as it was until
	 * it is set separately.
	 */
	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getDISCOUNT() {
		return DISCOUNT;
	}

	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

	public String getDISCOUNT_PRICE() {
		return DISCOUNT_PRICE;
	}

	public void setDISCOUNT_PRICE(String dISCOUNT_PRICE) {
		DISCOUNT_PRICE = dISCOUNT_PRICE;
	}

	public String getEDITION() {
		return EDITION;
	}

	public void setEDITION(String eDITION) {
		EDITION = eDITION;
	}

	public String getNPER() {
		return NPER;
	}

	public void setNPER(String nPER) {
		NPER = nPER;
	}

	public String getUNIT_PRICE() {
		return UNIT_PRICE;
	}

	public void setUNIT_PRICE(String uNIT_PRICE) {
		UNIT_PRICE = uNIT_PRICE;
	}

	public String getSERIAL_NUMBER() {
		return SERIAL_NUMBER;
	}

	public void setSERIAL_NUMBER(String sERIAL_NUMBER) {
		SERIAL_NUMBER = sERIAL_NUMBER;
	}

	public String getISBN() {
		return ISBN;
	}

	public void setISBN(String iSBN) {
		ISBN = iSBN;
	}

	public String getPAGE() {
		return PAGE;
	}

	public void setPAGE(String pAGE) {
		PAGE = pAGE;
	}

	public String getCORPORATE_CLIENTS() {
		return CORPORATE_CLIENTS;
	}

	public void setCORPORATE_CLIENTS(String cORPORATE_CLIENTS) {
		CORPORATE_CLIENTS = cORPORATE_CLIENTS;
	}

	/**
	 * REANDERS is spelled the same way in the field and in both accessors, so renaming it means
	 * changing all three together.
	 */
	public String getREANDERS() {
		return REANDERS;
	}

	public void setREANDERS(String rEANDERS) {
		REANDERS = rEANDERS;
	}

	public String getMAGAZINE() {
		return MAGAZINE;
	}

	public void setMAGAZINE(String mAGAZINE) {
		MAGAZINE = mAGAZINE;
	}

	public String getEDITORS() {
		return EDITORS;
	}

	public void setEDITORS(String eDITORS) {
		EDITORS = eDITORS;
	}

	public String getMAGAZINE_CONTENT_INTRODUCED() {
		return MAGAZINE_CONTENT_INTRODUCED;
	}

	public void setMAGAZINE_CONTENT_INTRODUCED(String mAGAZINE_CONTENT_INTRODUCED) {
		MAGAZINE_CONTENT_INTRODUCED = mAGAZINE_CONTENT_INTRODUCED;
	}

	public String getMAGAZINE_PROFILE() {
		return MAGAZINE_PROFILE;
	}

	public void setMAGAZINE_PROFILE(String mAGAZINE_PROFILE) {
		MAGAZINE_PROFILE = mAGAZINE_PROFILE;
	}
	public String getMAGAZINE_CONTENT() {
		return MAGAZINE_CONTENT;
	}

	public void setMAGAZINE_CONTENT(String mAGAZINE_CONTENT) {
		MAGAZINE_CONTENT = mAGAZINE_CONTENT;
	}

	public String getMAGAZINE_HIGHLIGHTAS() {
		return MAGAZINE_HIGHLIGHTAS;
	}

	public void setMAGAZINE_HIGHLIGHTAS(String mAGAZINE_HIGHLIGHTAS) {
		MAGAZINE_HIGHLIGHTAS = mAGAZINE_HIGHLIGHTAS;
	}

	public String getSUBTITLE() {
		return SUBTITLE;
	}

	public void setSUBTITLE(String sUBTITLE) {
		SUBTITLE = sUBTITLE;
	}


	/**
	 * Returns the stored list itself, not a copy, so adding or removing pictures through it
	 * changes this object; it is null until set.
	 */
	public List<MagazineDetailPicItem> getPIC_LIST() {
		return PIC_LIST;
	}

	public void setPIC_LIST(List<MagazineDetailPicItem> pIC_LIST) {
		PIC_LIST = pIC_LIST;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	/**
	 * This is the only primitive field, so when unset it reads 0 rather than null and callers
	 * cannot tell an unset value from an explicit zero. A stored value of 5 comes back as the int
	 * 5.
	 */
	public int getPURCHASE_MAXIMUM() {
		return PURCHASE_MAXIMUM;
	}

	public void setPURCHASE_MAXIMUM(int pURCHASE_MAXIMUM) {
		PURCHASE_MAXIMUM = pURCHASE_MAXIMUM;
	}

	
}
