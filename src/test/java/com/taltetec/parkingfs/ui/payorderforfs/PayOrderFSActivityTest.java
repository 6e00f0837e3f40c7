/*
 * Drives the Foshan parking-fee flow from start to finish under Robolectric. A logged-in user's
 * PayCarFSFragment shows an order, and its button opens PayOrderFSActivity. That screen's pay
 * button asks the StandInServer for a prepay id and then starts WXPayEntryActivity. The pay screen
 * is paused and stopped while the WeChat entry activity is built, then restarted. The test checks
 * that the pay screen stays open and that its order is still flagged afterwards.
 */
package com.taltetec.parkingfs.ui.payorderforfs;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.fragment.PayCarFSFragment;
import com.taltetec.parkingfs.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import server.StandInServer;

/** The Foshan fee from the parking-fee tab: the prepay order and WeChat Pay, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFSActivityTest {

    /**
     * Shared by the whole class. last(path) gives the newest request the server received at that
     * path, with its parameters.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void prepayOrderThenWeChatLeavesItUnpaid() throws Exception {
        // The fragment reads the login state, user id and version from the INIT prefs, so they
        // must be written before it is added. commit() writes them at once, with no delay.
        PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).putString("userID", "1001")
                .putString("version_name", "1.0.0").commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PayCarFSFragment()).commit();
        // Runs the pending add now, so the fragment's views exist before the wait below starts
        // polling them.
        host.getSupportFragmentManager().executePendingTransactions();
        // The order view only becomes visible once loading is done, so the test polls for it
        // instead of asserting straight away.
        await(() -> host.findViewById(R.id.paycost_order_view).getVisibility() == View.VISIBLE);
        assertTrue(host.findViewById(R.id.paycost_order_button).isShown());
        host.findViewById(R.id.paycost_order_button).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ActivityController<PayOrderFSActivity> controller = Robolectric.buildActivity(PayOrderFSActivity.class, open).setup();
        PayOrderFSActivity pay = controller.get();
        // The screen shows two amounts, a total of 15.50 and a payable 12.50. The prepay request
        // below carries the payable one, as totalFee 12.5.
        assertEquals("15.50元", ((TextView) pay.findViewById(R.id.payfs_totalmoney_tv)).getText().toString());
        assertEquals("12.50元", ((TextView) pay.findViewById(R.id.payfs_money_tv)).getText().toString());

        pay.findViewById(R.id.payfs_btn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The WeChat screen is started through the application context. For that reason the wait
        // watches the application's queue of started activities, not the pay activity's.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        StandInServer.Request prepay = server.last("/app/order/getPrePayId.do");
        assertEquals("粤B12345", prepay.get("carNo"));
        assertEquals("12.5", prepay.get("totalFee"));
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // Pausing and stopping the pay screen before building WXPayEntryActivity mirrors leaving
        // for WeChat. The restart, start and resume after it then run the pay screen's return path
        // with the order already placed.
        controller.pause().stop();
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        controller.restart().start().resume();
        assertFalse(pay.isFinishing());
        assertTrue(pay.orderFlag);
    }
}
