package com.tencent.mm.sdk.modelmsg;

/** WeChat SDK stand-in: the login answer. */
public class SendAuth {
	public static class Resp extends com.tencent.mm.sdk.modelbase.BaseResp {
		public String code;
		
		public int getType() {
			return 1;
		}
	}
}
