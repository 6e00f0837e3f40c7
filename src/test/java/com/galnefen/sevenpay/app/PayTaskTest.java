package com.galnefen.sevenpay.app;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.SevenPayApi;
import server.StandInServer;

/** The SevenPay cashier as its caller runs it: PayTask.pay blocks until the cashier reports a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTaskTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void loggedInButUnpaidPayReturnsCancelledResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];
        Thread payThread = new Thread(() -> {
            try {
                result[0] = new PayTask(caller, "01").pay("outTradeNo=W7001&merchant=停车&prodName=钱包充值&orderAmount=50");
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        payThread.start();

        Intent cashierIntent = await(() -> shadowOf(caller).getNextStartedActivity());
        assertEquals(CashierActivity.class.getName(), cashierIntent.getComponent().getClassName());
        assertEquals("50", cashierIntent.getStringExtra("orderAmount"));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LoginFragment login = (LoginFragment) cashier.getSupportFragmentManager().findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        login.accountInput.setText("13800138000");
        login.passwordInput.setText("abc12345");
        findByText(login.getView(), "登录七分钱").performClick();
        Intent payIntent = await(() -> shadowOf(cashier).getNextStartedActivity());
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        await(() -> "0.00元".equals(pay.balanceView.getText().toString()));
        assertEquals("张三", pay.accountNameView.getText().toString());
        findByText(pay.getWindow().getDecorView(), "立即支付").performClick();
        assertEquals("余额不足，快去充值啦", ShadowToast.getTextOfLatestToast());

        // Back on the pay page, which the cashier opened over the caller: it closes the page.
        pay.finish();
        payThread.join(5000);
        assertEquals("resultStatus={6001};memo={null};result={null}", result[0]);
        assertNotNull(server.last("/app/createTradeOrder.do"));
    }

    @Test
    public void registerStepOneOpensTheRealNameStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(app, CashierActivity.class);
        intent.putExtra("orderId", "W7002");
        intent.putExtra("orderAmount", "20");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        LoginFragment login = (LoginFragment) cashier.getSupportFragmentManager()
                .findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        findByText(login.getView(), "点击注册").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CashierRegisterFragment2 step1 = (CashierRegisterFragment2) cashier.getSupportFragmentManager()
                .findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
        step1.phoneInput.requestFocus();
        step1.phoneInput.setText("13912345678");
        assertEquals("139 1234 5678", step1.phoneInput.getText().toString());
        step1.sendCodeButton.performClick();
        String code = await(() -> SevenPayApi.smsCode("13912345678"));
        step1.codeInput.setText(code);
        step1.passwordInput.setText("abc12345");
        step1.confirmPasswordInput.setText("abc12345");
        step1.registerButton.performClick();

        CashierRegisterFragment step2 = await(() -> {
            Object f = cashier.getSupportFragmentManager().findFragmentById(com.galnefen.sevenpay.ResIds.fragmentContainer);
            return f instanceof CashierRegisterFragment ? (CashierRegisterFragment) f : null;
        });
        assertEquals("13912345678", step2.mobile);
        assertEquals(code, step2.verifyCode);
        assertEquals("abc12345", step2.password);
        assertEquals("abc12345", step2.rePassword);
        assertNotNull(findByText(step2.getView(), "实名认证"));
    }
}
