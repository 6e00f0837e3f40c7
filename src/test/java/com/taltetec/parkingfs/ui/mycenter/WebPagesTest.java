/*
 * Checks the pages that the hub opens in a WebView, by comparing the last URL each one loaded with
 * addresses built from PathAddress.getUrlPath() and the user's mobile. Before each test user 1001
 * is signed in. The booking test also triggers the page-finished callback on an order detail
 * address and calls the JSInterface2 bridge by hand, expecting it to ask the server for this
 * user's lock orders. The share and about test checks the share page, its top-right list of shares
 * and the about page.
 */
package com.taltetec.parkingfs.ui.mycenter;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    @Before
    public void signedIn() {
        signIn("1001", "13800000001", "老司机", 120);
    }

    private static String loaded(android.app.Activity page) {
        // Reads the URL the WebView last loaded, since the page is not actually fetched.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Booking opens the stand-in's page; on a booking's page the JS bridge asks for the user's lock orders. */
    @Test
    public void bookingPageAndItsBridge() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_parking_booking);
        CarportReserveWebActivity booking = follow(hub, CarportReserveWebActivity.class);
        // The booking page carries the signed-in user's mobile as a query parameter.
        assertEquals(PathAddress.getUrlPath() + "/book/menuListfs.do?mobile=13800000001", loaded(booking));

        WebView web = booking.findViewById(R.id.webview);
        String detail = PathAddress.getUrlPath() + "/book/orderDetail.do?mobile=13800000001";
        // Reports a page finish on an order detail address, the page on which the bridge is
        // expected to act.
        shadowOf(web).getWebViewClient().onPageFinished(web, detail);
        // Snapshot so only the bridge's request is matched below.
        int before = server.received.size();
        ((JsInterface) shadowOf(web).getJavascriptInterface("JSInterface2")).javaFunction();
        assertEquals("1001", awaitRequest(server, before, "SearchScheduleOrderList").get("userId"));

        // The top-right button leads to the user's order list page.
        tap(booking, R.id.base_top_right_tv);
        CommonWebActivity mine = follow(booking, CommonWebActivity.class);
        assertEquals(PathAddress.getUrlPath() + "/jsp/book/my_order_list_more.jsp", loaded(mine));
    }

    /** Sharing opens the share page for the user's phone; its top-right opens "my shares"; about opens its page. */
    @Test
    public void shareAndAboutPages() {
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_parking_share);
        ShareParkingWebActivity share = follow(hub, ShareParkingWebActivity.class);
        assertEquals(PathAddress.getUrlPath() + "/share/passByValueMobile.do?mobile=13800000001", loaded(share));
        tap(share, R.id.base_top_right_tv);
        CommonWebActivity mine = follow(share, CommonWebActivity.class);
        assertEquals(PathAddress.getUrlPath() + "/share/getShareList.do?mobile=13800000001", loaded(mine));

        // The hub is still usable after opening the share page; its about row opens its own page.
        tap(hub, R.id.userinfo_about);
        CommonWebActivity about = follow(hub, CommonWebActivity.class);
        assertEquals(PathAddress.getUrlPath() + "/jsp/book/about.jsp", loaded(about));
    }
}
