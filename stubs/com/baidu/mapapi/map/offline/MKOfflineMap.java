/*
 * Stand-in (not app code) for the Baidu map SDK's offline-map manager. It knows the cities of the
 * app's city list, each with a package size; a started download advances on the main looper (10%
 * every 300 ms) and reports each step to the listener, and can be paused, resumed and removed. No
 * map data is fetched.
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

    /** The cities with a map package; a city's id is its place in this list, from 1. */
    private static final String[] CITIES = {
            "广州", "韶关", "深圳", "珠海", "汕头", "佛山", "江门", "湛江", "茂名", "肇庆",
            "惠州", "梅州", "汕尾", "河源", "阳江", "清远", "东莞", "中山", "潮州", "揭阳",
            "云浮", "北京", "上海", "天津", "重庆", "石家庄", "太原", "呼和浩特", "沈阳", "大连",
            "长春", "哈尔滨", "南京", "苏州", "无锡", "杭州", "宁波", "合肥", "福州", "厦门",
            "南昌", "济南", "青岛", "郑州", "武汉", "长沙", "南宁", "海口", "三亚", "成都",
            "贵阳", "昆明", "拉萨", "西安", "兰州", "西宁", "银川", "乌鲁木齐",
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
        for (int i = 0; i < CITIES.length; i++) {
            if (!key.isEmpty() && CITIES[i].equals(key)) {
                found.add(new MKOLSearchRecord(i + 1, CITIES[i] + "市", size(i + 1)));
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

    /**
     * Any id from 1 to the list length is accepted, but the SDK identifies cities by its own city
     * codes, so ids taken from the real SDK do not match these.
     */
    public boolean start(int cityID) {
        if (cityID < 1 || cityID > CITIES.length || handler == null) {
            return false;
        }
        MKOLUpdateElement element = local.get(cityID);
        if (element == null) {
            element = new MKOLUpdateElement();
            element.cityID = cityID;
            element.cityName = CITIES[cityID - 1] + "市";
            element.serversize = size(cityID);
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

    /** Package size in bytes, 8 to 47 MB. */
    private static int size(int cityID) {
        return (8 + cityID * 7 % 40) * 1_048_576;
    }
}
