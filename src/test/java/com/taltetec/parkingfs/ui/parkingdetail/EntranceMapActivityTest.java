/*
 * Follows a car park's entrance from the detail page to the entrance map and on to the panorama.
 * The park from ParkingDetailPageTest gets one entrance added. Its map marker is then tapped at
 * its on-screen position, and the panorama must show that entrance's coordinates.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dratavik.parkingwelogic.bean.data.Entrance;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EntranceMapActivityTest {

    @Test
    public void anEntranceTappedOpensThePanoramaAtThatEntrance() {
        ParkingDetail park = ParkingDetailPageTest.park();
        Entrance entrance = new Entrance();
        entrance.setLatitude(23.0216);
        entrance.setLongitude(113.1203);
        ArrayList<Entrance> entrances = new ArrayList<Entrance>();
        entrances.add(entrance);
        // Giving the park an entrance list is what makes the entrance button visible on the detail
        // page.
        park.setAllentrance(entrances);

        ParkingDetailPage detail = ParkingDetailPageTest.open(park, false);
        View entranceButton = detail.findViewById(R.id.parkingdetailpage_layout_entrance);
        assertEquals(View.VISIBLE, entranceButton.getVisibility());
        entranceButton.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        EntranceMapActivity map = Robolectric.buildActivity(EntranceMapActivity.class, open).setup().get();

        MapView view = DetailTests.find(map.getWindow().getDecorView(), MapView.class);
        // The main looper is idled so the markers are on the map before the first one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Marker marker = view.getMarkers().get(0);
        // The marker's map position is projected to screen pixels, and the tap lands 10 pixels
        // above that point.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        DetailTests.tap(view, p.x, p.y - 10, 0);

        Intent panorama = shadowOf(map).getNextStartedActivity();
        assertEquals(PanoramaActivity.class.getName(), panorama.getComponent().getClassName());
        PanoramaActivity street = Robolectric.buildActivity(PanoramaActivity.class, panorama).setup().get();
        String shown = ((TextView) street.findViewById(R.id.panorama_view)).getText().toString();
        // The panorama shows longitude first, then latitude, each with six decimals: 113.1203
        // becomes 113.120300 and 23.0216 becomes 23.021600.
        assertTrue(shown, shown.contains("113.120300, 23.021600"));
    }
}
