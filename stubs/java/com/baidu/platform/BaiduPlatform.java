package com.baidu.platform;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

/** Baidu platform stand-in: a local account, unpaid unless a test sets sPaid, a float icon that switches account. */
public class BaiduPlatform {
	public interface Callback {
		void onResult(boolean ok, String data);
	}
	
	public static boolean sPaid, sPrecision;
	private static int sAccount;
	private static Callback sSwitchListener;
	private static Button sFloatIcon;
	
	public static void init(Callback switchListener) {
		sSwitchListener = switchListener;
		sPrecision = true;
	}
	
	public static void login(Callback callback) {
		callback.onResult(true, "baidu_" + sAccount);
	}
	
	public static void logout(Callback callback) {
		callback.onResult(true, null);
	}
	
	public static void pay(String params, Callback callback) {
		callback.onResult(sPaid, "余额不足，支付未完成");
	}
	
	public static void closePrecision() {
		sPrecision = false;
	}
	
	public static void showFloatIcon(Activity activity) {
		closeFloatIcon();
		sFloatIcon = new Button(activity);
		sFloatIcon.setText("百度");
		sFloatIcon.setOnClickListener(v -> sSwitchListener.onResult(true, "baidu_" + ++sAccount));
		activity.addContentView(sFloatIcon, new ViewGroup.LayoutParams(-2, -2));
	}
	
	public static void closeFloatIcon() {
		if(sFloatIcon != null) {
			((ViewGroup) sFloatIcon.getParent()).removeView(sFloatIcon);
			sFloatIcon = null;
		}
	}
}
