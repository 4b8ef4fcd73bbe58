/*
 * Bridges native code and Java: callJavaCommand dispatches a CMD_CTJ_ code with a string parameter
 * either straight to a helper or proxy or, through sendMessage, to the mUIHandler of the cached
 * baidu activity, and results go back to native code through callCCommand with CMD_JTC_ codes.
 * handlerPayRequest routes a payment by its PAY_TYPE_ number to the matching payment helper.
 * sendMessage, showMessage and sendJniCallback all go through instance(), so the activity must be
 * obtainable before any UI-bound command runs.
 */
package com.welnotor.jni;

import android.util.Log;

import com.welnotor.baidu.baidu;
import com.welnotor.constant.ICMD;
import com.welnotor.constant.IDialogConstant;
import com.welnotor.constant.IPayConfig;
import com.welnotor.exception.PayExcetion;
import com.welnotor.util.AlipayHelper;
import com.welnotor.util.AndroidHelper;
import com.welnotor.util.CardPayProxy;
import com.welnotor.util.ContactsHelper;
import com.welnotor.util.HttpProxy;
import com.welnotor.util.PayHelper;
import com.welnotor.util.PayProxy;
import com.welnotor.util.TipHelper;
import com.welnotor.util.WebBrowseProxy;
import com.welnotor.util.WeiboShareProxy;
import com.welnotor.util.WeixinShareProxy;

public class JniHelper implements IPayConfig, ICMD, IDialogConstant{
	
	public static final String TAG						  	= "JNI";
	
	public static final int PAY_TYPE_UNICOM				    = 8;
	
	public static final int PAY_TYPE_TELE				 	= 7;
	
	public static final int PAY_TYPE_MOBILE				 	= 6;
	
	public static final int PAY_TYPE_IOS					= 5;
	
	public static final int PAY_TYPE_MI				 		= 4;
	
	public static final int PAY_TYPE_SHORTMESSAGE		 	= 3;
	
	public static final int PAY_TYPE_ALIPAY				 	= 2;
	
	public static final int PAY_TYPE_BANKONLINE	     	 	= 1;
	
	public static final int PAY_TYPE_SD	     	 			= 9;
	
	public static final int PAY_TYPE_WY	     	 			= 10;
	
	public static final int PAY_TYPE_JW	     	 			= 11;
	
	public static final int PAY_TYPE_UPAY	     	 		= 12;
	
	public static baidu mActivity;
	
	/**
	 * Caches baidu.instance() in mActivity on first use; synchronized so concurrent first calls
	 * read and set the field one at a time.
	 */
	public static synchronized baidu instance() {
		if(mActivity == null) {
			mActivity = baidu.instance();
		}
		return mActivity;
	}
	
