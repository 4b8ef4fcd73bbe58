package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK (WeChat is a host app): a request to WeChat. */
public abstract class BaseReq {
}
