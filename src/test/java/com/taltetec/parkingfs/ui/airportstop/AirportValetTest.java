/*
 * Follows airport valet parking from a logged-in user centre, through the order list, to
 * AirportStopActivity. The second offer there opens a request dialog that the test fills field by
 * field. The plate is built from two grid pickers plus typed text. Both time pickers are confirmed
 * as they open. The commit is then checked against the PostOrder request that StandInServer
 * recorded. A separate test calls isMobileNO directly.
 */
package com.taltetec.parkingfs.ui.airportstop;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.await;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.awaitStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.login;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.nextStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Airport valet parking: from the user centre's order list to an offer, the request form, and the order sent. */
@RunWith(RobolectricTestRunner.class)
public class AirportValetTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Test
	public void aValetOrderReachesTheStandInWithTheChosenPlate() throws Exception {
		// Logs in with the same phone number that is typed into the form below.
		login("1001", "13800000001");
		UserInfoCenter center = Robolectric.buildActivity(UserInfoCenter.class).setup().get();
		center.findViewById(R.id.userinfo_parking_orders).performClick();
		OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, awaitStarted(center, OrdersActivity.class)).setup().get();
		orders.findViewById(R.id.base_top_right_rl).performClick();
		Intent offers = nextStarted(orders);
		AirportStopActivity screen = Robolectric.buildActivity(AirportStopActivity.class, offers).setup().get();
		ListView list = screen.findViewById(R.id.listview_airportstop);
		// The list fills asynchronously, so the test waits for exactly two offers. The shadow then
		// creates their row views, so getChildAt(1) below is the second offer.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		shadowOf(list).populateItems();
		assertTrue(showsText(list, "深圳宝安机场T3航站楼"));
		list.getChildAt(1).findViewById(R.id.airportstop_item_button).performClick();

		// The form reference is kept because each picker opened below becomes the latest dialog in
		// turn.
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.dialog_air_name)).setText("张三");
		((EditText) form.findViewById(R.id.dialog_air_phone)).setText("13800000001");
		// Province and letter come from grid pickers; together with the typed text they make the
		// plate 京 + N + a1234, which is asserted later as 京Na1234.
		form.findViewById(R.id.dialog_air_car_sf).performClick();
		pick("京");
		form.findViewById(R.id.dialog_air_zm).performClick();
		pick("N");
		((EditText) form.findViewById(R.id.dialog_air_car)).setText("a1234");
		// Each time row opens its own picker dialog, and submitting it straight away accepts the
		// time it shows.
		form.findViewById(R.id.dialog_air_linear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_submit).performClick();
		form.findViewById(R.id.dialog_air_taketimes_linear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_submit).performClick();
		assertTrue(form.findViewById(R.id.dialog_air_commit).isEnabled());
		form.findViewById(R.id.dialog_air_commit).performClick();

		// Waits both for a recorded PostOrder and for a new dialog to replace the form.
		await(() -> server.last("PostOrder") != null && ShadowDialog.getLatestDialog() != form);
		StandInServer.Request sent = server.last("PostOrder");
		assertEquals("京Na1234", sent.get("carNo"));
		// PP2 is expected because the offer in row 1 was the one chosen.
		assertEquals("PP2", sent.get("proxyParkId"));
		assertEquals("泊安飞", sent.get("operatorsName"));
		// The result dialog must show 申请成功 and also the service number.
		await(() -> showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功"));
		assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "400-555-0102"));
	}

	@Test
	public void onlyMobileNumbersAreAccepted() {
		// An eleven-digit number starting 12 is refused, while one starting 13 passes.
		assertFalse(AirportStopActivity.isMobileNO("12800000001"));
		assertTrue(AirportStopActivity.isMobileNO("13800000001"));
	}

	/** Taps the item with this text in the picker grid shown last. */
	private static void pick(String text) {
		// The grid's row views are created first so that findByText can locate the cell to click.
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.select_gridview);
		shadowOf(grid).populateItems();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Items are compared with equals, so each adapter item must be a String equal to the
			// label; the click uses i as both position and id.
			if (text.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(findByText(grid, text), i, i);
				return;
			}
		}
		// A missing label fails the test here instead of clicking nothing.
		throw new AssertionError("no " + text);
	}
}
