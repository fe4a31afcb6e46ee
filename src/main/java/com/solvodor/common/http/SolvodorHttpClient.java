/*
 * Keeps one lazily built AsyncHttpClient that sends each request as an encrypted JSON POST.
 * getClient builds it on first use with a timeout and Accept headers for JSON in UTF-8. postJson
 * turns a BaseConditionInfo into JSON with Gson, encrypts it with ThreeDes and posts it to the
 * host from HttpConfig. The reply goes to the given handler, which for ObjectResponseHandler
 * decrypts it again.
 */
package com.solvodor.common.http;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solvodor.ApplicationManager;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.entity.common.BaseConditionInfo;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 网络请求帮助类
 */
public class SolvodorHttpClient extends AsyncHttpClient
{
	// 超时时长
	private static final int TIME_OUT = 60 * 1000;
	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_AUTH_TOKEN = "X-AuthToken";
	public static final String HEADER_ACCEPT = "Accept";
	public static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
	public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String ENCODING_GZIP = "gzip";
	public static final String CHARSET_UTF8 = "UTF-8";

	private static SolvodorHttpClient mAsyncHttpClient;

	private static void init()
	{

		mAsyncHttpClient = new SolvodorHttpClient();
		// 60 * 1000 = 60000 milliseconds.
		mAsyncHttpClient.setTimeout(TIME_OUT);
		mAsyncHttpClient.addHeader(HEADER_ACCEPT, CONTENT_TYPE_JSON);
		mAsyncHttpClient.addHeader(HEADER_ACCEPT_CHARSET, CHARSET_UTF8);
	}
 
	public static SolvodorHttpClient getClient()
	{
		// The instance is built once; every later call returns that same object with the same
		// headers.
		if (mAsyncHttpClient == null)
		{
			init();
		}
		return mAsyncHttpClient;
	}

	private SolvodorHttpClient()
	{

	}
	
	public void postJson(BaseConditionInfo requestInfo, AsyncHttpResponseHandler responseHandler)
	{
		// The public form always targets the service host and sends the JSON content type.
		postJson(HttpConfig.getServiceHost(), requestInfo, CONTENT_TYPE_JSON, responseHandler);
	}
	
	private void postJson(String path, BaseConditionInfo pojo, String httpContentType, AsyncHttpResponseHandler responseHandler)
	{
		// 加密之前的jsonStr
		String jsonStr = new Gson().toJson(pojo);
		// only the request's type is logged: the plain text can hold a password
		Log.i("netlog", "PostString" + pojo.getClass().getSimpleName());
		StringEntity jsonEntity = null;
		try
		{
			// The encrypted text, not the plain JSON, becomes the UTF-8 request body.
			jsonEntity = new StringEntity(ThreeDes.encryptMode(jsonStr), CHARSET_UTF8);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		Log.i("netlog", "URL" + path);
		// Posts through the shared instance, which is the same object as this when reached through
		// getClient.
		mAsyncHttpClient.post(ApplicationManager.getInstance().getContext(), path, jsonEntity, httpContentType, responseHandler);
	}

}
