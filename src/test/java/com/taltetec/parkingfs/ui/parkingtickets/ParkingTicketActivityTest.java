/*
 * Opens ParkingTicketActivity logged in as user 1001 and reads its two tabs, current and history;
 * each tab change sends a new ticket query whose returnTypeJSON the server records, and the rows
 * show amounts with two decimals. A second test has the server refuse the query and checks that
 * the loading dialog closes and the empty hint appears; the original route is put back afterwards.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import static com.taltetec.parkingfs.DetailTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import server.StandInServer;

/** The user's parking tickets, current and history, with amounts in yuan and cents. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTicketActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private static String cell(ListView list, int position, int id) {
        // Adds the header count to the position, so position 0 is the first ticket rather than a
        // header.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ticketsByTypeShowYuanAndCents() throws Exception {
        PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).putString("userID", "1001")
                .putString("version_name", "1.0.0").commit();
        ParkingTicketActivity tickets = Robolectric.buildActivity(ParkingTicketActivity.class).setup().get();
        await(() -> tickets.virtualmoneyList.size() == 2);
        // The current tab asks for type [1], and the history tab below asks for [2,3].
        assertEquals("[1]", server.last("ParkingTicketQuerylist").get("returnTypeJSON"));
        ListView current = tickets.refreshlist1.getRefreshableView();
        // Amounts are drawn with two decimals.
        assertEquals("3.50", cell(current, 0, R.id.parking_ticket_single_money));
        assertEquals("2.50", cell(current, 1, R.id.parking_ticket_single_money));
        assertEquals("发布商户：海岸城", cell(current, 1, R.id.parking_ticket_publish_merchant));

        // Switching tabs reloads virtualmoneyList, which then holds the single history ticket.
        tickets.choose.onTabClicked(1);
        await(() -> tickets.virtualmoneyList.size() == 1);
        assertEquals("[2,3]", server.last("ParkingTicketQuerylist").get("returnTypeJSON"));
        ListView history = tickets.refreshlist2.getRefreshableView();
        assertEquals("5.05", cell(history, 0, R.id.parking_ticket_single_money));
        assertEquals("已过期", cell(history, 0, R.id.user_state));
    }

    /** A query the server refuses (a non-zero status) still ends the loading: no dialog, the empty hint. */
    @Test
    public void aRefusedQueryStillEndsTheLoading() throws Exception {
        // The handler is saved and restored in finally, because later tests share this server.
        StandInServer.Api query = server.route("ParkingTicketQuerylist");
        server.on("ParkingTicketQuerylist", req -> StandInServer.reply(1, "系统繁忙"));
        try {
            ParkingTicketActivity tickets = Robolectric.buildActivity(ParkingTicketActivity.class).setup().get();
            // Taken right after setup, while the query is pending, so it is the loading dialog.
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> tickets.no_msg1.getVisibility() == View.VISIBLE);
            assertFalse(loading.isShowing());
        } finally {
            server.on("ParkingTicketQuerylist", query);
        }
    }
}
