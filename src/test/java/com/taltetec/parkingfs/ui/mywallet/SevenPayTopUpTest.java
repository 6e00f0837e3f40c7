/*
 * Drives a top-up from the wallet into the cashier activity and back out again unpaid.
 * signOrderInfo starts the order. The test waits for the cashier intent and builds the cashier
 * from that same intent. Backing out of the cashier must end in the wallet's failure toast.
 */
package com.taltetec.parkingfs.ui.mywallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.galnefen.sevenpay.app.CashierActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The SevenPay top-up as the wallet calls it: the signed order goes to PayLauncher.pay, the cashier
 * opens, and leaving it at its login page ends the payment unpaid, which the wallet reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SevenPayTopUpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void cashierClosedAtLoginReportsFailure() throws Exception {
        // The phone-state permission is granted before the wallet is built, so the run does not
        // depend on how that permission stands.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "1001").putBoolean("isLogin", true).commit();
        BalanceRecharge wallet = Robolectric.buildActivity(BalanceRecharge.class).setup().get();
        // The amount "50" passed here is the value the cashier intent must carry as orderAmount.
        wallet.signOrderInfo("50", 7);

        // A one-element array lets the lambda below store the intent it finds, since a captured
        // local variable cannot be reassigned.
        Intent[] cashier = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the intent is saved in the
        // same step as the check.
        BalanceRechargeTest.await(() -> (cashier[0] = shadowOf(wallet).getNextStartedActivity()) != null);
        assertEquals(CashierActivity.class.getName(), cashier[0].getComponent().getClassName());
        assertEquals("50", cashier[0].getStringExtra("orderAmount"));
        CashierActivity page = Robolectric.buildActivity(CashierActivity.class, cashier[0]).setup().get();
        // Pressing back on the cashier's first page ends the payment without paying it. The wallet
        // must then show 支付失败.
        page.onBackPressed();

        BalanceRechargeTest.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
