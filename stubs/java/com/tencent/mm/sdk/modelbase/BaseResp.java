package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK: an answer from WeChat. */
public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
	}
	
	public int errCode;
	
	public abstract int getType();
}
