/*
 * Drives LotteryActivity opened from UserInfoCenter against the server, whose prize stock and draw
 * history are set through LotteryApi and post(). It checks the pointer's final rotation and the
 * credit total after a spin, the refusal on the device once no chances are left, and a second
 * opening of the wheel. Each test keeps its ActivityController so @After can destroy the page.
 */
package com.taltetec.parkingfs.ui.lottery;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.LotteryApi;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    private static StandInServer server;
    /**
     * Set by openFromHub(), which every test uses, and destroyed after each test.
     */
    private ActivityController<LotteryActivity> controller;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    @After
    public void down() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens the wheel from the hub, as a user taps "停车抽奖", and waits for the wheel data. */
    private LotteryActivity openFromHub() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_lottery);
        Intent intent = awaitStarted(hub, LotteryActivity.class);
        controller = Robolectric.buildActivity(LotteryActivity.class, intent).setup();
        LotteryActivity lottery = controller.get();
        // game_rule becomes visible only after the wheel data has been handled.
        waitUntil("the wheel data", () -> lottery.game_rule.getVisibility() == View.VISIBLE);
        return lottery;
    }

    private static Object field(Object target, Class<?> type, String name) throws Exception {
        // Reflection reads private fields of Android's own animation classes, which Robolectric
        // runs as real code.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** A spin: the pointer turns to the cell the stand-in drew, and the credits drop by the cost plus the prize. */
    @Test
    public void spinStopsOnTheDrawnPrizeAndCountsCredits() throws Exception {
        for (int cell = 0; cell < 8; cell++) {
            // Stock 10 is set for cell 4 and 0 for the other seven cells, so the draw can only
            // stop on cell 4.
            LotteryApi.setStock(cell, cell == 4 ? 10 : 0);
        }
        signIn("1001", "13800000001", "老司机", 120);
        LotteryActivity lottery = openFromHub();
        assertEquals("120", text(lottery, R.id.total_credits));
        assertEquals("老司机", text(lottery, R.id.nick_title));

        tap(lottery, R.id.beganToDraw);
        waitUntil("the spin", () -> lottery.findViewById(R.id.point_image).getAnimation() != null);
        RotateAnimation spin = (RotateAnimation) lottery.findViewById(R.id.point_image).getAnimation();
        // Eight cells of 45 degrees each: cell 4 sits at 180 degrees, and three full turns add
        // 1080, so the pointer must end at 1260 degrees.
        assertEquals(4 * 360f / 8 + 3 * 360, (float) field(spin, RotateAnimation.class, "mToDegrees"), 0.01f);

        ((Animation.AnimationListener) field(spin, Animation.class, "mListener")).onAnimationEnd(spin);
        // The animation's end is fired by hand through its own listener, so the page's end handler
        // runs without waiting for the animation. The total then goes from 120 to 160.
        waitUntil("the new total", () -> "160".equals(text(lottery, R.id.total_credits)));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜您获得50积分") != null);
    }

    /** With no chances left a spin is refused on the device and nothing is sent. */
    @Test
    public void noChancesLeftIsRefused() throws Exception {
        LotteryApi.setStock(0, -1);
        for (int i = 0; i < 3; i++) {
            // Three draws for user 1006 are posted directly, as another device would, so that no
            // chances are left when the page opens.
            post("Draws", "userid=1006");
        }
        // Taken after those posts, so the loop below checks only requests the page itself sends.
        int draws = server.received.size();
        signIn("1006", "13800000006", "小赵", 0);
        LotteryActivity lottery = openFromHub();
        assertEquals(0, lottery.lotteryNumber);
        tap(lottery, R.id.beganToDraw);
        // The refusal happens on the device: a toast, and no Draws request among those that
        // arrived later.
        assertEquals("今天已经抽过了,明天再来吧!", toast());
        for (int i = draws; i < server.received.size(); i++) {
            assertTrue(!"/Draws".equals(server.received.get(i).path));
        }
    }

    /** The second visit shows the wheel from its cached picture: the loading view goes away as on the first. */
    @Test
    public void wheelShowsAgainFromItsCachedPicture() {
        signIn("1001", "13800000001", "老司机", 120);
        LotteryActivity first = openFromHub();
        waitUntil("the wheel picture", () -> first.findViewById(R.id.app_loading_layout).getVisibility() == View.GONE);
        // The first page is destroyed before the second opening; openFromHub then replaces
        // controller, so @After destroys the second page.
        controller.destroy();
        LotteryActivity second = openFromHub();
        waitUntil("the wheel shown again", () -> second.findViewById(R.id.app_loading_layout).getVisibility() == View.GONE);
    }
}
