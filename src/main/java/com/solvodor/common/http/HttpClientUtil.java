/*
 * Sends a condition object to a server path as a synchronous POST. The body is the object
 * serialized to JSON with Gson, encrypted with ThreeDes and sent as a UTF-8 string entity; a null
 * object sends the POST with no body. The response is read through StringResponseHandler with the
 * gb2312 charset. Protocol and I/O errors are printed and logged rather than thrown, and the
 * client's connection manager is shut down in finally on every call.
 */
package com.solvodor.common.http;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.common.utils.StringResponseHandler;
import com.solvodor.entity.common.BaseConditionInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientUtil {
	public static String ENCODING_UTF8 = "utf-8";
	private static final int TIMEOUT_SOCKET = 30000;
	private static final int TIMEOUT = 30000;

	public static void request(String path,BaseConditionInfo conditionInfo) {

		Uri uri = Uri.parse(path);
		HttpParams params = new BasicHttpParams();
		
		// Both the connect and the read timeout are 30000 ms.
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);
		// A new client is built on each call, so the shutdown in finally closes only this
		// request's connections.
		HttpClient httpclient = new DefaultHttpClient(params);
		HttpPost post = createPost(uri,conditionInfo);
		// Get response from host
		try {
			// Blocks the calling thread until the response has been read or a timeout or error
			// ends the request.
			httpclient.execute(post,
					new StringResponseHandler("gb2312"));

		} catch (ClientProtocolException e) {

			e.printStackTrace();
			System.out.println("异常1");
		} catch (IOException e) {

			e.printStackTrace();
			System.out.println("异常2");
			Log.v(HttpClientUtil.class.toString(), "网络连接异常，请稍后重试");
		} finally {
			httpclient.getConnectionManager().shutdown(); // 关闭连接
		}

	}

	/**
	 * 创建 HttpPost
	 * 
	 * @param uri
	 * @param conditionInfo
	 * @return
	 */
	private static HttpPost createPost(Uri uri, BaseConditionInfo conditionInfo) {

		HttpPost post = new HttpPost(uri.toString());
		if (conditionInfo != null) {

			try {
				// Serialize, then encrypt, then wrap as a UTF-8 entity; the server receives only
				// the encrypted text.
				StringEntity se = new StringEntity(ThreeDes.encryptMode(new Gson().toJson(conditionInfo)), ENCODING_UTF8);
				post.setEntity(se);
			} catch (UnsupportedEncodingException e) {

			}

		}
		return post;
	}

	public static final int ERROR_NOT_CONNECT = 1;
	public static final int ERROR_PROTOCOL = 2;
}
