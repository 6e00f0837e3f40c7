/*
 * Follows parking records from two entry points: the UserInfoCenter hub row opens
 * ParkingRecordsFSListActivity for the user's car, and ParkingRecordsQueryList shows two tabs
 * whose rows open ParkingDetailsActivity, ParkingDetailsInfoActivity, ParkingDetailsFindActivity
 * or ParkingRecordsQueryDetail. Every test begins logged in as user 1001 through @Before, and the
 * local server supplies the records; the tests compare drawn text and the parameters the server
 * recorded. One test swaps a route's handler for a refusal and puts the saved one back in finally.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.info.OrderInfo;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;
import com.taltetec.parkingfs.ui.payfororder.PaymentDetailsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

/** Parking records: the hub's list for the user's car, the in/out record tabs and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class ParkingRecordsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void logIn() {
        // The version name is stored along with the login flag and user id.
        PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).putString("userID", "1001")
                .putString("version_name", "1.0.0").commit();
    }

    /** The activity that the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects the text of every TextView beneath root, depth-first, each followed by a newline;
     * other leaf views add nothing. For example, a row holding TextViews "A" and "B" gives
     * "A\nB\n".
     */
    static String text(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(text(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hubListsTheStaysOfTheUsersCar() throws Exception {
        UserInfoCenter hub = Robolectric.buildActivity(UserInfoCenter.class).setup().get();
        hub.findViewById(R.id.userinfo_parking_records).performClick();
        ParkingRecordsFSListActivity records = next(hub, ParkingRecordsFSListActivity.class);
        ListView list = records.findViewById(R.id.listview_paringrecords_fs);
        // Waits for the adapter to be set and to hold both stays.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The list is requested by the car number of the user's car.
        assertEquals("粤B12345", server.last("/app/zhpark/queryParkedRecord.do").get("carNo"));
        String row = text(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("佛山祖庙停车场"));
        assertTrue(row, row.contains("微信"));
        assertTrue(row, row.contains("出场时间:2026-12-10 09:35:00"));
        // Durations are drawn as days, hours and minutes.
        assertTrue(row, row.contains("停车时长:0天1时35分"));
        assertTrue(row, row.contains("8.50元"));
        String cash = text(list.getAdapter().getView(1, null, list));
        assertTrue(cash, cash.contains("现金") && cash.contains("总费用:20.00元") && cash.contains("0天14时5分"));
    }

    @Test
    public void inTabRecordOwingMoneyPaysAndOutTabShowsTheQueriedDetail() throws Exception {
        ParkingRecordsQueryList tabs = Robolectric.buildActivity(ParkingRecordsQueryList.class).setup().get();
        await(() -> tabs.carLogList.size() == 2);
        // The first tab asks with returnType "2".
        assertEquals("2", server.last("ParkingRecordQuerylist").get("returnType"));

        // the unpaid stay: amount, business coupon and what is left to pay, then the pay button
        tabs.refreshlist1.getRefreshableView().performItemClick(null, 1 + indexOf(tabs, "L1"), 0);
        ParkingDetailsActivity owing = next(tabs, ParkingDetailsActivity.class);
        assertEquals("12.5元", text(owing, R.id.parking_details_payment_money));
        assertEquals("-2.0元", text(owing, R.id.parking_details_coupon));
        // 12.5 less the 2.0 coupon leaves 10.5 to pay.
        assertEquals("10.5元", text(owing, R.id.parking_details_actual));
        owing.findViewById(R.id.parking_details_ClickBtn).performClick();
        await(() -> shadowOf(owing).peekNextStartedActivity() != null);
        Intent pay = shadowOf(owing).getNextStartedActivity();
        assertEquals(PaymentDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("PAYMENT_FLAG", 0));
        // The order carries the 12.5 before the coupon, in cents: 1250.
        assertEquals(1250, ((OrderInfo) pay.getSerializableExtra("orderInfo")).getMoney());

        // the paid stay still in the lot: its payment and the free time left to exit
        tabs.refreshlist1.getRefreshableView().performItemClick(null, 1 + indexOf(tabs, "L2"), 0);
        ParkingDetailsInfoActivity paid = next(tabs, ParkingDetailsInfoActivity.class);
        // The drawn date ends with a space, and the assertion expects it.
        assertEquals("2026-12-14 10:05:00 ", text(paid, R.id.parking_details_payment_date));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.linearlayout_freeSec).getVisibility());

        // the second tab: the stay that left, its detail from queryDetail.do
        tabs.choose.onTabClicked(1);
        await(() -> tabs.carLogList.size() == 1 && "L3".equals(tabs.carLogList.get(0).getLogId()));
        // Position 1 is the first record, after the header.
        tabs.refreshlist2.getRefreshableView().performItemClick(null, 1, 0);
        ParkingDetailsFindActivity left = next(tabs, ParkingDetailsFindActivity.class);
        await(() -> text(left, R.id.parking_details_actual).length() > 0);
        assertEquals("L3", server.last("/api/v2/app/parkingrecord/queryDetail.do").get("logId"));
        assertEquals("2026-12-12 15:45:00", text(left, R.id.parking_details_exit_date));
        assertEquals("0天2时45分", text(left, R.id.parking_details_time));
        assertEquals("-5.0元", text(left, R.id.parking_details_coupon));
        assertEquals("10.0元", text(left, R.id.parking_details_actual));
    }

    @Test
    public void payButtonOfARefreshedDetailAsksForTheOrder() throws Exception {
        ParkingRecordsQueryList tabs = Robolectric.buildActivity(ParkingRecordsQueryList.class).setup().get();
        await(() -> tabs.carLogList.size() == 2);
        // Calls the listener directly instead of clicking the list; the position still counts the
        // header.
        new ListItemClickListener(tabs).onItemClick(null, null, 1 + indexOf(tabs, "L2"), 0);
        ParkingRecordsQueryDetail detail = next(tabs, ParkingRecordsQueryDetail.class);
        // ioStatus 1: the record is read again from the server before it is drawn
        await(() -> text(detail, R.id.parking_details_car).length() > 0);
        assertEquals("L2", server.last("ParkingRecordQueryDetail").get("logId"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.parking_details_count_time).getVisibility());

        detail.findViewById(R.id.parking_details_payment_click).performClick();
        // The pay button queries the order by licence number; the test waits for both the request
        // and the toast that follows the reply.
        await(() -> server.last("IoOrderQueryOrder") != null
                && "粤B6K789".equals(server.last("IoOrderQueryOrder").get("licenceNo")) && ShadowToast.getLatestToast() != null);
        assertEquals("暂未在车场检测到您的车辆", ShadowToast.getTextOfLatestToast());
    }

    /** A query the server refuses (a non-zero status) still ends the loading: no dialog, the empty hint. */
    @Test
    public void aRefusedQueryStillEndsTheLoading() throws Exception {
        // The current handler is saved so finally can restore it; later tests in the class share
        // this server.
        StandInServer.Api query = server.route("ParkingRecordQuerylist");
        // Any reply whose status is not zero counts as refused.
        server.on("ParkingRecordQuerylist", req -> StandInServer.reply(1, "系统繁忙"));
        try {
            ParkingRecordsQueryList tabs = Robolectric.buildActivity(ParkingRecordsQueryList.class).setup().get();
            // Taken right after setup, while the query is still pending, so it is the loading
            // dialog.
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> tabs.no_msg1.getVisibility() == View.VISIBLE);
            assertFalse(loading.isShowing());
        } finally {
            server.on("ParkingRecordQuerylist", query);
        }
    }

    /**
     * Linear search by logId; fails the test when the record is absent.
     */
    private static int indexOf(ParkingRecordsQueryList tabs, String logId) {
        for (int i = 0; i < tabs.carLogList.size(); i++) {
            if (logId.equals(tabs.carLogList.get(i).getLogId())) {
                return i;
            }
        }
        throw new AssertionError("no record " + logId);
    }
}
