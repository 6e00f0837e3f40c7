/*
 * Tests the wallet screen's balance and top-ups with the server from StandInServer.start(),
 * setting the signed-in user directly in the INIT prefs rather than through a sign-in helper.
 * Users start with fixed balances: 1001 has 50.00, while 1005 and 1006 have 0.00. An Alipay top-up
 * is answered unpaid unless PayTask.setNextPaid() is called first; a WeChat top-up with
 * WeChatApp.setNextPaid() answers through WXPayEntryActivity. A paid top-up must raise the balance
 * by 50.00 and record UserWalletIncreaseWallet, with increaseType 2 for Alipay and 1 for WeChat;
 * an unpaid one must leave both alone.
 */
package com.taltetec.parkingfs.ui.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.c.a.b.g.WeChatApp;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;
import com.taltetec.parkingfs.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StandInServer;

/** The wallet screen: the balance, and a top-up with Alipay answered unpaid or, set by the test, paid. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRechargeTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Up to 100 rounds of running main-looper work, checking, then sleeping 50 ms, so about five
     * seconds before it fails.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static BalanceRecharge openWallet(String userId) {
        // Marks the user as signed in before the wallet is built, because the wallet loads its
        // balance on setup.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", userId).putBoolean("isLogin", true).commit();
        return Robolectric.buildActivity(BalanceRecharge.class).setup().get();
    }

    private static void topUpFiftyWithAlipay(BalanceRecharge wallet) {
        wallet.findViewById(R.id.zhifubao).performClick();
        // The pay button lives inside wallet.view, not the activity's own layout; the amount is
        // left at the one this helper's name gives.
        wallet.view.findViewById(R.id.immediately_replenish).performClick();
    }

    private static boolean shows(BalanceRecharge wallet, String balance) {
        return balance.equals(wallet.account_balance.getText().toString());
    }

    @Test
    public void balanceIsShownOnTheHubAndInTheWallet() throws Exception {
        // Same sign-in as openWallet, but the wallet is reached through the hub's row to check the
        // intent that row starts.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "1001").putBoolean("isLogin", true).commit();
        UserInfoCenter hub = Robolectric.buildActivity(UserInfoCenter.class).setup().get();
        TextView hubBalance = (TextView) hub.findViewById(R.id.userinfo_wallet_text);
        await(() -> "50.00元".equals(hubBalance.getText().toString()));
        hub.findViewById(R.id.userinfo_wallet_onclic).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(BalanceRecharge.class.getName(), opened.getComponent().getClassName());
        BalanceRecharge wallet = Robolectric.buildActivity(BalanceRecharge.class, opened).setup().get();
        await(() -> shows(wallet, "50.00"));
    }

    @Test
    public void unpaidTopUpLeavesTheBalance() throws Exception {
        BalanceRecharge wallet = openWallet("1001");
        await(() -> shows(wallet, "50.00"));
        topUpFiftyWithAlipay(wallet);
        // Without setNextPaid the Alipay answer is unpaid, which the wallet shows as a cancel
        // toast.
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // Runs any late work before checking that the balance is unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(wallet, "50.00"));
        // No increase was ever recorded for user 1001 by any test in the class.
        for (StandInServer.Request request : server.received) {
            assertTrue(!request.path.equals("/UserWalletIncreaseWallet") || !"1001".equals(request.get("userId")));
        }
    }

    @Test
    public void paidTopUpRaisesTheBalanceByTheAmount() throws Exception {
        BalanceRecharge wallet = openWallet("1005");
        await(() -> shows(wallet, "0.00"));
        PayTask.setNextPaid();
        topUpFiftyWithAlipay(wallet);
        await(() -> shows(wallet, "50.00"));
        // The amount is sent in hundredths: a 50.00 top-up is sent as money 5000.
        assertEquals("5000", server.last("UserWalletIncreaseWallet").get("money"));
        assertEquals("2", server.last("UserWalletIncreaseWallet").get("increaseType"));
    }

    @Test
    public void paidWeChatTopUpRaisesTheBalanceWhenTheUserComesBack() throws Exception {
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "1006").putBoolean("isLogin", true).commit();
        ActivityController<BalanceRecharge> controller = Robolectric.buildActivity(BalanceRecharge.class).setup();
        BalanceRecharge wallet = controller.get();
        await(() -> shows(wallet, "0.00"));
        WeChatApp.setNextPaid();
        wallet.findViewById(R.id.weixin).performClick();
        wallet.view.findViewById(R.id.immediately_replenish).performClick();
        // Pauses and stops the wallet, as when the user leaves it for the payment app.
        controller.pause().stop();

        // A one-element array so the lambda can hand back the intent it found.
        Intent[] answer = new Intent[1];
        // The payment answer is started from the application context, so it is looked for there.
        await(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // Returning to the wallet is what makes it fetch the balance again, now 50.00.
        controller.restart().start().resume();
        await(() -> shows(wallet, "50.00"));
        assertEquals("1", server.last("UserWalletIncreaseWallet").get("increaseType"));
    }
}
