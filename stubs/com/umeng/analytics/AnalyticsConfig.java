/* Stand-in (not app code) for the Umeng analytics SDK: keeps the channel name. */
package com.umeng.analytics;

public class AnalyticsConfig {
    private static String channel;

    public static void setChannel(String name) {
        channel = name;
    }

    public static String getChannel(Object context) {
        // The context is ignored, so this gives null until setChannel is called; the SDK can read
        // the channel from the manifest.
        return channel;
    }
}
