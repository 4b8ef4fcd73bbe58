/*
 * Submits an online banking payment order and hands it to the Payeco plugin: execute starts an
 * OrderTask that posts the order off the UI thread, the returned XML goes through UIHandler to
 * submitOrderSuccess, which launches PayecoPluginLoadingActivity, and PayecoBroadcastReceiver
 * reads the plugin's result broadcast. orderNum is shared between the background task and the
 * receiver, so a result broadcast is credited to the most recently submitted order. isSubmitOrder
 * keeps a second order from starting while one is in flight.
 */
package com.welnotor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.merchant.android.XmlTool;
import com.merchant.android.objects.MerchantObject;
import com.merchant.android.objects.UpPay;
import com.welnotor.constant.IDialogConstant;
import com.welnotor.constant.IPayConfig;
import com.welnotor.jni.JniHelper;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 发起网银支付。
 */
public class PayProxy implements IPayConfig, IDialogConstant {
	private final String TAG = "PayProxy";
	private Cocos2dxActivity mActivity;
	private static PayProxy sharedInstance;
	private String orderNum;
	private boolean isSubmitOrder = false;
	private String jniParams;
	private final int PAY_DIALOG = 1;
	
	private Handler mUIHandler;
	private static final int UI_SUBMITORDER_SUCCESS = 0;
	private static final int UI_SUBMITORDER_FAIL = 1;
	
	private PayecoBroadcastReceiver mPayecoPayEndReceiver;
	private static final String PAYECO_PLUGIN_PAYEND_ACTION = "com.payeco.plugin.payend.broadcast";
	
	protected PayProxy() {
		mActivity = JniHelper.instance();
		mUIHandler = new UIHandler(mActivity.getMainLooper());
		mPayecoPayEndReceiver = new PayecoBroadcastReceiver();
		
		//启动广播接收器，用于监听返回码
		IntentFilter filter = new IntentFilter();
		filter.addAction(PAYECO_PLUGIN_PAYEND_ACTION);
        // The receiver permission means only senders holding packageName + ".PAYEND" can deliver
        // the pay-end broadcast.
        mActivity.registerReceiver(mPayecoPayEndReceiver, filter, mActivity.getPackageName() + ".PAYEND", null);
	}

	/**
	 * Lazily creates the single instance; because the constructor registers the receiver,
	 * registration happens only on the first call.
	 */
	public static synchronized PayProxy instance() {
		if(sharedInstance == null) {
			sharedInstance = new PayProxy();
		}
		return sharedInstance;
	}
	public void execute(String params) {
		this.jniParams = params;
		// While a submission is pending, a new call only replaces jniParams and starts no second
		// task.
		if(!isSubmitOrder) {
			isSubmitOrder = true;
			new OrderTask().execute();
		}
	}
	
	private void submitOrderSuccess(String xmlStr) {
		isSubmitOrder = true;
		Intent intent = new Intent(mActivity, PayecoPluginLoadingActivity.class);
		
		Log.i(TAG, "调用插件：" + xmlStr);
		// The plugin reads the request XML from the "upPay.Req" extra.
		intent.putExtra("upPay.Req", xmlStr);
		mActivity.startActivity(intent);
		isSubmitOrder = false;
	}

	private void submitOrderFail(String msg) {
		isSubmitOrder = false;
		Toast.makeText(mActivity, "订单提交失败，请重新提交订单：" + msg, Toast.LENGTH_LONG).show();
	}
	private class OrderTask extends AsyncTask<Void,Void,MerchantObject> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.i(TAG, "onPreExecute");
			mActivity.showDialog(SUBMIT_ORDER_DIALOG);
		}

		@Override
		protected MerchantObject doInBackground(Void... params) {
			Log.i(TAG, "doInBackground");
			try {
				// response[0] is used as the order number and response[1] as the request XML for
				// the plugin.
				String []response = PayHelper.sendOrderPay(jniParams, "ordernum","responseXML");
				orderNum = response[0];
				PayHelper.getOrderCallback(orderNum);
				// The launch is posted to UIHandler so submitOrderSuccess runs on the main looper
				// rather than the worker thread.
				Message msg = new Message();
				msg.what = UI_SUBMITORDER_SUCCESS;
				msg.obj = response[1];
				mUIHandler.sendMessage(msg);
			} catch (Exception e) {
				// On failure nothing is posted to UIHandler; the error text reaches the user
				// through JniHelper, and onPostExecute still clears the flag and dismisses the
				// dialog.
				JniHelper.showMessage(e.getMessage());
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(MerchantObject result) {
			super.onPostExecute(result);
			Log.i(TAG, "onPostExecute");
			// Runs on the main thread after doInBackground, so the dialog shown in onPreExecute is
			// dismissed and execute accepts a new order.
			isSubmitOrder = false;
			mActivity.dismissDialog(SUBMIT_ORDER_DIALOG);
		}
		
	}
	
	class UIHandler extends Handler {

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			switch(message.what) {
			case UI_SUBMITORDER_FAIL:
				submitOrderFail((String)message.obj);
				break;
			case UI_SUBMITORDER_SUCCESS:
				submitOrderSuccess((String)message.obj);
				break;
			}
		}
		
	}
	
	public class PayecoBroadcastReceiver extends BroadcastReceiver {
		  
		   @Override
		   public void onReceive(Context context, Intent intent) {
		      if (PAYECO_PLUGIN_PAYEND_ACTION.equals(intent.getAction())) {
		    	  String payResp = intent.getExtras().getString("upPay.Rsp");
		    	  UpPay upPayRespObj = (UpPay)XmlTool.xmlToObject(payResp, UpPay.class, 1);
		    	  // A response code of "0000" reports success to the order callback with the order
		    	  // number kept by the last OrderTask; other codes are only logged.
		    	  if("0000".equals(upPayRespObj.getRespCode())){//返回码是0000表示支付成功
		    		  PayHelper.payCallback(orderNum);
		    	  }
		    	  Log.i("bank uppay", upPayRespObj.getRespCode() + ":" +upPayRespObj.getMerchantOrderId());
		      } else {
		    	  Toast.makeText(mActivity, "返回结果出错", Toast.LENGTH_LONG).show();
		      }
		   }
	}

}
