/*
 * Backend stand-in (not app code): the endpoints of the start and the main screen: the splash ad,
 * the auxiliary switches, the menus of the banner with their pictures, car parks (ParkingList with
 * their entrances, the city parking service, SingleDetail with the photo it serves), roadside
 * spaces and charging piles around the requested point, nearest first. Seeded from
 * data/start.json.
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.reflect.TypeToken;

final class StartApi {

    /** Car parks, city-service car parks, roadside spaces and charging piles (lat/lng in bd09ll). */
    static List<Map<String, Object>> parks;
    static List<Map<String, Object>> zhparks;
    static List<Map<String, Object>> roadside;
    static List<Map<String, Object>> tesla;
    static Map<String, Object> aux;
    /** The main screen's menus; each shows as a banner picture in its own colour. */
    static List<Map<String, Object>> menus;
    static String adverImage;
    /** Only places within this distance (metres) of the requested point are listed. */
    static final double RANGE = 5000;

    private StartApi() {
    }

    static void register(StandInServer server) {
        Map<String, Object> data = StandInServer.seed("start", new TypeToken<Map<String, Object>>() { }.getType());
        parks = list(data.get("parks"));
        zhparks = list(data.get("zhparks"));
        roadside = list(data.get("roadside"));
        tesla = list(data.get("tesla"));
        aux = map(data.get("aux"));
        menus = list(data.get("menus"));
        adverImage = (String) data.get("adverImage");

        server.on("GetAdverPage", req -> StandInServer.reply(0, "ok", "path", "http://" + req.headers.get("host") + adverImage));
        server.on(adverImage, req -> image(new Color(0xFF, 0xB7, 0x4D)));
        server.on("/photo/", req -> image(new Color(0x78, 0x90, 0x9C)));
        server.on("MenusList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : menus) {
                Map<String, Object> menu = new LinkedHashMap<>();
                menu.put("id", num(m.get("id")));
                menu.put("rank", num(m.get("rank")));
                menu.put("title", m.get("title"));
                menu.put("describe", m.get("describe"));
                menu.put("isLogin", num(m.get("isLogin")));
                menu.put("href", "http://" + req.headers.get("host") + m.get("href"));
                // A banner picture (image type 2) for each of the three density groups.
                List<Map<String, Object>> pictures = new ArrayList<>();
                for (int hd = 0; hd < 3; hd++) {
                    Map<String, Object> picture = new LinkedHashMap<>();
                    picture.put("hdType", hd);
                    picture.put("imageType", 2);
                    picture.put("width", 360);
                    picture.put("height", 90);
                    picture.put("imageLink", "http://" + req.headers.get("host") + "/menu/" + num(m.get("id")) + ".png");
                    pictures.add(picture);
                }
                menu.put("pictureList", pictures);
                list.add(menu);
            }
            return StandInServer.reply(0, "ok", "menuList", list);
        });
        server.on("/menu/", req -> {
            for (Map<String, Object> m : menus) {
                if (req.path.equals("/menu/" + num(m.get("id")) + ".png")) {
                    return image(Color.decode((String) m.get("color")), 360, 90);
                }
            }
            return StandInServer.reply(1, "no such menu");
        });
        server.on("AuxiliaryFunc", req -> {
            Map<String, Object> drp = new LinkedHashMap<>();
            drp.put("isShowRedPaper", aux.get("showRedPaper"));
            drp.put("title", aux.get("redPaperTitle"));
            drp.put("drawLink", "http://" + req.headers.get("host") + aux.get("drawLink"));
            drp.put("showImageLink", "http://" + req.headers.get("host") + adverImage);
            Map<String, Object> ar = new LinkedHashMap<>();
            ar.put("isAutho", aux.get("autho"));
            return StandInServer.reply(0, "ok", "drpInfo", drp, "arInfo", ar);
        });
        server.on("ParkingList", req -> {
            double[] centre = point(req.get("geodata"));
            if (centre == null) {
                return reply("0", "缺少坐标");
            }
            double[] me = mine(req, centre);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : near(parks, centre)) {
                double d = metres(me, p);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("parkId", p.get("parkId"));
                info.put("locationId", p.get("parkId"));
                info.put("name", p.get("name"));
                info.put("addr", p.get("addr"));
                info.put("lat", str(p.get("lat")));
                info.put("lng", str(p.get("lng")));
                info.put("total", String.valueOf(num(p.get("total"))));
                info.put("left", String.valueOf(num(p.get("left"))));
                info.put("price", p.get("price"));
                info.put("priceUnit", p.get("priceUnit"));
                info.put("pricedesc", p.get("pricedesc"));
                info.put("rate", String.valueOf(rate(p)));
                info.put("distance", Math.round(d) + "m");
                info.put("allentrance", p.get("entrances"));
                putApart(info, d);
                list.add(info);
            }
            return reply("1", "ok", "parkinglist", list);
        });
        server.on("/app/zhpark/queryParkInfos.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> z : zhparks) {
                if ("佛山".equals(req.get("city"))) {
                    Map<String, Object> info = new LinkedHashMap<>(z);
                    info.remove("lat");
                    info.remove("lng");
                    info.put("jwd", str(z.get("lng")) + "," + str(z.get("lat")));
                    info.put("nowleftnum", num(z.get("nowleftnum")));
                    info.put("price", num(z.get("price")));
                    info.put("total", num(z.get("total")));
                    list.add(info);
                }
            }
            return StandInServer.reply(0, "ok", "parkingsList", list);
        });
        server.on("SingleDetail", req -> {
            double[] at = point(req.get("geodata"));
            Map<String, Object> p = at == null ? null : nearest(parks, at);
            if (p == null || metres(at, p) > 5) {
                return reply("0", "没有找到该停车场");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("parkId", p.get("parkId"));
            detail.put("name", p.get("name"));
            detail.put("addr", p.get("addr"));
            detail.put("total", String.valueOf(num(p.get("total"))));
            detail.put("left", String.valueOf(num(p.get("left"))));
            detail.put("rate", String.valueOf(rate(p)));
            detail.put("price", p.get("price"));
            detail.put("priceUnit", p.get("priceUnit"));
            detail.put("pricedesc", p.get("pricedesc"));
            detail.put("isIndoor", p.get("isIndoor"));
            String photo = p.get("photo") == null ? "" : "http://" + req.headers.get("host") + p.get("photo");
            detail.put("photo", photo);
            detail.put("comprPhoto", photo);
            Map<String, Object> reply = reply("1", "ok");
            reply.putAll(detail);
            return reply;
        });
        server.on("RoadSide", req -> {
            double[] centre = point(req.get("geodata"));
            if (centre == null) {
                return StandInServer.reply(1, "缺少坐标");
            }
            double[] me = mine(req, centre);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : near(roadside, centre)) {
                Map<String, Object> info = new LinkedHashMap<>(r);
                info.put("lat", str(r.get("lat")));
                info.put("lng", str(r.get("lng")));
                info.put("left", num(r.get("left")));
                info.put("total", num(r.get("total")));
                info.put("rate", rate(r));
                putApart(info, metres(me, r));
                list.add(info);
            }
            return StandInServer.reply(0, "ok", "rpiList", list);
        });
        server.on("TeslaList", req -> {
            double[] centre = point(req.get("geodata"));
            if (centre == null) {
                return reply("0", "缺少坐标");
            }
            double[] me = mine(req, centre);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : near(tesla, centre)) {
                Map<String, Object> info = new LinkedHashMap<>(t);
                info.put("lat", str(t.get("lat")));
                info.put("lng", str(t.get("lng")));
                info.put("superTotal", num(t.get("superTotal")));
                info.put("commonTotal", num(t.get("commonTotal")));
                info.put("superPlugTotal", num(t.get("superPlugTotal")));
                putApart(info, metres(me, t));
                list.add(info);
            }
            return reply("1", "ok", "teslaList", list);
        });
    }

    /** A reply whose status is text ("1" = OK), as the list beans have it. */
    static Map<String, Object> reply(String status, String message, Object... keyValues) {
        Map<String, Object> map = StandInServer.reply(0, message, keyValues);
        map.put("status", status);
        return map;
    }

    /** "lng,lat" to {lng, lat}; null when missing or not numbers. */
    static double[] point(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) {
            return null;
        }
        String[] parts = lngLat.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user's own point (longitude, latitude fields), else the given centre. */
    static double[] mine(StandInServer.Request req, double[] centre) {
        double[] me = point(req.get("longitude") + "," + req.get("latitude"));
        return me != null ? me : centre;
    }

    /** Metres between {lng, lat} and a place (equirectangular, fine at city scale). */
    static double metres(double[] from, Map<String, Object> place) {
        double lat = ((Number) place.get("lat")).doubleValue();
        double lng = ((Number) place.get("lng")).doubleValue();
        double x = Math.toRadians(lng - from[0]) * Math.cos(Math.toRadians((lat + from[1]) / 2));
        double y = Math.toRadians(lat - from[1]);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    /** Places within RANGE of the point, nearest first. */
    static List<Map<String, Object>> near(List<Map<String, Object>> places, double[] at) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : places) {
            if (metres(at, p) <= RANGE) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> metres(at, p)));
        return list;
    }

    static Map<String, Object> nearest(List<Map<String, Object>> places, double[] at) {
        Map<String, Object> best = null;
        for (Map<String, Object> p : places) {
            if (best == null || metres(at, p) < metres(at, best)) {
                best = p;
            }
        }
        return best;
    }

    /** Distance shown as "350米" or "1.2公里". */
    static void putApart(Map<String, Object> info, double d) {
        if (d < 1000) {
            info.put("apart", String.valueOf(Math.round(d)));
            info.put("apartUnit", "米");
        } else {
            info.put("apart", String.format("%.1f", d / 1000));
            info.put("apartUnit", "公里");
        }
    }

    /** Percentage of spaces free. */
    static int rate(Map<String, Object> p) {
        int total = num(p.get("total"));
        return total == 0 ? 0 : num(p.get("left")) * 100 / total;
    }

    static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    static String str(Object value) {
        return value instanceof Number ? String.valueOf(((Number) value).doubleValue()) : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object value) {
        return (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    static byte[] image(Color color) throws Exception {
        return image(color, 360, 640);
    }

    static byte[] image(Color color, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
