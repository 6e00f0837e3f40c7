/*
 * Opens MainMapListActivity against a StandInServer around the position written to the INIT
 * preferences. The test checks the request it sends and the order of the rows, which are sorted by
 * distance on the first tab and by price on the second. It then checks the detail a row opens and
 * the switch to signed car parks through the title pop-up. Rows are read by asking the adapter for
 * each row's view.
 */
package com.taltetec.parkingfs.ui;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.parkingdetail.ParkingDetailPage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The nearby list as the map's list button opens it, around the place the map last showed. */
@RunWith(RobolectricTestRunner.class)
public class MainMapListActivityTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Before
	public void setUp() {
		DbHelper.initAll(RuntimeEnvironment.getApplication());
		// Stores the configured location as the last located position, as strings, so the list
		// asks for car parks around it.
		LatLng here = LocationClient.configuredPosition();
		PrefsUtils.getEditor(PrefsFile.INIT).putString("currentLocateLng", String.valueOf(here.longitude))
				.putString("currentLocateLat", String.valueOf(here.latitude)).commit();
	}

	/**
	 * Builds each row's view from the adapter with no view to reuse. That reaches every row, not
	 * only those on screen, and returns the text of the view with the given id, in adapter order.
	 */
	private static List<String> column(ListView list, int id) {
		List<String> values = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			values.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
		}
		return values;
	}

	/**
	 * A value ending in 公里 is multiplied by 1000, and one ending in 米 is read as it stands.
	 * "1.2公里" gives 1200.0 and "850米" gives 850.0, so the two units compare directly.
	 */
	private static double metres(String apart) {
		return apart.endsWith("公里") ? Double.parseDouble(apart.replace("公里", "")) * 1000
				: Double.parseDouble(apart.replace("米", ""));
	}

	/**
	 * "免费" counts as 0, so those rows belong at the front of the price order. Any other text is
	 * parsed as a number.
	 */
	private static double price(String shown) {
		return "免费".equals(shown) ? 0 : Double.parseDouble(shown);
	}

	@Test
	public void listsTheCarParksNearestFirstThenByPriceAndFiltersToTheSignedOnes() throws Exception {
		final MainMapListActivity activity = Robolectric.buildActivity(MainMapListActivity.class).setup().get();
		final ListView list = activity.map_park_list1;
		await(() -> list.getAdapter().getCount() > 0);
		LatLng here = LocationClient.configuredPosition();
		// The list asks around the stored position, longitude first.
		assertEquals(here.longitude + "," + here.latitude, server.last("ParkingList").get("geodata"));

		List<String> distances = column(list, R.id.park_distance);
		// Each distance must be no larger than the one after it. Rows at the same distance may
		// come in any order.
		for (int i = 1; i < distances.size(); i++) {
			assertTrue(distances.toString(), metres(distances.get(i - 1)) <= metres(distances.get(i)));
		}
		assertEquals("市政府地下停车场", column(list, R.id.park_name).get(0));
		// A row's details come from the server and open the car park's page.
		list.getAdapter().getView(0, null, list).findViewById(R.id.info_detail).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ParkingDetailPage.class.getName(), detail.getComponent().getClassName());
		assertEquals("市政府地下停车场", ((ParkingDetail) detail.getSerializableExtra("parkDetail")).getName());
		// The detail request carries the coordinates of the first car park in the activity's list.
		assertEquals(activity.parkingListInfos.get(0).getLng() + "," + activity.parkingListInfos.get(0).getLat(),
				server.last("SingleDetail").get("geodata"));

		// Switches to the second tab without scrolling, then runs the posted work. The same
		// ListView is read again and must now be in price order.
		activity.park_list_viewpager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		List<String> prices = column(list, R.id.park_price);
		for (int i = 1; i < prices.size(); i++) {
			assertTrue(prices.toString(), price(prices.get(i - 1)) <= price(prices.get(i)));
		}

		// Waits for the signed list to load before choosing it, so the count checked below is the
		// full one.
		await(() -> activity.signParkListAdapter.getCount() > 0);
		activity.top_title_tv.performClick();
		// The pop-up opened by the title click.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.signpark).performClick();
		assertEquals("签约停车场", activity.top_title_tv.getText().toString());
		// The signed view hides the tabs, shows exactly the two signed car parks and closes the
		// pop-up once a choice is made.
		assertEquals(View.GONE, activity.tabchoose_layout.getVisibility());
		List<String> signed = column(list, R.id.park_name);
		assertEquals(2, signed.size());
		assertTrue(signed.toString(), signed.get(0).startsWith("智慧停车"));
		assertFalse(popup.isShowing());
	}
}
