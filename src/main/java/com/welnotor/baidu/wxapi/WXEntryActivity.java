/*
 * Receives results from the WeChat SDK: onCreate and onNewIntent hand the launching intent to an
 * IWXAPI built with IPayConfig.WX_APP_ID, which calls back onResp on this activity. Login
 * responses (type 1) and share responses (type 2) are logged by error code and then close the
 * activity; other response types leave it open, and incoming requests are ignored.
 */
package com.welnotor.baidu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welnotor.constant.IPayConfig;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, IPayConfig.WX_APP_ID);

        // handleIntent needs api to exist already; it parses the intent and invokes onReq or
        // onResp with this activity as the handler.
        api.handleIntent(this.getIntent(), this);
    }
    
   @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	 // setIntent keeps getIntent in line with the newest intent when the activity is reused
    	 // rather than recreated.
    	 setIntent(intent);
         api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// 1: 登录授权回调
		if(resp.getType() == 1)
        {
			// The cast holds because type 1 marks a SendAuth response.
			SendAuth.Resp sendAuth= (SendAuth.Resp) resp;
             switch (sendAuth.errCode) {
             case BaseResp.ErrCode.ERR_OK:
            	 Log.e("微信登录","回调成功");
            	 break;
             default:
            	 Log.e("微信分享","错误:" + sendAuth.errCode);
            	break;
             }
	    	// Finishing after either outcome means the activity does not stay on screen whether or
	    	// not authorization succeeded.
	    	finish();
        }
		// 2: 分享消息回调
		else if(resp.getType() == 2)
        {
			SendMessageToWX.Resp result= (SendMessageToWX.Resp) resp;
             switch (result.errCode) {
             case BaseResp.ErrCode.ERR_OK:
            	 Log.e("微信分享","回调成功");
            	 break;
             default:
            	 Log.e("微信分享","错误:" + result.errCode);
            	break;
             }
	    	finish();
        }
	}
	
	
}
