/*
 * Covers the user hub and the profile screens reached from it, against the server from server().
 * Before each test user 1005 is signed in; some tests sign in another user or a merchant on top of
 * that. Screens started for a result are not launched automatically, so tests take the recorded
 * intent, start the target themselves and, where needed, deliver its result back with
 * receiveResult. Outcomes are checked in the screens' views, in requests recorded by the server
 * and in AccountApi's stored feedback and SMS codes.
 */
package com.taltetec.parkingfs.ui.mycenter;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.parkingtickets.ParkingTicketActivity;
import com.taltetec.parkingfs.ui.loginandregister.FindcodeaAuthcodeActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.loginandregister.UserRegister;
import com.taltetec.parkingfs.ui.lottery.CouponActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.AccountApi;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    @Before
    public void signedIn() {
        signIn("1005", "13800000005", "小李", 60);
    }

    /** The hub shows the user, credits and wallet balance; the profile changes the nick and shows it on return. */
    @Test
    public void nickChangeShowsOnReturn() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        assertEquals("小李", text(hub, R.id.username));
        // The credits text is the string resource followed by ":" and the 60 points given at
        // sign-in.
        assertEquals(hub.getString(R.string.center_credits_point) + ":60", text(hub, R.id.userinfo_integral));
        // Balance arrives later than the rest, as digits, two decimals and the currency sign.
        waitUntil("the wallet balance", () -> text(hub, R.id.userinfo_wallet_text).matches("\\d+\\.\\d\\d元"));
        tap(hub, R.id.user_relative);
        PersonCenter profile = follow(hub, PersonCenter.class);
        // The profile masks the phone: the first three digits, four stars, then the last four.
        assertEquals("138****0005", text(profile, R.id.phono_number));

        tap(profile, R.id.nick_layout);
        // Takes the intent the profile started for a result so that the same request can be
        // answered below.
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        ModifyNick modify = start(ModifyNick.class, request.intent);
        type(modify, R.id.nick_edit, "快乐车主");
        tap(modify, R.id.out_but);
        // The nick screen finishes only after the save, so isFinishing marks the end of the
        // request.
        waitUntil("the nick saved", modify::isFinishing);
        assertEquals("快乐车主", server.last("Nick").get("nick"));

        // Hands the nick screen's result intent back to the profile, which shows the new nick
        // without reloading.
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("快乐车主", text(profile, R.id.nick_name));
    }

    /** Password change: a wrong old password is refused on the screen; the right one changes it for the next log-in. */
    @Test
    public void passwordChangeChecksTheOldOne() throws InterruptedException {
        // This test switches to user 1006, whose old password is checked below.
        signIn("1006", "13800000006", "小赵", 30);
        ModifyPassword modify = start(ModifyPassword.class, new Intent());
        type(modify, R.id.old_sign_pwd, "notmine1");
        type(modify, R.id.new_sign_pwd, "brandnew1");
        tap(modify, R.id.out_but);
        // A wrong old password is reported in error_info on the screen and the screen stays open.
        waitUntil("the refusal", () -> modify.error_info.getVisibility() == View.VISIBLE);
        assertEquals("旧密码输入错误!", text(modify, R.id.error_info));

        type(modify, R.id.old_sign_pwd, "few666");
        Thread.sleep(1100); // a second tap within a second is ignored as a double click
        tap(modify, R.id.out_but);
        waitUntil("the change", modify::isFinishing);
        // Logging in with the new password proves it was stored, not just accepted by the form.
        UserLogin login = start(UserLogin.class, new Intent());
        type(login, R.id.sign_name, "13800000006");
        type(login, R.id.sign_pwd, "brandnew1");
        tap(login, R.id.user_login);
        waitUntil("the log-in", login::isFinishing);
    }

    /** Log out from the profile: the hub shows log-in and register again. */
    @Test
    public void logOutFromTheProfile() {
        // Started directly with an empty imgUrl extra instead of through the hub.
        PersonCenter profile = start(PersonCenter.class, new Intent().putExtra("imgUrl", ""));
        tap(profile, R.id.personcenter_logout);
        tapInDialog("确定");
        // Logout clears isLogin in the INIT prefs.
        assertTrue(!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false));
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.user_login).getVisibility());
        tap(hub, R.id.userinfo_vouchers_onclic);
        // Signed out, the vouchers row leads to log-in instead of the coupons.
        follow(hub, UserLogin.class);
    }

    /** Vouchers open my coupons; the merchant's rebate row opens customer management. */
    @Test
    public void hubOpensCouponsAndMerchantTools() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_vouchers_onclic);
        follow(hub, CouponActivity.class);
        // The hub is still usable after follow; for a user without isBiz the card row opens the
        // parking tickets.
        tap(hub, R.id.userinfo_card_onclic);
        follow(hub, ParkingTicketActivity.class);

        signIn("1002", "13800000002", "洗车店", 0);
        PrefsUtils.getEditor(PrefsFile.INIT).putString("isBiz", "yes").commit();
        UserInfoCenter merchant = start(UserInfoCenter.class, new Intent());
        tap(merchant, R.id.userinfo_card_onclic);
        follow(merchant, PersonCms.class);
    }

    /** Feedback: empty text is refused before sending; a text is stored by the server. */
    @Test
    public void feedbackIsStored() {
        FeedBack feedBack = start(FeedBack.class, new Intent());
        // Whitespace only counts as empty; the toast appears at once and no CommentSave request is
        // made.
        type(feedBack, R.id.fb_edit, "  \n ");
        feedBack.findViewById(R.id.person_feedback_sb).performClick();
        assertEquals(feedBack.getString(R.string.write_suggest), toast());
        assertEquals(null, server.last("CommentSave"));

        type(feedBack, R.id.fb_edit, "希望增加夜间停车优惠");
        // The counter shows the typed length over the 255 limit: the ten characters typed give
        // (10/255).
        assertEquals("(10/255)", text(feedBack, R.id.feed_back_et_remain_tv));
        tap(feedBack, R.id.person_feedback_sb);
        // The counter dropping to (0/255) shows the box was cleared after a successful send.
        waitUntil("the thanks", () -> "(0/255)".equals(text(feedBack, R.id.feed_back_et_remain_tv)));
        // The last entry in AccountApi.FEEDBACK is the one just sent, with the signed-in user's
        // id.
        assertEquals("希望增加夜间停车优惠", AccountApi.FEEDBACK.get(AccountApi.FEEDBACK.size() - 1).get("content"));
        assertEquals("1005", AccountApi.FEEDBACK.get(AccountApi.FEEDBACK.size() - 1).get("userId"));
    }

    /** Change mobile: password, the new phone and its SMS code; the profile shows the new number. */
    @Test
    public void changeMobile() {
        PersonCenter profile = start(PersonCenter.class, new Intent().putExtra("imgUrl", ""));
        tap(profile, R.id.phono_number_layout);
        // The phone change chain: password check, then the phone step, then the code step.
        ModifyMobile confirm = start(ModifyMobile.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        type(confirm, R.id.old_sign_pwd, "nick555");
        tap(confirm, R.id.out_but);
        UserRegister phoneStep = follow(confirm, UserRegister.class);
        type(phoneStep, R.id.sign_name, "13700000005");
        tap(phoneStep, R.id.get_auth_code);
        FindcodeaAuthcodeActivity codeStep = follow(phoneStep, FindcodeaAuthcodeActivity.class);
        // Uses the code that AccountApi holds for that phone, so the code step passes.
        type(codeStep, R.id.find_code_edit, AccountApi.smsCode("13700000005"));
        tap(codeStep, R.id.find_code_next);
        Intent back = awaitStarted(codeStep, PersonCenter.class);
        // Clear-top returns to the existing profile instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Called by hand because the test does not resume the profile; resuming makes it show the
        // new number.
        profile.onResume();
        assertEquals("137****0005", text(profile, R.id.phono_number));
    }

    /** A user signed in without a stored mobile reaches the profile from the hub, and its phone row opens the change. */
    @Test
    public void profileWithoutAStoredMobile() {
        // Signs in again with an empty mobile, overriding the one from signedIn.
        signIn("1005", "", "小李", 60);
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.user_relative);
        PersonCenter profile = follow(hub, PersonCenter.class);
        // Both the profile and the change screen show an empty number rather than a masked one.
        assertEquals("", text(profile, R.id.phono_number));
        tap(profile, R.id.phono_number_layout);
        ModifyMobile confirm = start(ModifyMobile.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        assertEquals("", text(confirm, R.id.old_number));
    }

    /** A photo taken for the avatar is uploaded; the hub then loads it from the server. */
    @Test
    public void avatarPhotoIsUploaded() {
        PersonCenter profile = start(PersonCenter.class, new Intent().putExtra("imgUrl", ""));
        tap(profile, R.id.head_image);
        // The avatar choices are in bottomDialog; item 0 is expected to be the camera.
        android.widget.ListView choices = profile.bottomDialog.findViewById(R.id.image_choose_list);
        choices.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // An 8 by 8 bitmap sent as the data extra, in the form a camera thumbnail result takes.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitUntil("the upload", () -> server.last("Uploadedhead") != null);
        // The upload must carry a non-empty file under carPic.
        assertTrue(server.last("Uploadedhead").files.get("carPic").length > 0);

        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        // The hub is expected to load the avatar address from the server, ending in the user's id.
        waitUntil("the avatar address", () -> hub.imgUrl != null && hub.imgUrl.endsWith("/api/v2/head/1005.png"));
    }
}
