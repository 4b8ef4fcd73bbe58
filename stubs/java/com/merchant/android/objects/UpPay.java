package com.merchant.android.objects;

/** Payment plugin stand-in: a pay answer. */
public class UpPay extends MerchantObject {
	public String RespCode;
	
	public String getRespCode() {
		return RespCode;
	}
}
