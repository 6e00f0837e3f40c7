/*
 * Drives PEEditText together with its keyboard activity under Robolectric. A tap on the field
 * starts PEKbdActivity, the test builds that activity from the intent and presses its first key,
 * and the typed characters arrive back in the field. A KbdConfig with a minimum and maximum length
 * of 6 and closeWhenMax set is applied before the field is shown. The field is released at the
 * end.
 */
package com.melvitix.powerenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The secure keyboard field: a tap opens the keyboard, typed keys reach the field's mask, length and validity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PEEditTextTest {

    /** The stand-in keypad: the lower half of a 480x800 surface, 4 rows of 3 keys; (0,0) is a digit. */
    private static void tapDigit(ViewGroup keyboard) {
        // Each key press is a DOWN followed by an UP at the same point, both dispatched to the
        // keypad view, which is the first child of the keyboard's layout.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            // The point (80, 450) falls in the first key. The keypad starts at y = 400 and has
            // rows 100 high, and each key is 480 / 3 = 160 wide, so 80 is in column 0 and 450 is
            // in row 0.
            MotionEvent event = MotionEvent.obtain(now, now, action, 80, 450, 0);
            keyboard.getChildAt(0).dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling lets anything the key press posted run before the caller checks the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedDigitsGiveLengthMaskAndValidity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PEEditText field = new PEEditText(host);
        KbdConfig config = new KbdConfig();
        config.name = "password1";
        config.softKbdType = 1;
        config.minLength = 6;
        config.maxLength = 6;
        config.closeWhenMax = true;
        field.applyConfig(config);
        host.setContentView(field);

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (5, 5), passed to onTouchEvent directly rather than dispatched, is
        // enough for the field to start the keyboard activity.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PEKbdActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PEKbdActivity> keyboard = Robolectric.buildActivity(PEKbdActivity.class, opened).setup();
        // The keyboard's own layout is the first child of the content frame.
        ViewGroup keys = (ViewGroup) keyboard.get().findViewById(android.R.id.content);
        keys = (ViewGroup) keys.getChildAt(0);

        for (int i = 0; i < 3; i++) {
            tapDigit(keys);
        }
        assertEquals(3, field.getLength());
        // The field's text is one asterisk per key typed, not the digits themselves.
        assertEquals("***", field.getText().toString());
        // With 3 keys the length is below minLength 6 and the field reports -2; at 6 keys it
        // reports 0.
        assertEquals(-2, field.getValidity());

        for (int i = 0; i < 3; i++) {
            tapDigit(keys);
        }
        assertEquals(6, field.getLength());
        assertEquals("******", field.getText().toString());
        assertEquals(0, field.getValidity());
        assertEquals(1, field.getContentType());
        // Reaching maxLength with closeWhenMax set finishes the keyboard without any further tap.
        assertTrue("the keyboard closes when the field is full", keyboard.get().isFinishing());
        field.release();
    }
}
