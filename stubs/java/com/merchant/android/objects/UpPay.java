package com.merchant.android.objects;

/** Stand-in for the payment plugin's pay answer. */
public class UpPay extends MerchantObject {
	public String RespCode;
	
	public String getRespCode() {
		return RespCode;
	}
}
