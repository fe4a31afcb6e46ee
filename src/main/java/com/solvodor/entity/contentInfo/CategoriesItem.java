/*
 * Describes one category node as five strings with plain accessors. The two constructors decide
 * which fields start filled, and any field left unset reads back as null. CategoriesListItem holds
 * a list of these in CONTENT.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

public class CategoriesItem implements Serializable {
	private static final long serialVersionUID = -1306380688324021617L;
	
	/**
	 * 分类编号
	 */
	private String ID;
	
	/**
	 * 分类名称
	 */
	private String NAME;
	
	/**
	 * ICON
	 */
	private String ICON;
	
	/**
	 * 详细
	 */
	private String INSTRUCTIONS;
	
	/**
	 * 有无子节点
	 */
	private String ISCHILD;
	
	
	/**
	 * Fills only ID and NAME, so ICON, INSTRUCTIONS and ISCHILD stay null until their setters run.
	 */
	public CategoriesItem(String iD, String nAME) {
		super();
		ID = iD;
		NAME = nAME;
	}

	/**
	 * Leaves every field null; it has to be declared because declaring the two-argument form
	 * removes Java's implicit no-argument constructor.
	 */
	public CategoriesItem(){
		
	}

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

	public String getICON() {
		return ICON;
	}

	public void setICON(String iCON) {
		ICON = iCON;
	}

	public String getINSTRUCTIONS() {
		return INSTRUCTIONS;
	}

	public void setINSTRUCTIONS(String iNSTRUCTIONS) {
		INSTRUCTIONS = iNSTRUCTIONS;
	}

	public String getISCHILD() {
		return ISCHILD;
	}

	public void setISCHILD(String iSCHILD) {
		ISCHILD = iSCHILD;
	}


	
	
}
