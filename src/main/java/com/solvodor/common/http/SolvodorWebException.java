/*
 * Holds the status code of a failed reply and classifies it by range: 503 is a server error, 404 a
 * client error, and 302 is neither.
 */
package com.solvodor.common.http;

/**
 * 服务器返回错误
 */
public class SolvodorWebException extends Exception
{

	private static final long serialVersionUID = -1256276854614720821L;
	
	private int mResponseCode;
	
	public SolvodorWebException(int responseCode)
	{
		mResponseCode = responseCode;
	}
	
	public int getResponseCode()
	{
		return mResponseCode;
	}
	
	/**
	 * 判断服务器错误
	 */
	public boolean isServerError()
	{
		// Upper bounds are exclusive, so 600 is not a server error.
		return (mResponseCode>=500 && mResponseCode < 600);
	}
	
	/**
	 * 判断客户端错误
	 */
	public boolean isClientError()
	{
		return (mResponseCode>=400 && mResponseCode < 500);
	}

}
