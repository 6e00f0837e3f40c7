/*
 * Checks that the wallet history loads its first page of top-up entries, that pulling up appends
 * the next page, and that pulling down replaces the list with the first page again. The test signs
 * a user in through the shared preferences, builds the activity against the local server from
 * StandInServer, and waits on the activity's walletLogList. Gestures are made with drag, and rows
 * are read through row. The waits use BalanceRechargeTest.await.
 */
package com.taltetec.parkingfs.ui.mywallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The wallet history: entries of the top-ups, paged by pulling up; pulling down goes back to the first page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeDetailsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once before any test, so the activity's requests on creation get
        // an answer.
        StandInServer.start();
    }

    /**
     * Sends a four-event gesture at x = 100, 10 ms apart: down at fromY, a move to the midpoint, a
     * move to toY, and up at toY. For drag(view, 300, 50) the y values are 300, 175, 50, 50, so
     * the finger moves up the screen. Each event is recycled once it has been dispatched.
     */
    private static void drag(PullToRefreshListView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = { fromY, (fromY + toY) / 2, toY, toY };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The adapter's positions include the pull-to-refresh header rows, so the header count is
     * added to make position count data entries only. A null convertView makes the adapter build a
     * new row rather than reuse one.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyPagesAndPullDownReloadsTheFirstPage() throws Exception {
        // The login is written and committed before the activity is built, so the activity finds
        // user 1004 when it is created.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "1004").putBoolean("isLogin", true).commit();
        RechargeDetails details = Robolectric.buildActivity(RechargeDetails.class).setup().get();
        BalanceRechargeTest.await(() -> details.walletLogList.size() == 10);
        ListView list = details.refreshlist.getRefreshableView();
        assertEquals("支付宝-充值", row(list, 0, R.id.title));
        assertEquals("+12.0元", row(list, 0, R.id.money));

        // Scrolling to the last row and idling the main looper lays the list out at its end before
        // the drag. There, an upward drag pulls from the end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(details.refreshlist, 300, 50);
        // 12 is the 10 entries of the first page plus the 2 of the next. Waiting for isRefreshing
        // to be false lets the refresh finish before the next gesture starts.
        BalanceRechargeTest.await(() -> details.walletLogList.size() == 12 && !details.refreshlist.isRefreshing());
        assertEquals("+1.0元", row(list, 11, R.id.money));

        // A downward drag from the top reloads the list: the count drops back to 10 instead of
        // growing, and row 0 is the first entry again.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(details.refreshlist, 50, 300);
        BalanceRechargeTest.await(() -> details.walletLogList.size() == 10 && !details.refreshlist.isRefreshing());
        assertEquals("+12.0元", row(list, 0, R.id.money));
    }
}
