package com.welnotor.baidu;

import java.io.*;
import java.net.URL;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.provider.Settings.Secure;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.platform.BaiduPlatform;
import com.welnotor.constant.ICMD;
import com.welnotor.constant.IDialogConstant;
import com.welnotor.jni.JniHelper;
import com.welnotor.util.WebBrowseProxy;

import org.cocos2dx.lib.Cocos2dxActivity;

// 游戏主界面，处理 JniHelper 的消息
public class baidu extends Cocos2dxActivity implements IDialogConstant, ICMD {
	private static baidu sInstance;
	
	public Handler mUIHandler;
	
	public static baidu instance() {
		return sInstance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		mUIHandler = new Handler(getMainLooper(), this::onUIMessage);
		WebBrowseProxy.instance().onCreateLayout(mGLSurfaceView, mEditText, mFrameLayout);
		BaiduPlatform.init((ok, account) -> JniHelper.resetLoginCallback());
	}
	
	private boolean onUIMessage(Message msg) {
		final String params = msg.obj instanceof String ? (String) msg.obj : null;
		switch(msg.what) {
		case SEND_ORDER_REQUEST:
			JniHelper.handlerPayRequest(Integer.parseInt(params.split(",")[0]), params);
			break;
		case SHOW_MESSAGE:
			Toast.makeText(this, params, Toast.LENGTH_LONG).show();
			break;
		case JNI_CALL_BACK:
			Object []args = (Object[]) msg.obj;
			JniHelper.callCCommand((Integer) args[0], (String) args[1]);
			break;
		case DOWNLOAD_CMD:
			download(params);
			break;
		case CopyID_REQUEST:
			((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("ID", params));
			break;
		case CloseGame:
			confirm("确定要退出游戏吗？", (dialog, which) -> finish());
			break;
		case CreateDeviceID_REQUEST:
			JniHelper.callCCommand(CMD_JTC_GetDeviceID, Secure.getString(getContentResolver(), Secure.ANDROID_ID));
			break;
		case UpdateGame:
			confirm("发现新版本，是否更新？", (dialog, which) -> download(params));
			break;
		case ThridLogin:
			BaiduPlatform.login((ok, account) -> JniHelper.LoginBaiduCallback(account));
			break;
		case payBaidu:
			BaiduPlatform.pay(params, (ok, data) -> {
				if(ok) {
					JniHelper.callCCommand(CMD_JTC_PAY, params.split(",")[0]);
				} else {
					JniHelper.showMessage(data);
				}
			});
			break;
		case closePrecision:
			BaiduPlatform.closePrecision();
			break;
		case logoutThrid:
			BaiduPlatform.logout((ok, data) -> JniHelper.logoutCallback());
			break;
		case openFloaticon:
			BaiduPlatform.showFloatIcon(this);
			break;
		case closeFloaticon:
			BaiduPlatform.closeFloatIcon();
			break;
		}
		return true;
	}
	
	private void confirm(String message, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", onOk).setNegativeButton("取消", null).show();
	}
	
	// 下载安装包，完成后安装
	private void download(final String url) {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在下载...");
		dialog.setCancelable(false);
		final AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... v) {
				File file = new File(getExternalFilesDir(null), "update.apk");
				try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for(int n; (n = in.read(buffer)) > 0 && !isCancelled();) {
						out.write(buffer, 0, n);
					}
					return file;
				} catch (Exception e) {
					return null;
				}
			}
			
			@Override
			protected void onPostExecute(File file) {
				dialog.dismiss();
				if(file == null) {
					JniHelper.showMessage("下载失败，请稍后重试");
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"));
				}
			}
		};
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, which) -> {
			task.cancel(true);
			JniHelper.callCCommand(CMD_JTC_DOWNLOADAPKCANCEL, url);
		});
		dialog.show();
		task.execute();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if(id != SUBMIT_ORDER_DIALOG) {
			return super.onCreateDialog(id);
		}
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交订单，请稍候...");
		return dialog;
	}
	
	// 返回键留给游戏
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WebBrowseProxy.instance().onKeyDown(keyCode, event);
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
