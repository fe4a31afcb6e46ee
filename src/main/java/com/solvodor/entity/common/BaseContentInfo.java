/*
 * Holds the two fields shared by response objects, as plain strings with no parsing or checks of
 * their own.
 */
package com.solvodor.entity.common;

import java.io.Serializable;

/**
 * 返回实体基类：RESULT 为 "0" 表示成功，否则 ERRORR 为错误信息
 */
public class BaseContentInfo implements Serializable {

	private static final long serialVersionUID = -2207483625981436702L;

	private String RESULT; // 结果
	private String ERRORR; // 错误信息

	public String getResult() {
		return RESULT;
	}

	public void setResult(String result) {
		RESULT = result;
	}

	public String getERRORR() {
		return ERRORR;
	}

	public void setERRORR(String eRRORR) {
		ERRORR = eRRORR;
	}
}
