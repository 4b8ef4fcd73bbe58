/*
 * Integer codes used as what values for messages to the activity's mUIHandler (through
 * JniHelper.sendMessage) and as dialog ids for showDialog, such as SUBMIT_ORDER_DIALOG in
 * PayProxy. Several values repeat across the two uses, for example 0, 1 and 2.
 */
package com.welnotor.constant;

public interface IDialogConstant {
	static final int SUBMIT_ORDER_DIALOG		= 0;
	
	static final int RQF_PAY					= 1;
	
	static final int CopyID_REQUEST				= 10;
	
	static final int SEND_ORDER_REQUEST			= 0;
	
	static final int CreateDeviceID_REQUEST		= 11;
	
	static final int LockPhone					= 12;
	
	
	// 用来加载webbrowser dialog
	static final int LOAD_WEBBROWSE_DIALOG		= 1;
	
	static final int WAIT_ACCOUNT				= 2;
	
	static final int DOWNLOAD_CMD				= 3;
	
	static final int JNI_CALL_BACK				= 4;
	
	//显示toast
	static final int SHOW_MESSAGE				= 2;
	
	static final int CloseGame					= 13;
	
	static final int UpdateGame 				= 14;
	
	static final int ThridLogin					= 15;
	
	static final int payBaidu					= 16;
	
	static final int closePrecision				= 17;
	
	static final int logoutThrid				= 18;
	
	static final int openFloaticon				= 19;
	
	static final int closeFloaticon				= 20;
}
