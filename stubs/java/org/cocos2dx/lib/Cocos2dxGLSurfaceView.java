package org.cocos2dx.lib;

/** cocos2d-x stand-in: the GL view. */
public class Cocos2dxGLSurfaceView extends android.view.View {
	public Cocos2dxGLSurfaceView(android.content.Context context) {
		super(context);
	}
}
