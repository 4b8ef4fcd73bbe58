package org.cocos2dx.lib;

/** Stand-in for the cocos2d-x engine's GL view: a plain view. */
public class Cocos2dxGLSurfaceView extends android.view.View {
	public Cocos2dxGLSurfaceView(android.content.Context context) {
		super(context);
	}
}
