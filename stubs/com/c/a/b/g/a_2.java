/*
 * Stand-in (not app code) for the WeChat OpenSDK API object, under the obfuscated name the app
 * uses (IWXAPI): a(appId) registers the app (registerApp); sendReq hands a pay request to the
 * WeChat app stand-in, handleIntent reads its answer in the app's entry screen.
 */
package com.c.a.b.g;

public interface a_2 {
    boolean a(String appId);

    boolean sendReq(PayReq req);

    boolean handleIntent(android.content.Intent intent, PayRespHandler handler);
}
