package com.tencent.mm.sdk.openapi;

/** WeChat SDK stand-in: the link to WeChat. */
public interface IWXAPI {
	boolean isWXAppInstalled();
	
	boolean sendReq(com.tencent.mm.sdk.modelbase.BaseReq req);
	
	boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler);
}
