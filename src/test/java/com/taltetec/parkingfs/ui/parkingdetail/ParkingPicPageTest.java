/*
 * Drives the car park detail screen into its full-screen photo view and back out under
 * Robolectric. A park record gets a photo URL served by StandInServer and is opened through
 * ParkingDetailPageTest's helpers. Once loading has ended, a click on the small photo must start
 * an intent carrying that URL as "imgUrl". That same intent then builds ParkingPicPage, and a
 * single tap on its full image must finish the page.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ParkingPicPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; the photo URL below is built from PathAddress.getUrlPath(), so
        // the image is fetched from this server.
        StandInServer.start();
    }

    @Test
    public void thePhotoOpensFullScreenZoomableAndATapClosesIt() {
        // A picture the stand-in serves stands for the car park's photo.
        String photo = PathAddress.getUrlPath() + "/findcar/map/P1001.png";
        ParkingDetail park = ParkingDetailPageTest.park();
        park.setPhoto(photo);
        // Both the photo and the compressed picture get the same URL, so the "imgUrl" assertion
        // holds whichever of the two the detail page forwards.
        park.setCompr_pictrue(photo);
        ParkingDetailPage detail = ParkingDetailPageTest.open(park, false);
        ImageView small = detail.findViewById(R.id.parkingdetailpage_layout_photo);
        // Clicking before the progress bar turns GONE could find the page still loading, so the
        // test polls for that state first.
        DetailTests.waitFor(() -> detail.findViewById(R.id.parkingdetailpage_layout_pb).getVisibility() == View.GONE);
        small.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(photo, open.getStringExtra("imgUrl"));

        ParkingPicPage page = Robolectric.buildActivity(ParkingPicPage.class, open).setup().get();
        // mAttacher is only set once the image has arrived, so the test waits for it before
        // sending touches; the dialog check then confirms the loading dialog is closed.
        DetailTests.waitFor(() -> page.mAttacher != null);
        assertTrue(!page.dialog.isShowing());
        ImageView full = page.findViewById(R.id.parking_pic_show_iv);
        assertNotNull(full.getDrawable());
        float x = full.getWidth() / 2f;
        float y = full.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the view's centre, 50 ms apart with no movement, make one short tap
        // rather than a long press or a drag.
        full.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        full.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The looper is advanced past the double-tap timeout plus a 100 ms margin, so any handler
        // waiting to rule out a second tap gets to run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertTrue(page.isFinishing());
    }
}
