/*
 * Backend stand-in (not app code): the endpoints of the lottery wheel, points shop, prizes, coupons
 * and messages. Each user's credits are the account records of AccountApi; draw chances, the prize
 * table, the coupon list with point prices, the coupons and prizes each user holds and the messages
 * with their read state live in memory, seeded from data/lottery.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class LotteryApi {

    static final int PAGE = 10;

    static int drawCost;
    static int dailyChances;
    static String rule;
    /** The wheel: cell, type (0 nothing, 1 points, 2 coupon), name, points, coupon, stock (-1 = unlimited). */
    static final List<Map<String, Object>> PRIZES = new ArrayList<>();
    /** The points shop, in list order. */
    static final List<Map<String, Object>> COUPONS = new ArrayList<>();
    static final List<Map<String, Object>> STATIONS = new ArrayList<>();
    /** Coupons and prizes held, each with id, userid, promotionid, ticketno, takeStatus, couponStatus. */
    static final List<Map<String, Object>> HELD = new ArrayList<>();
    /** Messages: id, userid ("" = system message for all), content, addtime, pushState. */
    static final List<Map<String, Object>> MESSAGES = new ArrayList<>();
    static final Map<String, Integer> CHANCES_USED = new HashMap<>();

    private static final Random RANDOM = new Random();
    private static int nextHeld = 1;

    private LotteryApi() {
    }

    /** Sets how many of a wheel prize are left (0 = it can't be drawn, -1 = unlimited). */
    public static synchronized void setStock(int cell, int stock) {
        PRIZES.get(cell).put("stock", stock);
    }

    static synchronized void register(StandInServer server) {
        JsonObject data = StandInServer.seed("lottery", JsonObject.class);
        Gson gson = new Gson();
        drawCost = data.get("drawCost").getAsInt();
        dailyChances = data.get("dailyChances").getAsInt();
        rule = data.get("rule").getAsString();
        PRIZES.clear();
        COUPONS.clear();
        STATIONS.clear();
        HELD.clear();
        MESSAGES.clear();
        CHANCES_USED.clear();
        load(gson, data.getAsJsonArray("prizes"), PRIZES);
        load(gson, data.getAsJsonArray("coupons"), COUPONS);
        load(gson, data.getAsJsonArray("washStations"), STATIONS);
        List<Map<String, Object>> held = new ArrayList<>();
        load(gson, data.getAsJsonArray("myCoupons"), held);
        for (Map<String, Object> h : held) {
            hold((String) h.get("userid"), (String) h.get("promotionid"), (String) h.get("takeStatus"),
                    (String) h.get("couponStatus"));
        }
        List<Map<String, Object>> messages = new ArrayList<>();
        load(gson, data.getAsJsonArray("messages"), messages);
        int id = 1;
        for (Map<String, Object> m : messages) {
            m.put("id", id++);
            m.put("pushState", 0);
            MESSAGES.add(m);
        }

        // the wheel
        server.on("/lottery/wheel.png", req -> wheelPng());
        server.on("DrawAwards", req -> {
            synchronized (LotteryApi.class) {
                String uid = AccountApi.uid(req);
                if (AccountApi.USERS.get(uid) == null) {
                    return text(StandInServer.reply(1, "用户不存在"));
                }
                return text(StandInServer.reply(0, "ok", "todayChance", chancesLeft(uid), "ruleComments", rule,
                        "picVer", 1, "tableId", "1", "tableCellCount", PRIZES.size(),
                        "tablePicUrl", "http://" + req.headers.get("host") + "/lottery/wheel.png"));
            }
        });
        server.on("Draws", req -> {
            synchronized (LotteryApi.class) {
                String uid = AccountApi.uid(req);
                AccountApi.User user = AccountApi.USERS.get(uid);
                if (user == null) {
                    return text(StandInServer.reply(1, "用户不存在"));
                }
                if (chancesLeft(uid) < 1) {
                    return text(StandInServer.reply(2, "今天已经抽过了,明天再来吧!", "todayChance", 0));
                }
                if (user.credits < drawCost) {
                    return text(StandInServer.reply(3, "积分不足，每次抽奖需要" + drawCost + "积分",
                            "todayChance", chancesLeft(uid)));
                }
                List<Map<String, Object>> allowed = new ArrayList<>();
                for (Map<String, Object> p : PRIZES) {
                    if (num(p.get("stock")) != 0) {
                        allowed.add(p);
                    }
                }
                Map<String, Object> prize = allowed.get(RANDOM.nextInt(allowed.size()));
                CHANCES_USED.merge(uid, 1, Integer::sum);
                user.credits -= drawCost;
                if (num(prize.get("stock")) > 0) {
                    prize.put("stock", num(prize.get("stock")) - 1);
                }
                int type = num(prize.get("type"));
                String message = "很遗憾，没有中奖";
                if (type == 1) {
                    user.credits += num(prize.get("points"));
                    message = "恭喜您获得" + prize.get("name");
                } else if (type == 2) {
                    hold(uid, (String) prize.get("coupon"), "0", "1");
                    message = "恭喜您获得" + prize.get("name") + "，请到我的奖品中领取";
                }
                return text(StandInServer.reply(0, message, "resultType", type, "tableCellPos", prize.get("cell"),
                        "todayChance", chancesLeft(uid)));
            }
        });
        server.on("DrawCredit", req -> {
            synchronized (LotteryApi.class) {
                AccountApi.User user = AccountApi.USERS.get(AccountApi.uid(req));
                if (user == null) {
                    return text(StandInServer.reply(1, "用户不存在"));
                }
                return text(StandInServer.reply(0, "ok", "total", user.credits));
            }
        });

        // the points shop
        server.on("CouponList", req -> {
            synchronized (LotteryApi.class) {
                AccountApi.User user = AccountApi.USERS.get(AccountApi.uid(req));
                int from = indexAfter(COUPONS, "promotionid", req.get("after_promotionid"));
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = from; i < COUPONS.size() && page.size() < PAGE; i++) {
                    Map<String, Object> c = new LinkedHashMap<>(COUPONS.get(i));
                    c.put("canExchange", canExchange(user, c));
                    page.add(c);
                }
                return text(StandInServer.reply(0, "ok", "coupons", page));
            }
        });
        server.on("CouponDetails", req -> {
            synchronized (LotteryApi.class) {
                Map<String, Object> c = find(COUPONS, "promotionid", req.get("promotionid"));
                if (c == null) {
                    return text(StandInServer.reply(1, "优惠券不存在"));
                }
                return text(StandInServer.reply(0, "ok", "promotionid", c.get("promotionid"), "title", c.get("title"),
                        "creditscore", c.get("creditscore"), "currentNum", c.get("currentNum"),
                        "startDate", c.get("startDate"), "endDate", c.get("endDate"),
                        "commentsHtml", "<p>" + c.get("comments") + "</p><p>有效期至" + c.get("endDate") + "</p>",
                        "picLarge", ""));
            }
        });
        server.on("CouponExchange", req -> {
            synchronized (LotteryApi.class) {
                String uid = AccountApi.uid(req);
                AccountApi.User user = AccountApi.USERS.get(uid);
                Map<String, Object> c = find(COUPONS, "promotionid", req.get("promotionid"));
                if (user == null || c == null) {
                    return text(StandInServer.reply(1, "优惠券不存在"));
                }
                if (num(c.get("currentNum")) < 1) {
                    return text(StandInServer.reply(2, "已兑换完", "canExchange", false));
                }
                int price = num(c.get("creditscore"));
                if (user.credits < price) {
                    return text(StandInServer.reply(3, "积分不足，兑换需要" + price + "积分", "canExchange", false));
                }
                user.credits -= price;
                c.put("currentNum", String.valueOf(num(c.get("currentNum")) - 1));
                Map<String, Object> bought = hold(uid, (String) c.get("promotionid"), "1", "1");
                return text(StandInServer.reply(0, "兑换成功", "ticketno", bought.get("ticketno"),
                        "canExchange", canExchange(user, c)));
            }
        });

        // my coupons and prizes
        server.on("CouponMycoupons", req -> {
            synchronized (LotteryApi.class) {
                String uid = AccountApi.uid(req);
                String status = req.get("coupon_status");
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> h : HELD) {
                    if (h.get("userid").equals(uid) && h.get("couponStatus").equals(status)) {
                        mine.add(h);
                    }
                }
                int from = indexAfter(mine, "id", req.get("after_id"));
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = from; i < mine.size() && page.size() < PAGE; i++) {
                    page.add(view(mine.get(i)));
                }
                return text(StandInServer.reply(0, "ok", "couponStatus", status, "coupons", page));
            }
        });
        server.on("CouponMydetails", req -> {
            synchronized (LotteryApi.class) {
                Map<String, Object> h = find(HELD, "id", req.get("id"));
                if (h == null || !h.get("userid").equals(AccountApi.uid(req))) {
                    return text(StandInServer.reply(1, "奖品不存在"));
                }
                Map<String, Object> r = view(h);
                r.putAll(StandInServer.reply(0, "ok", "commentsHtml", "<p>" + r.get("comments") + "</p><p>券号 "
                        + h.get("ticketno") + "</p>", "picLarge", ""));
                r.remove("pic");
                return text(r);
            }
        });
        server.on("TakePrize", req -> {
            synchronized (LotteryApi.class) {
                Map<String, Object> h = find(HELD, "id", req.get("mycouponid"));
                if (h == null || !h.get("userid").equals(AccountApi.uid(req))) {
                    return StandInServer.reply(1, "奖品不存在");
                }
                if ("1".equals(h.get("takeStatus"))) {
                    return StandInServer.reply(2, "奖品已领取");
                }
                h.put("takeStatus", "1");
                return StandInServer.reply(0, "领取成功");
            }
        });

        // merchant: wash stations, look up and redeem a ticket
        server.on("CouponWstation", req -> text(StandInServer.reply(0, "ok", "wstations", STATIONS)));
        server.on("CouponPeek", req -> {
            synchronized (LotteryApi.class) {
                Map<String, Object> h = find(HELD, "ticketno", req.get("ticketno"));
                // the app's list counted from 1: 1 valid, 2 expired, 3 not yet valid, 4 used, 5 no such ticket
                String state = h == null ? "5" : "3".equals(h.get("couponStatus")) ? "4"
                        : "2".equals(h.get("couponStatus")) ? "2" : "1";
                return text(StandInServer.reply(0, "ok", "couponStatus", state));
            }
        });
        server.on("CouponUseR", req -> {
            synchronized (LotteryApi.class) {
                Map<String, Object> h = find(HELD, "ticketno", req.get("ticketno"));
                if (h == null || !"1".equals(h.get("couponStatus"))) {
                    return text(StandInServer.reply(1, "该券不可使用"));
                }
                if (find(STATIONS, "id", req.get("washingid")) == null) {
                    return text(StandInServer.reply(2, "请选择洗车点"));
                }
                h.put("couponStatus", "3");
                return text(StandInServer.reply(0, "使用成功"));
            }
        });

        // messages
        server.on("MessageCenter", req -> {
            synchronized (LotteryApi.class) {
                String owner = "my".equals(req.get("type")) ? AccountApi.uid(req) : "";
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : MESSAGES) {
                    if (m.get("userid").equals(owner == null ? "" : owner)) {
                        list.add(m);
                    }
                }
                return StandInServer.reply(0, "ok", "msglist", list);
            }
        });
        server.on("MessageGetCount", req -> {
            synchronized (LotteryApi.class) {
                int system = 0;
                int unread = 0;
                for (Map<String, Object> m : MESSAGES) {
                    if ("".equals(m.get("userid"))) {
                        system++;
                    } else if (num(m.get("pushState")) == 0) {
                        unread++;
                    }
                }
                return StandInServer.reply(0, "ok", "system", system, "unread", unread);
            }
        });
        server.on("MessageChangeState", req -> {
            synchronized (LotteryApi.class) {
                Map<String, Object> m = find(MESSAGES, "id", req.get("id"));
                if (m == null) {
                    return StandInServer.reply(1, "消息不存在");
                }
                m.put("pushState", num(req.get("pushState")));
                return StandInServer.reply(0, "ok");
            }
        });
    }

    private static void load(Gson gson, JsonArray array, List<Map<String, Object>> into) {
        for (JsonElement e : array) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = gson.fromJson(e, LinkedHashMap.class);
            row.replaceAll((k, v) -> v instanceof Double ? (Object) ((Double) v).intValue() : v);
            into.add(row);
        }
    }

    private static Map<String, Object> hold(String uid, String promotionid, String takeStatus, String couponStatus) {
        Map<String, Object> h = new LinkedHashMap<>();
        int id = nextHeld++;
        h.put("id", String.valueOf(id));
        h.put("userid", uid);
        h.put("promotionid", promotionid);
        h.put("ticketno", String.format("T%06d", 100000 + id));
        h.put("takeStatus", takeStatus);
        h.put("couponStatus", couponStatus);
        HELD.add(h);
        return h;
    }

    /** A held coupon as the app sees it: the shop entry's texts with the holding's id and states. */
    private static Map<String, Object> view(Map<String, Object> h) {
        Map<String, Object> c = find(COUPONS, "promotionid", (String) h.get("promotionid"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", h.get("id"));
        v.put("title", c.get("title"));
        v.put("comments", c.get("comments"));
        v.put("creditscore", c.get("creditscore"));
        v.put("price", c.get("price"));
        v.put("startDate", c.get("startDate"));
        v.put("endDate", c.get("endDate"));
        v.put("pic", "");
        v.put("ticketno", h.get("ticketno"));
        v.put("ticketnoName", c.get("title"));
        v.put("takeStatus", h.get("takeStatus"));
        v.put("couponStatus", h.get("couponStatus"));
        return v;
    }

    /** Whether this coupon may still be exchanged: while it is in stock (points are checked on exchange). */
    private static boolean canExchange(AccountApi.User user, Map<String, Object> c) {
        return user != null && num(c.get("currentNum")) > 0;
    }

    private static int chancesLeft(String uid) {
        return Math.max(0, dailyChances - CHANCES_USED.getOrDefault(uid, 0));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (value != null && value.equals(String.valueOf(m.get(key)).replaceAll("\\.0$", ""))) {
                return m;
            }
        }
        return null;
    }

    /** The index after the row whose key is the cursor; 0 without a cursor. */
    private static int indexAfter(List<Map<String, Object>> list, String key, String cursor) {
        if (cursor == null || cursor.isEmpty()) {
            return 0;
        }
        Map<String, Object> row = find(list, key, cursor);
        return row == null ? list.size() : list.indexOf(row) + 1;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    /** The beans of these replies hold their numbers as text. */
    private static Map<String, Object> text(Map<String, Object> reply) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : reply.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof Number ? String.valueOf(v) : v);
        }
        return out;
    }

    /** The wheel picture: a disc split into the prize cells, alternating colours. */
    private static byte[] wheelPng() throws java.io.IOException {
        int size = 240;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        int cells = PRIZES.size();
        for (int i = 0; i < cells; i++) {
            g.setColor(i % 2 == 0 ? new Color(0xFAB428) : new Color(0xE0503C));
            g.fillArc(0, 0, size, size, 90 - (i + 1) * 360 / cells, 360 / cells);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
