/*
 * Stand-in (not app code) for the WeChat OpenSDK API object, under the obfuscated name the app
 * uses (IWXAPI): a(appId) registers the app (registerApp).
 */
package com.c.a.b.g;

public interface a_2 {
    boolean a(String appId);
}
