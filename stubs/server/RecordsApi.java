/*
 * Backend stand-in (not app code): the endpoints of parking records (per user and, for the Foshan
 * backend, per plate), parking orders per plate with their amount, the vouchers that reduce it,
 * the payment state of an order (unpaid until payOrder), the Foshan prepay order and the user's
 * parking tickets. Records are kept in memory, seeded from data/records.json.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class RecordsApi {

    /** Parking records (the CarLog shape) with their userId. */
    static final List<Map<String, Object>> RECORDS = new ArrayList<>();
    /** Vouchers / parking tickets (the VirtualMoney shape) with their userId; vmstatus 0 usable, 1 expired, 2 used. */
    static final List<Map<String, Object>> VOUCHERS = new ArrayList<>();
    /** Foshan prepay orders (the orderFsInfo shape), unpaid. */
    static final List<Map<String, Object>> FS_ORDERS = new ArrayList<>();
    /** Foshan parked records (the CarParkedLogFSInfo shape). */
    static final List<Map<String, Object>> PARKED_LOGS = new ArrayList<>();
    /** Open (unpaid) orders by orderId (the OrderInfo shape); "logId" ties each to its record. */
    static final Map<String, Map<String, Object>> ORDERS = new LinkedHashMap<>();

    private static final AtomicInteger SEQ = new AtomicInteger(1);

    private RecordsApi() {
    }

    static synchronized void register(StandInServer server) {
        if (RECORDS.isEmpty()) {
            Map<String, List<Map<String, Object>>> data = StandInServer.seed("records",
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map<String, Object> m : data.get("records")) {
                RECORDS.add(whole(m));
            }
            for (Map<String, Object> m : data.get("vouchers")) {
                VOUCHERS.add(whole(m));
            }
            FS_ORDERS.addAll(data.get("fsOrders"));
            for (Map<String, Object> m : data.get("parkedLogs")) {
                PARKED_LOGS.add(whole(m));
            }
        }
        server.on("ParkingRecordQuerylist", RecordsApi::recordList);
        server.on("ParkingRecordQueryDetail", RecordsApi::recordDetail);
        server.on("/api/v2/app/parkingrecord/queryDetail.do", RecordsApi::recordDetail);
        server.on("/app/zhpark/queryParkedRecord.do", req -> StandInServer.reply(0, "ok",
                "carParkedLogInfoList", select(PARKED_LOGS, "carNo", req.get("carNo"))));
        server.on("IoOrderQueryOrder", req -> StandInServer.reply(0, "ok", "orderInfo", orderOf(req.get("licenceNo"))));
        server.on("IoOrderUseCoupon", RecordsApi::useCoupon);
        server.on("/api/v2/app/ioorder/queryLink.do", req -> {
            synchronized (RecordsApi.class) {
                return StandInServer.reply(0, "ok", "isLinked", ORDERS.containsKey(req.get("orderId")) ? "1" : "0");
            }
        });
        server.on("/api/v2/app/ioorder/payOrder.do", RecordsApi::payOrder);
        server.on("/api/v2/app/virtualmoney/query.do", req -> StandInServer.reply(0, "ok",
                "virtualMoneyList", vouchers(VehicleApi.uid(req), req.get("returnTypeJSON"))));
        server.on("ParkingTicketQuerylist", req -> {
            List<Map<String, Object>> all = vouchers(VehicleApi.uid(req), req.get("returnTypeJSON"));
            int offset = Math.min(all.size(), parse(req.get("offset"), 0));
            int total = parse(req.get("total"), 10);
            return StandInServer.reply(0, "ok", "infoTotal", all.size(),
                    "virtualMoneyList", new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + total))));
        });
        server.on("/app/order/queryPrePayOrder.do", req -> {
            Map<String, Object> order = fsOrder(req.get("carNo"));
            return StandInServer.reply(0, "ok", "orderInfo", order == null ? "" : order);
        });
        server.on("/app/order/getPrePayId.do", RecordsApi::prepay);
    }

    /** The user's records: returnType 2 those still in the lot, 3 those that left. */
    private static synchronized Object recordList(StandInServer.Request req) {
        boolean left = "3".equals(req.get("returnType"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : select(RECORDS, "userId", VehicleApi.uid(req))) {
            if (left == !String.valueOf(r.getOrDefault("outTime", "")).isEmpty()) {
                mine.add(r);
            }
        }
        int offset = Math.min(mine.size(), parse(req.get("offset"), 0));
        int total = parse(req.get("total"), 10);
        return StandInServer.reply(0, "ok", "infoTotal", mine.size(),
                "carLogList", new ArrayList<>(mine.subList(offset, Math.min(mine.size(), offset + total))));
    }

    private static synchronized Object recordDetail(StandInServer.Request req) {
        for (Map<String, Object> r : RECORDS) {
            if (r.get("logId").equals(req.get("logId"))) {
                return StandInServer.reply(0, "ok", "carLog", r);
            }
        }
        return StandInServer.reply(1, "没有该停车记录", "carLog", "");
    }

    /** The open order of a plate's unpaid stay in a lot, made on first query; null when there is none. */
    static synchronized Map<String, Object> orderOf(String licenceNo) {
        for (Map<String, Object> order : ORDERS.values()) {
            if (order.get("licenceNo").equals(licenceNo)) {
                order.put("outTime", now());
                return order;
            }
        }
        for (Map<String, Object> r : RECORDS) {
            if (r.get("licenceNo").equals(licenceNo) && Integer.valueOf(2).equals(r.get("ioStatus"))
                    && String.valueOf(r.getOrDefault("outTime", "")).isEmpty()) {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", "O" + r.get("logId") + "-" + SEQ.getAndIncrement());
                order.put("logId", r.get("logId"));
                for (String key : new String[] { "licenceNo", "parkId", "parkName", "parkAddr", "inTime", "money" }) {
                    order.put(key, r.get(key));
                }
                order.put("outTime", now());
                order.put("createTime", now());
                order.put("maxSec", 300);
                order.put("couponList", new ArrayList<>((List<?>) r.get("couponList")));
                order.put("payInfoList", new ArrayList<>());
                reckon(order);
                ORDERS.put((String) order.get("orderId"), order);
                return order;
            }
        }
        return null;
    }

    /** coupon = the sum of the order's coupons, debts = money - coupon (fen). */
    private static void reckon(Map<String, Object> order) {
        int coupon = 0;
        for (Object c : (List<?>) order.get("couponList")) {
            coupon += VehicleApi.num(((Map<?, ?>) c).get("price"));
        }
        order.put("coupon", coupon);
        order.put("debts", Math.max(0, VehicleApi.num(order.get("money")) - coupon));
    }

    /** Applies one of the user's usable vouchers (vmid) to the plate's open order. */
    private static synchronized Object useCoupon(StandInServer.Request req) {
        Map<String, Object> order = orderOf(req.get("licenceNo"));
        if (order == null) {
            return StandInServer.reply(0, "ok");
        }
        for (Map<String, Object> v : select(VOUCHERS, "userId", VehicleApi.uid(req))) {
            if (v.get("vmId").equals(req.get("vmid")) && VehicleApi.num(v.get("vmstatus")) == 0) {
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("couponType", 7);
                coupon.put("price", v.get("money"));
                coupon.put("businessName", v.get("name"));
                coupon.put("vmId", v.get("vmId"));
                ((List<Object>) order.get("couponList")).add(coupon);
                v.put("vmstatus", 2);
                reckon(order);
                return StandInServer.reply(0, "ok", "orderInfo", order);
            }
        }
        return StandInServer.reply(1, "代金券不可用", "orderInfo", order);
    }

    /**
     * Pays an open order with the amount due in fen: payType 4 from the wallet balance (refused when
     * short), 1 WeChat and 2 Alipay as their cashiers reported. The record is then paid (ioStatus 1)
     * with its payments, and the order is closed.
     */
    private static synchronized Object payOrder(StandInServer.Request req) {
        Map<String, Object> order = ORDERS.get(req.get("orderId"));
        if (order == null) {
            return StandInServer.reply(1, "订单不存在或已支付");
        }
        int debts = VehicleApi.num(order.get("debts"));
        if (parse(req.get("money"), -1) != debts) {
            return StandInServer.reply(2, "支付金额不符");
        }
        int payType = parse(req.get("payType"), 0);
        String userId = VehicleApi.uid(req);
        if (payType == 4) {
            if (WalletApi.balance(userId) < debts) {
                return StandInServer.reply(3, "余额不足");
            }
            WalletApi.BALANCES.put(userId, WalletApi.balance(userId) - debts);
        } else if (payType != 1 && payType != 2) {
            return StandInServer.reply(4, "不支持的支付方式");
        }
        ORDERS.remove(req.get("orderId"));
        for (Map<String, Object> r : RECORDS) {
            if (r.get("logId").equals(order.get("logId"))) {
                List<Object> pays = new ArrayList<>((List<?>) r.get("payInfoList"));
                String time = now();
                pays.add(pay(payType == 4 ? 5 : 4, debts, time));
                for (Object c : (List<?>) order.get("couponList")) {
                    Map<?, ?> coupon = (Map<?, ?>) c;
                    pays.add(pay(VehicleApi.num(coupon.get("couponType")), VehicleApi.num(coupon.get("price")), time));
                }
                r.put("payInfoList", pays);
                r.put("couponList", new ArrayList<>());
                r.put("ioStatus", 1);
                r.put("freeSec", 900);
            }
        }
        return StandInServer.reply(0, "ok");
    }

    private static Map<String, Object> pay(int payType, int price, String time) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("payType", payType);
        pay.put("price", price);
        pay.put("payTime", time);
        return pay;
    }

    /** The user's vouchers whose kind (vmstatus + 1: 1 usable, 2 expired, 3 used) is in the JSON list. */
    private static synchronized List<Map<String, Object>> vouchers(String userId, String typesJson) {
        String types = "," + String.valueOf(typesJson).replaceAll("[\\[\\]\\s]", "") + ",";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : select(VOUCHERS, "userId", userId)) {
            if (types.contains("," + (VehicleApi.num(v.get("vmstatus")) + 1) + ",")) {
                list.add(v);
            }
        }
        return list;
    }

    private static synchronized Map<String, Object> fsOrder(String carNo) {
        List<Map<String, Object>> orders = select(FS_ORDERS, "carNo", carNo);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** The WeChat prepay order of a plate's Foshan order, for its amount due in yuan (money - coupon). */
    private static Object prepay(StandInServer.Request req) {
        Map<String, Object> order = fsOrder(req.get("carNo"));
        if (order == null) {
            return StandInServer.reply(1, "没有待缴费订单");
        }
        double due = Double.parseDouble((String) order.get("money")) - Double.parseDouble((String) order.get("coupon"));
        double fee;
        try {
            fee = Double.parseDouble(req.get("totalFee"));
        } catch (RuntimeException e) {
            return StandInServer.reply(2, "金额格式错误");
        }
        if (Math.abs(fee - due) > 0.001 || req.get("outTradeNo") == null || req.get("outTradeNo").isEmpty()) {
            return StandInServer.reply(2, "支付金额不符");
        }
        String prepayId = "wx" + System.currentTimeMillis() + SEQ.getAndIncrement();
        Map<String, String> prepay = new LinkedHashMap<>(req.params);
        prepay.put("total_fee", String.valueOf(Math.round(due * 100)));
        WeChatPayApi.PREPAY.put(prepayId, prepay);
        return StandInServer.reply(0, "ok", "prepayid", prepayId);
    }

    private static synchronized List<Map<String, Object>> select(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(value)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Whole numbers read from the JSON file as integers, in nested maps and lists too. */
    @SuppressWarnings("unchecked")
    private static <T> T whole(T value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return (T) Integer.valueOf(((Double) value).intValue());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> map.put(k, whole(v)));
            return (T) map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(whole(o));
            }
            return (T) list;
        }
        return value;
    }

    private static int parse(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
