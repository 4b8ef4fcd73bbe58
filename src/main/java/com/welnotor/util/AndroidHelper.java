package com.welnotor.util;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings.Secure;

// 设备UUID，第一次生成后保存
public class AndroidHelper {
	private static UUID uuid;
	
	public AndroidHelper(Context context) {
		synchronized (AndroidHelper.class) {
			SharedPreferences prefs = context.getSharedPreferences("device_id", 0);
			String id = prefs.getString("uuid", null);
			if(id == null) {
				String androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
				id = (androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID()).toString();
				prefs.edit().putString("uuid", id).commit();
			}
			uuid = UUID.fromString(id);
		}
	}
	
	public static UUID getDeviceUuid() {
		return uuid;
	}
}
