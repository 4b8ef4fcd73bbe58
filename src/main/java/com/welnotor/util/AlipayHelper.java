package com.welnotor.util;

import com.alipay.sdk.app.PayTask;
import com.welnotor.jni.JniHelper;

public class AlipayHelper {
	private static final AlipayHelper sharedInstance = new AlipayHelper();
	
	public static AlipayHelper instance() {
		return sharedInstance;
	}
	
	public void sendAlipay(final String params) {
		PayHelper.runInBackground(() -> {
			String []order = PayHelper.sendOrderPay(params, "ordernum", "orderInfo");
			PayHelper.getOrderCallback(order[0]);
			String result = new PayTask(JniHelper.instance()).pay(order[1]);
			if(PayTask.PAID.equals(result)) {
				PayHelper.payCallback(order[0]);
			} else {
				JniHelper.showMessage("支付宝支付未完成：" + result);
			}
		});
	}
}
