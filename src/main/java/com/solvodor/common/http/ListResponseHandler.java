/*
 * Base response handler for the async HTTP client that decrypts the body with ThreeDes, parses it
 * with Gson into the given class and hands the result to onSuccess. sendSuccessMessage sorts each
 * response into an empty body, a non-200 status, a parse failure or a parsed model, and posts a
 * message for it; handleMessage turns each message into onSuccess or onFailure. The handler shares
 * two views with the screen: the loading view is hidden when the request finishes, and the error
 * view is hidden on success or shown with a retry button on failure. Retrying re-shows the loading
 * view and calls onRetryClickedListener, which subclasses override to send the request again.
 */
package com.solvodor.common.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solvodor.ApplicationManager;
import com.solvodor.R;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.common.utils.StringUtil;
import com.solvodor.common.utils.Toaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  abstract  class ListResponseHandler<T> extends AsyncHttpResponseHandler{
	
	/**
	 * When false, failures still show a toast but leave the error view hidden.
	 */
	private boolean isShowError = true; //当出现错误的时候是否要显示错误信息界面
	
	protected static final int SUCCESS_JSON_MESSAGE = 100;

    protected static final int FAIL_JSON_MESSAGE = 101;//http请求成功，但是数据解析失败
    
    protected static final int FAIL_NULL_RESPONSE_MESSAGE = 103;//http请求成功，但是返回数据为null

    protected static final int SUCCESS_FAIL_MESSAGE = 102;//http请求成功，但是返回状态非成功
//服务端请求状态返回码
    public static String SUCCESS_RESPONSE_STATUS_CODE = "0";
    public static String FAILE_RESPONSE_STATUS_CODE = "1";
//私有状态返回码
    public static final int RESPONSE_DATA_NULL_STATUS_CODE = 0x10;
	
	/**
	 * Posted when the body is non-empty but the HTTP status is not 200.
	 */
	protected static final int UNKNOWN = 104;//http状态码非200
	
	/**
	 * Target type for Gson; when null, parsing is skipped and onSuccess receives null.
	 */
	private Class<?> clazz;
	
	private  View  loadingView;
	private  View  errorView;
	
	private static Gson sGson = new Gson();

	static {
		GsonBuilder builder = new GsonBuilder();
		sGson = builder.create();
	}
	
	/**
	 * Looks up the loading and error views inside the given view; either may be null if the layout
	 * lacks that ID.
	 */
	public ListResponseHandler(Activity activity , View view  ,Class<?> clazz){
		this.clazz = clazz;
		loadingView = view.findViewById(R.id.loading_view);
		errorView = view.findViewById(R.id.error_view);
	}
	
	public ListResponseHandler(Activity activity,Class<?> clazz){
		this.clazz = clazz;
		// Looks up the same two views in the activity's own layout.
		loadingView = activity.findViewById(R.id.loading_view);
		errorView = activity.findViewById(R.id.error_view);
	}
	
	/**
	 * Subclasses that override this should call super so the error view from an earlier failure is
	 * hidden.
	 */
	public void onSuccess(T model) {
		showContainer();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after both success and failure, so the loading view is hidden in every case.
		loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void onFailure( Throwable e ) {
		String message = e.getLocalizedMessage();
		// A message that StringUtil.isChinses accepts is shown as is; any other message, or none,
		// is replaced by a connectivity-based description.
		if(message != null && StringUtil.isChinses(message)){
			showError(message);
		}else{
			showError(getErrorDescption(e));
		}
	}

    public void onFailure( Throwable e, String responseBody ) {
        super.onFailure( e, responseBody );
    }

    public String getErrorDescption(Throwable e) {
    	Context ctx = ApplicationManager.getInstance().getContext();
		ConnectivityManager connectivityManager = (ConnectivityManager)  ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
		// An active or connecting network means the server is at fault; no active network gives
		// the I/O message. For example, in airplane mode getActiveNetworkInfo returns null, so
		// web_io_error_message is shown.
		return ni != null && ni.isConnectedOrConnecting() ? ctx.getString(R.string.web_server_error_message) : ctx.getString(R.string.web_io_error_message);
	}

	private void showContainer() {
		hideView(errorView);
	}
	
	private void showError(String content) {            //提示错误信息并显示错误界面
		Context ctx = ApplicationManager.getInstance().getContext();
		// A blank message falls back to the generic failure text.
		if( content == null || content.trim().length() == 0 ) {
			Toaster.showShort( ctx, "获取失败" );
		}else {
			Toaster.showShort( ctx, content );
		}
		// The toast above is shown either way; the error view only when it exists and isShowError
		// is set.
		if(errorView != null && isShowError){
			errorView.setVisibility(View.VISIBLE);
			TextView errorTextView = (TextView) errorView.findViewById(R.id.error_textview);
			if(errorTextView != null){
				errorTextView.setText("获取失败");
			}
			Button retryButton = (Button)errorView.findViewById(R.id.retry);
			if(retryButton != null){
				retryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Swaps the error view back to the loading view before the subclass
						// re-sends the request.
						errorView.setVisibility(View.GONE);
						loadingView.setVisibility(View.VISIBLE);
						
						onRetryClickedListener();
					}
				});
			}
		}
		
	}
	
	public String delHTMLTag(String htmlStr){
        // Script and style blocks are removed before the generic tag pattern, so their contents go
        // with them; run the other way round, the code inside them would stay as text.
        // "<p>Hi<script>x</script></p>" becomes "Hi".
        String regEx_script="<script[^>]*?>[\\s\\S]*?<\\/script>"; 
        String regEx_style="<style[^>]*?>[\\s\\S]*?<\\/style>"; 
        String regEx_html="<[^>]+>"; 
        
        Pattern p_script=Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE); 
        Matcher m_script=p_script.matcher(htmlStr); 
        htmlStr=m_script.replaceAll(""); //过滤script标签 
        
        Pattern p_style=Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE); 
        Matcher m_style=p_style.matcher(htmlStr); 
        htmlStr=m_style.replaceAll(""); //过滤style标签 
        
        Pattern p_html=Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE); 
        Matcher m_html=p_html.matcher(htmlStr); 
        htmlStr=m_html.replaceAll(""); //过滤html标签 

        return htmlStr.trim(); //返回文本字符串 
	}
	
	@Override
	protected void sendSuccessMessage(int statusCode, String responseBody) {
        super.sendSuccessMessage(statusCode, responseBody);
        // An empty body is reported as a failure regardless of the status code.
        if(StringUtil.isEmpty(responseBody)){
        	Log.i("sly", "responseBody == null");
        	sendMessage(obtainMessage( FAIL_NULL_RESPONSE_MESSAGE, null ));
        }else{
        	if(statusCode == 200){
        		// The body is decrypted before parsing, since the server sends it encrypted.
        		String json = ThreeDes.decryptMode(responseBody);
        		Log.i("sly", "ResponseString:" + json);
        		Object model = null;
        		try {
        			if (clazz!= null) {
    					model = sGson.fromJson( json, clazz );
    				} 
        		} catch(JsonParseException e) {
        			// A parse error posts its own message and returns, so no success message
        			// follows.
        			Message msg = new Message();
        			msg.what = FAIL_JSON_MESSAGE;
        			sendMessage( msg );
        			return;
        		}
        		
        		// The status code and model travel together in an Object array that handleMessage
        		// unpacks.
        		sendMessage( obtainMessage( SUCCESS_JSON_MESSAGE, new Object[] { statusCode, model } ) );
            }else{
            	sendMessage(obtainMessage( UNKNOWN,null ));
            }
        }
        
	}

    @Override
    protected void handleMessage(Message msg) {
        Object[] response;
        switch( msg.what ) {
            case SUCCESS_JSON_MESSAGE:
        		response = (Object[]) msg.obj;
        		// Index 0 is the boxed status code, index 1 the parsed model, as packed in
        		// sendSuccessMessage.
        		handleSuccessJsonMessage( ( (Integer) response[0] ).intValue(), response[1] );
                break;
            case FAIL_JSON_MESSAGE:
        		onFailure( new JsonParseException("数据解析异常" ) );
        		break;
            case FAIL_NULL_RESPONSE_MESSAGE:
            		Log.i("sly", "FAIL_NULL_RESPONSE_MESSAGE");
            		// Its message "数据为空" passes the isChinses check in onFailure and is shown
            		// directly.
            		onFailure( new NullPointerException("数据为空" ) );
                break;
            case SUCCESS_FAIL_MESSAGE:
            	break;
            case UNKNOWN:
            	onFailure(new Exception("未知错误"));
        	break;
            default:
                // Messages not defined here go to the base handler.
                super.handleMessage( msg );
        }
    }
    
    @SuppressWarnings("unchecked")
    protected void handleSuccessJsonMessage( int statusCode, Object jsonResponse ) {
    	Log.i("sly", "handleSuccessJsonMessage+++++++++++++++++++=");
    	// Unchecked cast: clazz must match T, or the subclass's onSuccess receives an object of
    	// the wrong type.
    	onSuccess((T) jsonResponse);
    }
    
    /**
     * Empty hook called from the retry button; subclasses override it to send the request again.
     */
    public void onRetryClickedListener(){};

	private void hideView(View v) {
		if(v != null){
			v.setVisibility(View.GONE);
		}
	}

	public boolean isShowError() {
		return isShowError;
	}

	public void setShowError(boolean isShowError) {
		this.isShowError = isShowError;
	}
}
