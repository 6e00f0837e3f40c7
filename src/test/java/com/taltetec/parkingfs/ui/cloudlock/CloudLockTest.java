/*
 * Covers the gesture password and the car cloud lock screen. setUp logs in, sets relogin and
 * removes cloudlock_pw, so each test starts with no stored pattern. setScreen logs in as a
 * separate user id and goes from MainMapActivity's lock button to SetCloudLockActivity. draw turns
 * node numbers into touch events; the tests then check the tip text, the SafeCodeUtil-encoded
 * pattern sent as CloudLockReset, and the screen opened next. The last test selects a car on
 * CarCloudLock and slides the handle both ways, checking each CloudLockBatch request and the
 * refreshed list.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.await;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.awaitStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.idleFor;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.login;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The cloud lock: the gesture password set and verified, and the user's cars locked and unlocked. */
@RunWith(RobolectricTestRunner.class)
public class CloudLockTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Before
	public void setUp() {
		login("1001", "13800000001");
		// Removing cloudlock_pw makes the first visit lead to setting a pattern rather than
		// verifying one.
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("relogin", true).remove("cloudlock_pw").commit();
	}

	/** Draws a pattern through the given nodes (1..9, row by row) on the screen's gesture view. */
	private static void draw(ViewGroup container, int... nodes) {
		// The gesture view is the container's first child.
		View lock = container.getChildAt(0);
		// Node centres assume a 320 px square split into 3 cells of 106 px (integer division),
		// giving centres at 53, 159 and 265. Node n uses column (n - 1) % 3 and row (n - 1) / 3,
		// so node 6 is column 2, row 1, at (265, 159).
		int cell = 320 / 3;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < nodes.length; i++) {
			float x = cell * ((nodes[i] - 1) % 3) + cell / 2f;
			float y = cell * ((nodes[i] - 1) / 3) + cell / 2f;
			// The first node gets ACTION_DOWN and the others ACTION_MOVE, with ACTION_UP at the
			// last node; all events share one timestamp.
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == nodes.length - 1) {
				lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Running the looper briefly lets the view's posted handlers update the tip and finish the
		// screen.
		idleFor(10);
	}

	/** The first time (a user without a pattern), the main screen's lock button leads to setting one. */
	private static SetCloudLockActivity setScreen(String userId) throws Exception {
		login(userId, "13800000001");
		MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
		await(() -> main.findViewById(R.id.close_device_image).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.close_device_image).performClick();
		// With no stored pattern, the lock button must lead to SetCloudLockActivity.
		return Robolectric.buildActivity(SetCloudLockActivity.class, awaitStarted(main, SetCloudLockActivity.class)).setup().get();
	}

	private static VerifyCloudLockActivity verifyScreen() {
		Intent intent = new Intent().putExtra("type", VerifyCloudLockActivity.VerifyType);
		return Robolectric.buildActivity(VerifyCloudLockActivity.class, intent).setup().get();
	}

	@Test
	public void setThenVerifyThePattern() throws Exception {
		SetCloudLockActivity set = setScreen("1101");
		ViewGroup container = set.findViewById(R.id.gesture_container);
		draw(container, 1, 2, 3, 6);
		assertEquals("请再次绘制解锁图案", set.tip.getText().toString());
		// Drawing the same pattern a second time confirms it and ends the screen.
		draw(container, 1, 2, 3, 6);
		await(set::isFinishing);
		// The pattern is the node digits in drawing order; the encoded value must be both sent to
		// the server and saved in the prefs.
		String stored = SafeCodeUtil.encode("1236");
		assertEquals(stored, server.last("CloudLockReset").get("newPwd"));
		assertEquals(stored, PrefsUtils.getPrefs(PrefsFile.INIT).getString("cloudlock_pw", ""));
		assertEquals(CarCloudLock.class.getName(), nextStarted(set).getComponent().getClassName());

		// Now that cloudlock_pw is stored, the same button must lead to verification instead.
		MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
		await(() -> main.findViewById(R.id.close_device_image).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.close_device_image).performClick();
		VerifyCloudLockActivity verify = Robolectric.buildActivity(VerifyCloudLockActivity.class,
				awaitStarted(main, VerifyCloudLockActivity.class)).setup().get();
		draw((ViewGroup) verify.findViewById(R.id.gesture_container), 1, 2, 3, 6);
		// No await is needed here, because draw has already idled and a correct pattern finishes
		// at once.
		assertTrue(verify.isFinishing());
		assertEquals(CarCloudLock.class.getName(), nextStarted(verify).getComponent().getClassName());
	}

	@Test
	public void aWrongPatternIsRefused() throws Exception {
		SetCloudLockActivity set = setScreen("1102");
		ViewGroup container = set.findViewById(R.id.gesture_container);
		// Three nodes is below the four-point minimum.
		draw(container, 1, 2, 3);
		assertEquals("最少连接4个点，请重新绘制", set.tip.getText().toString());
		// Running 1400 ms of looper time before the next attempt lets any delayed reset of the
		// gesture view take place.
		idleFor(1400);
		draw(container, 1, 5, 9, 8);
		idleFor(10);
		// This pattern differs from 1598, so the screen stays open and 7896 must never have been
		// sent as newPwd.
		draw(container, 7, 8, 9, 6);
		assertEquals("与上一次绘制不一致，请重新绘制", set.tip.getText().toString());
		assertTrue(!set.isFinishing());
		StandInServer.Request reset = server.last("CloudLockReset");
		assertTrue(reset == null || !SafeCodeUtil.encode("7896").equals(reset.get("newPwd")));

		// Stores 1598 directly, so drawing 1236 on the verify screen fails and leaves two tries.
		PrefsUtils.getEditor(PrefsFile.INIT).putString("cloudlock_pw", SafeCodeUtil.encode("1598")).commit();
		VerifyCloudLockActivity verify = verifyScreen();
		draw((ViewGroup) verify.findViewById(R.id.gesture_container), 1, 2, 3, 6);
		assertEquals("密码错误，你还可以输入2次", verify.tip.getText().toString());
		assertNull(nextStarted(verify));
	}

	@Test
	public void aStrokeOverANodeTakesItIn() throws Exception {
		SetCloudLockActivity set = setScreen("1103");
		ViewGroup container = set.findViewById(R.id.gesture_container);
		// Strokes from 1 to 3 and from 3 to 9 pass over nodes 2 and 6, which are taken in, so the
		// first password is 12369; the second draw spells those nodes out and matches.
		draw(container, 1, 3, 9);
		assertEquals("12369", set.mFirstPassword);
		draw(container, 1, 2, 3, 6, 9);
		await(set::isFinishing);
		assertEquals(SafeCodeUtil.encode("12369"), server.last("CloudLockReset").get("newPwd"));
	}

	@Test
	public void aForgottenPatternIsResetAfterTheLoginPassword() throws Exception {
		VerifyCloudLockActivity verify = verifyScreen();
		// The forgot link leads to VerifyUserActivity; after the login password is checked through
		// LoginCheck with the logged-in phone, it opens SetCloudLockActivity.
		verify.findViewById(R.id.text_forget_gesture).performClick();
		VerifyUserActivity user = Robolectric.buildActivity(VerifyUserActivity.class, nextStarted(verify)).setup().get();
		((EditText) user.findViewById(R.id.sign_pwd)).setText("abc123");
		user.findViewById(R.id.user_login).performClick();
		await(user::isFinishing);
		assertEquals("13800000001", server.last("LoginCheck").get("username"));
		assertEquals(SetCloudLockActivity.class.getName(), nextStarted(user).getComponent().getClassName());
	}

	@Test
	public void lockAndUnlockACarThenReadItsStateBack() throws Exception {
		CarCloudLock screen = Robolectric.buildActivity(CarCloudLock.class).setup().get();
		ListView list = screen.findViewById(R.id.carlist);
		// Waits for the three cars from the server before creating the row views.
		await(() -> list.getAdapter().getCount() == 3);
		shadowOf(list).populateItems();
		View row = list.getChildAt(0);
		((CheckBox) row.findViewById(R.id.isCheckCar)).performClick();
		assertEquals("C1", screen.carID.get(0));

		View handle = screen.findViewById(R.id.bottom_center_image);
		// Sliding far left locks the car: the request has isCloudLock 1 and carIDJson ["C1"], a
		// dialog opens, and the list reloads with the car locked.
		slide(handle, -1000);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1", server.last("CloudLockBatch").get("isCloudLock"));
		assertEquals("[\"C1\"]", server.last("CloudLockBatch").get("carIDJson"));
		await(() -> screen.carInfoList.get(0).getIsCloudLock() == 1);
		// The dialog is dismissed before the opposite slide, which must unlock the car.
		ShadowDialog.getLatestDialog().dismiss();

		slide(handle, 1000);
		await(() -> screen.carInfoList.get(0).getIsCloudLock() == 0);
		assertEquals("0", server.last("CloudLockBatch").get("isCloudLock"));
	}

	/** Drags the slider by dx and lets it go, as a finger does. */
	private static void slide(View handle, int dx) {
		long t = SystemClock.uptimeMillis();
		// Only a DOWN and an UP are sent, with no MOVE events, so the handle has to decide from
		// the UP position dx pixels away.
		handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + dx, 10, 0);
		up.setLocation(10 + dx, 10);
		handle.dispatchTouchEvent(up);
	}
}
