/*
 * Serializable holder for the two routing strings shared by the request classes; the accessors map
 * the upper-case fields to camel-case names.
 */
package com.solvodor.entity.common;

import java.io.Serializable;

/**
 * 请求实体基类：每个请求带模块名（MODULES）和请求名（REQ），子类在构造时设置
 */
public class BaseConditionInfo implements Serializable {

	private static final long serialVersionUID = 5516347309441873264L;

	private String MODULES; // 模块名
	private String REQ; // 请求名

	public String getModules() {
		return MODULES;
	}

	public void setModules(String modules) {
		MODULES = modules;
	}

	public String getReq() {
		return REQ;
	}

	public void setReq(String req) {
		REQ = req;
	}
}
