/*
 * Shows web content over the Cocos2d-x game view: onCreateLayout must first supply the GL surface,
 * edit text and content FrameLayout, then openWebView builds a WebView with a close button and
 * background image inside those containers, and removeWebView tears them down. A WebView opened
 * with five or more comma-separated fields is partial: it stays hidden until loading completes and
 * leaves the game view visible; otherwise the game view is hidden. openWebBrowse instead hands a
 * URL to an external viewer, and the main-looper handler lets other threads request closing
 * through sendCloseMessage.
 */
package com.welnotor.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lkpy.baidu.R;
import com.welnotor.constant.IPayConfig;
import com.welnotor.jni.JniHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

	public class WebBrowseProxy implements IPayConfig{
		WebView mWebView = null;
		
		//判断是部分打开还是全屏打开 true 是部分显示
		boolean bPart = false;
		
		LinearLayout mWebLayout;
		
		static WebBrowseProxy mProxy;
		
		public Handler handler = null;
		
		public static final int CLOSE_WEBVIEW = 1;
		
		static Cocos2dxActivity mActivity = null;
		
		FrameLayout mContentLayout;
		
		Cocos2dxEditText mEditText;
		
		Cocos2dxGLSurfaceView mGlSurfaceView;
		
		Button m_backButton;
		
		ImageView m_imageView;
		
		protected WebBrowseProxy() {
	 		mActivity = JniHelper.instance();
	 		// Bound to the main looper so removeWebView, which touches views, runs on the UI
	 		// thread even when sendCloseMessage is called from elsewhere.
	 		handler = new Handler(mActivity.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch(msg.what) {
					case CLOSE_WEBVIEW:
						removeWebView();
						break;
					}
				}	
	 		};
		}
		
		public static synchronized WebBrowseProxy instance() {
			if(mProxy == null) {
				mProxy = new WebBrowseProxy();
			}
			return mProxy;
		}

		public void onCreateLayout(Cocos2dxGLSurfaceView surfaceView, Cocos2dxEditText editText,FrameLayout framelayout) {
			mGlSurfaceView = surfaceView;
			mEditText = editText;
			mContentLayout = framelayout;
			// Must run before openWebView, which adds views to mContentLayout and mWebLayout and
			// would fail with null containers.
			mWebLayout = new LinearLayout(mActivity);
			mWebLayout.setOrientation(LinearLayout.VERTICAL);
		}
		
		public void openWebBrowse(final String url) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// ACTION_VIEW lets the system choose an app for the URL; startActivity throws
			// ActivityNotFoundException if none can handle it.
			intent.setData(Uri.parse(url));
			mActivity.startActivity(intent);
		}
		
		public void openWebView(final String params) {
			// Decided on the calling thread before posting, e.g. "page.html,0,0,400,300" has five
			// fields so bPart is true, while a bare URL gives false.
			bPart = (params != null && params.split(",").length >= 5) ;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mWebView = new WebView(mActivity);
					mWebView.getSettings().setUseWideViewPort(true);
					mWebView.getSettings().setLoadWithOverviewMode(true);
					mWebView.getSettings().setJavaScriptEnabled(true);
					if(params != null) {
					String []arr= params.split(",");
					if(arr[0].matches("https?://.*")) {
						mWebView.loadUrl(arr[0]);
					}
					else
						mWebView.loadUrl("file:///android_asset/"+arr[0]);
					}
					
					if(!bPart){
						mWebView.setWebViewClient(new WebViewClient(){
							@Override
							public boolean shouldOverrideUrlLoading(WebView view,
									String url) {
								if(url.indexOf("tel:")<0)
								{
									view.loadUrl(url);
								}
								return true;
							}});
					}	

					// Returning true keeps every link inside this WebView, and tel: links are
					// neither loaded nor passed on.
					mWebView.setWebViewClient(new WebViewClient(){
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							if(url.indexOf("tel:")<0)
							{
								view.loadUrl(url);
							}
							return true;
						}});
					
					m_imageView = new ImageView(mActivity);
					m_imageView.setImageResource(R.drawable.kuan);// 图片文件存放在res/darwable中
					m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);									
					
					m_backButton = new Button(mActivity);	
					
					m_backButton.setBackgroundResource(R.drawable.kuanclose);
					LinearLayout.LayoutParams lypt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lypt.gravity = Gravity.RIGHT;
					m_backButton.setLayoutParams(lypt);
					m_backButton.setWidth(30);
					m_backButton.setHeight(30);
					m_backButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							removeWebView();
						}
					});
					
					mWebView.setWebChromeClient(new WebChromeClient(){         
						@Override
						public void onProgressChanged(WebView view, int newProgress) {
							Log.i("load progress", String.valueOf(newProgress));
							// In partial mode the layout stays hidden until the page reports 100
							// percent, so a half-loaded page is not shown.
							if(bPart &&
								newProgress == 100)
							{
								mWebLayout.setVisibility(View.VISIBLE);
							}
						}            
					 });
					
					mWebLayout.setVisibility(bPart ? View.GONE : View.VISIBLE);
					// This has no effect in partial mode, so the game keeps rendering behind the
					// page.
					setCoco2dVisiable(false);
					// The image is added to the FrameLayout before mWebLayout, so it is drawn
					// beneath the close button and page.
					mContentLayout.addView(m_imageView);
					mWebLayout.addView(m_backButton);
					mWebLayout.addView(mWebView);
					mContentLayout.addView(mWebLayout);
					// Only valid after mWebView was added to mWebLayout, which gives it
					// LinearLayout parameters; read earlier it would be null. The page is then
					// fixed at 600 pixels high with a 10 pixel top margin.
					LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mWebView.getLayoutParams(); //取控件mWebView当前的布局参数
					linearParams.leftMargin = 0;
					linearParams.topMargin = 10;
					linearParams.height = 600;
					mWebView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mWebView
				}
			});		
		}
		
		public void removeWebView() {
			// The null check makes repeated close requests, from the button, the back key or the
			// handler, do nothing once the view is gone.
			if(mWebView != null) {
				// bPart still holds the mode of the last openWebView, so the game view is restored
				// only if it was hidden.
				setCoco2dVisiable(true);
				mContentLayout.removeView(m_imageView);
				m_imageView.destroyDrawingCache();		
				mContentLayout.removeView(mWebLayout);
				mWebLayout.destroyDrawingCache();
				mWebLayout.removeView(mWebView);
				mWebLayout.removeView(m_backButton);
				m_backButton.destroyDrawingCache();
				mWebView.destroy();
				mWebView = null;
			}
		}
		
		public void sendCloseMessage() {
			handler.sendEmptyMessage(CLOSE_WEBVIEW);
		}
		
		public void setCoco2dVisiable(boolean visiable) {
			if(!bPart)
			{
				if(visiable) {
					mGlSurfaceView.setVisibility(View.VISIBLE);
					mEditText.setVisibility(View.VISIBLE);
				} else {
					mGlSurfaceView.setVisibility(View.GONE);
					mEditText.setVisibility(View.GONE);
				}
			}
			
		}
		
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(!bPart)
			{
				if(mWebView != null) {
					// Back steps through the WebView history first and closes it only when no
					// earlier page is left; the method returns false in every case, so the event
					// is reported as unhandled, and partial views ignore the key.
					if(mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
						mWebView.goBack();
					} else if(keyCode == KeyEvent.KEYCODE_BACK) {
						removeWebView();
					}
				}
			}
			return false;
		}
	}
