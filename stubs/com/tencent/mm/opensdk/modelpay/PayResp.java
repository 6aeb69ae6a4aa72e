// Stand-in for the WeChat SDK's PayResp (WeChat pay is a billing service that cannot be had here).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
}
