/*
 * Robolectric tests of the free car park list. The list reads the user's last position from the
 * INIT prefs, sends it to StandInServer as "FreeParkingList", and shows the three answers nearest
 * first. Both tests write the prefs before building the activity so the position is already there
 * when setup runs. The second test first boots MainMapActivity so that MapPresenter holds a
 * location and navigation is initialised. It then checks that a row's navigate button starts
 * BNavigatorActivity with the expected offsets between start and end.
 */
package com.taltetec.parkingfs.ui.parkinglist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.ui.navigation.BNavigatorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FreeParkListActivityTest {

    /**
     * Kept in a static field so the tests can read back the last request the server received under
     * a given name.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theFreeListShowsTheFreeCarParksNearestFirst() {
        // Longitude is written as well as latitude because the request must send "geodata" as
        // "113.12,23.02", longitude first.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("currentLocateLng", "113.12").putString("currentLocateLat", "23.02").commit();
        FreeParkListActivity page = Robolectric.buildActivity(FreeParkListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.free_park_list);
        // A count of 3 shows the answer has reached the adapter; checking any earlier would race
        // the background request.
        DetailTests.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("113.12,23.02", server.last("FreeParkingList").get("geodata"));
        // Under Robolectric the ListView has no row views until it is laid out; populateItems
        // creates them so that getChildAt can return them.
        shadowOf(list).populateItems();
        // Row 0 must be the nearest car park; its price text is checked along with its name.
        assertEquals("绿景公园停车场", ((TextView) list.getChildAt(0).findViewById(R.id.park_name)).getText().toString());
        assertEquals("免费", ((TextView) list.getChildAt(0).findViewById(R.id.park_price)).getText().toString());
        assertEquals("亚艺公园免费停车场", ((TextView) list.getChildAt(1).findViewById(R.id.park_name)).getText().toString());
    }

    @Test
    public void navigateGuidesFromWhereIAmToTheCarPark() throws Exception {
        // The main map has found the user (the location stand-in's point) before the list opens.
        Field instance = MapPresenter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The singleton lives in a static field, so it is cleared by reflection. getInstance below
        // then builds a fresh presenter for this MainMapActivity instead of reusing one from an
        // earlier test in the same process.
        instance.set(null, null);
        MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        DetailTests.waitFor(() -> MapPresenter.getInstance().getMyLocation() != null);
        // Navigation is set up from the main activity before the list opens, since the row's
        // navigate button starts guidance from it.
        MapNaviManager.initNavi(main);

        PrefsUtils.getEditor(PrefsFile.INIT).putString("currentLocateLng", "113.12").putString("currentLocateLat", "23.02").commit();
        FreeParkListActivity page = Robolectric.buildActivity(FreeParkListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.free_park_list);
        DetailTests.waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.info_nav).performClick();
        Intent guidance = shadowOf(page).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), guidance.getComponent().getClassName());
        // The guidance takes GCJ-02 points, shifted alike from the map's: from me (23.020494,
        // 113.119744) to the car park (23.0235, 113.1189).
        double east = (guidance.getIntExtra("end_x", 0) - guidance.getIntExtra("start_x", 0)) / 1E6;
        // The extras are integer micro-degrees, so dividing by 1E6 gives degrees. Both points are
        // shifted in the same way, so comparing only their differences cancels the shift. East,
        // for example, must be 113.1189 - 113.119744 = -0.000844 degrees, within 0.0003.
        double north = (guidance.getIntExtra("end_y", 0) - guidance.getIntExtra("start_y", 0)) / 1E6;
        assertEquals(113.1189 - 113.119744, east, 0.0003);
        assertEquals(23.0235 - 23.020494, north, 0.0003);
    }
}
