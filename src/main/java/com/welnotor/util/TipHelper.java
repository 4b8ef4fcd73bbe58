package com.welnotor.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

public class TipHelper {
	
	public static void Vibrate(final Activity activity, long milliseconds) {
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}
	
	public static void Vibrate(final Activity activity, long[] pattern, boolean isRepeat) {
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, isRepeat ? 0 : -1);
	}
	
	public static boolean isWiFiActive(Activity activity) {
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
}
