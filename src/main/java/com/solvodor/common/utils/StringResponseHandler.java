/*
 * Response handler for the Apache HTTP client that reads the whole response body as text in the
 * charset given at construction.
 */
package com.solvodor.common.utils;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * 以给定字符集把响应内容读为文本
 * 
 */
public class StringResponseHandler implements ResponseHandler<String> {
	private String charset;

	public StringResponseHandler(String charset) {
		this.charset = charset;
	}

	@Override
	public String handleResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		// A response without a body yields null, not an empty string.
		return entity == null ? null : EntityUtils.toString(entity, charset);
	}
}
