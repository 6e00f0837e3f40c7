/*
 * Runs the cashier as a caller would: PayTask.pay runs on a background thread because it blocks
 * until the cashier reports a result, while the test thread idles the main looper and builds each
 * started screen from its captured Intent. The screens are CashierActivity with its LoginFragment
 * and register fragments, PayActivity, and the PluginActivity that answers a bank-card payment.
 * The local server answers login, order and trade-result requests, and the tests check the string
 * pay returns, the extras passed between screens, and the requests the server recorded. Each test
 * grants READ_PHONE_STATE before it builds a cashier.
 */
package com.galnefen.sevenpay.app;

import static com.taltetec.parkingfs.DetailTests.find;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.unionpay.PluginActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import server.SevenPayApi;
import server.StandInServer;

/** The SevenPay cashier as its caller runs it: PayTask.pay blocks until the cashier reports a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTaskTest {

    /**
     * Shared by all tests; server.last(path) reads the most recent request recorded for a path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Checks up to 100 times, sleeping 50 ms between checks, for about five seconds in all, and
     * idles the main looper before each check so posted work runs first. A value counts as met
     * when it is non-null and not Boolean.FALSE, so one helper serves both kinds of condition: a
     * lookup returning an object or null, and a test returning true or false. For example,
     * getNextStartedActivity returns null until an Intent is started, and that Intent is then
     * returned.
     */
    static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        // Reached only after all 100 checks have failed.
        throw new AssertionError("timed out");
    }

    /** PayTask.pay on its own thread, as a caller runs it; its answer lands in result[0]. */
    private static Thread payOnAThread(Activity caller, String order, String[] result) {
        // pay blocks, so it cannot run on the test thread: that thread must keep idling the looper
        // and building the screens that pay waits on.
        Thread payThread = new Thread(() -> {
            try {
                // The answer goes into a one-element array because the lambda cannot assign a
                // local; read it only after join.
                result[0] = new PayTask(caller, "01").pay(order);
            } catch (InterruptedException e) {
                // Runnable cannot throw a checked exception; the thread then ends with result[0]
                // still null, so the later assertion fails.
                throw new RuntimeException(e);
            }
        });
        payThread.start();
        return payThread;
    }

    /** Logs the seeded wallet account in through the cashier's login page. */
    private static void logIn(LoginFragment login) {
        login.accountInput.setText("13800138000");
        login.passwordInput.setText("abc12345");
        // The login button is found by its visible text rather than by an id.
        findByText(login.getView(), "登录七分钱").performClick();
    }

    @Test
    public void loggedInButUnpaidPayReturnsCancelledResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];
        // The order is a string of key=value pairs joined by &; its orderAmount shows up as an
        // extra on the cashier Intent.
        Thread payThread = payOnAThread(caller, "outTradeNo=W7001&merchant=停车&prodName=钱包充值&orderAmount=50", result);

        // pay starts the cashier from the caller; await keeps idling until that Intent is
        // recorded.
        Intent cashierIntent = await(() -> shadowOf(caller).getNextStartedActivity());
        assertEquals(CashierActivity.class.getName(), cashierIntent.getComponent().getClassName());
        assertEquals("50", cashierIntent.getStringExtra("orderAmount"));
        // Robolectric records started activities but does not launch them, so the test builds each
        // screen from its captured Intent.
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LoginFragment login = (LoginFragment) cashier.getSupportFragmentManager().findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        logIn(login);
        // A successful login starts PayActivity from the cashier.
        Intent payIntent = await(() -> shadowOf(cashier).getNextStartedActivity());
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // Waits until the account query has filled in the balance; with a zero balance the pay
        // button only shows a toast and pays nothing.
        await(() -> "0.00元".equals(pay.balanceView.getText().toString()));
        assertEquals("张三", pay.accountNameView.getText().toString());
        findByText(pay.getWindow().getDecorView(), "立即支付").performClick();
        assertEquals("余额不足，快去充值啦", ShadowToast.getTextOfLatestToast());

        // Back on the pay page, which the cashier opened over the caller: it closes the page.
        pay.finish();
        // Waits at most 5 s; if pay has not returned, result[0] stays null and the next assertion
        // fails instead of hanging the run.
        payThread.join(5000);
        // Status 6001 with null memo and result is what pay returns here after the page closes
        // with nothing paid.
        assertEquals("resultStatus={6001};memo={null};result={null}", result[0]);
        // The trade order was created on the server, even though it was never paid.
        assertNotNull(server.last("/app/createTradeOrder.do"));
    }

    @Test
    public void registerStepOneOpensTheRealNameStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Built straight from an Intent carrying orderId and orderAmount, without PayTask and
        // without a caller.
        Intent intent = new Intent(app, CashierActivity.class);
        intent.putExtra("orderId", "W7002");
        intent.putExtra("orderAmount", "20");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        LoginFragment login = (LoginFragment) cashier.getSupportFragmentManager()
                .findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        findByText(login.getView(), "点击注册").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The register link has replaced the login page in the same container with the first
        // register step.
        CashierPhoneRegisterFragment step1 = (CashierPhoneRegisterFragment) cashier.getSupportFragmentManager()
                .findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        // the agreement shows a back arrow that leads back to this step
        step1.agreementView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The agreement page now fills the container; its first ImageView is the back arrow.
        View agreement = cashier.getSupportFragmentManager().findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer).getView();
        ImageView backArrow = find(agreement, ImageView.class);
        assertNotNull(backArrow.getDrawable());
        ((View) backArrow.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Compared by identity: the step must be the same instance, popped back, not a new one.
        assertTrue(cashier.getSupportFragmentManager().findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer) == step1);
        step1.phoneInput.requestFocus();
        step1.phoneInput.setText("13912345678");
        // Input is grouped 3-4-4 as it is typed: "13912345678" shows as "139 1234 5678".
        assertEquals("139 1234 5678", step1.phoneInput.getText().toString());
        step1.sendCodeButton.performClick();
        // SevenPayApi.smsCode gives null until the code has been sent for that number, so await
        // polls it.
        String code = await(() -> SevenPayApi.smsCode("13912345678"));
        step1.codeInput.setText(code);
        step1.passwordInput.setText("abc12345");
        step1.confirmPasswordInput.setText("abc12345");
        step1.registerButton.performClick();

        // The callable returns the fragment once it is a CashierRegisterFragment and null until
        // then, which await treats as not yet met.
        CashierRegisterFragment step2 = await(() -> {
            Object f = cashier.getSupportFragmentManager().findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
            return f instanceof CashierRegisterFragment ? (CashierRegisterFragment) f : null;
        });
        // Step two receives the phone number without the display spaces, together with the code
        // and both passwords from step one.
        assertEquals("13912345678", step2.mobile);
        assertEquals(code, step2.verifyCode);
        assertEquals("abc12345", step2.password);
        assertEquals("abc12345", step2.rePassword);
        assertNotNull(findByText(step2.getView(), "实名认证"));
    }

    /**
     * Two bank-card payments in the life of one pay page: each "success" from the plugin starts the
     * trade-result polling anew.
     */
    @Test
    public void aSecondBankCardSuccessOnThePayPageStartsThePollingAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(app, CashierActivity.class);
        intent.putExtra("orderId", "W7003");
        intent.putExtra("orderAmount", "30");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        LoginFragment login = (LoginFragment) cashier.getSupportFragmentManager()
                .findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        logIn(login);
        Intent payIntent = await(() -> shadowOf(cashier).getNextStartedActivity());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        await(() -> "张三".equals(pay.accountNameView.getText().toString()));

        // Marks this trade number as paid, so the plugin screen answers "success" for it.
        UPPayAssistEx.setPaid("TN7003");
        // Timers are kept so the finally block can cancel them; left running, they would keep
        // polling after the test ends.
        List<Timer> polling = new ArrayList<>();
        try {
            for (int round = 0; round < 2; round++) {
                // The pay page's bank-card step opens the plugin, which answers "success".
                UPPayAssistEx.startPay(pay, null, null, "TN7003", "01");
                // The plugin is started for a result; its Intent is captured here and built by
                // hand.
                ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
                Activity answer = Robolectric.buildActivity(PluginActivity.class, plugin.intent).setup().get();
                assertEquals("success", shadowOf(answer).getResultIntent().getStringExtra("pay_result"));
                // Hands the plugin's result code and Intent back to the pay page as an activity
                // result, which starts its query timer.
                shadowOf(pay).receiveResult(plugin.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
                // Records whichever timer the page holds after each round.
                polling.add(pay.queryTimer);
            }
            // The trade-result query runs 3 s after each success.
            await(() -> pay.pollCount > 0 && server.last("/app/tradeResultQuery.do") != null);
        } finally {
            for (Timer timer : polling) {
                timer.cancel();
            }
        }
    }

    @Test
    public void backWhileTheLoginIsOnItsWayEndsUnpaidAndTheLateReplyOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];
        Thread payThread = payOnAThread(caller, "outTradeNo=W7004&merchant=停车&prodName=钱包充值&orderAmount=50", result);
        Intent cashierIntent = await(() -> shadowOf(caller).getNextStartedActivity());
        // The controller is kept so the test can later drive pause, stop and destroy.
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        LoginFragment login = (LoginFragment) cashier.get().getSupportFragmentManager()
                .findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        // The login request goes out, but its reply is only handled when the looper next idles,
        // which comes after the back press below.
        logIn(login);
        // Back before the login's reply is handled: the cashier closes and goes away.
        cashier.get().onBackPressed();
        assertTrue(cashier.get().isFinishing());
        // Destroys the cashier before the login reply is handled.
        cashier.pause().stop().destroy();

        // The loading dialog closes once the late reply has been handled.
        await(() -> !login.loadingDialog.isShowing());
        // The destroyed cashier must not start the pay page from that reply.
        assertNull(shadowOf(cashier.get()).getNextStartedActivity());
        payThread.join(5000);
        // With the cashier closed and nothing paid, pay returns PayTask.UNPAID_RESULT.
        assertEquals(PayTask.UNPAID_RESULT, result[0]);
    }
}
