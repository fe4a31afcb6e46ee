/*
 * Stand-in for the payment SDK's PayTask (com.alipay.sdk.app), with only the members the app calls.
 * It never pays: every call answers unpaid (resultStatus 6001), unless a test's own call has set it
 * paid with setPaidForTest(true), then it answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paidForTest = false;

	/** For tests only: true makes later pay calls answer paid (9000). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * Answers "resultStatus={CODE};memo={...};result={...}"; 9000 means paid, 6001 unpaid.
	 */
	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={user cancelled};result={}";
	}
}
