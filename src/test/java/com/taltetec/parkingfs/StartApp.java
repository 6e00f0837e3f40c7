/*
 * Walks the app from its manifest launcher to the main screen. At each hop it builds the next
 * activity from the intent the current one started, for up to six hops, stopping at
 * MainMapActivity. Between hops it sleeps in real time and advances the main looper's clock, so
 * network replies and delayed posts get to run. At the end it prints the on-screen text and
 * renders the decor view into a PNG; the native graphics mode is what makes that drawing produce
 * real pixels.
 */
package com.taltetec.parkingfs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StandInServer;

/**
 * The start command (see the README's Start section): runs the launcher activity of the manifest under Robolectric
 * with the backend stand-in up, follows the splash (through the intro on a first run, or the ad)
 * to the main screen, prints the main screen's visible text and writes target/start.png.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// No reference to the server is kept, since nothing here inspects its requests.
		StandInServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The intent comes from the package manager, so the splash gets the launcher's action and
		// category. The activity is built as SplashActivity whatever the intent names.
		Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// At most six hops are followed, so a cycle between screens ends on whatever screen is
		// current instead of looping forever.
		for (int step = 0; step < 6 && !(current instanceof MainMapActivity); step++) {
			Intent next = waitForNextActivity(current);
			System.out.println("-> " + next.getComponent().getShortClassName());
			current = follow(next);
		}
		// Four seconds of settling let the main screen's own requests answer before its text and
		// picture are taken.
		settle(4000);
		View root = current.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		collectText(root, text);
		System.out.println("=== " + current.getClass().getSimpleName() + " ===");
		System.out.print(text);
		writePng(root, new File("target/start.png"));
		System.out.println("=== written target/start.png ===");
	}

	/** Starts an activity from its intent; an intro page's last button is tapped to go on. */
	private Activity follow(Intent intent) throws Exception {
		// The class comes from the intent's component name. Class.forName throws if that class is
		// not on the test classpath.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		Activity activity = controller.get();
		// The intro page is matched by simple name, so its class is not referenced by type here.
		if (activity.getClass().getSimpleName().equals("IntroduceActivity")) {
			settle(500);
			View button = findStartButton(activity.getWindow().getDecorView());
			if (button != null) {
				button.performClick();
			}
		}
		return activity;
	}

	private static View findStartButton(View view) {
		// Only a plain ImageView counts as the start button: the exact class, not a subclass, and
		// it must have a click listener and be enabled.
		if (view.getClass() == android.widget.ImageView.class && view.hasOnClickListeners() && view.isEnabled()) {
			return view;
		}
		if (view instanceof android.support.v4.view.ViewPager) {
			android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view;
			// The pager jumps to its last page without animation before its children are searched,
			// because the button to go on is on the last intro page.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findStartButton(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Intent waitForNextActivity(Activity from) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Both the application's shadow and the activity's shadow can record a started
			// activity, so both are checked. An intent without a component is taken off the queue
			// and ignored.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(from).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				return next;
			}
			Thread.sleep(50);
			// Each pass advances the looper clock by 500 ms while only 50 ms of real time passes,
			// so a splash delay runs out after a few passes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		throw new AssertionError("no screen followed " + from.getClass().getSimpleName());
	}

	/** Lets replies from the stand-in arrive and the main looper run for a while. */
	private static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Each pass gives 100 ms of looper time per 50 ms of real sleep. settle(4000) is
			// therefore about 80 passes, or up to about 8 s of posted delays.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void collectText(View view, StringBuilder out) {
		// A hidden view's whole subtree is skipped, since none of its children can show either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only text on the screen counts, not the pager pages beside it.
		if (view instanceof TextView && view.getGlobalVisibleRect(new android.graphics.Rect())) {
			CharSequence t = ((TextView) view).getText();
			// Text that is empty or only whitespace is dropped. Other text is written trimmed, one
			// view per line.
			if (t != null && t.toString().trim().length() > 0) {
				out.append(t.toString().trim()).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), out);
			}
		}
	}

	private static void writePng(View root, File file) throws Exception {
		// Before layout the decor view can be 0x0, so 480x800 is used instead; createBitmap
		// rejects a zero size.
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates target/ if it is missing, since the file cannot be opened otherwise.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
