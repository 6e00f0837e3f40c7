/* Stand-in (not app code) for the Umeng analytics SDK: counts what it is told, sends nothing. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> pages = new ArrayList<>();
    private static final List<Throwable> errors = new ArrayList<>();
    private static int resumed;

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }

    public static void onPageStart(String page) {
        pages.add(page);
    }

    /**
     * This does nothing here, while the SDK ends the page timing that onPageStart began.
     */
    public static void onPageEnd(String page) {
    }

    public static void reportError(Context context, Throwable error) {
        errors.add(error);
    }
}
