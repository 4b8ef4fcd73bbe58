package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.merchant.android.XmlTool;
import com.merchant.android.objects.MerchantObject;

/** Payment plugin stand-in: answers "upPay.Req" with the pay-end broadcast, unpaid unless a test sets sPaid. */
public class PayecoPluginLoadingActivity extends Activity {
	public static boolean sPaid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MerchantObject order = (MerchantObject) XmlTool.xmlToObject(getIntent().getStringExtra("upPay.Req"), MerchantObject.class, 1);
		sendBroadcast(new Intent("com.payeco.plugin.payend.broadcast").putExtra("upPay.Rsp", "<RespCode>" + (sPaid ? "0000" : "W101")
				+ "</RespCode><MerchantOrderId>" + order.getMerchantOrderId() + "</MerchantOrderId>"));
		finish();
	}
}
