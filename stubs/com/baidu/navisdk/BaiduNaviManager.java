/*
 * Stand-in for the Baidu navigation SDK's entry point (not app code). The engine starts at once;
 * launching the navigator plans the route between the first and last points with BNRoutePlaner and
 * hands the guidance parameters to the caller's listener.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }

    private static BaiduNaviManager instance;
    private boolean engineReady;
    private MapGLSurfaceView mapView;

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public void initEngine(Activity activity, String sdcardPath,
            BNaviEngineManager.NaviEngineInitListener listener, LBSAuthManagerListener authListener) {
        if (listener != null) {
            listener.engineInitStart();
        }
        // Engine start and key check succeed whenever an activity is given, and sdcardPath is
        // ignored; the SDK instead loads its engine data and verifies the app key online, so there
        // the result may fail or come later.
        engineReady = activity != null;
        if (authListener != null) {
            authListener.onAuthResult(engineReady ? 0 : 1, engineReady ? "ok" : "no activity");
        }
        if (listener != null) {
            if (engineReady) {
                listener.engineInitSuccess();
            } else {
                listener.engineInitFail();
            }
        }
    }

    /** Plans the route from the first to the last point and opens guidance through the listener. */
    public void launchNavigator(Activity activity, List<BNaviPoint> points, int calcMode, boolean gpsNavi,
            int strategy, OnStartNavigationListener listener) {
        // Fewer than two points or no listener returns silently, and onJumpToDownloader is never
        // called here.
        if (points == null || points.size() < 2 || listener == null) {
            return;
        }
        ArrayList<RoutePlanNode> nodes = new ArrayList<RoutePlanNode>();
        for (BNaviPoint p : points) {
            // Each point's CoordinateType is ignored, so all points are scaled alike by 1E5,
            // whereas the SDK reads each point in its own coordinate system.
            GeoPoint gp = new GeoPoint((int) Math.round(p.getLongitude() * 1E5), (int) Math.round(p.getLatitude() * 1E5));
            nodes.add(new RoutePlanNode(gp, RoutePlanNode.FROM_MAP_POINT, p.getName(), p.getName()));
        }
        BNRoutePlaner.getInstance().setCalcMode(calcMode);
        if (!BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes, strategy)) {
            return;
        }
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        Bundle bundle = new Bundle();
        bundle.putInt("routeguide_view_mode", 0);
        bundle.putInt("calroute_done", 1);
        bundle.putInt("start_x", model.getStartNode().getLongitudeE6());
        bundle.putInt("start_y", model.getStartNode().getLatitudeE6());
        bundle.putInt("end_x", model.getEndNode().getLongitudeE6());
        bundle.putInt("end_y", model.getEndNode().getLatitudeE6());
        bundle.putString("start_name", model.getStartName(activity, false));
        bundle.putString("end_name", model.getEndName(activity, false));
        bundle.putInt("calcroute_mode", calcMode);
        bundle.putInt("locate_mode", gpsNavi ? 1 : 2);
        listener.onJumpToNavigator(bundle);
    }

    public MapGLSurfaceView createNMapView(Activity activity) {
        mapView = new MapGLSurfaceView(activity);
        return mapView;
    }

    public void destroyNMapView() {
        mapView = null;
    }

    /** The stand-in shows no wait dialog, so there is nothing to close. */
    public void dismissWaitProgressDialog() {
    }
}
