package com.tencent.mm.sdk.modelmsg;

/** WeChat SDK stand-in: a web page. */
public class WXWebpageObject {
	public String webpageUrl;
}
