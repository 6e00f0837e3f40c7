/*
 * Covers registration from UserInfoCenter and logging in afterwards, plus the input rules of both
 * screens. It checks what reached the server through server.last(name) and what was stored through
 * the INIT preferences. The countdown test moves Robolectric's main looper clock forward instead
 * of waiting in real time.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    /** Register from the hub with phone, SMS code and password (a short one is refused); the same password then logs in. */
    @Test
    public void registerThenLogInWithTheSamePassword() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.user_register);
        RegisterActivity register = follow(hub, RegisterActivity.class);

        type(register, R.id.sign_name, "13912345678");
        tap(register, R.id.button_register_getcode);
        // register.token is set once the SMS code request has been answered.
        waitUntil("the SMS code", () -> register.token != null);
        String code = AccountApi.smsCode("13912345678");
        type(register, R.id.sign_verification_code, code);
        // last() is kept so that assertSame can later show that the short password sent no new
        // New3Stepwd request.
        StandInServer.Request earlier = server.last("New3Stepwd");
        type(register, R.id.sign_pwd, "ab");
        tap(register, R.id.get_auth_code);
        // The refusal is shown only as a toast, so the wait polls the latest toast text.
        waitUntil("the password refusal", () -> "密码格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(earlier, server.last("New3Stepwd"));
        assertFalse(register.isFinishing());
        type(register, R.id.sign_pwd, "pass1234");
        tap(register, R.id.get_auth_code);
        // The screen finishing marks the end of a successful registration.
        waitUntil("registration", register::isFinishing);

        assertTrue(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false));
        String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
        assertEquals(server.last("New3Stepwd").get("pwd"), "pass1234");
        RegisterSuccessActivity success = follow(register, RegisterSuccessActivity.class);
        // Only the length of the success text is checked, at least 37 characters.
        assertTrue(text(success, R.id.regitser_success_text).length() >= 37);

        // Clearing the preferences signs the user out, so the log-in must store userID and mobile
        // again for the checks below.
        PrefsUtils.getEditor(PrefsFile.INIT).clear().commit();
        UserLogin login = start(UserLogin.class, new Intent());
        type(login, R.id.sign_name, "13912345678");
        type(login, R.id.sign_pwd, "pass1234");
        tap(login, R.id.user_login);
        waitUntil("log-in", login::isFinishing);
        // The same userID as after registration shows the log-in reached the account just created.
        assertEquals(userId, PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
        assertEquals("13912345678", PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", ""));
    }

    /** A wrong password is refused with the failure text, and nobody is logged in. */
    @Test
    public void wrongPasswordIsRefused() {
        UserLogin login = start(UserLogin.class, new Intent());
        type(login, R.id.sign_name, "13800000001");
        type(login, R.id.sign_pwd, "wrong99");
        tap(login, R.id.user_login);
        waitUntil("the refusal", () -> login.error_info.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.failed_user_login), text(login, R.id.error_info));
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false));
    }

    /** The log-in button is enabled only when both the phone and the password are filled in. */
    @Test
    public void logInNeedsPhoneAndPassword() {
        UserLogin login = start(UserLogin.class, new Intent());
        Button button = login.findViewById(R.id.user_login);
        type(login, R.id.sign_pwd, "abc123");
        assertFalse(button.isEnabled());
        type(login, R.id.sign_name, "13800000001");
        assertTrue(button.isEnabled());
        // The delete icon for the phone field shows once the field has text.
        assertEquals(View.VISIBLE, login.findViewById(R.id.username_delete).getVisibility());
    }

    /** A registration code can't be asked again during the countdown; afterwards it can. */
    @Test
    public void codeButtonCountsDown() {
        RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("classid", 1));
        Button getCode = register.findViewById(R.id.button_register_getcode);
        type(register, R.id.sign_name, "13912340000");
        tap(register, R.id.button_register_getcode);
        waitUntil("the SMS code", () -> register.token != null);
        assertFalse(getCode.isEnabled());
        // After 30 s of looper time the button is still disabled and its text ends with the
        // countdown suffix; after 61 s in all it is enabled again. The countdown therefore lasts
        // more than 30 and at most 61 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒重新获取"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
        // register.flag is 1 after the countdown ends.
        assertEquals(1, register.flag);
    }
}
