package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK: a shared message. */
public class WXMediaMessage {
	public Object mediaObject;
	public String title, description;
	
	public WXMediaMessage(Object mediaObject) {
		this.mediaObject = mediaObject;
	}
}
