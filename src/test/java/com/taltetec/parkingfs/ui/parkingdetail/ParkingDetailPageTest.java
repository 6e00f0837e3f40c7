/*
 * Tests ParkingDetailPage opened with a ParkingDetail extra and an fsPark flag. park builds the
 * car park P1001, and open builds the page from it. The tests cover prices and distance, the live
 * free-space count that only the fsPark path fetches, a free park, favourites added and removed
 * through CollectListActivity, and the panorama's hand-off to the text route. Requests are checked
 * through the server's record of what it received.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.collection.CollectListActivity;
import com.taltetec.parkingfs.ui.navigation.NaviTextActivity;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ParkingDetailPageTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** The car park P1001 of the stand-in, as the list screen hands it to the detail (40 free then). */
    static ParkingDetail park() {
        // Every field the page reads is set. The text fields given "" are set empty rather than
        // left unset.
        ParkingDetail d = new ParkingDetail();
        d.setParkId("P1001");
        d.setLocationId("L1001");
        d.setName("市政府地下停车场");
        d.setAddr("禅城区汾江南路1号");
        d.setLat(23.0213);
        d.setLng(113.1207);
        d.setPrice("5");
        d.setPrice_unit("元/小时");
        d.setTotal("300");
        d.setRemain("40");
        d.setApart("1.2");
        d.setApartUnit("km");
        d.setDetail_remark("");
        d.setCompr_pictrue("");
        d.setPhoto("");
        return d;
    }

    static ParkingDetailPage open(boolean fsPark) {
        return open(park(), fsPark);
    }

    static ParkingDetailPage open(ParkingDetail park, boolean fsPark) {
        // fsPark marks the smart car park path: its live free-space count and the in-app pay view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingDetailPage.class)
                .putExtra("parkDetail", park).putExtra("fsPark", fsPark);
        return Robolectric.buildActivity(ParkingDetailPage.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCarParkWithItsPricesAndDistance() {
        ParkingDetailPage page = open(false);
        // The distance shows the 1.2 from the extra straight away, so the wait is on the battery
        // price view, which reaches 1.2 later. After that the rest of the page can be read.
        DetailTests.waitFor(() -> "1.2".equals(text(page, R.id.parkingdetailpage_battery_price)));
        assertEquals("市政府地下停车场", text(page, R.id.parkingdetailpage_layout_name));
        assertEquals("5", text(page, R.id.parkingdetailpage_layout_price));
        assertEquals("元/小时", text(page, R.id.parkingdetailpage_layout_price1));
        assertEquals("300", text(page, R.id.parkingdetailpage_layout_total));
        assertEquals("1.2", text(page, R.id.parkingdetailpage_layout_distance));
        assertEquals("km", text(page, R.id.parkingdetailpage_distance_unit));
        // The fast count and the slow count are shown as "6" and "/12", and the slash is part of
        // the slow view's text.
        assertEquals("6", text(page, R.id.parkingdetailpage_battery_fast));
        assertEquals("/12", text(page, R.id.parkingdetailpage_battery_slow));
    }

    @Test
    public void aSmartCarParkShowsItsLiveFreeSpacesAndCanBePaidInTheApp() {
        ParkingDetail d = park();
        d.setParkId("Z2001");
        d.setName("智慧停车·汾江路");
        d.setRemain("10");
        ParkingDetailPage page = open(d, true);
        // The extra says 10 free, but the page must show 15, the count fetched live from
        // getLeftNums.
        DetailTests.waitFor(() -> "15".equals(text(page, R.id.parkingdetailpage_layout_remain)));
        assertEquals("Z2001", server.last("/app/zhpark/getLeftNums").get("parkId"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.parkingdetail_type_pay).getVisibility());
    }

    @Test
    public void aFreePriceShowsAsFreeAndOnlyAPaidParkAsksForFreeSpaces() {
        ParkingDetail d = park();
        d.setParkId("P1003");
        d.setPrice("0");
        d.setPrice_unit("免费");
        // With no fsPark extra, the page takes the path for a park that is not a smart park.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingDetailPage.class).putExtra("parkDetail", d);
        // The request count before the page is built marks where this page's own requests start in
        // the list.
        int before = server.received.size();
        ParkingDetailPage page = Robolectric.buildActivity(ParkingDetailPage.class, intent).setup().get();
        // The charge-info request for P1003 shows the page's loading has run, so it is safe to
        // check both the text and the absence of a getLeftNums request.
        DetailTests.waitFor(() -> server.last("GetChargeInfo") != null && "P1003".equals(server.last("GetChargeInfo").get("parkId")));
        // The price "0" with the unit 免费 shows as 免费 in place of a number.
        assertEquals("免费", text(page, R.id.parkingdetailpage_layout_price));
        assertEquals(View.GONE, page.findViewById(R.id.parkingdetail_type_pay).getVisibility());
        for (StandInServer.Request r : server.received.subList(before, server.received.size())) {
            assertFalse(r.path.endsWith("getLeftNums"));
        }
    }

    @Test
    public void aFavouriteAddedShowsInTheFavouritesAndGoesWhenRemoved() {
        DetailTests.signIn("u-fav");
        ParkingDetailPage page = open(false);
        CheckBox collect = page.findViewById(R.id.parkingdetailpage_layout_collect);
        collect.performClick();
        DetailTests.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isChecked());

        CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.collect_listview);
        DetailTests.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // populateItems lays out the rows, so getChildAt(0) returns a row view.
        shadowOf(rows).populateItems();
        assertEquals("市政府地下停车场", ((TextView) rows.getChildAt(0).findViewById(R.id.collect_item_tv_name)).getText().toString());

        // The top-right button comes first, then the row is clicked, and then the delete bar is
        // pressed. The empty-list view then shows.
        list.findViewById(R.id.base_top_right_tv).performClick();
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(0);
        list.findViewById(R.id.collect_linearlayout_delete).performClick();
        DetailTests.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_msg).getVisibility());

        // A newly built list also ends empty, so the removal reached the server and not only the
        // open list.
        CollectListActivity again = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        DetailTests.waitFor(() -> again.findViewById(R.id.no_msg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theTopRightButtonOpensThePanoramaAtTheCarPark() {
        ParkingDetailPage page = open(false);
        page.findViewById(R.id.base_top_right_tv).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PanoramaActivity.class.getName(), next.getComponent().getClassName());
        PanoramaActivity panorama = Robolectric.buildActivity(PanoramaActivity.class, next).setup().get();
        String shown = ((TextView) panorama.findViewById(R.id.panorama_view)).getText().toString();
        // Longitude first, then latitude, with six decimals: 113.1207 becomes 113.120700.
        assertTrue(shown, shown.contains("113.120700, 23.021300"));
        panorama.findViewById(R.id.base_top_right_tv).performClick();
        Intent route = shadowOf(panorama).getNextStartedActivity();
        assertEquals(NaviTextActivity.class.getName(), route.getComponent().getClassName());
        // The route screen's nav_gp is {latitude, longitude}, the reverse of the order the
        // panorama shows them in.
        assertEquals(23.0213, route.getDoubleArrayExtra("nav_gp")[0], 1E-9);
        assertEquals(113.1207, route.getDoubleArrayExtra("nav_gp")[1], 1E-9);
        assertEquals("市政府地下停车场", route.getStringExtra("name"));
    }
}
