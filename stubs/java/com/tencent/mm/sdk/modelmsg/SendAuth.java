package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK: the login answer (type 1). */
public class SendAuth {
	public static class Resp extends com.tencent.mm.sdk.modelbase.BaseResp {
		public String code;
		
		public int getType() {
			return 1;
		}
	}
}
