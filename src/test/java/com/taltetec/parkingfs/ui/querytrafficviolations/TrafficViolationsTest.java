package com.taltetec.parkingfs.ui.querytrafficviolations;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.await;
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

import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
		login("1001", "13800000001");
		VehicleInfoActivity info = Robolectric.buildActivity(VehicleInfoActivity.class).setup().get();
		((EditText) info.findViewById(R.id.carnumber_edit)).setText("B12345");
		((EditText) info.findViewById(R.id.engine_num_et)).setText("123456");
		((EditText) info.findViewById(R.id.car_frame_num_et)).setText("654321");
		info.findViewById(R.id.please_select_tv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(info.findViewById(R.id.begin_query).isEnabled());
		info.findViewById(R.id.begin_query).performClick();

		Intent query = nextStarted(info);
		TrafficViolationsActivity screen = Robolectric.buildActivity(TrafficViolationsActivity.class, query).setup().get();
		ListView list = screen.findViewById(R.id.traffic_violations_listview);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		shadowOf(list).populateItems();
		assertTrue(showsText(list, "200"));
		assertTrue(showsText(list, "3"));
		await(() -> server.last("CarManagerAdd") != null);
		assertEquals("粤B12345", server.last("CarManagerAdd").get("licenceNo"));
		assertEquals("2", server.last("CarManagerAdd").get("carType"));

		list.getChildAt(0).findViewById(R.id.traffic_detail).performClick();
		TrafficViolationsDetailActivity detail = Robolectric.buildActivity(TrafficViolationsDetailActivity.class,
				nextStarted(screen)).setup().get();
		assertEquals("深圳市深南大道与科苑路交叉口", ((TextView) detail.findViewById(R.id.violations_address)).getText().toString());
		assertEquals("200", ((TextView) detail.findViewById(R.id.violations_fine)).getText().toString());
		assertEquals("3", ((TextView) detail.findViewById(R.id.violations_points)).getText().toString());

		screen.findViewById(R.id.base_top_right_tv).performClick();
		CarManager manager = Robolectric.buildActivity(CarManager.class, nextStarted(screen)).setup().get();
		ListView cars = manager.findViewById(R.id.carmanager_list);
		await(() -> cars.getAdapter().getCount() == 1);
		shadowOf(cars).populateItems();
		cars.getChildAt(0).findViewById(R.id.edit_car).performClick();
		CarEdit edit = Robolectric.buildActivity(CarEdit.class, nextStarted(manager)).setup().get();
		assertEquals("B12345", ((EditText) edit.findViewById(R.id.carnumber_edit)).getText().toString());
		((EditText) edit.findViewById(R.id.carengineNo_edit)).setText("999999");
		edit.findViewById(R.id.save_car).performClick();
		await(edit::isFinishing);
		assertEquals("999999", server.last("CarManagerUpdate").get("engineNo"));
		assertEquals("2", server.last("CarManagerUpdate").get("carType"));

		cars.getChildAt(0).findViewById(R.id.del_car).performClick();
		clickInLatestDialog("确定");
		await(() -> cars.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, manager.findViewById(R.id.carmanager_nocar_linear).getVisibility());
		assertEquals(server.last("CarManagerUpdate").get("userid"), server.last("CarManagerDel").get("userid"));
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
		TrafficViolationsActivity screen = Robolectric.buildActivity(TrafficViolationsActivity.class,
				new Intent().putExtra("allCar", cars)).setup().get();
		TextView none = screen.findViewById(R.id.traffic_no_violation_tv);
		await(() -> none.getVisibility() == View.VISIBLE);
		assertEquals(screen.getString(R.string.no_violation), none.getText().toString());
	}
}
