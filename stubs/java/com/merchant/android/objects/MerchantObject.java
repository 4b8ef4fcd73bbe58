package com.merchant.android.objects;

/** Stand-in for the payment plugin's order object. */
public class MerchantObject {
	public String MerchantOrderId;
	
	public String getMerchantOrderId() {
		return MerchantOrderId;
	}
}
