/*
 * Checks two web screens and their JavaScript bridge named npc4pw. WebViewActivity, given a
 * MenuInfo that requires login, first requests an authorization code for the stored user and then
 * loads the menu href with that code; RedPacketWebViewActivity loads its href with userID and
 * mobile parameters taken from preferences. Each bridge's callAction takes JSON of the form
 * {"callInfoList":[{actionType, ...}]}; the tests call it directly and check the dialogs, started
 * intents and javascript: URLs that result.
 */
package com.taltetec.parkingfs.ui.other;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static com.taltetec.parkingfs.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dratavik.parkingwelogic.bean.info.MenuInfo;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theAuthorizedMenuPageOpensWithItsCodeAndItsBridgeActs() throws Exception {
        // Login state lives in the INIT preferences; the stored userID is what the
        // authorization-code request sends.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "u-web").putBoolean("isLogin", true).commit();
        MenuInfo menu = new MenuInfo();
        menu.setId(103);
        // A value of 1 marks the menu as needing login, which sends the screen through the
        // authorization-code step.
        menu.setIsLogin(1);
        menu.setTitle("停车服务");
        menu.setHref(PathAddress.getUrlPath() + "/web/menu.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("menuInfo", menu)).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The URL is loaded only after the code reply arrives, so the test waits for it.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

        assertEquals("u-web", server.last("AuthorizationCode").get("userId"));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PathAddress.getUrlPath() + "/web/menu.html?code="));
        // the page the stand-in serves calls the bridge
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("npc4pw.callAction"));
        }

        WebViewActivity.WebActivityJsInterface bridge =
                (WebViewActivity.WebActivityJsInterface) shadowOf(web).getJavascriptInterface("npc4pw");
        // the page calls the bridge on the WebView's own thread, not the main one
        Thread bridgeThread = new Thread(() -> bridge.callAction(
                "{\"callInfoList\":[{\"actionType\":2000,\"actionParam\":{\"mobile\":\"4000000000\"}}]}"));
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirming the dialog starts ACTION_CALL with a tel: URI built from actionParam.mobile.
        findByText(dialog.getWindow().getDecorView(), "呼叫").performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getData().toString());

        // Called on the test thread this time; actionType -1 finishes the page.
        bridge.callAction("{\"callInfoList\":[{\"actionType\":-1}]}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRedPacketPageAsksForLoginAndIsToldTheUserAfterwards() throws Exception {
        // Cleared preferences give an empty userID and mobile, which show up as empty query
        // parameters.
        PrefsUtils.getEditor(PrefsFile.INIT).clear().commit();
        String href = PathAddress.getUrlPath() + "/web/menu.html";
        ActivityController<RedPacketWebViewActivity> controller = Robolectric.buildActivity(
                RedPacketWebViewActivity.class, new Intent().putExtra("href", href)).setup();
        RedPacketWebViewActivity page = controller.get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(href + "?userID=&mobile=", shadowOf(web).getLastLoadedUrl());

        RedPacketWebViewActivity.RedPacketJsInterface bridge =
                (RedPacketWebViewActivity.RedPacketJsInterface) shadowOf(web).getJavascriptInterface("npc4pw");
        // actionType 1000 starts UserLogin and keeps funcName so the page can be told about the
        // login later.
        bridge.callAction("{\"callInfoList\":[{\"actionType\":1000,\"funcName\":\"page.onLogin\"}]}");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(UserLogin.class.getName(), login.getComponent().getClassName());

        PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).putString("userID", "u-red").commit();
        // After login, pausing and resuming makes the page load a javascript: URL that calls the
        // kept funcName with the new user.
        controller.pause().resume();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:"));
        assertTrue(js, js.contains("\"page.onLogin\""));
        assertTrue(js, js.contains("u-red"));
    }
}
