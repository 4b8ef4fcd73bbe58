package com.welnotor.constant;

public interface IPayConfig {
	
	static final String PAY_SERVER_HOST		= "127.0.0.1";
	
	static final int PAY_SERVER_PORT			= 28601;
	
	static final String WX_APP_ID				= "YOUR_WX_APP_ID";
}
