/* Backend stand-in (not app code): the endpoints of car-park detail, favourites, navigation and error reports. */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class DetailApi {

    /** Car parks by parkId: those of data/start.json (smart ones too) and the free ones of data/detail.json. */
    static final Map<String, Map<String, Object>> PARKS = new LinkedHashMap<>();
    /** Charging info by parkId. */
    static final Map<String, Map<String, Object>> CHARGE = new LinkedHashMap<>();
    /** Charging-pile sites by id. */
    static final Map<String, Map<String, Object>> PILES = new LinkedHashMap<>();
    /** Favourite parkIds per user id. */
    static final Map<String, Set<String>> FAVOURITES = new ConcurrentHashMap<>();
    /** Every error report received: its fields, plus "picFile" = the upload's size when a photo came. */
    static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();

    private DetailApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer server) {
        // The car parks and charging piles are those the map and the list show (data/start.json),
        // with the free car parks and charging info of data/detail.json.
        Map<String, List<Map<String, Object>>> seed = StandInServer.seed("detail",
                new com.google.gson.reflect.TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        Map<String, Object> start = StandInServer.seed("start",
                new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
        List<Map<String, Object>> parks = new ArrayList<>((List<Map<String, Object>>) start.get("parks"));
        parks.addAll(seed.get("freeParks"));
        for (Map<String, Object> park : parks) {
            FindCarApi.wholeNumbers(park);
            PARKS.put((String) park.get("parkId"), park);
        }
        // The smart car parks (paid in the app) under the same keys as the others.
        for (Map<String, Object> zh : (List<Map<String, Object>>) start.get("zhparks")) {
            FindCarApi.wholeNumbers(zh);
            Map<String, Object> park = new LinkedHashMap<>(zh);
            park.put("parkId", zh.get("parkid"));
            park.put("left", zh.get("nowleftnum"));
            park.put("priceUnit", zh.get("priceunit"));
            PARKS.put((String) park.get("parkId"), park);
        }
        for (Map<String, Object> charge : seed.get("charge")) {
            CHARGE.put((String) charge.get("parkId"), charge);
        }
        for (Map<String, Object> pile : (List<Map<String, Object>>) start.get("tesla")) {
            FindCarApi.wholeNumbers(pile);
            PILES.put((String) pile.get("id"), pile);
        }

        server.on("GetChargeInfo", req -> {
            Map<String, Object> charge = CHARGE.get(req.get("parkId"));
            return charge == null ? StandInServer.reply(1, "该停车场没有充电桩")
                    : StandInServer.reply(0, "ok", "data", charge);
        });
        server.on("/app/zhpark/getLeftNums", req -> {
            Map<String, Object> park = PARKS.get(req.get("parkId"));
            return park == null ? StandInServer.reply(1, "no such park")
                    : StandInServer.reply(0, "ok", "leftnum", String.valueOf(park.get("left")));
        });
        server.on("AddParkFavorites", req -> {
            if (!PARKS.containsKey(req.get("parkId"))) {
                return StandInServer.reply(1, "no such park");
            }
            boolean added = FAVOURITES.computeIfAbsent(user(req), k -> new LinkedHashSet<>()).add(req.get("parkId"));
            return added ? StandInServer.reply(0, "收藏成功") : StandInServer.reply(2, "已收藏");
        });
        server.on("removeParkFavorites", req -> {
            Set<String> favourites = FAVOURITES.get(user(req));
            boolean removed = favourites != null && favourites.remove(req.get("parkId"));
            return removed ? StandInServer.reply(0, "取消收藏") : StandInServer.reply(1, "未收藏");
        });
        server.on("getFavoritesParkInfos", req -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (String parkId : FAVOURITES.getOrDefault(user(req), new LinkedHashSet<>())) {
                data.add(listInfo(PARKS.get(parkId), Double.NaN, Double.NaN));
            }
            return StandInServer.reply(0, "ok", "data", data);
        });
        server.on("FreeParkingList", req -> {
            String[] geo = String.valueOf(req.get("geodata")).split(",");
            double lng = parse(geo.length > 0 ? geo[0] : null);
            double lat = parse(geo.length > 1 ? geo[1] : null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> park : PARKS.values()) {
                if ("0".equals(park.get("price"))) {
                    list.add(listInfo(park, lat, lng));
                }
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                list.sort(Comparator.comparingDouble(p -> (Double) p.get("metres")));
            }
            list.forEach(p -> p.remove("metres"));
            Map<String, Object> answer = StandInServer.reply(0, "ok", "parkinglist", list);
            answer.put("status", "0");
            return answer;
        });
        server.on("TesladeTail", req -> {
            Map<String, Object> pile = PILES.get(req.get("tid"));
            if (pile == null) {
                Map<String, Object> answer = StandInServer.reply(0, "没有该充电桩");
                answer.put("status", "0");
                return answer;
            }
            // The detail shows the price with its unit ("1.5元/度"), split at "元".
            Map<String, Object> info = new LinkedHashMap<>(pile);
            info.put("price", String.valueOf(pile.get("price")) + pile.get("priceUnit"));
            info.put("lat", String.valueOf(pile.get("lat")));
            info.put("lng", String.valueOf(pile.get("lng")));
            Map<String, Object> answer = StandInServer.reply(1, "ok", "teslaInfo", info);
            answer.put("status", "1");
            return answer;
        });
        server.on("ParkErrorReport", req -> {
            if (!PARKS.containsKey(req.get("parkId"))) {
                return StandInServer.reply(1, "no such park");
            }
            Map<String, String> report = new LinkedHashMap<>(req.params);
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                report.put(file.getKey(), String.valueOf(file.getValue().length));
            }
            REPORTS.add(report);
            return StandInServer.reply(0, "ok");
        });
    }

    private static String user(StandInServer.Request req) {
        String user = req.get("userId");
        return user == null || user.isEmpty() ? String.valueOf(req.get("userid")) : user;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** A park as the list beans carry it; with a point given, its distance from there. */
    private static Map<String, Object> listInfo(Map<String, Object> park, double lat, double lng) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[] {"parkId", "locationId", "name", "addr", "price", "priceUnit", "total", "left", "pricedesc"}) {
            if (park.get(key) != null) {
                info.put(key, String.valueOf(park.get(key)));
            }
        }
        double plat = ((Number) park.get("lat")).doubleValue();
        double plng = ((Number) park.get("lng")).doubleValue();
        info.put("lat", String.valueOf(plat));
        info.put("lng", String.valueOf(plng));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            double metres = metres(lat, lng, plat, plng);
            info.put("metres", metres);
            String distance = metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
            info.put("distance", distance);
            info.put("apart", metres < 1000 ? String.valueOf(Math.round(metres)) : String.format("%.1f", metres / 1000));
            info.put("apartUnit", metres < 1000 ? "m" : "km");
        }
        return info;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
