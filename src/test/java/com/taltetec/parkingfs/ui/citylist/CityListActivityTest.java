/*
 * Opens CityListActivity with 佛山市 as the located city and waits for the header plus the twelve
 * cities from StandInServer. One test checks picking a city; the other checks jumping by letter. A
 * pick must send GetFirstLocation, broadcast the result with action com.dratavik.gp.data, and
 * store one CityHistoryBean. @Before clears that table so every test starts with no history. The
 * letter test touches the centre of a letter's band on LetterListView, then checks the list
 * selection and the overlay window that shows the letter.
 */
package com.taltetec.parkingfs.ui.citylist;

import static com.taltetec.parkingfs.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.CityHistoryBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.taltetec.parkingfs.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void noHistory() throws Exception {
        // Emptying the history table makes the later size check of 1 count only this test's pick.
        DbHelper.deleteAll2(DbType.ParkDB, CityHistoryBean.class);
    }

    private ActivityController<CityListActivity> open() {
        // The extra carries 佛山市 with its 市 suffix, while the header is expected to show 佛山 without
        // it.
        ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class,
                new Intent().putExtra("location_city", "佛山市")).setup();
        ListView list = controller.get().findViewById(R.id.listview);
        // the header and the twelve cities of the stand-in
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 13);
        return controller;
    }

    /**
     * Scans the recorded broadcasts newest first and returns the latest one with the
     * com.dratavik.gp.data action, or null if none was sent.
     */
    private Intent broadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.dratavik.gp.data".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void aPickedCityMovesTheMapToItsFirstCarParkAndIsRemembered() throws Exception {
        CityListActivity page = open().get();
        ListView list = page.findViewById(R.id.listview);
        assertEquals("佛山", ((TextView) list.findViewById(R.id.current_location_city)).getText().toString());
        // The search starts at position 1 because position 0 is the header; if several rows
        // matched, the last one would win, and -1 remains when none does.
        int guangzhou = -1;
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if ("广州".equals(((CityEntry) list.getAdapter().getItem(i)).getName())) {
                guangzhou = i;
            }
        }
        shadowOf(list).performItemClick(guangzhou);
        // The page finishing is the signal that the pick has been handled.
        waitFor(page::isFinishing);

        // The first-car-park lookup for 广州 must carry cityId 3.
        assertEquals("3", server.last("GetFirstLocation").get("cityId"));
        Intent back = broadcast();
        assertNotNull(back);
        assertEquals("广州", back.getStringExtra("city"));
        double[] point = back.getDoubleArrayExtra("search_point");
        assertEquals(113.3245, point[0], 1e-6);
        assertEquals(23.1322, point[1], 1e-6);
        // The picked city is stored in ParkDB, and @Before guarantees it is the only entry.
        List<CityHistoryBean> history = DbHelper.findAll2(DbType.ParkDB, CityHistoryBean.class);
        assertEquals(1, history.size());
        assertEquals("广州", history.get(0).getCity());
    }

    @Test
    public void aLetterOnTheBarScrollsToTheFirstCityOfThatLetter() {
        ActivityController<CityListActivity> controller = open();
        CityListActivity page = controller.get();
        ListView list = page.findViewById(R.id.listview);
        LetterListView bar = page.findViewById(R.id.cityLetterListView);
        int g = java.util.Arrays.asList(LetterListView.LETTERS).indexOf("G");
        // Aims at the vertical centre of G's band: height × (g + 0.5) / count. For instance, a 260
        // px bar with 26 letters and g = 6 would give 260 × 6.5 / 26 = 65.
        float y = bar.getHeight() * (g + 0.5f) / LetterListView.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Idling runs the work the touch posted, so the list selection is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        int first = list.getSelectedItemPosition();
        assertEquals("广州", ((CityEntry) list.getAdapter().getItem(first)).getName());
        Object before = list.getAdapter().getItem(first - 1);
        // The row before may be null, for a row that is not a CityEntry, or a city whose spell
        // does not start with G; either way 广州 is the first G city.
        assertTrue(before == null || !((CityEntry) before).getSpell().toUpperCase().startsWith("G"));

        // the letter overlay window goes with the page
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        // The overlay is taken as the last TextView among the window manager's views.
        View overlay = null;
        for (View v : windows.getViews()) {
            if (v instanceof TextView) {
                overlay = v;
            }
        }
        assertNotNull(overlay);
        assertEquals("G", ((TextView) overlay).getText().toString());
        controller.pause().stop().destroy();
        // Destroying the page must also remove the overlay from the window manager.
        assertFalse(windows.getViews().contains(overlay));
    }
}
