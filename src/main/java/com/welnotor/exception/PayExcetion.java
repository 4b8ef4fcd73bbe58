package com.welnotor.exception;

public class PayExcetion extends RuntimeException {
	
	public PayExcetion(String message) {
		super(message);
	}
}
