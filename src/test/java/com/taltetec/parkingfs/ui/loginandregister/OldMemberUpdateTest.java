/*
 * Logs in as an old member whose phone isn't verified and follows the prompt to verify it by SMS.
 * On success the app reaches MainMapActivity and the stored "mobileVerified" flag becomes true.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.MainMapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class OldMemberUpdateTest {

    @BeforeClass
    public static void up() throws Exception {
        // The server must be running, but this test reads nothing from it, so the result isn't
        // kept.
        server();
    }

    /** An old member whose phone is unverified is led from the log-in prompt to verify it by SMS. */
    @Test
    public void unverifiedPhoneIsVerifiedBySms() {
        UserLogin login = start(UserLogin.class, new Intent());
        type(login, R.id.sign_name, "13800000003");
        type(login, R.id.sign_pwd, "old12345");
        tap(login, R.id.user_login);
        waitUntil("the prompt", () -> dialogShows("你的手机号码未验证,请验证"));
        tapInDialog("确定");
        UserRegister phoneStep = follow(login, UserRegister.class);
        // The title shows the update_account string, so UserRegister was opened in its update
        // mode.
        assertEquals(phoneStep.getString(R.string.update_account), text(phoneStep, R.id.base_top_title_tv));

        type(phoneStep, R.id.sign_name, "13800000003");
        // Unlike the password reset, no captcha is filled in before asking for the code here.
        tap(phoneStep, R.id.get_auth_code);
        FindcodeaAuthcodeActivity codeStep = follow(phoneStep, FindcodeaAuthcodeActivity.class);
        type(codeStep, R.id.find_code_edit, AccountApi.smsCode("13800000003"));
        tap(codeStep, R.id.find_code_next);
        awaitStarted(codeStep, MainMapActivity.class);
        // The preferences are read with a default of false, so only a value written by the flow
        // passes.
        assertTrue(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("mobileVerified", false));
    }
}
