/*
 * Runs a payment in three steps. It posts the order to the server for signing, passes the signed
 * string returned in MSG to the payment SDK on a worker thread, and reads the SDK's result on the
 * main thread. On status PAY_SUCCEED it opens PaySucceedActivity and, on another worker thread,
 * sends a GET built from the second order to a path next to the configured host, only printing the
 * reply. A failed signing request shows the server's error text, and an SDK failure shows a fixed
 * toast.
 */
package com.solvodor.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.solvodor.activity.PaySucceedActivity;
import com.solvodor.common.http.HttpConfig;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.AlipayConditionInfo;
import com.solvodor.entity.conditionInfo.OrderCreateQYConditionInfo;
import com.solvodor.entity.conditionInfo.OrderPayQYConditionInfo;
import com.solvodor.entity.contentInfo.AlipayContentInfo;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 支付宝支付：服务端签名订单，SDK支付，支付成功后通知千阅
 */
public class AlipayUtil {

	/**
	 * Message.what tag, so the main-thread handler reacts only to the SDK result.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/** 支付成功的返回码 */
	private static final String PAY_SUCCEED = "9000";

	/**
	 * 先请求服务端签名订单，再把签名后的订单交给支付宝SDK（子线程），结果回到主线程处理
	 *
	 * @param activity 当前界面
	 * @param alipayConditionInfo 待签名的支付宝订单
	 * @param orderQY 千阅订单，支付成功后据此通知千阅
	 */
	public static void pay(final Activity activity, AlipayConditionInfo alipayConditionInfo,
			final OrderCreateQYConditionInfo orderQY) {
		SolvodorHttpClient.getClient().postJson(alipayConditionInfo,
				new ObjectResponseHandler<AlipayContentInfo>(AlipayContentInfo.class) {
					@Override
					public void onSuccess(AlipayContentInfo result) {
						super.onSuccess(result);
						if (activity == null || activity.isFinishing()) {
							return;
						}
						if ("0".equals(result.getResult())) {
							startPay(activity, result.getMSG(), orderQY);
						} else {
							Toaster.showShort(activity, result.getERRORR());
						}
					}
				});
	}

	private static void startPay(final Activity activity, final String orderInfo,
			final OrderCreateQYConditionInfo orderQY) {
		// SDK的结果由主线程处理
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != SDK_PAY_FLAG) {
					return;
				}
				String resultStatus = getValue((String) msg.obj, "resultStatus");
				if (PAY_SUCCEED.equals(resultStatus)) {
					activity.startActivity(new Intent(activity, PaySucceedActivity.class));
					// The signed order string is passed on as the sign of the follow-up
					// notification.
					orderPayQY(orderQY, orderInfo);
				} else {
					Toaster.showShort(activity, "支付失败");
				}
			}
		};
		// 支付宝SDK的调用是耗时操作，在子线程中进行
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the user is done in the SDK, which is why it runs on a
				// background thread.
				String result = new PayTask(activity).pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 取SDK返回 "resultStatus={9000};memo={...};result={...}" 中某项的值
	 */
	private static String getValue(String result, String key) {
		String prefix = key + "={";
		// Example: for key resultStatus in "resultStatus={9000};memo={}", the prefix is found at
		// 0, start becomes 0+14, and the next '}' ends the value, giving "9000". A missing key
		// returns null, and a missing closing brace returns the rest of the string.
		int start = result.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = result.indexOf("}", start);
		return end < 0 ? result.substring(start) : result.substring(start, end);
	}

	/**
	 * 通知千阅该订单已支付（statePub.aspx，与req.aspx同目录），结果只打印
	 */
	private static void orderPayQY(OrderCreateQYConditionInfo orderQY, String sign) {
		final OrderPayQYConditionInfo payQY = new OrderPayQYConditionInfo();
		// orderid and third_id both take the second order's third_id value.
		payQY.setOrderid(orderQY.getThird_id());
		payQY.setThird_id(orderQY.getThird_id());
		payQY.setSign(sign);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String host = HttpConfig.getQianyueHost();
					// Keeps the host up to and including its last '/', then appends
					// payQY.toString(); a host ending in /dir/req.aspx keeps everything through
					// /dir/.
					String url = host.substring(0, host.lastIndexOf('/') + 1) + payQY.toString();
					System.out.println("Qianyue_pay_url=" + url);
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(new HttpGet(url));
					// Replies other than 200 and any exceptions produce at most a stack trace; the
					// caller is never told.
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String result = EntityUtils.toString(httpResponse
								.getEntity());
						System.out.println("Qianyue_pay=" + result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
