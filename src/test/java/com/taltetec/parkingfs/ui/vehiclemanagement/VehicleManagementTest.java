package com.taltetec.parkingfs.ui.vehiclemanagement;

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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.MainMapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** My cars: a plate added, shown, edited and unbound, and the details with the month cards. */
@RunWith(RobolectricTestRunner.class)
public class VehicleManagementTest {

	/**
	 * Shared across tests, so each wait keys on `server.last(...)` for the relevant request kind.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	private static TextView plate(VehicleManagement screen) {
		return screen.findViewById(R.id.car_number);
	}

	@Test
	public void aCarAddedShowsThenIsEditedAndUnbound() throws Exception {
		login("2001", "13800000201");
		// The relogin flag is written before MainMapActivity is built so that the activity reads
		// it during setup.
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("relogin", true).commit();
		MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
		main.findViewById(R.id.cat).performClick();
		// The controller is kept so the screen can later be paused and resumed to make it reload.
		ActivityController<VehicleManagement> controller = Robolectric.buildActivity(VehicleManagement.class,
				awaitStarted(main, VehicleManagement.class)).setup();
		VehicleManagement screen = controller.get();
		// The new user starts with no car, so the car row stays hidden once the first query has
		// been answered.
		await(() -> server.last("CarManageQuery") != null && screen.add_car.isEnabled());
		assertEquals(View.GONE, screen.linear_car.getVisibility());

		screen.add_car.performClick();
		AddCarNumber add = Robolectric.buildActivity(AddCarNumber.class, nextStarted(screen)).setup().get();
		add.findViewById(R.id.entering_car_province).performClick();
		pick(add, "京");
		((EditText) add.findViewById(R.id.entering_car_number)).setText("n54321");
		add.findViewById(R.id.ok_text).performClick();
		await(add::isFinishing);
		assertEquals("京N54321", server.last("CarManageAddCar").get("licenceNo"));

		// Pausing and resuming reloads the list, so the added car appears on screen.
		controller.pause().resume();
		await(() -> "京N54321".contentEquals(plate(screen).getText()));
		assertEquals(View.VISIBLE, screen.linear_car.getVisibility());
		assertEquals("京N54321", PrefsUtils.getPrefs(PrefsFile.INIT).getString("CarNo", ""));

		screen.linear_car.performClick();
		VehicleManagementDetails details = Robolectric.buildActivity(VehicleManagementDetails.class, nextStarted(screen)).setup().get();
		details.findViewById(R.id.edit).performClick();
		// The editor is started for a result, so its intent comes from the for-result record.
		Intent edit = shadowOf(details).getNextStartedActivityForResult().intent;
		AddCarNumber editor = Robolectric.buildActivity(AddCarNumber.class, edit).setup().get();
		// The editor is pre-filled with the number alone, without the province character.
		assertEquals("N54321", ((EditText) editor.findViewById(R.id.entering_car_number)).getText().toString());
		((EditText) editor.findViewById(R.id.entering_remarks)).setText("黑色");
		editor.findViewById(R.id.ok_text).performClick();
		await(editor::isFinishing);
		assertEquals("黑色", server.last("CarManageUpdateCar").get("remark"));

		// The plate is tapped first, then delete_car, then the 解绑 button in the confirmation
		// dialog.
		plate(screen).performClick();
		screen.findViewById(R.id.delete_car).performClick();
		clickInLatestDialog("解绑");
		await(() -> screen.linear_car.getVisibility() == View.GONE);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		// After unbinding, CarNo is set to "no" rather than cleared.
		assertEquals("no", PrefsUtils.getPrefs(PrefsFile.INIT).getString("CarNo", ""));
	}

	@Test
	public void aCarWithAValidMonthCardIsNotUnbound() throws Exception {
		login("1001", "13800000001");
		VehicleManagement screen = Robolectric.buildActivity(VehicleManagement.class).setup().get();
		await(() -> "粤B12345".contentEquals(plate(screen).getText()));

		screen.linear_car.performClick();
		VehicleManagementDetails details = Robolectric.buildActivity(VehicleManagementDetails.class, nextStarted(screen)).setup().get();
		ListView cards = details.findViewById(R.id.monthCard);
		await(() -> cards.getAdapter().getCount() == 1);
		// Creates the row views so `showsText` can search their text.
		shadowOf(cards).populateItems();
		assertTrue(showsText(cards, "科技园停车场"));

		plate(screen).performClick();
		screen.findViewById(R.id.delete_car).performClick();
		clickInLatestDialog("解绑");
		await(() -> server.last("CarManageDelCar") != null && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该车有未到期的月卡，不能解绑", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.linear_car.getVisibility());
	}

	@Test
	public void onlyALetterAndFiveLettersOrDigitsMakeAPlate() {
		// As asserted, a letter-led input yields an empty string while five digits pass through
		// unchanged.
		assertEquals("", AddCarNumber.stringFilter("B12345"));
		assertEquals("12345", AddCarNumber.stringFilter("12345"));
	}

	/** Taps the item with this text in the screen's picker grid. */
	private static void pick(AddCarNumber screen, String text) {
		// Looks up the item by equality with its adapter value and clicks it with a null view. If
		// no item matches, it throws an AssertionError so the test fails at the pick.
		GridView grid = screen.findViewById(R.id.my_gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (text.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no " + text);
	}
}
