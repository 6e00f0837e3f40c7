/*
 * Follows a parking-lot correction from the detail page to the report the server receives. The
 * detail page opens SubmitErrorCorrectionInfo, whose name, price and position items each start a
 * screen for a result, and the test feeds each result back with receiveResult as the system would.
 * The name and position screens are built and driven for real. The price result is handed in
 * directly, with a small file as the photo. The final checks read the ParkErrorReport request that
 * StandInServer recorded.
 */
package com.taltetec.parkingfs.errorcorrection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.parkingdetail.ParkingDetailPage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitErrorCorrectionInfoTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * The lot handed to the detail page as the parkDetail extra. Its park id, location id, name,
     * coordinates and price are the values the report is checked against later.
     */
    private static ParkingDetail park() {
        ParkingDetail d = new ParkingDetail();
        d.setParkId("P1002");
        d.setLocationId("L1002");
                d.setName("季华路停车场");
        d.setAddr("禅城区季华五路18号");
        d.setLat(23.0188);
        d.setLng(113.118);
        d.setPrice("4");
        d.setPrice_unit("元/小时");
        d.setTotal("120");
        d.setRemain("7");
        d.setDetail_remark("");
        d.setCompr_pictrue("");
        d.setPhoto("");
        return d;
    }

    @Test
    public void aCorrectionReachesTheServerWithItsChangedFieldsAndPhoto() throws Exception {
        // The sign-in runs before the detail page is built, so the page reads a logged-in state
        // when it is created.
        DetailTests.signIn("u-fix");
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ParkingDetailPage.class).putExtra("parkDetail", park());
        ParkingDetailPage detail = Robolectric.buildActivity(ParkingDetailPage.class, detailIntent).setup().get();
        detail.findViewById(R.id.parking_detail_correction_tv).performClick();
        // The correction link's intent is only recorded, so the test builds the submit page from
        // it.
        Intent submitIntent = shadowOf(detail).getNextStartedActivity();
        SubmitErrorCorrectionInfo submit = Robolectric.buildActivity(SubmitErrorCorrectionInfo.class, submitIntent).setup().get();
        ShadowActivity shadowSubmit = shadowOf(submit);

        // The name, corrected on its own screen.
        submit.findViewById(R.id.update_parking_name).performClick();
        ShadowActivity.IntentForResult nameRequest = shadowSubmit.getNextStartedActivityForResult();
        ErrorCorrection edit = Robolectric.buildActivity(ErrorCorrection.class, nameRequest.intent).setup().get();
        // The edit screen shows the old name after its label, which shows the current name
        // travelled in the request intent.
        assertEquals("原名称:季华路停车场", ((TextView) edit.findViewById(R.id.old_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.new_edit)).setText("季华路地下停车场");
        edit.findViewById(R.id.base_top_right_rl).performClick();
        // The top-right action sets the result and finishes; that result is then passed back to
        // the submit page.
        assertTrue(edit.isFinishing());
        shadowSubmit.receiveResult(nameRequest.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The name row's marker becomes visible once the change has been taken.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.parking_name_number_right).getVisibility());

        // The price with a photo of the price board, as the price screen returns them.
        File photo = File.createTempFile("board", ".jpg");
        // Seven bytes framed by the JPEG start and end markers; the uploaded file is later checked
        // to be exactly this length.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        submit.findViewById(R.id.update_price).performClick();
        ShadowActivity.IntentForResult priceRequest = shadowSubmit.getNextStartedActivityForResult();
        // The price item asks with request code 3. Its reply carries hasNew, parkPrice and the
        // photo's path, which the report later shows as price 6 and a 7-byte file.
        assertEquals(3, priceRequest.requestCode);
        shadowSubmit.receiveResult(priceRequest.intent, Activity.RESULT_OK,
                new Intent().putExtra("hasNew", true).putExtra("parkPrice", "6").putExtra("path", photo.getPath()));

        // The position: the map centre, shown with the geocoder's address for it.
        submit.findViewById(R.id.update_position).performClick();
        ShadowActivity.IntentForResult positionRequest = shadowSubmit.getNextStartedActivityForResult();
        ModifyPositionActivity position = Robolectric.buildActivity(ModifyPositionActivity.class, positionRequest.intent).setup().get();
        TextView address = position.findViewById(R.id.tip_text);
        // Before any map gesture, the tip shows the lot's stored address.
        assertEquals("禅城区季华五路18号", address.getText().toString());
        MapView map = DetailTests.find(position.getWindow().getDecorView(), MapView.class);
        // A condition that is always true idles the looper exactly once, letting the map get a
        // size before the taps use its centre.
        DetailTests.waitFor(() -> true);
        // Two taps at the centre, 100 ms apart, make a double tap. The tip then changes to the
        // geocoder's answer, which the wait below detects by its leading text.
        DetailTests.tap(map, map.getWidth() / 2f, map.getHeight() / 2f, 0);
        DetailTests.tap(map, map.getWidth() / 2f, map.getHeight() / 2f, 100);
        DetailTests.waitFor(() -> address.getText().toString().startsWith("广东省佛山市"));
        position.findViewById(R.id.base_top_right_rl).performClick();
        // The position screen's result goes back to the submit page the same way as the name's
        // did.
        shadowSubmit.receiveResult(positionRequest.intent, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
        assertEquals(View.VISIBLE, submit.findViewById(R.id.update_position_right).getVisibility());

        submit.findViewById(R.id.submit_error_info).performClick();
        // The wait also matches on parkId, so an earlier ParkErrorReport for another lot does not
        // end it.
        DetailTests.waitFor(() -> server.last("ParkErrorReport") != null
                && "P1002".equals(server.last("ParkErrorReport").get("parkId")));
        StandInServer.Request report = server.last("ParkErrorReport");
        assertEquals("季华路地下停车场", report.get("parkName"));
        assertEquals("6", report.get("price"));
        // The latitude comes from the map centre, so only its leading digits are checked.
        assertTrue(report.get("latitude").startsWith("23.0"));
        assertEquals("L1002", report.get("locationId"));
        // Fields that were not corrected, such as addr and total, are absent from the request.
        assertNull(report.get("addr"));
        assertNull(report.get("total"));
        // The single uploaded file has the 7 bytes written above.
        assertEquals(7, report.files.values().iterator().next().length);
        // The submit page finishes itself after sending.
        assertTrue(submit.isFinishing());
    }
}
