/*
 * Backend stand-in (not app code): the endpoints of find my car. QR codes name spots of a car park's
 * floor map; each user's marked spot is kept in memory, a find answers the way from where the user
 * scanned to the car, and coupons are counted per car park with the exchanges each user made.
 */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class FindCarApi {

    static final Map<String, Map<String, Object>> MAPS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> SPOTS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> COUPONS = new LinkedHashMap<>();
    /** The QR code of the spot each user marked as the car's. */
    static final Map<String, String> MARKS = new ConcurrentHashMap<>();
    /** "user/couponId" for every coupon a user took. */
    static final Set<String> TAKEN = ConcurrentHashMap.newKeySet();

    private FindCarApi() {
    }

    static void register(StandInServer server) {
        Map<String, List<Map<String, Object>>> seed = StandInServer.seed("findcar",
                new com.google.gson.reflect.TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        seed.values().forEach(list -> list.forEach(FindCarApi::wholeNumbers));
        seed.get("maps").forEach(m -> MAPS.put((String) m.get("parkId"), m));
        seed.get("spots").forEach(s -> SPOTS.put((String) s.get("no2d"), s));
        seed.get("coupons").forEach(c -> COUPONS.put((String) c.get("id"), c));

        server.on("/findcar/map/", req -> mapImage(req.path.substring("/findcar/map/".length()).replace(".png", "")));
        server.on("LocatecarPeek", req -> {
            Map<String, Object> car = SPOTS.get(MARKS.get(user(req)));
            if (car == null) {
                return StandInServer.reply(0, "ok", "locate_status", 0);
            }
            Map<String, Object> answer = mapFields(req, car);
            answer.put("locate_status", 1);
            answer.put("car_no2d", car.get("no2d"));
            answer.put("car_area", car.get("area"));
            answer.put("car_pos", point(car));
            answer.put("car_pos_txt", car.get("txt"));
            return answer;
        });
        server.on("LocatecarMark", req -> {
            Map<String, Object> spot = SPOTS.get(req.get("no2d"));
            if (spot == null) {
                return StandInServer.reply(1, "无法识别的车位二维码");
            }
            MARKS.put(user(req), (String) spot.get("no2d"));
            Map<String, Object> answer = mapFields(req, spot);
            answer.put("my_area", spot.get("area"));
            answer.put("my_pos", point(spot));
            answer.put("my_pos_txt", spot.get("txt"));
            return answer;
        });
        server.on("LocatecarLoc", req -> {
            Map<String, Object> me = SPOTS.get(req.get("no2d"));
            Map<String, Object> car = SPOTS.get(MARKS.get(user(req)));
            if (me == null) {
                return StandInServer.reply(1, "无法识别的位置二维码");
            }
            if (car == null) {
                return StandInServer.reply(31, "您还没有标记停车位置");
            }
            if (!me.get("parkId").equals(car.get("parkId"))) {
                return StandInServer.reply(32, "您与自己的爱车不在同一停车场");
            }
            Map<String, Object> answer = mapFields(req, car);
            answer.put("my_area", me.get("area"));
            answer.put("my_pos", point(me));
            answer.put("my_pos_txt", me.get("txt"));
            answer.put("car_area", car.get("area"));
            answer.put("car_pos", point(car));
            answer.put("car_pos_txt", car.get("txt"));
            List<Map<String, Object>> path = new ArrayList<>();
            if (me.get("area").equals(car.get("area"))) {
                // Along the aisle first, then across to the car.
                path.add(point(me));
                path.add(point(((Number) car.get("x")).intValue(), ((Number) me.get("y")).intValue()));
                path.add(point(car));
            }
            answer.put("path", path);
            return answer;
        });
        server.on("LocatecarRelated", req -> {
            Map<String, Object> spot = SPOTS.get(req.get("no2d"));
            if (spot == null) {
                return StandInServer.reply(1, "无法识别的二维码");
            }
            List<Map<String, Object>> coupons = coupons(user(req), (String) spot.get("parkId"));
            return StandInServer.reply(0, "ok", "coupons", coupons, "page", 1, "page_count", 1);
        });
        server.on("LocatecarCoupon", req -> {
            Map<String, Object> coupon = COUPONS.get(req.get("coupon_id"));
            if (coupon == null) {
                return StandInServer.reply(1, "没有该优惠券");
            }
            synchronized (COUPONS) {
                int left = ((Number) coupon.get("currentNum")).intValue();
                String key = user(req) + "/" + coupon.get("id");
                if (TAKEN.contains(key)) {
                    return StandInServer.reply(2, "您已领取过该优惠券", "currentNum", left, "got", 0);
                }
                if (left <= 0) {
                    return StandInServer.reply(0, "优惠券已领完", "currentNum", 0, "got", 0);
                }
                coupon.put("currentNum", left - 1);
                TAKEN.add(key);
                return StandInServer.reply(0, "ok", "currentNum", left - 1, "got", 1,
                        "ticketno", "T" + coupon.get("id") + "-" + TAKEN.size());
            }
        });
    }

    private static String user(StandInServer.Request req) {
        return String.valueOf(req.get("user_id"));
    }

    /** The reply fields shared by a mark, a find and a peek: the floor map and the park's coupons. */
    private static Map<String, Object> mapFields(StandInServer.Request req, Map<String, Object> spot) {
        String parkId = (String) spot.get("parkId");
        Map<String, Object> map = MAPS.get(parkId);
        Map<String, Object> answer = StandInServer.reply(0, "ok");
        answer.put("map_id", parkId);
        answer.put("map_url", "http://" + req.headers.getOrDefault("host", "127.0.0.1:" + StandInServer.DEFAULT_PORT)
                + "/findcar/map/" + parkId + ".png");
        answer.put("map_width", map.get("map_width"));
        answer.put("map_height", map.get("map_height"));
        answer.put("map_lasttime", "2026-12-01 00:00:00");
        answer.put("coupons", coupons(user(req), parkId));
        answer.put("coupon_page_total", 1);
        return answer;
    }

    /** The park's coupons as CouponBean: got 1 = can take, 2 = taken by this user, 3 = none left. */
    private static List<Map<String, Object>> coupons(String user, String parkId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : COUPONS.values()) {
            if (!parkId.equals(c.get("parkId"))) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String key : new String[] {"id", "title", "comments", "startDate", "endDate", "pic"}) {
                bean.put(key, c.get(key));
            }
            int left = ((Number) c.get("currentNum")).intValue();
            bean.put("currentNum", String.valueOf(left));
            bean.put("got", TAKEN.contains(user + "/" + c.get("id")) ? 2 : left > 0 ? 1 : 3);
            list.add(bean);
        }
        return list;
    }

    private static Map<String, Object> point(Map<String, Object> spot) {
        return point(((Number) spot.get("x")).intValue(), ((Number) spot.get("y")).intValue());
    }

    private static Map<String, Object> point(int x, int y) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("x", x);
        p.put("y", y);
        return p;
    }

    /** Gson reads every JSON number as a double: give whole ones back as integers. */
    @SuppressWarnings("unchecked")
    static void wholeNumbers(Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                e.setValue(((Double) v).intValue());
            } else if (v instanceof List) {
                for (Object item : (List<Object>) v) {
                    if (item instanceof Map) {
                        wholeNumbers((Map<String, Object>) item);
                    }
                }
            }
        }
    }

    /** The floor map: its areas as light boxes with their names, each spot as a small grey box. */
    @SuppressWarnings("unchecked")
    private static byte[] mapImage(String parkId) throws Exception {
        Map<String, Object> map = MAPS.get(parkId);
        if (map == null) {
            return null;
        }
        int w = ((Number) map.get("map_width")).intValue();
        int h = ((Number) map.get("map_height")).intValue();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(0, 0, w, h);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        Color[] fills = {new Color(0xE3F2FD), new Color(0xE8F5E9)};
        int i = 0;
        for (Map<String, Object> area : (List<Map<String, Object>>) map.get("areas")) {
            int ax = ((Number) area.get("x")).intValue();
            int ay = ((Number) area.get("y")).intValue();
            int aw = ((Number) area.get("w")).intValue();
            int ah = ((Number) area.get("h")).intValue();
            g.setColor(fills[i++ % fills.length]);
            g.fillRect(ax + 4, ay + 4, aw - 8, ah - 8);
            g.setColor(new Color(0x607D8B));
            g.drawString(String.valueOf(area.get("area")), ax + 16, ay + 32);
        }
        g.setColor(new Color(0x9E9E9E));
        for (Map<String, Object> spot : SPOTS.values()) {
            if (parkId.equals(spot.get("parkId"))) {
                g.drawRect(((Number) spot.get("x")).intValue() - 15, ((Number) spot.get("y")).intValue() - 25, 30, 50);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
