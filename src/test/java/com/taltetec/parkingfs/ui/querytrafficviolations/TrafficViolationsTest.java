/*
 * Walks the violation query through its screens: VehicleInfoActivity takes a car's plate, engine
 * number, frame number and type, and starts TrafficViolationsActivity, which fetches violations
 * over SOAP, lists them, and opens a detail screen or the CarManager list of saved cars with its
 * CarEdit editor. Each step builds the activity that the previous one started, waiting on the
 * local server where replies are asynchronous, and checks the car add, update and delete requests
 * it recorded. Another test follows the hub row through UserInfoCenter and UserLogin for three
 * states: logged out, logged in without a car, and with a car.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.await;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.awaitStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.clickInLatestDialog;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.login;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.nextStarted;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The violation query: a car entered, its violations fetched over SOAP, listed and detailed. */
@RunWith(RobolectricTestRunner.class)
public class TrafficViolationsTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Test
	public void aPlatesViolationsComeBackOverSoapWithFineAndPoints() throws Exception {
		// Stores a logged-in user id and mobile number for the screens to read.
		login("1001", "13800000001");
		VehicleInfoActivity info = Robolectric.buildActivity(VehicleInfoActivity.class).setup().get();
		enterCar(info);
		// The query button is enabled once plate, engine, frame and type are all entered.
		assertTrue(info.findViewById(R.id.begin_query).isEnabled());
		info.findViewById(R.id.begin_query).performClick();

		// nextStarted takes the next Intent the screen started; each call consumes one.
		Intent query = nextStarted(info);
		TrafficViolationsActivity screen = Robolectric.buildActivity(TrafficViolationsActivity.class, query).setup().get();
		ListView list = screen.findViewById(R.id.traffic_violations_listview);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Makes the ListView create its child views, so getChildAt and the text checks can find
		// rows.
		shadowOf(list).populateItems();
		assertTrue(showsText(list, "200"));
		assertTrue(showsText(list, "3"));
		// The car is added on the server in the background after the query; picking the first type
		// item in enterCar sends carType "2".
		await(() -> server.last("CarManagerAdd") != null);
		assertEquals("粤B12345", server.last("CarManagerAdd").get("licenceNo"));
		assertEquals("2", server.last("CarManagerAdd").get("carType"));

		// Opens the detail of the first violation through the row's detail view.
		list.getChildAt(0).findViewById(R.id.traffic_detail).performClick();
		TrafficViolationsDetailActivity detail = Robolectric.buildActivity(TrafficViolationsDetailActivity.class,
				nextStarted(screen)).setup().get();
		assertEquals("深圳市深南大道与科苑路交叉口", ((TextView) detail.findViewById(R.id.violations_address)).getText().toString());
		assertEquals("200", ((TextView) detail.findViewById(R.id.violations_fine)).getText().toString());
		assertEquals("3", ((TextView) detail.findViewById(R.id.violations_points)).getText().toString());

		screen.findViewById(R.id.base_top_right_tv).performClick();
		CarManager manager = Robolectric.buildActivity(CarManager.class, nextStarted(screen)).setup().get();
		ListView cars = manager.findViewById(R.id.carmanager_list);
		// The manager lists the single car just added.
		await(() -> cars.getAdapter().getCount() == 1);
		shadowOf(cars).populateItems();
		cars.getChildAt(0).findViewById(R.id.edit_car).performClick();
		CarEdit edit = Robolectric.buildActivity(CarEdit.class, nextStarted(manager)).setup().get();
		// The editor shows the plate without the region character that was sent when the car was
		// added.
		assertEquals("B12345", ((EditText) edit.findViewById(R.id.carnumber_edit)).getText().toString());
		((EditText) edit.findViewById(R.id.carengineNo_edit)).setText("999999");
		edit.findViewById(R.id.save_car).performClick();
		// The editor finishes once the update reply is handled.
		await(edit::isFinishing);
		assertEquals("999999", server.last("CarManagerUpdate").get("engineNo"));
		assertEquals("2", server.last("CarManagerUpdate").get("carType"));

		// the editor opened to add a car refuses a plate that the list already holds
		manager.Update(null, 0);
		CarEdit add = Robolectric.buildActivity(CarEdit.class, nextStarted(manager)).setup().get();
		((EditText) add.findViewById(R.id.carnumber_edit)).setText("B12345");
		add.findViewById(R.id.save_car).performClick();
		// The duplicate plate is refused with a toast, so the test checks no request for it.
		assertEquals(add.getString(R.string.car_is_exist), ShadowToast.getTextOfLatestToast());

		cars.getChildAt(0).findViewById(R.id.del_car).performClick();
		// Deletion asks for confirmation in a dialog first.
		clickInLatestDialog("确定");
		await(() -> cars.getAdapter().getCount() == 0);
		// Once the list is empty, the no-car layout shows.
		assertEquals(View.VISIBLE, manager.findViewById(R.id.carmanager_nocar_linear).getVisibility());
		// Delete and update must send the same user id.
		assertEquals(server.last("CarManagerUpdate").get("userid"), server.last("CarManagerDel").get("userid"));
	}

	/**
	 * The hub's 违章查询 row: logged out it leads through a log-in to the web query; logged in
	 * without a car to the add-car screen, and once a car is added, straight to that car's violations.
	 */
	@Test
	public void theHubRowLeadsThroughLogInOrStraightToTheQuery() throws Exception {
		// Cleared preferences leave the user logged out.
		PrefsUtils.getEditor(PrefsFile.INIT).clear().commit();
		UserLogin login = Robolectric.buildActivity(UserLogin.class, fromHub()).setup().get();
		((EditText) login.findViewById(R.id.sign_name)).setText("13800000001");
		((EditText) login.findViewById(R.id.sign_pwd)).setText("abc123");
		login.findViewById(R.id.user_login).performClick();
		// Logged out, a successful login continues to CheXingYiWebActivity.
		awaitStarted(login, CheXingYiWebActivity.class);

		// User 1109 has no car yet.
		login("1109", "13800001109");
		UserLogin noCar = Robolectric.buildActivity(UserLogin.class, fromHub()).setup().get();
		// Already logged in, UserLogin finishes at once and forwards, here to the add-car screen.
		assertTrue(noCar.isFinishing());
		VehicleInfoActivity info = Robolectric.buildActivity(VehicleInfoActivity.class,
				awaitStarted(noCar, VehicleInfoActivity.class)).setup().get();
		enterCar(info);
		info.findViewById(R.id.begin_query).performClick();
		// Building the violations screen is what sends the add request for the entered car.
		Robolectric.buildActivity(TrafficViolationsActivity.class, nextStarted(info)).setup();
		// Waits until the car is saved for user 1109, so the next hub visit finds it.
		await(() -> server.last("CarManagerAdd") != null && "1109".equals(server.last("CarManagerAdd").get("userid")));

		// With a saved car, the row leads straight to that car's violations.
		UserLogin withCar = Robolectric.buildActivity(UserLogin.class, fromHub()).setup().get();
		TrafficViolationsActivity screen = Robolectric.buildActivity(TrafficViolationsActivity.class,
				awaitStarted(withCar, TrafficViolationsActivity.class)).setup().get();
		ListView list = screen.findViewById(R.id.traffic_violations_listview);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
	}

	/** Brought back with a new car list, the add-car screen sends that list on with the entered car. */
	@Test
	public void aNewIntentsCarListGoesOnWithTheQuery() throws Exception {
		CarInfo car = new CarInfo();
		car.setLicenceNo("粤C77777");
		ArrayList<CarInfo> cars = new ArrayList<>();
		cars.add(car);
		ActivityController<VehicleInfoActivity> controller = Robolectric.buildActivity(VehicleInfoActivity.class).setup();
		// Delivers an Intent with an allCar list of one car to the running screen.
		controller.newIntent(new Intent().putExtra("allCar", cars));
		enterCar(controller.get());
		controller.get().findViewById(R.id.begin_query).performClick();
		List<?> sent = (List<?>) nextStarted(controller.get()).getSerializableExtra("allCar");
		// The list sent on holds the delivered car plus the one just entered.
		assertEquals(2, sent.size());
	}

	/** Types the plate B12345 with its engine and frame numbers and picks the first car type. */
	private static void enterCar(VehicleInfoActivity info) {
		((EditText) info.findViewById(R.id.carnumber_edit)).setText("B12345");
		((EditText) info.findViewById(R.id.engine_num_et)).setText("123456");
		((EditText) info.findViewById(R.id.car_frame_num_et)).setText("654321");
		// Opens the car-type dialog and picks its first item.
		info.findViewById(R.id.please_select_tv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	/** What the hub's 违章查询 row starts. */
	private static Intent fromHub() {
		UserInfoCenter hub = Robolectric.buildActivity(UserInfoCenter.class).setup().get();
		hub.findViewById(R.id.userinfo_traffic_violations).performClick();
		// The row starts UserLogin whether or not a user is logged in; UserLogin decides where to
		// go next.
		Intent intent = nextStarted(hub);
		assertEquals(UserLogin.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void aPlateWithoutViolationsSaysSo() throws Exception {
		login("1001", "13800000001");
		com.dratavik.parkingwelogic.bean.info.CarInfo car = new com.dratavik.parkingwelogic.bean.info.CarInfo();
		car.setCarId(7);
		car.setLicenceNo("粤C77777");
		car.setEngineNo("111111");
		car.setCarFrameNo("222222");
		car.setCarType(2);
		java.util.ArrayList<com.dratavik.parkingwelogic.bean.info.CarInfo> cars = new java.util.ArrayList<>();
		cars.add(car);
		// Skips VehicleInfoActivity and passes the car list straight to the violations screen.
		TrafficViolationsActivity screen = Robolectric.buildActivity(TrafficViolationsActivity.class,
				new Intent().putExtra("allCar", cars)).setup().get();
		TextView none = screen.findViewById(R.id.traffic_no_violation_tv);
		// This plate has no violations, so the no-violation text is shown instead of a list.
		await(() -> none.getVisibility() == View.VISIBLE);
		assertEquals(screen.getString(R.string.no_violation), none.getText().toString());
	}
}
