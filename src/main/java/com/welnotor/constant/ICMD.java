/*
 * Integer command codes exchanged with native code: CMD_CTJ_ values are the ones
 * JniHelper.callJavaCommand switches on, and CMD_JTC_ values are passed to the native
 * JniHelper.callCCommand. The two groups reuse the same numbers (100, 1, 220, 302 and others), so
 * a code only has meaning together with its direction. Within each group every value is distinct,
 * and the switch in callJavaCommand would not compile if two of its CMD_CTJ_ labels shared a
 * value.
 */
package com.welnotor.constant;

public interface ICMD {
	
	static final int CMD_CTJ_PAY				= 100;
	
	static final int CMD_CTJ_PAY_PATCH			= 101;
	
	static final int CMD_CTJ_QQAUTHLOGIN		= 1;
	
	static final int CMD_CTJ_QQUSERINFO			= 2;
	
	static final int CMD_CTJ_MILOGIN			= 10;
	
	// 打开webView
	static final int CMD_CTJ_BROWSE				= 200;
	
	// 关闭webView
	static final int CMD_CTJ_BROWSE_CLOSE		= 201;
	
	// 打开系统自带浏览器
	static final int CMD_CTJ_OPENSYSBROWSE		= 202;
	
	// 震动
	static final int CMD_CTJ_VIBRATE			= 210;
	
	// 读取联系人
	static final int CMD_CTJ_READCONTACTS		= 220;
	
	// 发送短信
	static final int CMD_CTJ_SENDMSG			= 230;
	
	// 获取WIFI信息
	static final int CMD_CTJ_WIFI				= 240;
	
	// 发送HTTP请求
	static final int CMD_CTJ_SENDHTTPREQUEST	= 250;
	
	// 下载APK
	static final int CMD_CTJ_DOWNLOADAPK		= 260;
	
	// 获取电话UUID
	static final int CMD_CTJ_UUID				= 270;
	
	/**
	 * callJavaCommand has no case for this code, so a command sent with it does nothing; WeChat
	 * payment goes through CMD_CTJ_WX_PAY instead.
	 */
	static final int CMD_CTJ_WX					= 280;
	
	// 微信支付 
	static final int CMD_CTJ_WX_PAY				= 281;
	
	// 微博
	static final int CMD_CTJ_WB					= 290;
	
	// 复制用户ID
	static final int CMD_COPY_ID				= 300;
	
	// 退出游戏
	static final int CMD_CloseGame				= 301;
	
	// 获取DeviceID
	static final int CMD_CTJ_GetDeviceID		= 302;
	
	// 加锁屏
	static final int CMD_CTJ_LockPhone			= 303;
	
	//是否有导包
	static final int CMD_CTJ_NeedUpdate			= 304;
	
	/**
	 * Shares through WeixinShareProxy only when the WeChat app is installed; otherwise the user is
	 * asked to install it.
	 */
	static final int CMD_CTJ_ShareWX			= 305;
	
	static final int CMD_CTJ_ThridLogin			= 307;
	
	static final int CMD_CTJ_BaiduPay			= 308;
	
	static final int CMD_CTJ_ClosePrecision		= 309;
	
	static final int CMD_CTJ_ThridLogout		= 310;
	
	static final int CMD_CTJ_OpenFloaticon		= 311;
	
	static final int CMD_CTJ_CloseFloaticon		= 312;
	
	// ---------------------------------------------------------------
	
	static final int CMD_JTC_PAY				= 100;
	
	static final int CMD_JTC_PAY_GET_ORDER		= 101;
	
	static final int CMD_JTC_WX_PAY				= 103;
	
	static final int CMD_JTC_QQAUTHLOGIN		= 1;
	
	static final int CMD_JTC_QQUSERINFO			= 2;
	
	static final int CMD_JTC_MILOGIN			= 10;
	
	static final int CMD_JTC_READCONTACTS		= 220;
	
	static final int CMD_JTC_WIFI				= 240;
	
	static final int CMD_JTC_SENDMSG			= 230;
	
	static final int CMD_JTC_SENDHTTPREQUEST	= 250;
	
	/**
	 * Shares the value 260 with CMD_CTJ_DOWNLOADAPK but travels in the opposite direction.
	 */
	static final int CMD_JTC_DOWNLOADAPKCANCEL= 260;
	
	static final int CMD_JTC_UUID				= 270;
	
	// 微信分享
	static final int CMD_JTC_WX					= 280;
	
	// 微博
	static final int CMD_JTC_WB					= 290;
	
	static final int CMD_JTC_GetDeviceID		= 302;
	
	// Baidu 登陆
	static final int CMD_JTC_BaiduLOGIN		= 303;
	
	/**
	 * logoutCallback and resetLoginCallback send these two codes with an empty string as
	 * parameters.
	 */
	static final int CMD_JTC_BaiduLogout		= 304;
	
	static final int CMD_JTC_BaiduResetLogin		= 305;
}
