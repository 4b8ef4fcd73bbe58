package com.tencent.mm.sdk.modelbase;

/** WeChat SDK stand-in: a request. */
public abstract class BaseReq {
}
