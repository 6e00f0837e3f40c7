/*
 * Tests CloseDevice, the Bluetooth lock screen, against BtSmartService and its static LOCKS map.
 * Before each test the service is bound into Robolectric and a Lock is registered under MAC.
 * open() then feeds every registered LE scan callback a result for that address so the screen can
 * connect. The first test reaches the screen through the user centre and lowers then raises the
 * lock. The second builds an order with a different key and expects the connection to fail.
 */
package com.taltetec.parkingfs.ui.closedevice;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.await;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.login;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.csr.btsmart.BtSmartService;
import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.StandInServer;

/** The Bluetooth lock screen against the simulated lock of the BtSmartService stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloseDeviceTest {

	private static final String MAC = "C8:FD:19:A1:B2:C3";
	/**
	 * Its down counter shows whether the screen's commands reached the lock.
	 */
	private BtSmartService.Lock lock;

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		BtSmartService service = Robolectric.setupService(BtSmartService.class);
		// Any bind to BtSmartService receives this instance's binder, so the screen talks to the
		// service set up here.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), BtSmartService.class), service.onBind(null));
		lock = new BtSmartService.Lock("123456");
		// LOCKS is static, so this put replaces the lock left by an earlier test.
		BtSmartService.LOCKS.put(MAC, lock);
	}

	/** Opens the screen for an order as the order list passes it, and lets the scan find the lock. */
	private CloseDevice open(Intent intent) {
		CloseDevice screen = Robolectric.buildActivity(CloseDevice.class, intent).setup().get();
		BluetoothAdapter adapter = ((BluetoothManager) screen.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The loop runs over a copy so that a callback removing itself during onLeScan cannot
		// disturb it; each callback gets an RSSI of -40 and an empty scan record.
		for (BluetoothAdapter.LeScanCallback found : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
			found.onLeScan(adapter.getRemoteDevice(MAC), -40, new byte[0]);
		}
		return screen;
	}

	private static String status(CloseDevice screen) {
		return ((TextView) screen.findViewById(R.id.connection_status)).getText().toString();
	}

	@Test
	public void theLockGoesDownAndUp() throws Exception {
		login("1001", "13800000001");
		UserInfoCenter center = Robolectric.buildActivity(UserInfoCenter.class).setup().get();
		center.findViewById(R.id.base_top_right_tv).performClick();
		CloseDevice screen = open(awaitStarted(center, CloseDevice.class));
		// The number shown matches the last three bytes of MAC, so C8:FD:19:A1:B2:C3 appears as
		// PL-A1B2C3.
		assertEquals("PL-A1B2C3", ((TextView) screen.findViewById(R.id.closedevice_number)).getText().toString());
		// Right after setup the status reads 连接中..., and it must turn to 已连接 once connected.
		assertEquals("连接中...", status(screen));
		await(() -> "已连接".equals(status(screen)));

		// The right image lowers the lock: down becomes 1, the right image is hidden and the left
		// one is shown; the left image then returns down to 0.
		screen.findViewById(R.id.bottom_right_image).performClick();
		await(() -> lock.down == 1 && screen.findViewById(R.id.bottom_right_image).getVisibility() != View.VISIBLE);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_left_image).getVisibility());

		screen.findViewById(R.id.bottom_left_image).performClick();
		await(() -> lock.down == 0 && screen.findViewById(R.id.bottom_right_image).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aPairingErrorLeavesConnectingNoMore() throws Exception {
		// The order is built by hand without logging in; its key 000000 differs from the lock's
		// 123456.
		ScheduleOrderInfo order = new ScheduleOrderInfo();
		order.setBlueToothMac(MAC);
		order.setBlueToothKey("000000");
		order.setEndTime("2026-12-14 20:00:00");
		CloseDevice screen = open(new Intent().putExtra("scheduleOrderInfo", order));
		await(() -> "连接失败".equals(status(screen)));
		// On failure the help row is shown and the progress view is gone.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.help_linear).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
	}
}
