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
        return new Api(context, appId);
    }

    static final class Api implements a_2 {
        private final Context context;
        private String registered;

        Api(Context context, String appId) {
            this.context = context;
            registered = appId;
        }

        @Override
        public boolean a(String appId) {
            registered = appId;
            // Any non-empty id succeeds here, where the OpenSDK's registerApp also returns false
            // when the messaging app itself is not installed.
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean sendReq(PayReq req) {
            return registered != null && WeChatApp.pay(context, req);
        }

        @Override
        public boolean handleIntent(android.content.Intent intent, PayRespHandler handler) {
            return WeChatApp.deliver(intent, handler);
        }

        @Override
        public String toString() {
            return "WXAPI[" + registered + "]";
        }
    }
}
