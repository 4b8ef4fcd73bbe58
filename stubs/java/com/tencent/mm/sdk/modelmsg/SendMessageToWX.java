package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK: a share request, and its answer (type 2). */
public class SendMessageToWX {
	public static class Req extends com.tencent.mm.sdk.modelbase.BaseReq {
		public static final int WXSceneSession = 0, WXSceneTimeline = 1;
		public WXMediaMessage message;
		public int scene;
	}
	
	public static class Resp extends com.tencent.mm.sdk.modelbase.BaseResp {
		public int getType() {
			return 2;
		}
	}
}
