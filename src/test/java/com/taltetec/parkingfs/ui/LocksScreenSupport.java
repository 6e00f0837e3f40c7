/*
 * Static helpers for the Robolectric screen tests. They write the login preferences and drive the
 * main looper until a condition holds. They also take intents from the activity's queue of started
 * activities, search view trees by their text and click a button in the dialog shown last. Every
 * method is static and the class has no state.
 */
package com.taltetec.parkingfs.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the lock, vehicle, valet and driver screen tests share: a logged-in user, waiting, finding. */
public final class LocksScreenSupport {

	/**
	 * Helpers only, so no instances.
	 */
	private LocksScreenSupport() {
	}

	/** Logs the given user in as the login screen leaves the preferences. */
	public static void login(String userId, String mobile) {
		// commit() writes the values at once, so a screen started next already reads a logged-in
		// user.
		PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", userId).putString("mobile", mobile)
				.putBoolean("isLogin", true).commit();
	}

	/** Idles the main looper (and lets the clock run in small steps) until the condition holds. */
	public static void await(Callable<Boolean> done) throws Exception {
		// The limit is ten seconds of wall-clock time. Each round sleeps 20 ms so that background
		// threads can move on, then moves the looper clock forward 50 ms to run delayed posts.
		// About 100 rounds therefore cover five seconds of looper time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			// Fails the test when time is up instead of looping forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Lets the main looper's clock run for the given time. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next activity the given one started, or null. */
	public static Intent nextStarted(Activity activity) {
		// Removes the intent it returns from the queue, so the next call gives the activity
		// started after it.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits until the given activity has started one of the given class, and gives its intent. */
	public static Intent awaitStarted(Activity activity, Class<?> started) throws Exception {
		// A one-element array, because the lambda cannot assign a local variable.
		Intent[] found = new Intent[1];
		await(() -> {
			// Each poll empties the whole queue and keeps only a match for the class. Intents for
			// any other class are thrown away and cannot be read later.
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null && started.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The first view under root showing exactly this text, or null. */
	public static View findByText(View root, String text) {
		// The match must be exact, and contentEquals compares the characters of any CharSequence.
		// showsText below matches part of the text instead.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		// Searches depth first through the children in index order, so the first match found in
		// that order wins.
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findByText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether some view under root shows text containing the given part. */
	public static boolean showsText(View root, String part) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
			return true;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (showsText(((ViewGroup) root).getChildAt(i), part)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the button with this text in the dialog shown last. */
	public static void clickInLatestDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Looks through the whole window of the dialog, so any TextView whose text matches can be
		// clicked, not only a Button.
		View button = findByText(dialog.getWindow().getDecorView(), text);
		assertTrue("no " + text + " in the dialog", button != null);
		button.performClick();
	}

	/**
	 * Reads a string resource through the application context.
	 */
	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
