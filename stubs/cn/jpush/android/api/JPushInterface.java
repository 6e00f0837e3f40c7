/*
 * Stand-in (not app code) for the JPush SDK. No push server here: it keeps the alias and tags
 * that the app sets (answering the callback with 0 = success on the main looper) and the
 * init / resume state, and delivers a notification given to it (received, then opened) to the
 * app's declared receivers as the push service would.
 */
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static boolean initialized;
    private static boolean debug;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    /**
     * Only sets a flag, unlike the JPush SDK, which starts its push service and registers the
     * device; no registration broadcast ever follows here.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initCrashHandler(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
            final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags = new LinkedHashSet<>(newTags);
        }
        if (callback != null) {
            // The callback always gets code 0 at once, with no server round trip, unlike the JPush
            // SDK, which reports the server's result and can return error codes.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, newTags));
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    /**
     * The push service's side: a notification (title, alert text, JSON extra) arrives for this app;
     * the app's receiver gets NOTIFICATION_RECEIVED. Returns the notification for openNotification.
     */
    public static Bundle showNotification(Context context, int id, String title, String alert, String extra) {
        Bundle notification = new Bundle();
        notification.putInt(EXTRA_NOTIFICATION_ID, id);
        notification.putString(EXTRA_NOTIFICATION_TITLE, title);
        notification.putString(EXTRA_ALERT, alert);
        notification.putString(EXTRA_EXTRA, extra);
        broadcast(context, ACTION_NOTIFICATION_RECEIVED, notification);
        return notification;
    }

    /** The user taps a shown notification: the app's receiver gets NOTIFICATION_OPENED. */
    public static void openNotification(Context context, Bundle notification) {
        broadcast(context, ACTION_NOTIFICATION_OPENED, notification);
    }

    /** Hands the intent to each receiver the app declares for it, on the main thread, as the push service does. */
    private static void broadcast(final Context context, String action, Bundle extras) {
        final Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        // Only receivers declared in the manifest are found, and each is built by reflection and
        // called directly, so a receiver registered at run time never gets the intent, unlike a
        // real system broadcast.
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            final String name = info.activityInfo.name;
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    ((BroadcastReceiver) Class.forName(name).newInstance()).onReceive(context, new Intent(intent));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            });
        }
    }
}
