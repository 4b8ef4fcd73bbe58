package com.tencent.mm.sdk.modelmsg;

/** WeChat SDK stand-in: a share and its answer. */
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
