/*
 * Lays out the edit text and view but, unlike cocos2d-x, starts no GL rendering.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** cocos2d-x engine stand-in: lays out its two views, draws nothing. */
public class Cocos2dxActivity extends Activity {
	protected FrameLayout mFrameLayout;
	protected Cocos2dxGLSurfaceView mGLSurfaceView;
	protected Cocos2dxEditText mEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.addView(mEditText = new Cocos2dxEditText(this));
		mFrameLayout.addView(mGLSurfaceView = new Cocos2dxGLSurfaceView(this));
		setContentView(mFrameLayout);
	}
}
