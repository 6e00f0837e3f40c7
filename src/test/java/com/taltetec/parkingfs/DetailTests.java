/*
 * Static helpers for the screen tests. Two polling waits idle Robolectric's main looper between
 * checks so that replies from StandInServer get handled. There is also a depth-first view search,
 * a synthetic tap, and a preference write that marks a user as signed in. The private constructor
 * keeps the class from being instantiated.
 */
package com.taltetec.parkingfs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** Test support shared by the screen tests: waiting for replies, finding and tapping views, a signed-in user. */
public final class DetailTests {

    private DetailTests() {
    }

    /** Idles the main looper until the condition holds, while the stand-in server answers (5 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked once after each idle, so one that already holds returns after a
        // single idle. fail throws, which ends the loop at the 5 s deadline.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so this helper needs no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper until the check holds (10 s at most), for checks that may throw. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Unlike waitFor, this checks before the first idle and sleeps before each idle, and any
        // exception from the check propagates to the test.
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The search is pre-order and depth-first: the root itself is tested first, then the
        // children in index order. It returns the first match in layout order, or null if none
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger lifted at (x, y) of the view, a second after the clock's start (taps closer than 300 ms are a double tap). */
    public static void tap(View view, float x, float y, long at) {
        // Times are offset from the current clock plus 1000 ms. For example, at 0 and at 100 give
        // two taps 100 ms apart, which is inside the double-tap window. Only ACTION_UP is sent,
        // with no DOWN before it.
        long time = SystemClock.uptimeMillis() + 1000 + at;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void signIn(String userId) {
        // commit writes synchronously, so userID and isLogin are stored in the INIT file before
        // the next screen starts and reads them.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", userId).putBoolean("isLogin", true).commit();
    }
}
