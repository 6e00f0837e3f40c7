/*
 * Checks the app's launch sequence under Robolectric. The test builds SplashActivity, runs the
 * main looper forward past its delay, reads the intent it started, and builds the next activity
 * from that intent. With no intro flag stored, the first test walks the four-page intro to its
 * last button. The second test stores the flag first and follows the ad page instead.
 * StandInServer is started once for the whole class.
 */
package com.taltetec.parkingfs.ui;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StandInServer;

/** The start: splash, then the intro on a first run or the ad afterwards, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * Returns the next activity start recorded on the application's shadow, or null if none is
	 * queued; each call consumes one entry.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheIntroWhoseLastButtonSavesTheFlagAndOpensTheMap() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The started intent is read only after three seconds of main-looper time have run, which
		// lets the splash's delayed start fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent intro = shadowOf(splash).getNextStartedActivity();
		assertEquals(IntroduceActivity.class.getName(), intro.getComponent().getClassName());
		// The same intent is passed to the intro below, so the activity sees isFromCome set to
		// true.
		assertTrue(intro.getBooleanExtra("isFromCome", false));

		IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class, intro).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.introducepage_layout_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps to index 3, the last of the four pages, without smooth scrolling; idling
		// afterwards lets the pager lay that page out.
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The final page and its button are found by child order rather than by id, so reordering
		// either layout changes what gets clicked.
		ViewGroup lastPage = (ViewGroup) pager.getChildAt(pager.getChildCount() - 1);
		View button = lastPage.getChildAt(lastPage.getChildCount() - 1);
		button.performClick();

		// The click must persist introduce_first in the INIT prefs; the second test writes this
		// same flag to reach the ad path.
		assertTrue(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("introduce_first", false));
		assertEquals(MainMapActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunShowsTheAdWhoseSkipOpensTheMapOnce() throws Exception {
		// commit() writes synchronously, so the flag is already stored when setup() runs the
		// splash.
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("introduce_first", true).commit();
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Polls until the splash's defaultText field is non-null and non-empty before any looper
		// time is run forward.
		await(() -> splash.defaultText != null && !splash.defaultText.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent ad = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdverPageActivity.class.getName(), ad.getComponent().getClassName());
		assertTrue(ad.getStringExtra("path").endsWith("/adver/start.png"));

		ActivityController<AdverPageActivity> controller = Robolectric.buildActivity(AdverPageActivity.class, ad).setup();
		AdverPageActivity adPage = controller.get();
		adPage.findViewById(R.id.button_ad_delete).performClick();
		assertEquals(MainMapActivity.class.getName(),
				shadowOf(adPage).getNextStartedActivity().getComponent().getClassName());
		assertTrue(adPage.isFinishing());
		// The 3 s timer must not open the map a second time once the page has closed.
		controller.pause().stop().destroy();
		// Four seconds is longer than the three-second timer, so a pending start would have fired
		// by now; null means the destroyed page started nothing more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(adPage).getNextStartedActivity());
	}
}
