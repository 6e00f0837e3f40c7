/*
 * Stand-in (not app code) for the WeChat OpenSDK factory, under the obfuscated name the app uses
 * (WXAPIFactory): a(context, appId) creates the API object, which keeps the registered app id.
 */
package com.c.a.b.g;

import android.content.Context;

public final class c {
    private c() {
    }

    public static a_2 a(Context context, String appId) {
        return new Api(appId);
    }

    static final class Api implements a_2 {
        private String registered;

        Api(String appId) {
            registered = appId;
        }

        @Override
        public boolean a(String appId) {
            registered = appId;
            return appId != null && !appId.isEmpty();
        }

        @Override
        public String toString() {
            return "WXAPI[" + registered + "]";
        }
    }
}
