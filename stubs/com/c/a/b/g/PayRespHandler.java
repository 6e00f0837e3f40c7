/* Stand-in (not app code) for the WeChat OpenSDK's event handler of the app's entry activity. */
package com.c.a.b.g;

public interface PayRespHandler {
    void onResp(PayResp resp);
}
