package com.alipay.sdk.app;

import android.app.Activity;

/** Stand-in for Alipay's pay call (a billing service): unpaid with a reason, PAID only once a test sets sPaid. */
public class PayTask {
	public static final String PAID = "9000";
	public static boolean sPaid;
	
	public PayTask(Activity activity) {
	}
	
	public String pay(String orderInfo) {
		return sPaid ? PAID : "用户取消支付";
	}
}
