package com.tencent.mm.sdk.modelbase;

/** WeChat SDK stand-in: an answer. */
public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
	}
	
	public int errCode;
	
	public abstract int getType();
}
