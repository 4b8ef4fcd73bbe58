package org.cocos2dx.lib;

/** Stand-in for the cocos2d-x engine's text input: a plain EditText. */
public class Cocos2dxEditText extends android.widget.EditText {
	public Cocos2dxEditText(android.content.Context context) {
		super(context);
	}
}
