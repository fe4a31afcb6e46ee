/*
 * Holds the service endpoint addresses as mutable static strings and returns them through getters.
 */
package com.solvodor.common.http;

/**
 * 接口地址值类
 * 
 */
public abstract class HttpConfig {

	public static String HOST = "http://openapi.magazine-shop.example/index.ashx";

	public static String QIANYUE_URL = "http://pay-gateway.example:8383/req/req.aspx?";

	public static String getServiceHost() {
		return HOST;
	}

	public static String getQianyueHost() {
		return QIANYUE_URL;
	}

}
