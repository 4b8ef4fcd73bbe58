package com.tencent.mm.sdk.modelpay;

/** Stand-in for the WeChat SDK: a pay request. */
public class PayReq extends com.tencent.mm.sdk.modelbase.BaseReq {
	public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
