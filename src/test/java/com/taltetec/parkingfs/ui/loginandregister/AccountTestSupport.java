/*
 * Static helpers that the account and lottery tests share. After every action they idle
 * Robolectric's main looper so posted work and view updates run. waitUntil polls with real sleeps
 * because server replies come in on other threads. A chain of screens is followed by taking the
 * next started intent from the shadow activity and building that activity. The dialog helpers
 * search the latest dialog's view tree for an exact text. post() and awaitRequest() talk to the
 * server directly, as another device would or to inspect what was sent.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** What the account and lottery tests share: the stand-in, waiting for replies, taps and the signed-in user. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    public static StandInServer server() throws IOException {
        // Each test class calls this from @BeforeClass and keeps the result to read requests.
        return StandInServer.start();
    }

    /** Lets replies arrive and the main looper run until the condition holds (at most 5 s). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 5000 ms of wall time. Idling before the first check lets a condition
        // already met by posted work pass without any sleep.
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            // The check runs only after a failed condition, so a condition met just before the
            // deadline still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // With 50 ms steps, a reply handled at 120 ms is seen on the third check, after
                // the 150 ms mark.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed, so the wait
                // never ends silently early.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The user is signed in on this device, as a log-in leaves the preferences. */
    public static void signIn(String userId, String mobile, String nick, int credits) {
        // commit() writes synchronously, so an activity started right after reads these values;
        // "isLogin" and "mobileVerified" are both set true.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", userId).putString("mobile", mobile)
                .putString("nick", nick).putBoolean("isLogin", true).putBoolean("mobileVerified", true)
                .putInt("currentCredit", credits).commit();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() has run through onResume; idling then runs what those callbacks posted before
        // the caller looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until a screen of this type is started (earlier starts are passed over) and returns its intent. */
    public static Intent awaitStarted(Activity from, Class<?> type) {
        // A one-element array, because the lambda can't assign a local variable.
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            // getNextStartedActivity removes each intent it returns, so intents passed over are
            // gone for good. Later calls only see starts made afterwards.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the screen of this type that the given one started, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // waitUntil fails the test before a null intent could reach start().
        return start(type, awaitStarted(from, type));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick() runs the click listener even on a disabled view, so the assertion keeps
        // tests from tapping what a user couldn't.
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view in the latest dialog that shows this text. */
    public static void tapInDialog(String text) {
        // Throws if no dialog was ever shown; dialogShows is the version that tolerates that.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog is showing and shows this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    public static View find(View root, String text) {
        // Matches the whole text exactly, not a part of it; the walk is depth first in child order
        // and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A form post to the stand-in, as another device of the same user would send it. */
    public static String post(String name, String form) throws IOException {
        // The address is the app's own base from PathAddress with the request name appended.
        HttpURLConnection c = (HttpURLConnection) new URL(com.taltetec.parkingfs.PathAddress.getUrlPath() + "/" + name)
                .openConnection();
        // Sending a body makes HttpURLConnection use POST; the form string is sent as given, with
        // no further encoding.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream() throws IOException on an error status, so a refused post fails the
        // caller.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Pulls the list up past its end, as a user asks for the next page. */
    public static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // The list is first moved to its last row and scrolled a further screen height, so the
        // drag below starts at the end of the list.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // One gesture with a single down time: down at y 300, moves to 280 and then 150, up at
        // 150. That is 150 px of upward drag, 10 ms between events.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 280, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 150, 0));
    }


    /** Waits for a request of this name that arrives after the first {@code from} requests, and returns it. */
    public static StandInServer.Request awaitRequest(StandInServer server, int from, String name) {
        // Callers record server.received.size() before an action and pass it as from, so older
        // requests of the same name are ignored.
        StandInServer.Request[] found = new StandInServer.Request[1];
        waitUntil("a " + name + " request", () -> {
            // The server's monitor is held while received is scanned.
            synchronized (server) {
                for (int i = from; i < server.received.size(); i++) {
                    // Request paths carry a leading slash, so the name is compared with "/" in
                    // front.
                    if (server.received.get(i).path.equals("/" + name)) {
                        found[0] = server.received.get(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }
}
