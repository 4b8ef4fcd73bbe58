/*
 * Requests go out as intents carrying their fields as extras; handleIntent makes any intent a
 * response for onResp and returns true, unlike the real SDK, which validates it first.
 */
package com.tencent.mm.sdk.openapi;

import java.lang.reflect.*;

import android.content.*;

import com.tencent.mm.sdk.modelbase.*;
import com.tencent.mm.sdk.modelmsg.*;

/** WeChat SDK stand-in: requests go to WeChat as intents; its answer has "type" (1 login, 2 share), "errCode", "code". */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			public boolean isWXAppInstalled() {
				return context.getPackageManager().getInstalledPackages(0).stream().anyMatch(p -> p.packageName.equals("com.tencent.mm"));
			}
			
			public boolean sendReq(BaseReq req) {
				context.startActivity(put(new Intent(req.getClass().getName()).setPackage("com.tencent.mm"), req));
				return true;
			}
			
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				SendAuth.Resp auth = new SendAuth.Resp();
				BaseResp resp = intent.getIntExtra("type", 0) == 1 ? auth : new SendMessageToWX.Resp();
				auth.code = intent.getStringExtra("code");
				resp.errCode = intent.getIntExtra("errCode", 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
	
	// the fields as extras, with those of the SDK objects held
	static Intent put(Intent intent, Object object) {
		for(Field field : object.getClass().getFields()) {
			try {
				Object value = field.get(object);
				if(value != null && value.getClass().getName().startsWith("com.tencent")) {
					put(intent, value);
				} else if(!Modifier.isStatic(field.getModifiers())) {
					intent.putExtra(field.getName(), String.valueOf(value));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return intent;
	}
}