	public static void callJavaCommand(final int commandType, final String params) {
		Log.i(TAG, "command=" + commandType+",params=" + params);
		// Codes with no case, such as CMD_CTJ_WX or CMD_CTJ_LockPhone, fall out of the switch and
		// are ignored.
		switch(commandType) {
		
		case CMD_CTJ_PAY:
			sendMessage(SEND_ORDER_REQUEST, params);
			break;
			
			
		case CMD_CTJ_PAY_PATCH:
			PayHelper.patchOrder(params);
			break;
		
		case CMD_CTJ_BROWSE:
			WebBrowseProxy.instance().openWebView(params);	
			break;
			
		case CMD_CTJ_BROWSE_CLOSE:
			WebBrowseProxy.instance().sendCloseMessage();
			break;
			
		case CMD_CTJ_OPENSYSBROWSE:
			WebBrowseProxy.instance().openWebBrowse(params);
			break;
		
		case CMD_CTJ_VIBRATE:
			// Comma-separated values become a vibration pattern, e.g. "0,200,100,200" gives
			// {0,200,100,200} with no repeat; a single value such as "500" is one duration. Any
			// non-numeric part throws NumberFormatException.
			if(params.split(",").length > 1) {
				String []arr = params.split(",");
				long times[] = new long[arr.length];
				for(int i=0; i< arr.length; i++) {
					times[i] = Long.parseLong(arr[i]);
				}
				TipHelper.Vibrate(instance(), times, false);
			} else {
				TipHelper.Vibrate(instance(),Long.parseLong(params));
			}
			break;
		case CMD_CTJ_READCONTACTS:
			ContactsHelper contact = new ContactsHelper();
			// Runs on the calling thread and sends all contacts, serialized by ContactsHelper,
			// straight back to native code.
			callCCommand(CMD_JTC_READCONTACTS, contact.createToString(contact.getAllContacts()));	
			
			break;
			
		case CMD_CTJ_WIFI:
			// Native code receives "1" when Wi-Fi is active and "0" otherwise.
			callCCommand(CMD_JTC_WIFI, TipHelper.isWiFiActive(instance()) ? "1" : "0");
			break;
		case CMD_CTJ_SENDHTTPREQUEST:
			HttpProxy.instance().execute(params);
			break;
			
		case CMD_CTJ_DOWNLOADAPK:
			sendMessage(DOWNLOAD_CMD, params);
			break;
			
		case CMD_CTJ_UUID:
			// The new helper is not kept; its constructor runs with the activity before the static
			// getDeviceUuid call.
			new AndroidHelper(instance());
			callCCommand(CMD_JTC_UUID, AndroidHelper.getDeviceUuid().toString());
			break;
			
		//微信支付dialog	
		case CMD_CTJ_WX_PAY:
			if (WeixinShareProxy.instance().isWXAppInstalled()){
				WeixinShareProxy.instance().pay(params);	
			}else{
				// The install prompt is queued only once the activity has been cached by an
				// earlier instance() call.
				if(mActivity != null){
					showMessage("请先安装微信！");
				}
			}
			break;
		
		case CMD_CTJ_WB:
			WeiboShareProxy.instance().share(params);
			break;
			
		case CMD_COPY_ID:
			sendMessage(CopyID_REQUEST, params);
			break;
			
		case CMD_CloseGame:
			sendMessage(CloseGame, params);
			break;
			
		case CMD_CTJ_GetDeviceID:
			sendMessage(CreateDeviceID_REQUEST, params);
			break;
		
		case CMD_CTJ_ShareWX:
			if (WeixinShareProxy.instance().isWXAppInstalled()){
				WeixinShareProxy.instance().share(params);	
			}else{
				if(mActivity != null){
					showMessage("请先安装微信！");
				}
			}
			break;
		case CMD_CTJ_NeedUpdate:
			sendMessage(UpdateGame, params);
			break;
		case CMD_CTJ_ThridLogin:
			sendMessage(ThridLogin, params);
			break;		
			
		case CMD_CTJ_BaiduPay:
			sendMessage(payBaidu, params);
			break;
			
		case CMD_CTJ_ClosePrecision:
			sendMessage(closePrecision, params);
			break;
			
		case CMD_CTJ_ThridLogout:
			sendMessage(logoutThrid, params);
			break;
		case CMD_CTJ_OpenFloaticon:
			sendMessage(openFloaticon, params);
			break;
			
		case CMD_CTJ_CloseFloaticon:
			sendMessage(closeFloaticon, params);
			break;
		}
	}
	
	public static void handlerPayRequest(int payType,String params) {
		switch(payType) {
		case PAY_TYPE_ALIPAY:
			AlipayHelper.instance().sendAlipay(params);
			break;
		case PAY_TYPE_BANKONLINE:
			// A PayExcetion from the bank payment proxy is shown to the user as a message instead
			// of propagating to the caller.
			try {
				PayProxy.instance().execute(params);
			} catch (PayExcetion e) {
				e.printStackTrace();
				showMessage(e.getMessage());
			}
			break;
		// PAY_TYPE_SHORTMESSAGE, PAY_TYPE_IOS, PAY_TYPE_MI, PAY_TYPE_UPAY and any unlisted number
		// do nothing here.
		case PAY_TYPE_SHORTMESSAGE:
			
			break;
		case PAY_TYPE_IOS:
			
			break;
		case PAY_TYPE_MI:
			
			break;
		case PAY_TYPE_MOBILE:
		case PAY_TYPE_TELE:
		case PAY_TYPE_UNICOM:
		case PAY_TYPE_SD:
		case PAY_TYPE_WY:
		case PAY_TYPE_JW:
			CardPayProxy.instance().sendCard(params);
			break;
		case PAY_TYPE_UPAY:
			break;
		
		}
	}
	
	public static void sendMessage(int what,String m) {
		// obtainMessage carries the string as obj and sendToTarget queues it on that handler's
		// looper, so callers on any thread can trigger the activity's work.
		instance().mUIHandler.obtainMessage(what, m).sendToTarget();
	}
	public static void showMessage(String m) {
		sendMessage(SHOW_MESSAGE, m);
	}
	public static void sendJniCallback(int args_cnt,String cstring) {
		// The argument count and string are packed into one Object[] obj under JNI_CALL_BACK.
		instance().mUIHandler.obtainMessage(JNI_CALL_BACK, new Object[]{args_cnt,cstring}).sendToTarget();
	}	
	
	/**
	 * Implemented in native code through JNI; every result sent back to the native side passes
	 * through here.
	 */
	public static native  void callCCommand(int command, String params);
	
	public static void LoginBaiduCallback(String strAccount){
		// Forwards the account string unchanged under CMD_JTC_BaiduLOGIN.
		callCCommand(CMD_JTC_BaiduLOGIN, strAccount);
	}
	
	public static void logoutCallback(){
		callCCommand(CMD_JTC_BaiduLogout, "");
	}
	
	public static void resetLoginCallback(){
		callCCommand(CMD_JTC_BaiduResetLogin, "");
	}
}
