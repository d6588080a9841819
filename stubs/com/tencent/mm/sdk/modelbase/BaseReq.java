// Stand-in for the WeChat SDK's request base: the fields the app sets.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
