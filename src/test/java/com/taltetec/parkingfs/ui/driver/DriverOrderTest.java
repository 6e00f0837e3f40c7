/*
 * Walks through the substitute-driver screens: MyOrderActivity, CreateOrder and
 * CallDriverServerActivity, plus the price table with its city chooser and UserLogin when logged
 * out. Each screen is built from the intent the previous one recorded on its shadow; starts made
 * for a result are read with getNextStartedActivityForResult. DriveCreateOrder and DriveOrderList
 * traffic is checked through StandInServer. One test swaps the DriveOrderList route for a single
 * cancelled order and restores the original in finally, so later tests see the normal list.
 */
package com.taltetec.parkingfs.ui.driver;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.await;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.awaitStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.clickInLatestDialog;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.login;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.nextStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.showsText;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;

/** A substitute driver called from the order list: the pick-up address found, the order placed and listed. */
@RunWith(RobolectricTestRunner.class)
public class DriverOrderTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Test
	public void anOrderReachesTheStandInAndShowsInTheList() throws Exception {
		login("3001", "13800000301");
		MyOrderActivity start = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		start.findViewById(R.id.base_top_right_rl).performClick();
		// CreateOrder is started for a result, but only its intent is used here and no result is
		// delivered back.
		Intent pickUp = shadowOf(start).getNextStartedActivityForResult().intent;
		CreateOrder create = Robolectric.buildActivity(CreateOrder.class, pickUp).setup().get();
		EditText address = create.findViewById(R.id.order_location);
		// The address field fills asynchronously; the test waits until it is non-empty and then
		// overwrites it.
		await(() -> address.length() > 0);
		address.setText("世界之窗");
		create.findViewById(R.id.base_top_right_rl).performClick();
		// The next screen starts only after the address search, so peek polls without consuming
		// the start, and get then takes it.
		await(() -> shadowOf(create).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(create).getNextStartedActivityForResult().intent;
		assertEquals("世界之窗", intent.getStringExtra("order_address"));
		CallDriverServerActivity order = Robolectric.buildActivity(CallDriverServerActivity.class, intent).setup().get();
		// One tap on plus makes driverNum 2, so the count starts at 1.
		order.findViewById(R.id.server_driver_number_plus).performClick();
		order.findViewById(R.id.right_now_order).performClick();
		// Waits for the request and for the progress dialog to close, which means the reply has
		// been handled.
		await(() -> server.last("DriveCreateOrder") != null && !order.mProgressDialog.isShowing());
		StandInServer.Request sent = server.last("DriveCreateOrder");
		assertEquals("3001", sent.get("userid"));
		assertEquals("2", sent.get("driverNum"));
		assertEquals("22.5405", sent.get("addressLat"));

		// Confirming the result dialog opens the order list, where user 3001 must have exactly one
		// order, containing 世界之窗.
		clickInLatestDialog(string(R.string.offline_map_tip_confirm));
		Intent list = nextStarted(order);
		assertEquals(MyOrderActivity.class.getName(), list.getComponent().getClassName());
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, list).setup().get();
		ListView view = orders.findViewById(R.id.listView);
		await(() -> view.getAdapter() != null && view.getAdapter().getCount() == 1);
		shadowOf(view).populateItems();
		assertEquals(true, showsText(view, "世界之窗"));
	}

	/** The hub's 代驾 row opens the driver orders, whose button goes on to creating an order. */
	@Test
	public void theHubRowOpensTheOrdersAndTheirCreation() throws Exception {
		login("3001", "13800000301");
		UserInfoCenter hub = Robolectric.buildActivity(UserInfoCenter.class).setup().get();
		hub.findViewById(R.id.userinfo_driver).performClick();
		Intent orders = nextStarted(hub);
		assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
		MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
		list.findViewById(R.id.base_top_right_rl).performClick();
		// The order list also starts CreateOrder for a result.
		assertEquals(CreateOrder.class.getName(),
				shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void thePriceTableOfAChosenCity() throws Exception {
		login("3001", "13800000301");
		CreateOrder create = Robolectric.buildActivity(CreateOrder.class).setup().get();
		EditText address = create.findViewById(R.id.order_location);
		await(() -> address.length() > 0);
		create.findViewById(R.id.service_price).performClick();
		Intent prices = shadowOf(create).getNextStartedActivity();
		// The price table gets the address field's text as its city.
		assertEquals(address.getText().toString(), prices.getStringExtra("city"));
		DrivePriceChargeActivity table = Robolectric.buildActivity(DrivePriceChargeActivity.class, prices).setup().get();
		// The tip stays visible until a city is chosen.
		await(() -> table.cityChargeInfos != null);
		assertEquals(View.VISIBLE, table.findViewById(R.id.drive_price_charge_tip_tv).getVisibility());

		table.findViewById(R.id.base_top_right_rl).performClick();
		Intent cities = shadowOf(table).getNextStartedActivityForResult().intent;
		// The chooser is given the cities in this order, so position 0 below is 深圳.
		assertEquals(Arrays.asList("深圳", "广州"), Arrays.asList(cities.getStringArrayExtra("city")));
		OrderCitiesActivity choose = Robolectric.buildActivity(OrderCitiesActivity.class, cities).setup().get();
		ListView list = choose.findViewById(R.id.order_cities_lv);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Robolectric does not pass results between separately built activities, so the chooser's
		// result intent is handed to the table by hand, matched to the cities request.
		shadowOf(table).receiveResult(cities, 0, shadowOf(choose).getResultIntent());
		assertEquals(View.GONE, table.findViewById(R.id.drive_price_charge_tip_tv).getVisibility());
		assertEquals("深圳", ((TextView) table.findViewById(R.id.act_drive_price_city_tv)).getText().toString());
		// After 深圳 is chosen, the tip is hidden, the city is shown and the price rows contain 39.
		assertEquals(true, showsText(table.findViewById(R.id.drive_price_charge_price_ll), "39"));
	}

	/** A cancelled order (status 5, past the coloured statuses) is listed with its label like the others. */
	@Test
	@SuppressWarnings("unchecked")
	public void aCancelledOrderShowsInTheList() throws Exception {
		login("3002", "13800000302");
		// Keeps the original handler so the finally block can put it back.
		StandInServer.Api real = server.route("/DriveOrderList");
		Map<String, Object> cancelled = new LinkedHashMap<>();
		cancelled.put("oId", "D9");
		cancelled.put("oTitle", "世界之窗 (1名司机)");
		cancelled.put("oTime", "2024-05-01 20:30");
		// Status 5 indexes the act_drive_order_status array, whose entry 5 is the label checked
		// below.
		cancelled.put("oStatus", "5");
		server.on("DriveOrderList", req -> StandInServer.reply(0, "ok", "orderInfoList", Collections.singletonList(cancelled)));
		try {
			MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
			ListView view = orders.findViewById(R.id.listView);
			await(() -> view.getAdapter() != null);
			shadowOf(view).populateItems();
			assertEquals(true, showsText(view, orders.getResources().getStringArray(R.array.act_drive_order_status)[5]));
			assertEquals(true, showsText(view, "世界之窗 (1名司机)"));
		} finally {
			// The server is shared by the whole class, so the route is restored even when an
			// assertion fails.
			server.on("DriveOrderList", real);
		}
	}

	/** Logged out, 下单 asks for a log-in first; back from it, the address is searched and the order gets its point. */
	@Test
	public void anOrderAfterLoggingInGetsThePickUpPoint() throws Exception {
		// No login() is called, so 下单 must send the user to UserLogin first.
		ActivityController<CreateOrder> controller = Robolectric.buildActivity(CreateOrder.class).setup();
		CreateOrder create = controller.get();
		EditText address = create.findViewById(R.id.order_location);
		await(() -> address.length() > 0);
		address.setText("世界之窗");
		create.findViewById(R.id.base_top_right_rl).performClick();
		Intent toLogin = nextStarted(create);
		assertEquals(UserLogin.class.getName(), toLogin.getComponent().getClassName());
		// Pausing and stopping stands for leaving the page; restart, start and resume bring it
		// back after the login, and that return triggers the address search and the next start.
		controller.pause().stop();
		UserLogin userLogin = Robolectric.buildActivity(UserLogin.class, toLogin).setup().get();
		((EditText) userLogin.findViewById(R.id.sign_name)).setText("13800000001");
		((EditText) userLogin.findViewById(R.id.sign_pwd)).setText("abc123");
		userLogin.findViewById(R.id.user_login).performClick();
		await(userLogin::isFinishing);
		controller.restart().start().resume();

		Intent intent = awaitStarted(create, CallDriverServerActivity.class);
		// The order screen must receive the pick-up point list from the search.
		assertNotNull(intent.getStringArrayListExtra("location_point"));
		CallDriverServerActivity order = Robolectric.buildActivity(CallDriverServerActivity.class, intent).setup().get();
		// The order screen must stay open when started with that point.
		assertEquals(false, order.isFinishing());
	}
}
