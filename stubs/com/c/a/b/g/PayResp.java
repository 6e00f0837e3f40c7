/* Stand-in (not app code) for the WeChat OpenSDK's pay answer: errCode 0 paid, -1 error, -2 cancelled. */
package com.c.a.b.g;

public class PayResp {
    public int errCode;
    public String prepayId;
    public String extData;
}
