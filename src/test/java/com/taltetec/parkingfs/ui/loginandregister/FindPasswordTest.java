/*
 * Exercises the forgotten-password flow through the screens: captcha and phone on UserRegister,
 * SMS code on FindcodeaAuthcodeActivity, new password on UserCodeActivity. The captcha and SMS
 * answers come from AccountApi, keyed by the captcha token and the phone number. logsIn() tells
 * success apart from refusal by whether the log-in screen finishes or shows its error view. The
 * last two tests open single steps directly to check their input rules.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountApi;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    private static boolean logsIn(String phone, String password) {
        UserLogin login = start(UserLogin.class, new Intent());
        type(login, R.id.sign_name, phone);
        type(login, R.id.sign_pwd, password);
        tap(login, R.id.user_login);
        // Both outcomes end the wait; only a successful log-in finishes the screen.
        waitUntil("the log-in reply", () -> login.isFinishing() || login.error_info.getVisibility() == View.VISIBLE);
        return login.isFinishing();
    }

    /** Forgotten password: captcha and phone, SMS code, new password; afterwards only the new one logs in. */
    @Test
    public void resetThenOnlyTheNewPasswordLogsIn() {
        UserLogin login = start(UserLogin.class, new Intent());
        tap(login, R.id.find_code);
        UserRegister phoneStep = follow(login, UserRegister.class);
        // The captcha is answered only once the screen's token equals the codetoken of the latest
        // VerifyCode request, so the answer fits the picture currently shown.
        waitUntil("the captcha picture", () -> phoneStep.codeToken != null && server.last("VerifyCode") != null
                && phoneStep.codeToken.equals(server.last("VerifyCode").get("codetoken")));

        type(phoneStep, R.id.sign_name, "13800000004");
        type(phoneStep, R.id.findcode_code, AccountApi.captcha(phoneStep.codeToken));
        tap(phoneStep, R.id.get_auth_code);
        FindcodeaAuthcodeActivity codeStep = follow(phoneStep, FindcodeaAuthcodeActivity.class);
        assertEquals("13800000004", text(codeStep, R.id.mobile_number));

        type(codeStep, R.id.find_code_edit, AccountApi.smsCode("13800000004"));
        tap(codeStep, R.id.find_code_next);
        UserCodeActivity passwordStep = follow(codeStep, UserCodeActivity.class);

        type(passwordStep, R.id.sign_pwd, "newpass9");
        tap(passwordStep, R.id.user_login);
        waitUntil("the confirmation", () -> dialogShows("新密码设置成功，赶紧登录吧"));
        tapInDialog("确定");
        follow(passwordStep, UserLogin.class);

        // After the reset the account's earlier password must be refused, and the new one
        // accepted.
        assertFalse(logsIn("13800000004", "reset111"));
        assertTrue(logsIn("13800000004", "newpass9"));
    }

    /** A wrong SMS code is refused and the password step is not reached. */
    @Test
    public void wrongSmsCodeIsRefused() {
        // Opened directly with classid 2, without going through the log-in screen.
        UserRegister phoneStep = start(UserRegister.class, new Intent().putExtra("classid", 2));
        waitUntil("the captcha", () -> phoneStep.codeToken != null);
        type(phoneStep, R.id.sign_name, "13800000004");
        type(phoneStep, R.id.findcode_code, AccountApi.captcha(phoneStep.codeToken));
        tap(phoneStep, R.id.get_auth_code);
        FindcodeaAuthcodeActivity codeStep = follow(phoneStep, FindcodeaAuthcodeActivity.class);
        Button next = codeStep.findViewById(R.id.find_code_next);
        type(codeStep, R.id.find_code_edit, "12345");
        // Five digits leave the next button disabled, so a short code can't even be sent.
        assertFalse(next.isEnabled());
        String code = AccountApi.smsCode("13800000004");
        // A six-digit code that surely differs from the real one: "000000" unless that is the real
        // code, then "111111".
        type(codeStep, R.id.find_code_edit, code.equals("000000") ? "111111" : "000000");
        tap(codeStep, R.id.find_code_next);
        waitUntil("the refusal", () -> codeStep.error_tips.getVisibility() == View.VISIBLE);
        assertEquals("验证失败请重试", text(codeStep, R.id.error_tips));
    }

    /** The new password must be 6 to 24 letters or digits before it can be sent. */
    @Test
    public void newPasswordRules() {
        // The token "t" is never checked, since no password is sent in this test.
        UserCodeActivity passwordStep = start(UserCodeActivity.class,
                new Intent().putExtra("classid", 2).putExtra("token", "t").putExtra("phone", "13800000004"));
        Button done = passwordStep.findViewById(R.id.user_login);
        // Five characters is too short, "abc12!x" has a character that is neither letter nor
        // digit, "abc123" passes, and the last value has 25 characters, one over the limit.
        type(passwordStep, R.id.sign_pwd, "abc12");
        assertFalse(done.isEnabled());
        type(passwordStep, R.id.sign_pwd, "abc12!x");
        assertFalse(done.isEnabled());
        type(passwordStep, R.id.sign_pwd, "abc123");
        assertTrue(done.isEnabled());
        type(passwordStep, R.id.sign_pwd, "a234567890123456789012345");
        assertFalse(done.isEnabled());
    }
}
