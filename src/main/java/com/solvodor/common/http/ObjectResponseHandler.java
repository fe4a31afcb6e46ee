/*
 * Turns an HTTP reply into a typed object and reports the result on the handler's thread.
 * sendSuccessMessage decrypts the body with ThreeDes and parses it with Gson, using the Class if
 * one was given and otherwise the Type. It then posts a message whose code marks success or a kind
 * of failure. handleMessage reads that code and calls onSuccess with the parsed object, or
 * onFailure with a newly built exception. An optional ProgressDialog is shown in onStart and
 * dismissed on success or error, and errors are shown as a toast.
 */
package com.solvodor.common.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solvodor.ApplicationManager;
import com.solvodor.R;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.common.utils.StringUtil;
import com.solvodor.common.utils.Toaster;

import java.lang.reflect.Type;

public abstract class ObjectResponseHandler<T> extends AsyncHttpResponseHandler
{
	private ProgressDialog mLoadingDialog;
	
	//数据为空的标识
	public static final int RESPONSE_DATA_NULL_STATUS_CODE=16 ;
	
	/**
	 * Message codes posted by sendSuccessMessage and switched on in handleMessage; any other code
	 * goes to the base handler.
	 */
	protected static final int SUCCESS_JSON_MESSAGE = 100;

	protected static final int FAIL_JSON_MESSAGE = 101;

	protected static final int SUCCESS_FAIL_MESSAGE = 102;
	
	protected static final int FAIL_NULL_RESPONSE_MESSAGE=103;
	protected static final int UNKNOWN=104;
	/** 成功的标识 */
	public static String SUCCESS_RESPONSE_STATUS_CODE = "0";

	/** 失败的标识 */
	public static String FAILE_RESPONSE_STATUS_CODE = "1";
	/**
	 * Each constructor sets at most one of clazz and type; clazz wins in sendSuccessMessage, and
	 * if neither is set onSuccess receives null.
	 */
	private Class<?> clazz;
	
	private Type type;

	//json解析器
	private static Gson sGson = new Gson();
	static{
		sGson = new GsonBuilder().create();
	}

	// 成功时调用
	public void onSuccess(T t)
	{
		// Subclasses that override onSuccess must call super, or the loading dialog stays on
		// screen.
		dismissLoadingDialog();
	}

	/**
	 * Only this constructor takes a dialog; with the others it stays null, so show and dismiss do
	 * nothing.
	 */
	public ObjectResponseHandler(Type type, ProgressDialog loadingDialog)
	{
		super();
		mLoadingDialog = loadingDialog;
		this.type = type;
	}

	public ObjectResponseHandler(Class<?> clazz)
	{
		super();
		this.clazz = clazz;
	}
	
	public ObjectResponseHandler(Type type)
	{
		super();
		this.type = type;
	}

	@Override
	public void onStart()
    {
    	showLoadingDialog();
        super.onStart();
    }
	
	@Override
	public void onFailure(Throwable error)
	{
		// getLocalizedMessage can be null, so the null check comes before the Chinese-text test.
		String message=error.getLocalizedMessage();
		//中文消息直接显示,否则按网络状态显示错误描述
		if(message!=null&&StringUtil.isChinses(message)){			
			showError(message);
		}else{
			showError(getErrorDescption(error));
		}
		
	}
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}
	
	/**
	 * The throwable is not inspected: if a network is active or connecting, the server-error text
	 * is returned, otherwise the I/O-error text.
	 */
	public String getErrorDescption(Throwable error){
		Context context=ApplicationManager.getInstance().getContext();
		//是否有网络
		ConnectivityManager conn =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);   
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        if (netInfo !=null && netInfo.isConnectedOrConnecting()) { 	
        	return  context.getString(R.string.web_server_error_message);	
        }
        else {
        	return  context.getString(R.string.web_io_error_message);	
        }
	}
	 
	private void dismissLoadingDialog()
    {
        if(mLoadingDialog != null){
        	mLoadingDialog.dismiss();
    	}
    }

    private void showLoadingDialog()
    {
    	if(mLoadingDialog != null){
    		mLoadingDialog.show();
    	}
    }
	private void showError(String info)
	{
		 if(mLoadingDialog != null){
			 mLoadingDialog.dismiss();
	    }
		 Context context=ApplicationManager.getInstance().getContext();
		 // A null or blank message becomes the default text "获取失败".
		 if(info==null || info.trim().length()==0){
			 info="获取失败";
		 }
		Toaster.showShort(context,info);
	}

	@Override
	protected void sendSuccessMessage(int statusCode, String responseBody)
	{
		super.sendSuccessMessage(statusCode, responseBody);
		// An empty body goes to handleMessage as FAIL_NULL_RESPONSE_MESSAGE, which calls onFailure
		// with a NullPointerException.
		if (StringUtil.isEmpty(responseBody))
		{
			Log.i("netlog", "responseBody == null");
			sendMessage(obtainMessage(FAIL_NULL_RESPONSE_MESSAGE, null));
			return;
		}
		else
		{
			// 在这里处理数据解析失败问题
			try
			{
				// Only a 200 reply is decrypted and parsed; any other code with a body becomes
				// UNKNOWN, reported as "未知错误".
				if (statusCode == 200)
				{
					//解密
			    	responseBody = ThreeDes.decryptMode(responseBody);
					Log.i("netlog", "ResponseString:" + responseBody);
					Object response = null;
					if (clazz != null)
					{
						response = sGson.fromJson(responseBody, clazz);
					}
					else if (type != null)
					{
						response = sGson.fromJson(responseBody, type);
					}
					// The status code is boxed in the Object[] here and unboxed from response[0]
					// in handleMessage.
					sendMessage(obtainMessage(SUCCESS_JSON_MESSAGE, new Object[] { statusCode, response }));
				}
				else
				{
					sendMessage(obtainMessage(UNKNOWN, null));
				}
			}
			catch (JsonParseException parseException)
			{
				// A parse failure carries no obj, and handleMessage turns it into a
				// JsonParseException failure.
				Message msg = new Message();
				msg.what = FAIL_JSON_MESSAGE;
				sendMessage(msg);
				return;
			}
		}
	}

	@Override
	protected void handleMessage(Message msg)
	{
		// Messages from sendSuccessMessage carry either {statusCode, response} or a null obj;
		// casting null to Object[] succeeds.
		Object[] response = (Object[]) msg.obj;
		switch (msg.what)
		{
			case SUCCESS_JSON_MESSAGE:
				handleSuccessJsonMessage(((Integer) response[0]).intValue(), response[1]);
				break;
			case FAIL_NULL_RESPONSE_MESSAGE:
				Log.i("netlog", "FAIL_NULL_RESPONSE_MESSAGE");
				onFailure(new NullPointerException("数据为空"));
				break;
			case FAIL_JSON_MESSAGE:
				onFailure(new JsonParseException("数据解析异常"));
				break;
			case SUCCESS_FAIL_MESSAGE:
				// SUCCESS_FAIL_MESSAGE is accepted and does nothing.
				break;
			case UNKNOWN:
				onFailure(new Exception("未知错误"));
				break;
	
			default:
				super.handleMessage(msg);
		}
	}

	protected void handleSuccessJsonMessage(int statusCode, Object jsonResponse)
	{
		Log.i("netlog", "handleSuccessJsonMessage+++++++++++++++++++=");
        // The cast to T is unchecked, so a mismatch between T and the Class or Type shows up only
        // where the subclass uses the object.
        onSuccess((T)jsonResponse);
	}

}
