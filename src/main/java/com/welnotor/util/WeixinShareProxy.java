package com.welnotor.util;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welnotor.constant.ICMD;
import com.welnotor.constant.IPayConfig;
import com.welnotor.jni.JniHelper;

public class WeixinShareProxy implements IPayConfig, ICMD {
	private static WeixinShareProxy sharedInstance;
	private IWXAPI api = WXAPIFactory.createWXAPI(JniHelper.instance(), WX_APP_ID);
	
	public static synchronized WeixinShareProxy instance() {
		if(sharedInstance == null) {
			sharedInstance = new WeixinShareProxy();
		}
		return sharedInstance;
	}
	
	public boolean isWXAppInstalled() {
		return api.isWXAppInstalled();
	}
	
	// params: 标题,描述,网址,场景（1 朋友圈，其他 好友）
	public void share(String params) {
		String []arr = params.split(",");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = arr[2];
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = new WXMediaMessage(webpage);
		req.message.title = arr[0];
		req.message.description = arr[1];
		req.scene = "1".equals(arr[3]) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	public void pay(final String params) {
		PayHelper.runInBackground(() -> {
			String []order = PayHelper.sendOrderPay(params, "ordernum", "prepayid", "sign");
			JniHelper.sendJniCallback(CMD_JTC_WX_PAY, order[0]);
			PayReq req = new PayReq();
			req.appId = WX_APP_ID;
			req.prepayId = order[1];
			req.packageValue = "Sign=WXPay";
			req.sign = order[2];
			api.sendReq(req);
		});
	}
}
