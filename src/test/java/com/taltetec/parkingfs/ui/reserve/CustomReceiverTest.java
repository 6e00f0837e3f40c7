/*
 * Follows a JPush notification from arrival to display. showNotification delivers an id, a title,
 * a text and JSON extras, and the app records the id in the INIT prefs. Opening the notification
 * starts SplashActivity with isJPush set. Splash then starts MessageDetailActivity, which shows
 * the notification's text and the informTime taken from its extras.
 */
package com.taltetec.parkingfs.ui.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.SplashActivity;
import com.taltetec.parkingfs.ui.lottery.MessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A push notification reaches the receiver, and opening it shows the message through the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomReceiverTest {

    @Test
    public void openedPushShowsItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The numeric id 7 is stored as the string 7 in the notifactionId set. The extras JSON
        // supplies informTime, informState and mId.
        Bundle push = JPushInterface.showNotification(app, 7, "停车提醒", "您的爱车已出场",
                "{\"informTime\":\"2026-12-14 10:00\",\"informState\":0,\"mId\":5}");
        // The receiver's work is posted to the main looper, so it is idled before the prefs are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtils.getPrefs(PrefsFile.INIT).getStringSet("notifactionId", null).contains("7"));

        // Reusing the Bundle that showNotification returned means the same notification is the one
        // opened.
        JPushInterface.openNotification(app, push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isJPush", false));
        // With isJPush set, the splash's next started activity is the message detail rather than
        // its usual next screen.
        SplashActivity start = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity message = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertEquals("您的爱车已出场", ((TextView) message.findViewById(R.id.mes_content)).getText().toString());
        // The add-time field shows informTime from the JSON extras exactly as it was given.
        assertEquals("2026-12-14 10:00", ((TextView) message.findViewById(R.id.mes_add_time)).getText().toString());
    }
}
