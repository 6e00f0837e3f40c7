/* Stand-in (not app code) for the WeChat OpenSDK's pay request. */
package com.c.a.b.g;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
