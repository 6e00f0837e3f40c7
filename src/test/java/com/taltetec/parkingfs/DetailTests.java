package com.taltetec.parkingfs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

import java.util.function.BooleanSupplier;

/** Test support for the detail and find-car screens: waiting for replies, a signed-in user. */
public final class DetailTests {

    private DetailTests() {
    }

    /** Idles the main looper until the condition holds, while the stand-in server answers (5 s at most). */
    public static void waitFor(BooleanSupplier condition) {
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
                throw new AssertionError(e);
            }
        }
    }

    public static void signIn(String userId) {
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", userId).putBoolean("isLogin", true).commit();
    }
}
