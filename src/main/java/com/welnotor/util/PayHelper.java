package com.welnotor.util;

import java.net.*;

import org.json.JSONObject;

import com.welnotor.constant.ICMD;
import com.welnotor.constant.IPayConfig;
import com.welnotor.exception.PayExcetion;
import com.welnotor.jni.JniHelper;

public class PayHelper implements IPayConfig, ICMD {
	
	// 下单，返回应答中 keys 的值
	public static String[] sendOrderPay(String params, String... keys) {
		JSONObject json = post("/order", params);
		for(int i = 0; i < keys.length; i++) {
			keys[i] = json.optString(keys[i]);
		}
		return keys;
	}
	
	private static JSONObject post(String path, String params) {
		JSONObject json;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://" + PAY_SERVER_HOST + ":" + PAY_SERVER_PORT + path).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(params.getBytes("UTF-8"));
			json = new JSONObject(HttpProxy.read(conn.getInputStream()));
		} catch (Exception e) {
			throw new PayExcetion("连接支付服务器失败");
		}
		if(json.has("error")) {
			throw new PayExcetion(json.optString("error"));
		}
		return json;
	}
	
	public static void getOrderCallback(String orderNum) {
		JniHelper.sendJniCallback(CMD_JTC_PAY_GET_ORDER, orderNum);
	}
	
	public static void payCallback(String orderNum) {
		JniHelper.sendJniCallback(CMD_JTC_PAY, orderNum);
	}
	
	public static void runInBackground(final Runnable job) {
		new Thread(() -> {
			try {
				job.run();
			} catch (PayExcetion e) {
				JniHelper.showMessage(e.getMessage());
			}
		}).start();
	}
	
	// 补单
	public static void patchOrder(final String orderNum) {
		runInBackground(() -> {
			JSONObject json = post("/patch", orderNum);
			if(json.optBoolean("paid")) {
				payCallback(orderNum);
			} else {
				JniHelper.showMessage(json.optString("message"));
			}
		});
	}
}
