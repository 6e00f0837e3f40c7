package com.taltetec.parkingfs.ui.parkinglist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FreeParkListActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theFreeListShowsTheFreeCarParksNearestFirst() {
        PrefsUtils.getEditor(PrefsFile.INIT).putString("currentLocateLng", "113.12").putString("currentLocateLat", "23.02").commit();
        FreeParkListActivity page = Robolectric.buildActivity(FreeParkListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.free_park_list);
        DetailTests.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("113.12,23.02", server.last("FreeParkingList").get("geodata"));
        shadowOf(list).populateItems();
        assertEquals("绿景公园停车场", ((TextView) list.getChildAt(0).findViewById(R.id.park_name)).getText().toString());
        assertEquals("免费", ((TextView) list.getChildAt(0).findViewById(R.id.park_price)).getText().toString());
        assertEquals("亚艺公园免费停车场", ((TextView) list.getChildAt(1).findViewById(R.id.park_name)).getText().toString());
    }
}
