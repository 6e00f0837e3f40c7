/*
 * Drives the message screens against the server from server(), signing in as user 1001 before each
 * test. One test opens a message detail from push extras and checks that it reports the read state
 * and that back leads to the two-tab message centre. Another opens an unread row in the centre's
 * personal tab and checks that the read state reaches the server and survives reopening. A third
 * checks that the hub's alerts row opens the empty-message page. Requests are matched only after a
 * size snapshot of server.received, because that list keeps every request since the class started.
 */
package com.taltetec.parkingfs.ui.lottery;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Shared by every test in the class, so received holds requests from earlier tests too.
     */
    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = server();
    }

    @Before
    public void signedIn() {
        signIn("1001", "13800000001", "老司机", 120);
    }

    /** A pushed personal message opens its detail and is marked read; back leads to the message centre. */
    @Test
    public void pushedMessageIsReadAndBackOpensTheCentre() {
        // Snapshot so awaitRequest looks only at requests sent after this point.
        int before = server.received.size();
        // The EXTRA_EXTRA JSON carries mId 4, which is the id the detail must report to
        // MessageChangeState.
        MessageDetailActivity detail = start(MessageDetailActivity.class, new Intent()
                .putExtra("isJPush", true)
                .putExtra(JPushInterface.EXTRA_ALERT, "恭喜您获得停车券一张，请在我的奖品中查看。")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"informTime\":\"2026-12-11 08:15\",\"informState\":1,\"mId\":4}"));
        assertEquals("恭喜您获得停车券一张,请在我的奖品中查看。", text(detail, R.id.mes_content));
        assertEquals("4", awaitRequest(server, before, "MessageChangeState").get("id"));

        // The back key from a pushed detail is expected to start MessageCenter, which follow then
        // captures.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MessageCenter centre = follow(detail, MessageCenter.class);
        // mAdaper2 backs the personal tab and fills first; clicking child 0 of the title layout
        // switches to the system tab, which fills mAdaper1.
        waitUntil("the personal tab", () -> centre.mAdaper2.list.size() == 2);
        ((android.view.ViewGroup) centre.findViewById(R.id.main_layout_list_tatle_layout)).getChildAt(0).performClick();
        waitUntil("the system tab", () -> centre.mAdaper1.list.size() == 2);
        // The two tabs must list different messages, so the centre is not showing one list twice.
        assertNotEquals(centre.mAdaper1.list.get(0).getContent(), centre.mAdaper2.list.get(0).getContent());
        // Message 4 sits second in the personal list, and a push state of 1 there shows the read
        // mark just sent to the server.
        assertEquals(4, centre.mAdaper2.list.get(1).getId());
        assertEquals(1, centre.mAdaper2.list.get(1).getPushState());
    }

    /** Opening an unread personal message shows it and marks it read in the list and on the server. */
    @Test
    public void openingAPersonalMessageMarksItRead() {
        MessageCenter centre = start(MessageCenter.class, new Intent());
        // Wait for the list before taking the snapshot, so the list load itself is not counted.
        waitUntil("the personal tab", () -> centre.mAdaper2.list.size() == 2);
        int before = server.received.size();
        ListView list = centre.person_msg_list2;
        // Builds row 0 from the adapter instead of reading it from the screen; the test relies on
        // the listener that getView sets on message_item.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("您的停车费已缴纳成功。", ((android.widget.TextView) row.findViewById(R.id.person_msg_center_content)).getText().toString());
        row.findViewById(R.id.message_item).performClick();
        MessageDetailActivity detail = follow(centre, MessageDetailActivity.class);
        assertEquals("3", awaitRequest(server, before, "MessageChangeState").get("id"));
        assertEquals("您的停车费已缴纳成功。", text(detail, R.id.mes_content));
        // A fresh centre reloads from the server, so push state 1 on row 0 proves the read state
        // was stored there and not only in the old list.
        MessageCenter again = start(MessageCenter.class, new Intent());
        waitUntil("the message shown as read", () -> again.mAdaper2.list.size() == 2
                && again.mAdaper2.list.get(0).getPushState() == 1);
    }

    /** The hub's message row shows the empty message page. */
    @Test
    public void hubShowsNoMessagesPage() {
        // A signed-in user's alerts row is expected to open CommonMessageActivity rather than the
        // message centre.
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_alerts);
        CommonMessageActivity none = follow(hub, CommonMessageActivity.class);
        assertEquals("暂无消息显示", text(none, R.id.textview_msg));
    }
}
