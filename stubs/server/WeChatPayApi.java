/*
 * Backend stand-in (not app code): the WeChat Pay server's unified order, reached through the
 * server setting. It checks the order's fields and signature form and creates the prepay order
 * unpaid; paying happens in the WeChat app stand-in, which answers unpaid.
 */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class WeChatPayApi {

    /** Prepay orders: prepay id to the order's fields. */
    static final Map<String, Map<String, String>> PREPAY = new ConcurrentHashMap<>();

    private static final AtomicInteger SEQ = new AtomicInteger(1);

    private WeChatPayApi() {
    }

    static void register(StandInServer server) {
        server.on("/pay/unifiedorder", req -> {
            for (String field : new String[] { "appid", "mch_id", "nonce_str", "body", "out_trade_no", "total_fee",
                    "trade_type", "sign" }) {
                String value = req.get(field);
                if (value == null || value.isEmpty()) {
                    return xml("FAIL", "缺少参数" + field, null);
                }
            }
            // Only the form of sign is checked here: it must be 32 uppercase hex characters. The
            // real WeChat Pay unified order recomputes the signature with the merchant key and
            // rejects a mismatch.
            if (!req.get("total_fee").matches("[1-9]\\d*") || !req.get("sign").matches("[0-9A-F]{32}")) {
                return xml("FAIL", "参数格式错误", null);
            }
            String prepayId = "wx" + System.currentTimeMillis() + SEQ.getAndIncrement();
            PREPAY.put(prepayId, new ConcurrentHashMap<>(req.params));
            return xml("SUCCESS", "OK", prepayId);
        });
    }

    private static String xml(String code, String message, String prepayId) {
        return "<xml><return_code>" + code + "</return_code><return_msg>" + message + "</return_msg>"
                + (prepayId == null ? "" : "<result_code>SUCCESS</result_code><prepay_id>" + prepayId + "</prepay_id>")
                + "</xml>";
    }
}
