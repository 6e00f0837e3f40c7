/*
 * Backend stand-in (not app code): the endpoints of the wallet and top-up. Each user has a balance
 * (fen) and a log, seeded from data/wallet.json. A top-up credits the amount the app reports for a
 * trade number once; a SevenPay top-up order (increaseWalletNew) is created unpaid and signed for
 * the SevenPay cashier. It also registers the WeChat Pay and SevenPay server stand-ins.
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;


public final class WalletApi {

    /** Balance in fen per user id. */
    static final Map<String, Integer> BALANCES = new ConcurrentHashMap<>();
    /** Log entries per user id, newest first. */
    static final Map<String, List<Map<String, Object>>> LOGS = new ConcurrentHashMap<>();
    /** Top-up orders: trade number to {userId, money (fen), payType, paid}. */
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    /** Trade numbers already credited. */
    static final Set<String> CREDITED = ConcurrentHashMap.newKeySet();

    private static final AtomicInteger SEQ = new AtomicInteger(1);

    private WalletApi() {
    }

    static void register(StandInServer server) {
        Map<String, List<Map<String, Object>>> data = StandInServer.seed("wallet",
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (Map<String, Object> w : data.get("wallets")) {
            BALANCES.put(String.valueOf(w.get("userId")), ((Number) w.get("balance")).intValue());
        }
        for (Map<String, Object> log : data.get("logs")) {
            Map<String, Object> entry = new LinkedHashMap<>(log);
            String userId = String.valueOf(entry.remove("userId"));
            entry.put("changeType", ((Number) entry.get("changeType")).intValue());
            entry.put("money", ((Number) entry.get("money")).intValue());
            LOGS.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, entry);
        }
        server.on("UserWalletCheckWallet", req -> StandInServer.reply(0, "ok", "balance", balance(user(req))));
        server.on("UserWalletCheckLogList", req -> {
            List<Map<String, Object>> logs = LOGS.getOrDefault(user(req), new ArrayList<>());
            int total = parse(req.get("total"), 10);
            int from = Math.min(logs.size(), parse(req.get("offset"), 0) * total);
            List<Map<String, Object>> page = new ArrayList<>(logs.subList(from, Math.min(logs.size(), from + total)));
            return StandInServer.reply(0, "ok", "logTotal", logs.size(), "walletLogList", page);
        });
        server.on("UserWalletIncreaseWallet", req -> {
            String userId = user(req);
            String tradeNo = req.get("outTradeNo");
            int money = parse(req.get("money"), 0);
            int type = parse(req.get("increaseType"), 0);
            if (userId.isEmpty() || tradeNo == null || tradeNo.isEmpty() || money <= 0) {
                return StandInServer.reply(1, "参数错误", "balance", balance(userId));
            }
            if (!CREDITED.add(tradeNo)) {
                return StandInServer.reply(2, "该订单已充值", "balance", balance(userId));
            }
            credit(userId, money, type);
            return StandInServer.reply(0, "ok", "balance", balance(userId));
        });
        // The SevenPay top-up: an unpaid order, signed for the cashier as "k=v&..." text.
        server.on("/app_api/app/userwallet/increaseWalletNew", req -> {
            String userId = user(req);
            String money = req.get("money");
            if (userId.isEmpty() || money == null || !money.matches("\\d+(\\.\\d{1,2})?")) {
                return StandInServer.reply(1, "参数错误");
            }
            String tradeNo = "W" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                    + SEQ.getAndIncrement();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("userId", userId);
            order.put("money", Math.round(Double.parseDouble(money) * 100));
            order.put("payType", parse(req.get("payType"), 0));
            order.put("paid", false);
            ORDERS.put(tradeNo, order);
            String content = "outTradeNo=" + tradeNo + "&merchant=停车&prodName=钱包充值&orderAmount=" + money;
            return StandInServer.reply(0, "ok", "signContent", content, "outTradeNo", tradeNo);
        });
        WeChatPayApi.register(server);
        SevenPayApi.register(server);
    }

    static synchronized void credit(String userId, int money, int type) {
        BALANCES.put(userId, balance(userId) + money);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("changeType", type);
        entry.put("money", money);
        entry.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        LOGS.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, entry);
    }

    static int balance(String userId) {
        return BALANCES.getOrDefault(userId, 0);
    }

    private static String user(StandInServer.Request req) {
        String userId = req.get("userId");
        if (userId == null || userId.isEmpty()) {
            userId = req.get("userid");
        }
        return userId == null ? "" : userId;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
