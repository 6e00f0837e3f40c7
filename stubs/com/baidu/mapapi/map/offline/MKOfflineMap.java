/*
 * Stand-in (not app code) for the Baidu map SDK's offline-map manager. It holds a small fixed list
 * of cities; a started download advances on the main looper (10% every 300 ms) and reports each
 * step to the listener, and can be paused, resumed and removed. No map data is fetched.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;
    public static final int TYPE_VER_UPDATE = 4;

    static final long STEP_MS = 300;
    static final int STEP_RATIO = 10;

    private static final Object[][] CITIES = {
            { 131, "北京市", 96_468_992 }, { 289, "上海市", 70_254_592 }, { 257, "广州市", 56_623_104 },
            { 340, "深圳市", 40_894_464 }, { 138, "佛山市", 33_554_432 }, { 119, "东莞市", 28_311_552 },
            { 187, "中山市", 17_825_792 }, { 140, "珠海市", 14_680_064 }, { 75, "成都市", 52_428_800 },
            { 179, "杭州市", 49_283_072 }, { 315, "南京市", 42_991_616 }, { 218, "武汉市", 45_088_768 },
            { 332, "天津市", 47_185_920 }, { 132, "重庆市", 62_914_560 }, { 233, "西安市", 38_797_312 },
            { 224, "苏州市", 36_700_160 }, { 158, "长沙市", 31_457_280 }, { 194, "厦门市", 19_922_944 },
    };

    private final Map<Integer, MKOLUpdateElement> local = new LinkedHashMap<>();
    private final Map<Integer, Runnable> running = new LinkedHashMap<>();
    private MKOfflineMapListener listener;
    private Handler handler;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return true;
    }

    /** Cities whose name matches, with or without the trailing 市. */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> found = new ArrayList<>();
        if (name == null) {
            return found;
        }
        String key = name.trim().endsWith("市") ? name.trim().substring(0, name.trim().length() - 1) : name.trim();
        for (Object[] city : CITIES) {
            String cityName = (String) city[1];
            if (!key.isEmpty() && (cityName.equals(name) || cityName.equals(key + "市"))) {
                found.add(new MKOLSearchRecord((Integer) city[0], cityName, (Integer) city[2]));
            }
        }
        return found;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return local.isEmpty() ? null : new ArrayList<>(local.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return local.get(cityID);
    }

    public boolean start(int cityID) {
        Object[] city = find(cityID);
        if (city == null || handler == null) {
            return false;
        }
        MKOLUpdateElement element = local.get(cityID);
        if (element == null) {
            element = new MKOLUpdateElement();
            element.cityID = cityID;
            element.cityName = (String) city[1];
            element.serversize = (Integer) city[2];
            local.put(cityID, element);
        }
        if (element.ratio >= 100 || running.containsKey(cityID)) {
            return false;
        }
        element.status = MKOLUpdateElement.DOWNLOADING;
        final MKOLUpdateElement downloading = element;
        Runnable step = new Runnable() {
            @Override
            public void run() {
                downloading.ratio = Math.min(100, downloading.ratio + STEP_RATIO);
                downloading.size = (int) ((long) downloading.serversize * downloading.ratio / 100);
                if (downloading.ratio == 100) {
                    downloading.status = MKOLUpdateElement.FINISHED;
                    running.remove(downloading.cityID);
                } else {
                    handler.postDelayed(this, STEP_MS);
                }
                notifyState(downloading.cityID);
            }
        };
        running.put(cityID, step);
        handler.postDelayed(step, STEP_MS);
        notifyState(cityID);
        return true;
    }

    public boolean pause(int cityID) {
        Runnable step = running.remove(cityID);
        if (step == null) {
            return false;
        }
        handler.removeCallbacks(step);
        local.get(cityID).status = MKOLUpdateElement.SUSPENDED;
        notifyState(cityID);
        return true;
    }

    public boolean remove(int cityID) {
        Runnable step = running.remove(cityID);
        if (step != null) {
            handler.removeCallbacks(step);
        }
        boolean removed = local.remove(cityID) != null;
        if (removed) {
            notifyState(cityID);
        }
        return removed;
    }

    public void destroy() {
        for (Runnable step : running.values()) {
            handler.removeCallbacks(step);
        }
        for (Integer id : running.keySet()) {
            local.get(id).status = MKOLUpdateElement.SUSPENDED;
        }
        running.clear();
        listener = null;
    }

    private void notifyState(int cityID) {
        if (listener != null) {
            listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
        }
    }

    private static Object[] find(int cityID) {
        for (Object[] city : CITIES) {
            if ((Integer) city[0] == cityID) {
                return city;
            }
        }
        return null;
    }
}
