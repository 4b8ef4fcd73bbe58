package com.welnotor.util;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;

import com.welnotor.jni.JniHelper;

public class WeiboShareProxy {
	private static final WeiboShareProxy sharedInstance = new WeiboShareProxy();
	
	public static WeiboShareProxy instance() {
		return sharedInstance;
	}
	
	public void share(String text) {
		try {
			JniHelper.instance().getPackageManager().getPackageInfo("com.sina.weibo", 0);
			JniHelper.instance().startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.sina.weibo").putExtra(Intent.EXTRA_TEXT, text));
		} catch (NameNotFoundException e) {
			JniHelper.showMessage("请先安装微博！");
		}
	}
}
