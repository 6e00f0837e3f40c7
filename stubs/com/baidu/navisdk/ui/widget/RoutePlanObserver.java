/* Stand-in for the Baidu navigation SDK's route-plan UI observer (not app code). */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {

    public interface IJumpToDownloadListener {
        void onJumpToDownloadOfflineData();
    }

    private final Activity activity;
    private final IJumpToDownloadListener jumpListener;

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener jumpListener) {
        this.activity = activity;
        this.jumpListener = jumpListener;
    }

}
