/*
 * Drives the car-finder screens end to end against a server that is started once for the whole
 * class. The scanner screen is never run: scanned() takes the intent the page started for a result
 * and feeds back RESULT_OK with the code under "result_ok". The tests cover marking the car by a
 * parking QR code, locating oneself by a second code to get a path, a cancelled scan, and
 * exchanging coupons from the list and from the detail page. They also cover how FindCarInf adds
 * and hides its three fragments. Requests are checked through server.last(name) and the
 * server.received list.
 */
package com.taltetec.parkingfs.ui.findcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.parkingdetail.FindCarIntroducePage;
import com.taltetec.parkingfs.ui.qrcodescan.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FindCarTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** Answers the scanner the page opened with the given code, as the scanner screen does. */
    private static void scanned(Activity page, boolean parkingQr, String code) {
        // This takes the intent off Robolectric's queue, so each scan can be answered only once;
        // if the page started nothing, the next line throws.
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so an intent that lacks the extra
        // fails the check instead of passing by accident.
        assertEquals(parkingQr, scan.intent.getBooleanExtra("parkingQr", !parkingQr));
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_ok", code));
    }

    private static String listText(FindCarInf inf) {
        // When the fragment's view doesn't exist yet or lacks the text view, the result is "", so
        // waitFor conditions using contains() stay false instead of throwing.
        TextView text = inf.listFragment.getView() == null ? null : (TextView) inf.listFragment.getView().findViewById(R.id.findcar_tv);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void aSpotMarkedIsFoundAgain() {
        DetailTests.signIn("u-car");
        FindCarIntroducePage intro = Robolectric.buildActivity(FindCarIntroducePage.class).setup().get();
        // Clicking before the loading view is gone would hit a page whose data hasn't arrived yet.
        DetailTests.waitFor(() -> intro.findViewById(R.id.app_loading_layout).getVisibility() == View.GONE);
        intro.findViewById(R.id.parking_introduce_location_bt).performClick();
        scanned(intro, true, "PW-P1005-A016");
        // The intro page starts FindCarInf itself after the scan result; that intent is then used
        // to build the activity, as Android would.
        Intent open = shadowOf(intro).getNextStartedActivity();
        assertEquals(FindCarInf.class.getName(), open.getComponent().getClassName());

        FindCarInf inf = Robolectric.buildActivity(FindCarInf.class, open).setup().get();
        // carFoundBean is set only once the mark request's reply has been handled.
        DetailTests.waitFor(() -> inf.carFoundBean != null);
        assertEquals("PW-P1005-A016", server.last("LocatecarMark").get("no2d"));
        inf.choose.onTabClicked(1);
        DetailTests.waitFor(() -> listText(inf).contains("车所在位置：A区016车位"));

        inf.findViewById(R.id.findcar_location_bt).performClick();
        scanned(inf, false, "PW-P1005-LIFT1");
        DetailTests.waitFor(() -> listText(inf).contains("您当前的位置：A区1号电梯口"));
        assertEquals("PW-P1005-LIFT1", server.last("LocatecarLoc").get("no2d"));
        // After the location scan the bean carries a path of three points, and the list still
        // shows the car's spot.
        assertEquals(3, inf.carFoundBean.getPath().size());
        assertTrue(listText(inf).contains("车所在位置：A区016车位"));

        // Back at the introduction later, the marked car opens the finder once.
        while (shadowOf(inf).getNextStartedActivity() != null) {
            // what was opened before
        }
        // The loop above empties the started-activity queue, so the check below sees only what
        // this new intro page starts.
        FindCarIntroducePage again = Robolectric.buildActivity(FindCarIntroducePage.class).setup().get();
        // With a car already marked, the intro page finishes on its own instead of waiting for a
        // scan.
        DetailTests.waitFor(again::isFinishing);
        Intent mine = shadowOf(again).getNextStartedActivity();
        CarFoundBean car = mine.getParcelableExtra("my");
        assertEquals("A区016车位", car.getCar_pos_txt());
        assertEquals(120, car.getCar_pos().getPoint_x());
        // A second null start proves the finder is opened exactly once.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aCancelledScanSendsNothing() {
        DetailTests.signIn("u-cancel");
        FindCarInf inf = Robolectric.buildActivity(FindCarInf.class,
                new Intent(RuntimeEnvironment.getApplication(), FindCarInf.class).putExtra("result_ok", "")).setup().get();
        // The request count is taken before the tap, and the equality below shows the cancelled
        // scan added no request.
        int before = server.received.size();
        inf.findViewById(R.id.parking_location_bt).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(inf).getNextStartedActivityForResult();
        shadowOf(inf).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        // The condition already holds; the call is made only so that whatever waitFor runs before
        // it checks gets one turn.
        DetailTests.waitFor(() -> true);
        assertEquals(before, server.received.size());
        assertNull(inf.carFoundBean);
    }

    @Test
    public void aCouponExchangedShowsAsTaken() {
        DetailTests.signIn("u-coupon");
        FindCarInf inf = Robolectric.buildActivity(FindCarInf.class,
                new Intent(RuntimeEnvironment.getApplication(), FindCarInf.class).putExtra("result_ok", "PW-P1005-A042")).setup().get();
        DetailTests.waitFor(() -> inf.carFoundBean != null);
        inf.choose.onTabClicked(2);
        DetailTests.waitFor(() -> inf.msgFragment.findcar_coupon_lv != null
                && inf.msgFragment.findcar_coupon_lv.getVisibility() == View.VISIBLE);
        ListView rows = inf.msgFragment.findcar_coupon_lv.getRefreshableView();
        // Robolectric's ListView makes no child views until populateItems(); data rows start after
        // the header views, hence the offset.
        shadowOf(rows).populateItems();
        View first = rows.getChildAt(rows.getHeaderViewsCount());
        assertEquals("领取", ((TextView) first.findViewById(R.id.findcar_coupon_exchange)).getText().toString());
        first.findViewById(R.id.findcar_coupon_exchange).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // FindCarYFMsg.listsCoupon is static and is read directly; an isGot() value of "2" marks
        // the first coupon as exchanged.
        DetailTests.waitFor(() -> "2".equals(FindCarYFMsg.listsCoupon.get(0).isGot()));
        assertEquals("501", server.last("LocatecarCoupon").get("coupon_id"));
        // The rows are built again so the views reflect the changed coupon state.
        shadowOf(rows).populateItems();
        View taken = rows.getChildAt(rows.getHeaderViewsCount());
        assertEquals("已领取", ((TextView) taken.findViewById(R.id.findcar_coupon_exchange)).getText().toString());
        assertFalse(taken.findViewById(R.id.findcar_coupon_exchange).isEnabled());

        // The second coupon, taken from its detail page.
        View second = rows.getChildAt(rows.getHeaderViewsCount() + 1);
        second.findViewById(R.id.person_exchange_details).performClick();
        Intent open = shadowOf(inf).getNextStartedActivity();
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, open).setup().get();
        DetailTests.waitFor(() -> "洗车8折券".equals(((TextView) detail.findViewById(R.id.qr_title)).getText().toString()));
        detail.findViewById(R.id.wash_exchange).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DetailTests.waitFor(() -> "2".equals(FindCarYFMsg.listsCoupon.get(1).isGot()));
        // A missing dialog yields null, so the assertion fails with a clear mismatch instead of a
        // NullPointerException.
        assertEquals("领取成功", ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("502", server.last("LocatecarCoupon").get("coupon_id"));
    }

    @Test
    public void tabsAddEachPageOnceAndShowOnlyTheChosenOne() {
        FindCarInf inf = Robolectric.buildActivity(FindCarInf.class,
                new Intent(RuntimeEnvironment.getApplication(), FindCarInf.class).putExtra("result_ok", "")).setup().get();
        // Choosing tab 1, then tab 0, then tab 1 again checks that re-choosing a tab reuses its
        // fragment rather than adding it twice.
        inf.showTagMethod(1);
        inf.showTagMethod(0);
        inf.showTagMethod(1);
        // Fragment transactions are committed asynchronously; idling the main looper applies them
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(inf.listFragment.isAdded());
        assertFalse(inf.listFragment.isHidden());
        assertTrue(inf.mapFragment.isHidden());
        // Tab 2 was never chosen, so its fragment must not have been added at all.
        assertFalse(inf.msgFragment.isAdded());
        // The page spans the screen: its tabs and the chosen tab's content are drawn with a width.
        int width = inf.findViewById(R.id.base_content_ll).getWidth();
        // The layout pass must have given the content a real width before the equal-width checks
        // mean anything.
        assertTrue(width > 0);
        assertEquals(width, inf.findViewById(R.id.main_layout_list_tatle_layout).getWidth());
        assertEquals(width, inf.listFragment.getView().getWidth());
    }
}
