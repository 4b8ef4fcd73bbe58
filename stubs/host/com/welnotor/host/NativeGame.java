package com.welnotor.host;

import java.lang.reflect.*;
import java.util.*;

import org.robolectric.annotation.*;

import com.alipay.sdk.app.PayTask;
import com.baidu.platform.BaiduPlatform;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.welnotor.baidu.baidu;
import com.welnotor.jni.JniHelper;
import com.welnotor.util.*;

/**
 * Stand-in for the game's native code: a Robolectric shadow of JniHelper that records each callCCommand as
 * "command params"; reset clears what a new process would not have (the singletons, the paid flags).
 */
@Implements(JniHelper.class)
public class NativeGame {
	public static final List<String> received = new ArrayList<>();
	
	@Implementation
	protected static void callCCommand(int command, String params) {
		received.add(command + " " + params);
	}
	
	static void reset() throws IllegalAccessException {
		for(Class<?> c : new Class<?>[] {JniHelper.class, baidu.class, WebBrowseProxy.class, PayProxy.class, AlipayHelper.class, CardPayProxy.class,
				HttpProxy.class, WeixinShareProxy.class, WeiboShareProxy.class, PayTask.class, PayecoPluginLoadingActivity.class, BaiduPlatform.class}) {
			for(Field f : c.getDeclaredFields()) {
				if(Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() != int.class) {
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? false : null);
				}
			}
		}
		received.clear();
		GameHost.started.clear();
		GameHost.launched.clear();
		GameHost.shown.clear();
	}
}
