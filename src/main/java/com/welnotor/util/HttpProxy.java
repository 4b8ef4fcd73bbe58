package com.welnotor.util;

import java.io.*;
import java.net.URL;

import android.util.Log;

import com.welnotor.constant.ICMD;
import com.welnotor.jni.JniHelper;

public class HttpProxy implements ICMD {
	private static final HttpProxy sharedInstance = new HttpProxy();
	
	public static HttpProxy instance() {
		return sharedInstance;
	}
	
	public void execute(final String url) {
		new Thread(() -> {
			String response = "";
			try {
				response = read(new URL(url).openStream());
			} catch (IOException e) {
				Log.e("HttpProxy", url, e);
			}
			JniHelper.sendJniCallback(CMD_JTC_SENDHTTPREQUEST, response);
		}).start();
	}
	
	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for(int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
