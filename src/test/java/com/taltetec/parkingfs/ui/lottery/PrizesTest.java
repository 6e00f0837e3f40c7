/*
 * Drives the prize and coupon screens against the server from server(). The tests cover the valid
 * and invalid tabs, claiming an untaken prize from its detail, an automatic claim that must be
 * sent once across pause and resume, appending the next page on pull-up, and opening a coupon's
 * detail from the hub's vouchers. Because server.received keeps requests from every test in the
 * class, sent() counts are compared with a value taken just before each test acts. Detail screens
 * are judged loaded once commentsHtml is non-empty.
 */
package com.taltetec.parkingfs.ui.lottery;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrizesTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    /**
     * Counts every request to the given path since the server started, not just this test's, so
     * callers compare against a count taken earlier.
     */
    private static int sent(String path) {
        int n = 0;
        for (StandInServer.Request r : server.received) {
            n += r.path.equals("/" + path) ? 1 : 0;
        }
        return n;
    }

    /** My prizes: valid and invalid tabs; a valid untaken prize is claimed once from its detail. */
    @Test
    public void tabsAndClaimOnce() {
        signIn("1001", "13800000001", "老司机", 120);
        PrizeActivity prizes = start(PrizeActivity.class, new Intent());
        // Valid prizes may be more than two; the invalid tab is expected to hold exactly one.
        waitUntil("both lists", () -> prizes.listsValidScoreinfo.size() >= 2 && prizes.listsInvalidScoreinfo.size() == 1);
        assertEquals("停车券10元", prizes.listsInvalidScoreinfo.get(0).getTitle());
        int untaken = -1;
        // No break, so the last untaken prize wins; if none is untaken, untaken stays -1 and
        // position 0 is clicked.
        for (int i = 0; i < prizes.listsValidScoreinfo.size(); i++) {
            if ("0".equals(prizes.listsValidScoreinfo.get(i).getTakeStatus())) {
                untaken = i;
            }
        }
        // List positions run one ahead of data indexes here, so data index i is clicked as
        // position i + 1.
        prizes.exchange_view1_lv.getRefreshableView().performItemClick(null, untaken + 1, untaken + 1);
        PrizeDetailActivity detail = follow(prizes, PrizeDetailActivity.class);
        waitUntil("the detail", () -> detail.commentsHtml.length() > 0);
        // The claim button shows only for a valid untaken prize, and it is hidden again after a
        // successful claim.
        assertEquals(View.VISIBLE, detail.prize_detail_rl_take_status.getVisibility());
        tap(detail, R.id.prize_detail_tv_take_status);
        waitUntil("the claim", () -> "领取成功".equals(toast()));
        waitUntil("the button hidden", () -> detail.prize_detail_rl_take_status.getVisibility() == View.GONE);
    }

    /** A prize opened to be claimed (classid 1) is claimed on the first visit only, not on every return. */
    @Test
    public void automaticClaimIsSentOnce() {
        signIn("1004", "13800000004", "小王", 0);
        String id = "4";
        int before = sent("TakePrize");
        // Built with a controller instead of start() so the test can pause and resume the same
        // activity; classid 1 with takestatus 0 is the case that claims on open.
        ActivityController<PrizeDetailActivity> c = Robolectric.buildActivity(PrizeDetailActivity.class, new Intent()
                .putExtra("classid", "1").putExtra("promotionid", id).putExtra("takestatus", "0")
                .putExtra("couponstatus", "1")).setup();
        waitUntil("the claim", () -> "领取成功".equals(toast()));
        c.pause().resume();
        // Runs work posted during the first resume before the second cycle, so a repeated claim
        // would already have been sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        c.pause().resume();
        // The detail reload shows that the resumes were handled before the count is checked.
        waitUntil("the detail again", () -> sent("CouponMydetails") > 0);
        // Exactly one TakePrize over one open and two resumes.
        assertEquals(before + 1, sent("TakePrize"));
    }

    /** Pulling the prize list up loads the next page after the one shown and appends it. */
    @Test
    public void loadMoreAppends() {
        signIn("1007", "13800000007", "小周", 0);
        PrizeActivity prizes = start(PrizeActivity.class, new Intent());
        // The first page holds ten prizes.
        waitUntil("the first page", () -> prizes.listsValidScoreinfo.size() == 10);
        String first = prizes.listsValidScoreinfo.get(0).getPromotionid();
        pullUp(prizes.exchange_view1_lv);
        waitUntil("the next page", () -> prizes.listsValidScoreinfo.size() == 12);
        // The first item is unchanged, so the new page was appended rather than replacing the
        // list.
        assertEquals(first, prizes.listsValidScoreinfo.get(0).getPromotionid());
        // The next page is asked for after the tenth item, index 9, the last one already shown.
        assertEquals(prizes.listsValidScoreinfo.get(9).getPromotionid(), server.last("CouponMycoupons").get("after_id"));
    }

    /** My coupons, from the hub's vouchers: a row opens that coupon's own detail, without a claim button. */
    @Test
    public void myCouponsOpenTheirDetail() {
        signIn("1001", "13800000001", "老司机", 120);
        com.taltetec.parkingfs.ui.mycenter.UserInfoCenter hub = start(com.taltetec.parkingfs.ui.mycenter.UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_vouchers_onclic);
        CouponActivity coupons = follow(hub, CouponActivity.class);
        waitUntil("my coupons", () -> coupons.listsValidScoreinfo.size() >= 2);
        // Position 1 is data index 0, matching exchange_ids.get(0) in the detail request below.
        coupons.exchange_view1_lv.getRefreshableView().performItemClick(null, 1, 1);
        PrizeDetailActivity detail = follow(coupons, PrizeDetailActivity.class);
        waitUntil("the detail", () -> detail.commentsHtml.length() > 0);
        assertEquals(coupons.exchange_ids.get(0), server.last("CouponMydetails").get("id"));
        // Coupons reached from the vouchers open with the claim row hidden.
        assertEquals(View.GONE, detail.prize_detail_rl_take_status.getVisibility());
    }
}
