package org.cocos2dx.lib;

/** cocos2d-x stand-in: the text input. */
public class Cocos2dxEditText extends android.widget.EditText {
	public Cocos2dxEditText(android.content.Context context) {
		super(context);
	}
}
