/*
 * Tests the settings area against a fresh, empty INIT prefs file. The keep-screen-on switch writes
 * isScreenAllwaysOnStatus, and each newly built screen reads it. AppUpdateHelper.checkUpdate asks
 * the StandInServer for a newer version and stores an upgrade flag, which the version row turns
 * into an update dialog and a DownloadManager request. Ten taps on the logo upload the LogDB
 * request log. The version row opens AboutProduct, whose call button starts ACTION_CALL.
 */
package com.taltetec.parkingfs.ui.setting;

import static com.taltetec.parkingfs.ui.LocksScreenSupport.findByText;
import static com.taltetec.parkingfs.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dratavik.parkingwelogic.bean.data.PWLogDataBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.lidroid.xutils.exception.DbException;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Shared by every test. Both its last results and its received list can still hold requests
     * from earlier tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void freshSettings() {
        // Every test starts from empty prefs, so the keep-screen-on switch defaults to on and the
        // upgrade flag starts false.
        PrefsUtils.getEditor(PrefsFile.INIT).clear().commit();
    }

    private static boolean keepsScreenOn(android.app.Activity activity) {
        // Tests the FLAG_KEEP_SCREEN_ON bit in the window's flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void theAlwaysOnSwitchIsReadBackByTheNextScreen() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(keepsScreenOn(settings));
        settings.findViewById(R.id.screen_line_status).performClick();
        // One tap turns the switch off and writes false. The default of true in this read would
        // otherwise make the assert fail.
        assertFalse(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isScreenAllwaysOnStatus", true));

        // classid 2 makes the disclaimer page load the agreement file from the app's assets.
        SettingsDisclaimer next = Robolectric.buildActivity(SettingsDisclaimer.class,
                new Intent().putExtra("classid", 2)).setup().get();
        // A screen built after the switch was turned off does not set the flag.
        assertFalse(keepsScreenOn(next));
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) next.findViewById(R.id.settings_disclaimer)).getLastLoadedUrl());

        // A second tap turns it back on, so the next screen built keeps the screen on again.
        settings.findViewById(R.id.screen_line_status).performClick();
        assertTrue(keepsScreenOn(Robolectric.buildActivity(SettingsDisclaimer.class).setup().get()));
    }

    @Test
    public void aNewVersionOnTheServerBringsTheUpdateDialogAndItsDownload() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // the main screen asks at every start; the settings page then offers the new version
        AppUpdateHelper.checkUpdate(settings);
        // The upgrade flag is set once the server reports a newer version than the 1.0.0 the app
        // sends.
        waitFor(() -> PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("upgrade", false));
        assertEquals("1.0.0", server.last("CheckUp").get("appVersion"));
        // Resets the dialog record, so the next getLatestDialog call returns the update dialog,
        // not an older dialog.
        ShadowDialog.reset();

        settings.findViewById(R.id.update_version).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        findByText(root, "现在更新").performClick();
        // The download request is queued asynchronously after the tap on 现在更新.
        waitFor(() -> shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequestCount() > 0);

        assertEquals("1.0.0", server.last("CheckUp").get("appVersion"));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        // Request ids are probed from 0 to 10, and the last one found is kept.
        for (long id = 0; id <= 10; id++) {
            if (downloads.getRequest(id) != null) {
                request = downloads.getRequest(id);
            }
        }
        // The 1.1.0 package is fetched from the server's apk path and saved under .parkingwe with
        // the same file name.
        assertTrue(shadowOf(request).getUri().toString().endsWith("/apk/parkingwe1.1.0.apk"));
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/.parkingwe/parkingwe1.1.0.apk"));
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
    }

    @Test
    public void theLogoTappedTenTimesUploadsTheRequestLog() {
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "u-log").commit();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // a request leaves a line in the request log
        AppUpdateHelper.checkUpdate(settings);
        // Waits until the update check has left at least one row in LogDB, so the upload has
        // something in it. A DbException counts as not yet.
        waitFor(() -> {
            try {
                List<PWLogDataBean> rows = DbHelper.getDbUtils(DbType.LogDB).findAll(PWLogDataBean.class);
                return rows != null && !rows.isEmpty();
            } catch (DbException e) {
                return false;
            }
        });
        View logo = settings.findViewById(R.id.about_page_logo_iv);
        // Takes a baseline count, because the shared server may already hold uploads from other
        // tests.
        int uploads = count("/Upload");
        // Nine taps must send nothing. The idle then gives any upload posted by those taps the
        // chance to arrive before the count is compared.
        for (int i = 0; i < 9; i++) {
            logo.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uploads, count("/Upload"));
        // The tenth tap is the one that starts the upload.
        logo.performClick();
        waitFor(() -> count("/Upload") > uploads);
        assertEquals("u-log", server.last("Upload").get("userId"));
        // The log arrives as a multipart file part named file, sent with the stored user id.
        assertNotNull(server.last("Upload").files.get("file"));
    }

    private static int count(String path) {
        // Holds the server's monitor while walking received. The path must match exactly,
        // including the leading slash.
        synchronized (server) {
            int n = 0;
            for (StandInServer.Request r : server.received) {
                if (path.equals(r.path)) {
                    n++;
                }
            }
            return n;
        }
    }

    @Test
    public void theVersionRowOpensAboutWhoseCallDials() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.app_version).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutProduct.class.getName(), about.getComponent().getClassName());

        AboutProduct page = Robolectric.buildActivity(AboutProduct.class, about).setup().get();
        page.findViewById(R.id.call_linear).performClick();
        // The call button asks first in a dialog. 呼叫 goes ahead and starts ACTION_CALL with a tel:
        // URI.
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫").performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));
    }
}
