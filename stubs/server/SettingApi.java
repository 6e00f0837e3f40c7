/* Backend stand-in (not app code): the endpoints of settings, offline maps, car-park rental and the
 * web menu pages. Rentals are kept in memory per user, seeded from data/setting.json. */
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SettingApi {

    static final int PAGE_SIZE = 10;

    /** leaseid -> rental (RentSubmitBean fields plus leaseid, addtime, status). */
    static final Map<String, Map<String, Object>> RENTALS = new LinkedHashMap<>();
    static final List<Map<String, Object>> RENT_CITIES = new ArrayList<>();
    static final List<String> MAP_CITIES = new ArrayList<>();
    static String latestVersion;
    static String forceBelow;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final AtomicInteger CODES = new AtomicInteger();

    private SettingApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer server) {
        Map<String, Object> data = StandInServer.seed("setting", new TypeToken<Map<String, Object>>() { }.getType());
        latestVersion = (String) data.get("latestVersion");
        forceBelow = (String) data.get("forceBelow");
        MAP_CITIES.addAll((List<String>) data.get("mapCities"));
        for (Map<String, Object> city : (List<Map<String, Object>>) data.get("rentCities")) {
            city.put("cityId", ((Number) city.get("cityId")).intValue());
            for (Map<String, Object> district : (List<Map<String, Object>>) city.get("districts")) {
                district.put("districtId", ((Number) district.get("districtId")).intValue());
            }
            RENT_CITIES.add(city);
        }
        for (Map<String, Object> rental : (List<Map<String, Object>>) data.get("rentals")) {
            store(new LinkedHashMap<>(rental));
        }

        server.on("CheckUp", req -> {
            String current = req.get("appVersion");
            boolean upgrade = current != null && compare(current, latestVersion) < 0;
            return StandInServer.reply(0, "ok", "upgrade", upgrade,
                    "force", upgrade && compare(current, forceBelow) < 0, "version", latestVersion,
                    "appurl", "http://" + req.headers.get("host") + "/apk/parkingwe" + latestVersion + ".apk");
        });
        server.on("MapCity", req -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (String name : MAP_CITIES) {
                Map<String, Object> city = new LinkedHashMap<>();
                city.put("name", name);
                cities.add(city);
            }
            return StandInServer.reply(0, "ok", "cities", cities);
        });
        server.on("AuthorizationCode", req -> {
            String userId = req.get("userId");
            if (userId == null || userId.isEmpty()) {
                return StandInServer.reply(1, "未登录");
            }
            String code = Integer.toHexString((userId + "#" + CODES.incrementAndGet()).hashCode()).toUpperCase();
            return StandInServer.reply(0, "ok", "code", code);
        });
        server.on("/web/menu.html", req -> page("菜单页", req.get("code") != null ? "授权码 " + req.get("code") : "用户 " + req.get("userID")));

        server.on("RentCity", req -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> city : RENT_CITIES) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cityId", city.get("cityId"));
                c.put("cityName", city.get("cityName"));
                cities.add(c);
            }
            return StandInServer.reply(0, "ok", "cityList", cities);
        });
        server.on("RentDistrict", req -> {
            String cityId = req.get("cityId") != null ? req.get("cityId") : req.get("cityid");
            Map<String, Object> city = cityById(cityId);
            if (city == null) {
                return StandInServer.reply(1, "no such city");
            }
            return StandInServer.reply(0, "ok", "districtList", city.get("districts"));
        });
        server.on("RentAllInfo", req -> list(req));
        server.on("RentDetail", req -> {
            Map<String, Object> rental = RENTALS.get(req.get("leaseid"));
            if (rental == null) {
                return StandInServer.reply(1, "出租信息不存在");
            }
            Map<String, Object> answer = StandInServer.reply(0, "ok");
            answer.putAll(rental);
            Object[] area = area(rental.get("districtId"));
            answer.put("cityId", area == null ? -1 : area[0]);
            answer.put("cityName", area == null ? "" : area[1]);
            answer.put("districtId", area == null ? -1 : area[2]);
            answer.put("districtName", area == null ? "" : area[3]);
            return answer;
        });
        server.on("RentSubmit", req -> {
            String missing = missing(req);
            if (missing != null) {
                return rentReply("0", missing);
            }
            Map<String, Object> rental = fields(req, new LinkedHashMap<>());
            rental.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store(rental);
            return rentReply("1", "发布成功", "leaseid", rental.get("leaseid"));
        });
        server.on("RentModify", req -> {
            Map<String, Object> rental = RENTALS.get(req.get("leaseid"));
            if (rental == null || !String.valueOf(rental.get("userid")).equals(req.get("userid"))) {
                return rentReply("0", "只能修改自己发布的信息");
            }
            String missing = missing(req);
            if (missing != null) {
                return rentReply("0", missing);
            }
            fields(req, rental);
            return rentReply("1", "修改成功");
        });
        server.on("RentDelete", req -> {
            Map<String, Object> rental = RENTALS.get(req.get("leaseid"));
            if (rental == null || !String.valueOf(rental.get("userid")).equals(req.get("userid"))) {
                return StandInServer.reply(1, "只能删除自己发布的信息");
            }
            RENTALS.remove(req.get("leaseid"));
            return StandInServer.reply(0, "删除成功");
        });
    }

    /** scope 1: every listing, filtered by city, district and type and sorted; scope 2: the user's own. */
    private static Map<String, Object> list(StandInServer.Request req) {
        String userid = req.get("userid");
        String type = req.get("type") == null || req.get("type").isEmpty() ? "1,2" : req.get("type");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> rental : RENTALS.values()) {
            boolean mine = userid != null && userid.equals(rental.get("userid"));
            if ("2".equals(req.get("scope")) && !mine) {
                continue;
            }
            if (!type.contains(String.valueOf(rental.get("type")))) {
                continue;
            }
            Object[] area = area(rental.get("districtId"));
            if (positive(req.get("cityId")) && (area == null || !String.valueOf(area[0]).equals(req.get("cityId")))) {
                continue;
            }
            if (positive(req.get("districtId")) && !req.get("districtId").equals(String.valueOf(rental.get("districtId")))) {
                continue;
            }
            found.add(rental);
        }
        Comparator<Map<String, Object>> byTime = Comparator.comparing(r -> String.valueOf(r.get("addtime")));
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(r -> price(r.get("price")));
        found.sort("P1".equals(req.get("sort")) ? byPrice : "P2".equals(req.get("sort")) ? byPrice.reversed() : byTime.reversed());
        int page = Math.max(1, parse(req.get("page"), 1));
        int totalPage = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> r = found.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[] { "leaseid", "type", "title", "addtime", "status", "price" }) {
                row.put(key, r.get(key));
            }
            row.put("ismine", userid != null && userid.equals(r.get("userid")));
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", "page", page, "totalPage", totalPage, "parkingleaselist", rows);
    }

    private static void store(Map<String, Object> rental) {
        String id = String.valueOf(NEXT_ID.getAndIncrement());
        rental.put("leaseid", id);
        rental.put("status", "1");
        RENTALS.put(id, rental);
    }

    private static Map<String, Object> fields(StandInServer.Request req, Map<String, Object> rental) {
        for (String key : new String[] { "userid", "type", "title", "price", "lease", "addr", "linkman", "phone", "remark", "districtId" }) {
            if (req.get(key) != null) {
                rental.put(key, req.get(key));
            }
        }
        return rental;
    }

    /** What a listing cannot do without, or null. */
    private static String missing(StandInServer.Request req) {
        for (String key : new String[] { "userid", "title", "price", "addr", "phone" }) {
            if (req.get(key) == null || req.get(key).trim().isEmpty()) {
                return "请填写完整的租赁信息";
            }
        }
        return null;
    }

    private static Map<String, Object> rentReply(String status, String message, Object... more) {
        Map<String, Object> answer = StandInServer.reply(0, message, more);
        answer.put("status", status);
        return answer;
    }

    private static Map<String, Object> cityById(String cityId) {
        for (Map<String, Object> city : RENT_CITIES) {
            if (String.valueOf(city.get("cityId")).equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    /** {cityId, cityName, districtId, districtName} of a district id, or null. */
    @SuppressWarnings("unchecked")
    private static Object[] area(Object districtId) {
        for (Map<String, Object> city : RENT_CITIES) {
            for (Map<String, Object> district : (List<Map<String, Object>>) city.get("districts")) {
                if (String.valueOf(district.get("districtId")).equals(String.valueOf(districtId))) {
                    return new Object[] { city.get("cityId"), city.get("cityName"), district.get("districtId"), district.get("districtName") };
                }
            }
        }
        return null;
    }

    private static boolean positive(String value) {
        return parse(value, -1) > 0;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double price(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Compares dotted versions numerically: 1.10.0 is after 1.9.2. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i], 0) : 0, q = i < y.length ? parse(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static String page(String title, String who) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><p>" + who + "</p>"
                + "<button onclick='npc4pw.callAction(JSON.stringify({callInfoList:[{actionType:2000,actionParam:{mobile:\"4000000000\"}}]}))'>联系客服</button> "
                + "<button onclick='npc4pw.callAction(JSON.stringify({callInfoList:[{actionType:-1}]}))'>关闭</button>"
                + "</body></html>";
    }
}
