/*
 * Runs MainMapActivity through Robolectric against a StandInServer that is started once for the
 * class. Each test clears the map singletons, opens the screen and waits until its markers or its
 * server traffic settle. It then taps markers, buttons and dialogs and checks the views, the
 * intents started and the parameters the server received. tearDown runs the replies still pending,
 * then takes the screen through pause, stop and destroy.
 */
package com.taltetec.parkingfs.ui;

import static com.taltetec.parkingfs.DetailTests.find;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean.ParkingListInfo;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.iflytek.cloud.SpeechInput;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.BaiduMapPresenter;
import com.taltetec.parkingfs.server.MyDownService;
import com.taltetec.parkingfs.ui.parkingdetail.ChargingPileDetailActivity;
import com.taltetec.parkingfs.ui.parkingdetail.ParkingDetailPage;
import com.taltetec.parkingfs.ui.parkingdetail.RoadsideDetailActivity;
import com.taltetec.parkingfs.ui.search.SearchPage;
import com.taltetec.parkingfs.util.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;

import server.StandInServer;

/** The main screen as the app opens it after the splash, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainMapActivityTest {

	/**
	 * Shared by every test in the class. Its received list keeps growing, so tests compare sizes
	 * or read the latest request of a kind with last().
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	/**
	 * A fresh process: the map singletons start empty on the car-park layer (other tests may leave
	 * theirs behind), and the databases are open as the splash leaves them.
	 */
	@Before
	public void setUp() throws Exception {
		// Sets the private static "instance" field of both presenters to null through reflection.
		// The next getInstance() then starts empty. The null target in set() is allowed because
		// the field is static.
		for (Class<?> type : new Class<?>[] {MapPresenter.class, BaiduMapPresenter.class}) {
			java.lang.reflect.Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		MapLayer.LayerKind.setCurrent(MapLayer.LayerKind.PARK);
		DbHelper.initAll(RuntimeEnvironment.getApplication());
	}

	private ActivityController<MainMapActivity> controller;

	/**
	 * Keeps the controller so that tearDown can end the same activity; setup() takes it as far as
	 * resumed.
	 */
	private MainMapActivity open() {
		controller = Robolectric.buildActivity(MainMapActivity.class).setup();
		return controller.get();
	}

	/** The screen leaves as it does in the app, so its shake detector stops listening. */
	@After
	public void tearDown() throws Exception {
		// controller is null when the test never opened the screen, as in a test that fails before
		// open().
		if (controller != null) {
			// Replies still on their way land while the screen is there.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Pause, stop, destroy is the order the screen leaves in the app, so each of its
			// callbacks runs.
			controller.pause().stop().destroy();
		}
	}

	/** Waits until the map has stopped asking the stand-in for data (its moves have settled). */
	private static void quiet() throws Exception {
		// seen starts at -1, so the loop runs at least once. Each round sleeps about 500 ms while
		// idling the looper, and the loop ends when a whole round adds no request, or after ten
		// seconds. For example, sizes 4, 6 and 6 end it after the third round.
		int seen = -1;
		long end = System.currentTimeMillis() + 10000;
		while (seen != server.received.size() && System.currentTimeMillis() < end) {
			seen = server.received.size();
			for (int i = 0; i < 20; i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	/** The card page the pager has moved to (its scrolling is not drawn here). */
	private static View currentCard(ViewPager cards) {
		// Measures and lays out the pager again at its own size so that its children stand where
		// the current item puts them. The page to find then starts at item × (width + margin). For
		// item 2, width 1080 and margin 0, that is 2160.
		cards.measure(View.MeasureSpec.makeMeasureSpec(cards.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(cards.getHeight(), View.MeasureSpec.EXACTLY));
		cards.layout(cards.getLeft(), cards.getTop(), cards.getRight(), cards.getBottom());
		// Counts on each page being as wide as the pager and the pages being laid out one after
		// another.
		int left = cards.getCurrentItem() * (cards.getWidth() + cards.getPageMargin());
		for (int i = 0; i < cards.getChildCount(); i++) {
			if (cards.getChildAt(i).getLeft() == left) {
				return cards.getChildAt(i);
			}
		}
		return null;
	}

	private static String title(ViewPager cards) {
		return ((TextView) currentCard(cards).findViewById(R.id.info_card_title)).getText().toString();
	}

	/**
	 * Sends a down event and then an up event at the same point, 50 ms apart, which the map takes
	 * as a tap.
	 */
	private static void tap(View view, Point p) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	@Test
	public void carParksAroundTheLocationShowAsMarkersWhoseCardOpensTheCarPark() throws Exception {
		MainMapActivity activity = open();
		final MapView map = find(activity.getWindow().getDecorView(), MapView.class);
		// Markers alone do not mean the map has settled, so quiet() then waits for its requests to
		// stop.
		await(() -> map.getMarkers().size() > 0);
		quiet();
		ViewPager cards = (ViewPager) activity.findViewById(R.id.viewPager);
		ParkingListInfo nearest = null;
		Marker listed = null;
		// Each marker brings up the card of the car park at its point.
		for (Marker marker : map.getMarkers()) {
			// The marker's "index" extra points into the presenter's list of pop-up infos, which
			// ties each marker to the car park behind it.
			ParkingListInfo info = (ParkingListInfo) MapPresenter.getInstance().getPopInfo(marker.getExtraInfo().getInt("index"));
			assertEquals(Double.parseDouble(info.getLat()), marker.getPosition().latitude, 1e-6);
			tap(map, map.getMap().getProjection().toScreenLocation(marker.getPosition()));
			// Moves the looper clock a full second so that delayed work set off by the tap, such
			// as bringing up the card, can run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(View.VISIBLE, cards.getVisibility());
			assertEquals(info.getName(), title(cards));
			// A second tap lands on the selected marker drawn over it, and keeps its card.
			tap(map, map.getMap().getProjection().toScreenLocation(marker.getPosition()));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(info.getName(), title(cards));
			// A city-service car park (rate "-1") has no server detail.
			if (listed == null && !"-1".equals(info.getRate())) {
				listed = marker;
				nearest = info;
			}
		}
		assertTrue(map.getMarkers().size() > 1);
		tap(map, map.getMap().getProjection().toScreenLocation(listed.getPosition()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View card = currentCard(cards);

		// Opening the detail makes the screen ask the server for SingleDetail first. That request
		// has to finish before the detail page is started.
		card.findViewById(R.id.info_card_detail).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// geodata is longitude first, then latitude, for example "113.1207,23.0213".
		assertEquals(nearest.getLng() + "," + nearest.getLat(), server.last("SingleDetail").get("geodata"));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ParkingDetailPage.class.getName(), detail.getComponent().getClassName());
		assertEquals(nearest.getName(), ((ParkingDetail) detail.getSerializableExtra("parkDetail")).getName());
	}

	/** The zoom buttons: in as far as the map goes (level 19 from its 18), then out again from there. */
	@Test
	public void zoomingInToTheLimitStillZoomsOutAgain() throws Exception {
		MainMapActivity activity = open();
		final MapView map = find(activity.getWindow().getDecorView(), MapView.class);
		await(() -> map.getMarkers().size() > 0);
		quiet();
		float limit;
		// Records the zoom level, presses zoom in and waits. The loop ends once a press no longer
		// raises the level, so limit holds the highest level reached. From 18 the trace is 18 →
		// 19, then 19 stays, which gives limit 19.
		do {
			limit = map.getMap().getMapStatus().zoom;
			activity.findViewById(R.id.main_layout_mapmodel_layout_zoomin_iv).performClick();
			quiet();
		} while (map.getMap().getMapStatus().zoom > limit);
		assertEquals(19f, limit, 0f);
		// A single zoom-out step from the limit must leave 19 and land on 18.
		activity.findViewById(R.id.main_layout_mapmodel_layout_zoomout_iv).performClick();
		quiet();
		assertEquals(18f, map.getMap().getMapStatus().zoom, 0f);
	}

	/**
	 * Located outside Foshan, the driver pans to Foshan's car parks and closes the map settings, which
	 * asks for the car parks at the centre; the centre's stored address has a province and no city
	 * (a county-level place such as Shennongjia): the car parks still show.
	 */
	@Test
	public void aCentreAddressWithAProvinceButNoCityStillShowsTheCarParks() throws Exception {
		// Set before open() so the screen reads it as it starts, and cleared in finally so that
		// later tests in the process do not see it.
		System.setProperty("baidu.location", "23.1125,113.3305"); // 广州塔
		try {
			MainMapActivity activity = open();
			final MapView map = find(activity.getWindow().getDecorView(), MapView.class);
			quiet();
			// The city comes from the located position, and no markers show there.
			assertEquals("广州市", SettingsStore.getCity());
			assertEquals(0, map.getMarkers().size());
			// Moves the map centre to these coordinates. The later request must carry them as
			// longitude,latitude.
			map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(23.0213, 113.1207)));
			quiet();

			// The stand-in geocoder knows only Guangdong's places, so the address is stored as it would.
			SettingsStore.setCenterAddress("湖北省神农架林区松柏镇");
			// Opening the map settings and closing them again is what makes the screen ask for the
			// car parks at the centre.
			activity.findViewById(R.id.main_layout_mapmodel_layout_set).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
			await(() -> map.getMarkers().size() > 0);
			// The request uses the map centre set above, not the located position.
			assertEquals("113.1207,23.0213", server.last("ParkingList").get("geodata"));
			ViewPager cards = (ViewPager) activity.findViewById(R.id.viewPager);
			assertEquals(View.VISIBLE, cards.getVisibility());
			assertEquals("市政府地下停车场", title(cards));
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	/** The card under the pager, opened through 详情: the page it starts and the name that page is given. */
	private static String openedName(MainMapActivity activity, ViewPager cards, Class<?> page) throws Exception {
		// Uses the card the pager currently shows, so the page opened belongs to the layer that
		// was just chosen.
		currentCard(cards).findViewById(R.id.info_card_detail).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(page.getName(), opened.getComponent().getClassName());
		// A car park page receives a ParkingDetail in "parkDetail", while the roadside and
		// charging pile pages receive only a "name" string.
		return page == ParkingDetailPage.class
				? ((ParkingDetail) opened.getSerializableExtra("parkDetail")).getName() : opened.getStringExtra("name");
	}

	/** Car parks -> roadside -> car parks -> charging piles -> car parks: each layer's cards show its own list. */
	@Test
	public void switchingTheLayerShowsThatLayersCardsAndDetail() throws Exception {
		MainMapActivity activity = open();
		final MapView map = find(activity.getWindow().getDecorView(), MapView.class);
		await(() -> map.getMarkers().size() > 0);
		quiet();
		ViewPager cards = (ViewPager) activity.findViewById(R.id.viewPager);
		// Each button is paired with the page at the same index: centre with roadside, left with
		// car park, right with charging pile, then left again. A car park round comes between each
		// of the other layers and the next.
		int[] layers = {R.id.radiobutton_center, R.id.radiobutton_left, R.id.radiobutton_right, R.id.radiobutton_left};
		Class<?>[] pages = {RoadsideDetailActivity.class, ParkingDetailPage.class, ChargingPileDetailActivity.class,
				ParkingDetailPage.class};
		for (int i = 0; i < layers.length; i++) {
			// Every round opens the settings sheet, checks one layer, closes the sheet and waits
			// for the new list before it reads the card.
			activity.findViewById(R.id.main_layout_mapmodel_layout_set).performClick();
			Dialog sheet = ShadowDialog.getLatestDialog();
			((android.widget.RadioButton) sheet.findViewById(layers[i])).setChecked(true);
			sheet.findViewById(R.id.dialog_close).performClick();
			quiet();
			assertEquals(View.VISIBLE, cards.getVisibility());
			String title = title(cards);
			assertEquals(title, openedName(activity, cards, pages[i]));
		}
	}

	/**
	 * The stand-in's menus show as the banner's pictures, which turn after five quiet seconds; a tap
	 * opens the menu's page (the log-in for a log-in menu while logged out); the close button hides it.
	 */
	@Test
	public void theMenuBannerTurnsOpensItsPagesAndCloses() throws Exception {
		MainMapActivity activity = open();
		ViewPager banner = (ViewPager) activity.findViewById(R.id.banner_page);
		await(() -> banner.getVisibility() == View.VISIBLE);
		// The pager holds the three menus plus two more pages, and it starts on item 1 rather than
		// 0.
		assertEquals(3 + 2, banner.getAdapter().getCount());
		assertEquals(1, banner.getCurrentItem());
		// The banner turns only as time passes. await moves the looper clock 50 ms per round, so
		// the five quiet seconds pass in about 100 rounds.
		await(() -> banner.getCurrentItem() == 2);

		// Keyed by short class name, so repeated pages add one entry, and sorted, so the failure
		// message reads the same every run.
		java.util.Map<String, String> opened = new java.util.TreeMap<String, String>();
		for (int i = 0; i < banner.getChildCount(); i++) {
			((ViewGroup) banner.getChildAt(i)).getChildAt(0).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// The log-in page gets no menuInfo extra, so menu is null there and its title is
			// stored as an empty string.
			com.dratavik.parkingwelogic.bean.info.MenuInfo menu =
					(com.dratavik.parkingwelogic.bean.info.MenuInfo) next.getSerializableExtra("menuInfo");
			opened.put(next.getComponent().getShortClassName(), menu == null ? "" : menu.getTitle());
			if (menu != null) {
				// Each menu's link sits under the same base path the app uses for its server.
				assertEquals(PathAddress.getUrlPath() + "/web/menu.html", menu.getHref());
			}
		}
		// Both destinations must appear: the log-in page for a menu that needs a user and the web
		// page for the others.
		assertTrue(opened.toString(), opened.containsKey(".ui.loginandregister.UserLogin")
				&& opened.containsKey(".ui.other.WebViewActivity"));

		activity.findViewById(R.id.banner_close).performClick();
		// The banner becomes INVISIBLE, while its close button becomes GONE.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.banner_close).getVisibility());
	}

	@Test
	public void theUnreadBadgeShowsTheStandInCount() throws Exception {
		// Asks the server for the counts directly, so the expected total follows whatever the
		// server answers. The whole JSON reply is read from one line.
		HttpURLConnection c = (HttpURLConnection) new URL(PathAddress.getUrlPath() + "/MessageGetCount").openConnection();
		c.setRequestMethod("POST");
		JSONObject counts;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
			counts = new JSONObject(in.readLine());
		}
		// For example, "system":3 and "unread":2 make the badge read "5".
		int expected = counts.getInt("system") + counts.getInt("unread");
		MainMapActivity activity = open();
		final TextView badge = (TextView) activity.findViewById(R.id.main_map_me_count);
		await(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals(String.valueOf(expected), badge.getText().toString());
	}

	@Test
	public void shakingStartsTheVoiceSearchWithTheWordsHeard() throws Exception {
		// The accelerometer is added before open() so that the screen finds it and registers its
		// listener as it starts.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		// Sets the words the voice input returns, so the search page should receive exactly these.
		SpeechInput.setText("祖庙");
		MainMapActivity activity = open();
		shadowOf(Looper.getMainLooper()).idle();

		// A first reading at rest, then 100 ms of real time, then a large jump on x and y. Two
		// readings spaced in time are sent because a single one is not expected to start the
		// search.
		shadowSensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
		Thread.sleep(100);
		shadowSensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {40f, 30f, 9.8f}).build());
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchPage.class.getName(), search.getComponent().getClassName());
		// search_type true and the heard words in "value" are what the search page receives after
		// a voice search.
		assertTrue(search.getBooleanExtra("search_type", false));
		assertEquals("祖庙", search.getStringExtra("value"));
	}

	@Test
	public void aNewerVersionBringsUpTheUpdateDialogWhoseButtonStartsTheDownload() throws Exception {
		MainMapActivity activity = open();
		final Dialog[] update = new Dialog[1];
		// Checks every dialog shown so far and keeps one that is still showing and whose text
		// includes "v1.1.0".
		await(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && find(d.getWindow().getDecorView(), TextView.class) != null
						&& text(d.getWindow().getDecorView()).contains("v1.1.0")) {
					update[0] = d;
				}
			}
			return update[0] != null;
		});
		// The version check sent the app's own version to the server.
		assertEquals("1.0.0", server.last("CheckUp").get("appVersion"));
		View now = findByText(update[0].getWindow().getDecorView(), "现在更新");
		now.performClick();
		// The download runs as a service started from the application, not as an activity of the
		// screen.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyDownService.class.getName(), service.getComponent().getClassName());
		// The download path ends with the file name for the new version.
		assertTrue(service.getStringExtra("path").endsWith("parkingwe1.1.0.apk"));
	}

	/**
	 * Joins the texts depth first with no separators, so contains() can also match text that runs
	 * across two neighbouring views.
	 */
	private static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) {
			out.append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
