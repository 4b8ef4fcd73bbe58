package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.*;

/** WeChat SDK stand-in: gets WeChat's answers. */
public interface IWXAPIEventHandler {
	void onReq(BaseReq req);
	
	void onResp(BaseResp resp);
}
