// Stand-in for the WeChat SDK's BaseReq (WeChat pay is a billing service that cannot be had here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
