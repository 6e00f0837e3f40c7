/*
 * Tests OfflineMapActivity's city list. Its first section holds the current city given by
 * current_city_name. On Wi-Fi, that city's remove button starts a download after a confirm, and
 * the download's progress, pause, finish and delete are followed by advancing the main looper's
 * clock. On a 5G mobile network the same button warns about using mobile data, not about having no
 * network. The network type is set through the ConnectivityManager shadow before the page is
 * built.
 */
package com.taltetec.parkingfs.ui.tools;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.showsText;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.string;
import static com.taltetec.parkingfs.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started for the page to talk to. These tests never read its requests, so its handle is
        // not kept.
        StandInServer.start();
    }

    /** The row of the current city: the first row after the first section header. */
    private static View currentCityRow(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Index 0 is the section header. getView with no view to reuse builds a fresh row each
        // time, so the row is fetched again after every change.
        return adapter.getView(1, null, list);
    }

    /**
     * Clicks 确定 in the newest dialog, then idles so the confirmed action runs before the next
     * check.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        findByText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCurrentCityDownloadsWithProgressPausesAndIsDeleted() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the download starts without a data warning.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        OfflineMapActivity page = Robolectric.buildActivity(OfflineMapActivity.class,
                new Intent().putExtra("current_city_name", "佛山")).setup().get();
        ListView list = page.sectionListView;
        // the current city section, then the other cities of the server's list
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        View row = currentCityRow(list);
        // The city passed as 佛山 is shown as 佛山市.
        assertEquals("佛山市", ((TextView) row.findViewById(R.id.offmap_city)).getText().toString());

        // Before the city is downloaded, city_remove starts the download once the dialog is
        // confirmed. After the download, the same button deletes the map.
        row.findViewById(R.id.city_remove).performClick();
        confirm();
        // After 1000 ms of looper time the row shows 30 percent, both in its text and on its
        // progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        row = currentCityRow(list);
        String progress = ((TextView) row.findViewById(R.id.offline_process)).getText().toString();
        assertEquals("30%", progress);
        assertEquals(30, ((ProgressBar) row.findViewById(R.id.offmap_city_progressBar)).getProgress());

        // paused, it stays where it was
        row.findViewById(R.id.city_pause).performClick();
        // While paused, another 2000 ms leaves the progress at 30 percent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("30%", ((TextView) currentCityRow(list).findViewById(R.id.offline_process)).getText().toString());

        // started again, it runs to the end
        currentCityRow(list).findViewById(R.id.city_pause).performClick();
        // 3000 ms after resuming, the row reads 已下载 and a completion toast is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        row = currentCityRow(list);
        assertEquals("已下载", ((TextView) row.findViewById(R.id.offline_process)).getText().toString());
        assertEquals("离线地图下载完成", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.city_remove).performClick();
        confirm();
        row = currentCityRow(list);
        // Once deleted, the progress text is hidden and the button is shown again, ready for a new
        // download.
        assertEquals(View.GONE, row.findViewById(R.id.offline_process).getVisibility());
        assertTrue(row.findViewById(R.id.city_remove).getVisibility() == View.VISIBLE);
    }

    @Test
    public void onA5gMobileNetworkADownloadWarnsAboutDataNotAboutNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        OfflineMapActivity page = Robolectric.buildActivity(OfflineMapActivity.class,
                new Intent().putExtra("current_city_name", "佛山")).setup().get();
        ListView list = page.sectionListView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);

        currentCityRow(list).findViewById(R.id.city_remove).performClick();
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the not-on-Wi-Fi tip and not the no-network text.
        assertTrue(showsText(shown, string(R.string.offline_map_not_wifi_tip)));
        assertFalse(showsText(shown, string(R.string.no_network)));
    }
}
