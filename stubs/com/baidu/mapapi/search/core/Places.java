/*
 * Stand-in (not app code) for Baidu's place data: the small place list that the geocoder,
 * suggestion and POI search stand-ins answer from (bd09ll points).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final LatLng location;

        Place(String name, String province, String city, String district, String street, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.location = new LatLng(lat, lng);
        }

        public String address() {
            return province + city + district + street;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        add("祖庙", "广东省", "佛山市", "禅城区", "祖庙路21号", 23.035, 113.114);
        add("佛山市政府", "广东省", "佛山市", "禅城区", "汾江南路", 23.0215, 113.1215);
        add("季华公园", "广东省", "佛山市", "禅城区", "季华五路", 23.0135, 113.1165);
        add("岭南天地", "广东省", "佛山市", "禅城区", "福贤路", 23.0365, 113.1165);
        add("千灯湖公园", "广东省", "佛山市", "南海区", "灯湖东路", 23.0545, 113.1565);
        add("佛山西站", "广东省", "佛山市", "南海区", "狮山镇", 23.0755, 113.0305);
        add("顺德区政府", "广东省", "佛山市", "顺德区", "德胜东路", 22.8095, 113.2935);
        add("广州塔", "广东省", "广州市", "海珠区", "阅江西路222号", 23.1125, 113.3305);
        add("天河城", "广东省", "广州市", "天河区", "天河路208号", 23.1385, 113.3295);
        add("世界之窗", "广东省", "深圳市", "南山区", "深南大道9037号", 22.5405, 113.9795);
        add("深圳北站", "广东省", "深圳市", "龙华区", "致远中路", 22.6155, 114.0355);
    }

    private Places() {
    }

    private static void add(String name, String province, String city, String district, String street,
            double lat, double lng) {
        PLACES.add(new Place(name, province, city, district, street, lat, lng));
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** Squared degree distance, enough to rank nearby places. */
    private static double d2(LatLng a, LatLng b) {
        double dx = (a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        double dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }

    public static Place nearest(LatLng point) {
        Place best = null;
        for (Place p : PLACES) {
            if (best == null || d2(point, p.location) < d2(point, best.location)) {
                best = p;
            }
        }
        return best;
    }

    /** Places whose name (or district) holds the keyword, in the city when one is given, nearest-named first. */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        String c = city == null ? "" : city.replace("市", "");
        for (Place p : PLACES) {
            boolean inCity = c.isEmpty() || p.city.startsWith(c);
            if (inCity && (p.name.contains(key) || key.contains(p.name) || p.district.contains(key))) {
                found.add(p);
            }
        }
        return found;
    }
}
