package com.merchant.android.objects;

/** Payment plugin stand-in: an order. */
public class MerchantObject {
	public String MerchantOrderId;
	
	public String getMerchantOrderId() {
		return MerchantOrderId;
	}
}
