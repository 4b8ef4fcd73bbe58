package com.welnotor.exception;

// 支付出错，带支付服务器给的原因
public class PayExcetion extends RuntimeException {
	
	public PayExcetion(String message) {
		super(message);
	}
}
