package com.tencent.mm.sdk.modelpay;

/** WeChat SDK stand-in: a pay request. */
public class PayReq extends com.tencent.mm.sdk.modelbase.BaseReq {
	public String appId, prepayId, packageValue, sign;
}
