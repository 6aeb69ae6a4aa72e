// Stand-in for the WeChat SDK's BaseResp (WeChat pay is a billing service that cannot be had here):
// errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
