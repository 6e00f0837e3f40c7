/*
 * Checks SettingsStore against a real Robolectric application. `setUp` gives LogicManager the app
 * context and opens the databases before each test, and `tearDown` closes them afterwards. One
 * test writes settings and reads them back, including through a request bean. The other stores
 * offline cities and a system message, then loads and clears them.
 */
package com.taltetec.parkingfs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratavik.parkingwelogic.bean.data.OfflineMapCityTable;
import com.dratavik.parkingwelogic.bean.data.SystemMessageTable;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Settings and the park database as the app stores and reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStoreTest {

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		// The context is set before `DbHelper.initAll` and before any SettingsStore call in the
		// tests.
		LogicManager.getInstance().setContext(app);
		DbHelper.initAll(app);
	}

	@After
	public void tearDown() {
		DbHelper.closeAll();
	}

	@Test
	public void settingsWrittenToTheInitFileAreReadBackEverywhere() {
		SettingsStore.setUserId("13800138000");
		// A null city reads back as "".
		SettingsStore.setCity(null);
		SettingsStore.setOfflineMapTip(true);

		assertEquals("13800138000", SettingsStore.getUserId());
		assertEquals("", SettingsStore.getCity());
		assertTrue(SettingsStore.isOfflineMapTipShown());
		BaseBean request = new BaseBean();
		// `setBase` fills in the user id from the same stored setting, so a value written through
		// SettingsStore reaches outgoing requests.
		request.setBase();
		assertEquals("13800138000", request.getUserId());
	}

	@Test
	public void offlineCitiesAndReadMessagesAreKeptInTheParkDatabase() {
		for (String name : new String[] { "深圳", "广州" }) {
			OfflineMapCityTable city = new OfflineMapCityTable();
			city.setCityName(name);
			SettingsStore.saveOfflineCity(city);
		}
		SystemMessageTable message = new SystemMessageTable();
		message.setMessageID(42);
		SettingsStore.saveSystemMessage(message);

		// Cities come back in the order they were saved.
		List<OfflineMapCityTable> cities = SettingsStore.loadOfflineCities();
		assertEquals(2, cities.size());
		assertEquals("深圳", cities.get(0).getCityName());
		assertEquals("广州", cities.get(1).getCityName());
		assertEquals(42, SettingsStore.loadSystemMessages().get(0).getMessageID());

		// Clearing removes every stored offline city.
		SettingsStore.clearOfflineCities();
		assertEquals(0, SettingsStore.loadOfflineCities().size());
	}
}
