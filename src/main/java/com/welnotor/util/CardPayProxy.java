package com.welnotor.util;

import com.welnotor.jni.JniHelper;

public class CardPayProxy {
	private static final CardPayProxy sharedInstance = new CardPayProxy();
	
	public static CardPayProxy instance() {
		return sharedInstance;
	}
	
	public void sendCard(final String params) {
		PayHelper.runInBackground(() -> {
			String []order = PayHelper.sendOrderPay(params, "ordernum", "message");
			PayHelper.getOrderCallback(order[0]);
			JniHelper.showMessage(order[1]);
		});
	}
}
