/*
 * Stand-in for the Baidu route search (not app code). A driving route is worked out from the two
 * points alone: along the east-west line first, then a turn onto the north-south line to the end;
 * the answer comes back later on the main thread, as the real search answers.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class RoutePlanSearch {

    /** Legs shorter than this are merged into the other one. */
    private static final double MIN_LEG_METRES = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener == null || option == null || option.from == null || option.to == null) {
            return false;
        }
        final DrivingRouteResult result = plan(option.from.location, option.to.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    static DrivingRouteResult plan(LatLng start, LatLng end) {
        DrivingRouteResult result = new DrivingRouteResult();
        if (start == null || end == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        double north = (end.latitude - start.latitude) * 111320;
        double east = (end.longitude - start.longitude) * 111320 * Math.cos(Math.toRadians((start.latitude + end.latitude) / 2));
        boolean alongX = Math.abs(east) >= MIN_LEG_METRES;
        boolean alongY = Math.abs(north) >= MIN_LEG_METRES;
        if (!alongX && !alongY) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        DrivingRouteLine line = new DrivingRouteLine();
        LatLng corner = new LatLng(start.latitude, end.longitude);
        String ew = east > 0 ? "东" : "西";
        String ns = north > 0 ? "北" : "南";
        if (alongX && alongY) {
            // Heading east, a turn to the north is a left turn; heading west it is a right turn.
            String turn = (east > 0) == (north > 0) ? "左转" : "右转";
            line.steps.add(new DrivingRouteLine.DrivingStep(start, corner,
                    String.format(Locale.CHINA, "从起点向%s行驶%s", ew, metres(east)), "起点", turn));
            line.steps.add(new DrivingRouteLine.DrivingStep(corner, end,
                    String.format(Locale.CHINA, "%s，向%s行驶%s到达终点", turn, ns, metres(north)), turn, "到达终点"));
        } else {
            double length = alongX ? east : north;
            line.steps.add(new DrivingRouteLine.DrivingStep(start, end,
                    String.format(Locale.CHINA, "从起点向%s行驶%s到达终点", alongX ? ew : ns, metres(length)), "起点", "到达终点"));
        }
        line.distance = (int) Math.round((alongX ? Math.abs(east) : 0) + (alongY ? Math.abs(north) : 0));
        result.lines.add(line);
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return result;
    }

    private static String metres(double m) {
        long abs = Math.round(Math.abs(m));
        return abs < 1000 ? abs + "米" : String.format(Locale.CHINA, "%.1f公里", abs / 1000.0);
    }
}
