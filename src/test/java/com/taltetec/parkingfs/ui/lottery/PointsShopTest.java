/*
 * Drives the points shop, opened from the hub's credits row, against the server from server(). The
 * shop keeps its coupons in the static CreditsExchange.listsExchangeTicket, so tests read and wait
 * on that list instead of on views. One test checks paging by ten, the next-page request and a
 * successful exchange that lowers stock and the user's points. The other checks that a user with
 * too few points gets the server's refusal and the stock stays as it was. Each test signs in its
 * own user, because the shop's result depends on that user's points.
 */
package com.taltetec.parkingfs.ui.lottery;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    /**
     * Waiting for a non-empty list also confirms that the first page has loaded before the shop is
     * returned.
     */
    private static CreditsExchange openFromHub() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_integral);
        CreditsExchange shop = follow(hub, CreditsExchange.class);
        waitUntil("the coupon list", () -> CreditsExchange.listsExchangeTicket.size() > 0);
        return shop;
    }

    /** Taps the exchange area of the list row showing this coupon. */
    private static void exchange(CreditsExchange shop, int index) {
        ListView list = ((PullToRefreshListView) shop.findViewById(R.id.person_redeem_points_lv)).getRefreshableView();
        // Adds the header count, so a data index becomes a list position; without it the click
        // would land on the row before.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.exchange_item_layout).performClick();
        // The exchange asks for confirmation first; nothing is sent until the dialog's confirm
        // button is tapped.
        tapInDialog("确定");
    }

    /** The list pages by ten; pulling up appends the rest; an exchange takes the points and the stock. */
    @Test
    public void listPagesAndExchangeTakesPoints() throws Exception {
        // The last argument is the user's points, 60 here, as the hub shows them.
        signIn("1005", "13800000005", "小李", 60);
        CreditsExchange shop = openFromHub();
        assertEquals(10, CreditsExchange.listsExchangeTicket.size());
        pullUp((PullToRefreshListView) shop.findViewById(R.id.person_redeem_points_lv));
        // Pulling up adds two more, so the full list is 12 after the first page of 10.
        waitUntil("the next page", () -> CreditsExchange.listsExchangeTicket.size() == 12);
        // The next page is requested after the last id already shown, p10, which is the tenth
        // item.
        assertEquals("p10", server.last("CouponList").get("after_promotionid"));

        // The list is zero-based, so promotion p6 sits at index 5.
        int p6 = 5;
        assertEquals("p6", CreditsExchange.listsExchangeTicket.get(p6).getPromotionid());
        exchange(shop, p6);
        waitUntil("the exchange", () -> "兑换成功!".equals(toast()));
        assertEquals("99", CreditsExchange.listsExchangeTicket.get(p6).getCurrentNum());
        // Pulls the total out of the DrawCredit reply; starting from 60 points, a total of 40
        // means this exchange took 20.
        assertEquals("40", post("DrawCredit", "userid=1005").replaceAll(".*\"total\":\"(\\d+)\".*", "$1"));
    }

    /** An exchange for more points than the user has is refused with the server's message. */
    @Test
    public void tooFewPointsIsRefused() {
        // This user has only 30 points.
        signIn("1006", "13800000006", "小赵", 30);
        CreditsExchange shop = openFromHub();
        exchange(shop, 0);
        // toast() is read twice, so it is checked for null before startsWith.
        waitUntil("the refusal", () -> toast() != null && toast().startsWith("积分不足"));
        // Stock of the first coupon stays at 20, so a refused exchange changes nothing locally.
        assertEquals("20", CreditsExchange.listsExchangeTicket.get(0).getCurrentNum());
    }
}
