/*
 * Wraps a lower-level failure as its cause and tags it with an ErrorType. IOException maps to
 * WEB_IO_ERROR, and either JSON exception maps to JSON_ERROR. SolvodorWebException maps to the
 * server or client error by its status code. ServerError retags the instance and returns it for
 * chaining.
 */
package com.solvodor.common.http;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Solvodor 服务异常
 */
public class SolvodorServiceException extends Exception
{
	public enum ErrorType
	{
		/** IO错误 */
		WEB_IO_ERROR,
		/** JSON数据解析错误 */
		JSON_ERROR,
		/** 服务器错误 */
		WEB_SERVER_ERROR,
		/** 客户端错误 */
		WEB_CLIENT_ERROR,
		/** 其他未知错误 */
		UNKNOWN_ERROR
	}

	private static final long serialVersionUID = -609084390603065086L;
	
	/**
	 * Stays null after the no-argument constructor until ServerError is called.
	 */
	public ErrorType ERROR_TYPE;
	
	public SolvodorServiceException()
	{}
	
	public SolvodorServiceException(IOException e)
	{
		this.initCause(e);
		ERROR_TYPE = ErrorType.WEB_IO_ERROR;
	}
	
	public SolvodorServiceException(SolvodorWebException e)
	{
		this.initCause(e);
		// Any code outside 500–599 counts as a client error, even a non-4xx one such as 302.
		if(e.isServerError())
			ERROR_TYPE = ErrorType.WEB_SERVER_ERROR;
		else
			ERROR_TYPE = ErrorType.WEB_CLIENT_ERROR;
	}
	
	public SolvodorServiceException(JsonParseException e)
	{
		this.initCause(e);
		ERROR_TYPE = ErrorType.JSON_ERROR;
	}
	
	public SolvodorServiceException(JSONException e)
	{
		this.initCause(e);
		ERROR_TYPE = ErrorType.JSON_ERROR;
	}
	
	public SolvodorServiceException ServerError()
	{
		ERROR_TYPE = ErrorType.WEB_SERVER_ERROR;
		return this;
	}

}
