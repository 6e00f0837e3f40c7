/*
 * Opens detail screens from the cards on the main map for each kind of layer: car parks, charging
 * piles and roadside parking. MapLayer.LayerKind's current kind and MapPresenter's instance are
 * static and shared across tests. So each test starts by clearing the presenter, and each ends by
 * putting the layer back to PARK. detailFromCard sets the layer, builds the main map, presses the
 * first card's detail button, and returns the intent that was started. One test wraps the server's
 * TesladeTail answer and restores it afterwards.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MapCardDetailTest {

    /**
     * Kept so tests can read recorded requests and swap the handler for a path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** Each test starts the app afresh: no map presenter left from an earlier one. */
    @Before
    public void freshMap() throws Exception {
        // The field is static, so it is written with a null target. setAccessible lets it be
        // written whatever its access modifier.
        Field instance = MapPresenter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void parkLayer() {
        // The current layer is static and detailFromCard changes it. Without this reset, a later
        // test would open the main map on the last layer used.
        MapLayer.LayerKind.setCurrent(MapLayer.LayerKind.PARK);
    }

    /** Opens the main map on the layer and taps the detail button of the first marker's card. */
    private static Intent detailFromCard(MapLayer.LayerKind layer) {
        // The layer must be set before the main map is built, so the map opens with that layer's
        // cards.
        MapLayer.LayerKind.setCurrent(layer);
        MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        ViewPager cards = main.findViewById(R.id.viewPager);
        DetailTests.waitFor(() -> cards.getVisibility() == View.VISIBLE && cards.getChildCount() > 0);
        cards.getChildAt(0).findViewById(R.id.info_card_detail).performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields a new launch.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Through each car park's card: one with entrances and a photo shows 入口地图 (its map holds a
     * marker per entrance) and a photo that opens full screen; one with neither shows neither.
     */
    @Test
    public void aCarParksEntrancesAndPhotoShowOnlyWhenItHasThem() {
        MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        ViewPager cards = main.findViewById(R.id.viewPager);
        DetailTests.waitFor(() -> cards.getVisibility() == View.VISIBLE && cards.getChildCount() > 1);
        // Records each name met in the loop, so the final check can show that both parks were
        // reached whichever order the cards come in.
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            cards.getChildAt(i).findViewById(R.id.info_card_detail).performClick();
            // peek leaves the intent queued for getNextStartedActivity on the next line.
            DetailTests.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            ParkingDetailPage page = Robolectric.buildActivity(ParkingDetailPage.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View entrance = page.findViewById(R.id.parkingdetailpage_layout_entrance);
            String name = text(page, R.id.parkingdetailpage_layout_name);
            seen.add(name);
            // The entrance and photo views are only checked once the page's progress bar is gone,
            // that is, after the page's data has loaded.
            DetailTests.waitFor(() -> page.findViewById(R.id.parkingdetailpage_layout_pb).getVisibility() == View.GONE);
            if ("市政府地下停车场".equals(name)) {
                assertEquals(View.VISIBLE, entrance.getVisibility());
                entrance.performClick();
                EntranceMapActivity map = Robolectric.buildActivity(EntranceMapActivity.class,
                        shadowOf(page).getNextStartedActivity()).setup().get();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // Two markers, one for each entrance of that park.
                assertEquals(2, DetailTests.find(map.getWindow().getDecorView(), MapView.class).getMarkers().size());
                page.findViewById(R.id.parkingdetailpage_layout_photo).performClick();
                Intent picture = shadowOf(page).getNextStartedActivity();
                assertEquals(ParkingPicPage.class.getName(), picture.getComponent().getClassName());
                assertTrue(picture.getStringExtra("imgUrl").endsWith("/photo/P1001.png"));
            } else if ("季华路停车场".equals(name)) {
                assertEquals(View.GONE, entrance.getVisibility());
                assertEquals(View.VISIBLE, page.findViewById(R.id.no_parking_icon_tips).getVisibility());
                page.findViewById(R.id.parkingdetailpage_layout_photo).performClick();
                // A park with no photo starts nothing when its photo is tapped.
                assertEquals(null, shadowOf(page).getNextStartedActivity());
            }
        }
        assertTrue(seen.toString(), seen.contains("市政府地下停车场") && seen.contains("季华路停车场"));
    }

    @Test
    public void aChargingPileCardOpensItsDetailAndPanorama() {
        Intent open = detailFromCard(MapLayer.LayerKind.TESLA);
        ChargingPileDetailActivity pile = Robolectric.buildActivity(ChargingPileDetailActivity.class, open).setup().get();
        DetailTests.waitFor(() -> "市政府充电站".equals(text(pile, R.id.parkingdetailpage_layout_name)));
        // The detail request carried the pile's id T4001.
        assertEquals("T4001", server.last("TesladeTail").get("tid"));
        assertEquals("2", text(pile, R.id.parkingdetailpage_layout_price));
        // The unit 元/度 sits in its own view, apart from the price number.
        assertEquals("元/度", text(pile, R.id.parkingdetailpage_layout_price1));
        assertEquals("汾江南路1号", text(pile, R.id.parkingdetailpage_layout_addr));

        pile.findViewById(R.id.base_top_right_tv).performClick();
        Intent street = shadowOf(pile).getNextStartedActivity();
        PanoramaActivity panorama = Robolectric.buildActivity(PanoramaActivity.class, street).setup().get();
        assertEquals("充电桩全景", text(panorama, R.id.base_top_title_tv));
        // Longitude first, then latitude, with six decimals: 113.1195 becomes 113.119500.
        assertTrue(text(panorama, R.id.panorama_view).contains("113.119500, 23.020900"));
    }

    /** A pile whose price has no unit ("1.5") and whose picture has no link: the price shows whole, no picture. */
    @Test
    @SuppressWarnings("unchecked")
    public void aChargingPileWithABarePriceAndNoPictureLinkStillShows() throws Exception {
        // The registered handler is kept, both to build the normal answer inside the wrapper and
        // to restore it. The wrapper sets the price to "1.5" and sets both image lists to one
        // entry whose ImageLink is null. singletonMap accepts a null value.
        StandInServer.Api detail = server.route("/TesladeTail");
        server.on("TesladeTail", req -> {
            Map<String, Object> answer = (Map<String, Object>) detail.handle(req);
            Map<String, Object> info = (Map<String, Object>) answer.get("teslaInfo");
            info.put("price", "1.5");
            List<Map<String, Object>> noLink = Collections.singletonList(Collections.singletonMap("ImageLink", null));
            info.put("tImageInfoList", noLink);
            info.put("comprImageList", noLink);
            return answer;
        });
        try {
            Intent open = detailFromCard(MapLayer.LayerKind.TESLA);
            ChargingPileDetailActivity pile = Robolectric.buildActivity(ChargingPileDetailActivity.class, open).setup().get();
            DetailTests.waitFor(() -> "市政府充电站".equals(text(pile, R.id.parkingdetailpage_layout_name)));
            assertEquals("1.5", text(pile, R.id.parkingdetailpage_layout_price));
            assertEquals(View.GONE, pile.findViewById(R.id.parkingdetailpage_layout_pb).getVisibility());
            assertEquals(View.VISIBLE, pile.findViewById(R.id.no_tesla_icon_tips).getVisibility());
        } finally {
            // Restored in finally, so later tests get the normal answer even when an assertion
            // here fails.
            server.on("TesladeTail", detail);
        }
    }

    @Test
    public void aRoadsideCardOpensItsDetail() {
        Intent open = detailFromCard(MapLayer.LayerKind.ROADSIDE);
        RoadsideDetailActivity roadside = Robolectric.buildActivity(RoadsideDetailActivity.class, open).setup().get();
        assertEquals("汾江南路路边停车", text(roadside, R.id.roadside_layout_name));
        // Remaining and total spaces are shown as separate numbers: 6 and 20.
        assertEquals("6", text(roadside, R.id.roadside_layout_remain));
        assertEquals("20", text(roadside, R.id.roadside_layout_total));
        assertEquals("每小时2元", text(roadside, R.id.roadside_layout_detail_price));
    }
}
