package com.tencent.mm.sdk.modelmsg;

/** WeChat SDK stand-in: a message. */
public class WXMediaMessage {
	public Object mediaObject;
	public String title, description;
	
	public WXMediaMessage(Object mediaObject) {
		this.mediaObject = mediaObject;
	}
}
