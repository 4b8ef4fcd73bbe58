package com.alipay.sdk.app;

import android.app.Activity;

/** Alipay stand-in: unpaid with a reason, PAID once a test sets sPaid. */
public class PayTask {
	public static final String PAID = "9000";
	public static boolean sPaid;
	
	public PayTask(Activity activity) {
	}
	
	public String pay(String orderInfo) {
		return sPaid ? PAID : "用户取消支付";
	}
}
