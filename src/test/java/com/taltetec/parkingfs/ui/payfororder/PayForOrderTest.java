/*
 * Robolectric tests of paying a parking fee. orderFor hosts MapFragment in a bare
 * FragmentActivity, presses its pay entry and types a plate into QueryOrder. It returns a
 * controller for the PaymentDetailsActivity that the query starts, so the test can drive that
 * page's lifecycle later. payByWeChat presses pay, plays the started WXPayEntryActivity intent,
 * then brings the order page back to the front. The tests read and count the requests
 * StandInServer recorded to tell whether payOrder.do was called and for how many fen.
 */
package com.taltetec.parkingfs.ui.payfororder;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.c.a.b.g.WeChatApp;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.fragment.MapFragment;
import com.taltetec.parkingfs.ui.parkingrecords.ParkingRecordsQueryList;
import com.taltetec.parkingfs.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;


import server.StandInServer;

/** Paying for parking from the map's "pay the fee": the order, a voucher, WeChat Pay unpaid, then paid. */
@RunWith(RobolectricTestRunner.class)
public class PayForOrderTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void logIn() {
        // Runs before each test, so this user is logged in before any page is built.
        PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).putString("userID", "1004")
                .putString("version_name", "1.0.0").commit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts requests by exact path, so a path never received counts 0.
     */
    private static int count(String path) {
        int n = 0;
        // The walk over received holds the server's monitor, since background calls from the app
        // may still be adding requests.
        synchronized (server) {
            for (StandInServer.Request r : server.received) {
                n += r.path.equals(path) ? 1 : 0;
            }
        }
        return n;
    }

    /** Pays with WeChat; the WeChat app stand-in answers, and the user comes back to the order. */
    private static void payByWeChat(ActivityController<PaymentDetailsActivity> controller) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PaymentDetailsActivity order = controller.get();
        order.findViewById(R.id.payment_details_btnpay).performClick();
        // The WeChat intent is started from the application context, not from the activity, so the
        // application's queue is the one polled.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // The order page is paused and stopped before the WeChat intent is played, then restarted
        // after it. Any work the page does on coming back to the front then runs as it would after
        // leaving for WeChat.
        controller.pause().stop();
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        controller.restart().start().resume();
        // Runs main-thread work posted during resume, so callers see the page's state after its
        // return handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the map's "pay the fee", the order page of the plate typed in. */
    private static ActivityController<PaymentDetailsActivity> orderFor(String plate) throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapFragment()).commit();
        // Runs the fragment transaction at once, so MapFragment's views exist before findViewById
        // looks for the pay entry.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.main_layout_mapmodel_layout_pay_parking).performClick();
        Intent toPay = shadowOf(main).getNextStartedActivity();
        assertEquals(QueryOrder.class.getName(), toPay.getComponent().getClassName());
        QueryOrder query = Robolectric.buildActivity(QueryOrder.class, toPay).setup().get();
        ((EditText) query.findViewById(R.id.query_order_licence)).setText(plate);
        query.findViewById(R.id.query_order_btn).performClick();
        // The plate query is answered asynchronously, so the test polls until the payment page has
        // been started.
        await(() -> shadowOf(query).peekNextStartedActivity() != null);
        // setup() is returned as a controller, not via get(), so tests can later pause, restart
        // and send new intents to this page.
        return Robolectric.buildActivity(PaymentDetailsActivity.class, shadowOf(query).getNextStartedActivity()).setup();
    }

    @Test
    public void orderFoundVoucherLowersItUnpaidStaysUnpaidAndPaidReachesSuccess() throws Exception {
        ActivityController<PaymentDetailsActivity> controller = orderFor("粤b88888");
        // The plate is typed with a lowercase letter but reaches the server uppercased, "粤b88888"
        // becoming "粤B88888".
        assertEquals("粤B88888", server.last("IoOrderQueryOrder").get("licenceNo"));
        PaymentDetailsActivity order = controller.get();
        assertEquals("¥20.0", text(order, R.id.payment_details_current_money));
        assertEquals("-¥5.0", text(order, R.id.payment_details_met));
        // 20.0 less the 5.0 already deducted leaves 15.0.
        assertEquals("订单总计：  ¥15.0", text(order, R.id.payment_details_amount));

        // a voucher of 3.50 from the list lowers what is due
        order.findViewById(R.id.payment_details_coupon).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), pick.getComponent().getClassName());
        CouponActivity vouchers = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        ListView list = vouchers.findViewById(R.id.parking_ticket_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The voucher page's return intent goes to the existing order page through newIntent, so
        // that page keeps its state. 15.0 less the 3.50 voucher gives 11.5, and the deduction
        // grows from 5.0 to 8.5.
        controller.newIntent(shadowOf(vouchers).getNextStartedActivity());
        await(() -> text(order, R.id.payment_details_amount).equals("订单总计：  ¥11.5"));
        assertEquals("V4", server.last("IoOrderUseCoupon").get("vmid"));
        assertEquals("-¥8.5", text(order, R.id.payment_details_met));

        // WeChat answers unpaid: nothing is paid and the page is ready again
        ((RadioButton) order.findViewById(R.id.payment_details_wx_payment)).setChecked(true);
        // The test counts payOrder.do before and after instead of asserting zero, since other
        // tests in the class may already have called it.
        int paidBefore = count("/api/v2/app/ioorder/payOrder.do");
        payByWeChat(controller);
        assertEquals(paidBefore, count("/api/v2/app/ioorder/payOrder.do"));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(order.isFinishing());

        // the test's own call makes the next WeChat payment paid
        WeChatApp.setNextPaid();
        payByWeChat(controller);
        await(() -> shadowOf(order).peekNextStartedActivity() != null);
        // money is in fen: "1150" is the 11.5 yuan due after the voucher.
        StandInServer.Request paid = server.last("/api/v2/app/ioorder/payOrder.do");
        assertEquals("1150", paid.get("money"));
        assertEquals("1", paid.get("payType"));
        Intent success = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        PaymentSuccessActivity receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, success).setup().get();
        assertEquals("订单总计：  ¥11.5", text(receipt, R.id.payment_details_amount));
        // After a success the order page finishes itself, so going back does not return to a paid
        // order.
        assertTrue(order.isFinishing());

        // from the receipt to the parking records, where the stay now counts as paid
        receipt.findViewById(R.id.parking_button).performClick();
        Intent records = shadowOf(receipt).getNextStartedActivity();
        assertEquals(ParkingRecordsQueryList.class.getName(), records.getComponent().getClassName());
        ParkingRecordsQueryList history = Robolectric.buildActivity(ParkingRecordsQueryList.class, records).setup().get();
        // The stays are read from the plain ListView inside the refreshable list, found by
        // android.R.id.list.
        ListView stays = history.findViewById(R.id.refreshlist).findViewById(android.R.id.list);
        // Checks the adapter's last row. text(View) returns "" for a row with no money field, so
        // polling goes on until a real row shows the paid amount.
        await(() -> stays.getAdapter() != null && stays.getAdapter().getCount() > 0
                && text(stays.getAdapter().getView(stays.getAdapter().getCount() - 1, null, stays)).contains("已缴费:20.0元"));
    }

    /**
     * An amount due in odd cents: the stand-in's order of 粤B12345 (less a ¥2.00 business coupon),
     * its fee made ¥12.11, leaves ¥10.11, which WeChat and payOrder are asked for as 1011 fen, not
     * 1010 (the stand-in itself still holds the order's own amount, so it refuses this payment).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void anAmountDueInOddCentsIsAskedForToTheCent() throws Exception {
        // The original handler is kept so the override can delegate to it and the finally block
        // can put it back.
        StandInServer.Api query = server.route("/IoOrderQueryOrder");
        server.on("IoOrderQueryOrder", req -> {
            // The answer and its orderInfo are copied into new maps before money is changed, so
            // the original handler's data is left as it was.
            Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) query.handle(req));
            Map<String, Object> found = new LinkedHashMap<>((Map<String, Object>) answer.get("orderInfo"));
            // money is in fen; 1211 is 12.11 yuan.
            found.put("money", 1211);
            answer.put("orderInfo", found);
            return answer;
        });
        try {
            ActivityController<PaymentDetailsActivity> controller = orderFor("粤B12345");
            PaymentDetailsActivity order = controller.get();
            assertEquals("订单总计：  ¥10.11", text(order, R.id.payment_details_amount));
            int paid = count("/api/v2/app/ioorder/payOrder.do");
            ((RadioButton) order.findViewById(R.id.payment_details_wx_payment)).setChecked(true);
            WeChatApp.setNextPaid();
            payByWeChat(controller);
            // Waits for exactly one new payOrder.do call, made after the paid WeChat result.
            await(() -> count("/api/v2/app/ioorder/payOrder.do") == paid + 1);
            assertEquals("1011", server.last("/pay/unifiedorder").get("total_fee"));
            assertEquals("1011", server.last("/api/v2/app/ioorder/payOrder.do").get("money"));
        } finally {
            // Restoring the handler in finally means a failed assertion still leaves later tests
            // the normal order answer.
            server.on("IoOrderQueryOrder", query);
        }
    }

    /** A stay row's money text; "" for a row that has none (the list's loading row). */
    static String text(View row) {
        // Rows without a money field give "" instead of throwing, so the list check can poll
        // safely while loading.
        TextView money = row.findViewById(R.id.parking_list_money);
        return money == null ? "" : money.getText().toString();
    }
}
