/*
 * Backend stand-in (not app code): the SevenPay payment server, reached through the server setting.
 * It speaks the cashier's wire format (form field "message": Base64 of the outer AES layer of the
 * inner DESede layer of digest + JSON, with the protocol's placeholder keys), keeps accounts, SMS
 * codes, orders and trades in memory (accounts seeded from data/wallet.json), logs in, registers,
 * and answers every payment UNPAID: a balance payment needs a balance, which only a test's own call
 * (setBalance) gives, and a bank-card trade stays unpaid until a test's own call (setPaid).
 */
package server;

import com.galnefen.sevenpay.remotecall.KeysTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SevenPayApi {

    /** An account: its login and trade passwords, name and balance in yuan. */
    static final class Account {
        String mobile;
        String password;
        String tradePwd;
        String custName;
        String certifyNo;
        BigDecimal balance = BigDecimal.ZERO;
        String custId;
    }

    /** An order or a top-up and its UnionPay trade. */
    static final class Trade {
        String id;
        String custId;
        String merchant;
        String prodName;
        BigDecimal amount;
        String tn;
        boolean paid;
        boolean recharge;
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, Account> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final Map<String, String[]> VERIFIED = new ConcurrentHashMap<>();
    static final Map<String, Trade> TRADES = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    private SevenPayApi() {
    }

    /** For tests only: the account's balance in yuan. */
    public static void setBalance(String mobile, String yuan) {
        ACCOUNTS.get(mobile).balance = new BigDecimal(yuan);
    }

    /** For tests only: the trade (order id, inOrderId) is paid; a paid top-up raises the balance. */
    public static synchronized void setPaid(String tradeId) {
        Trade trade = TRADES.get(tradeId);
        if (trade != null && !trade.paid) {
            trade.paid = true;
            if (trade.recharge) {
                Account account = byCustId(trade.custId);
                account.balance = account.balance.add(trade.amount);
            }
        }
    }

    /** The SMS code last sent to the number, as the phone would show it. */
    public static String smsCode(String mobile) {
        return CODES.get(mobile);
    }

    static void register(StandInServer server) {
        Map<String, List<Map<String, Object>>> data = StandInServer.seed("wallet",
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (Map<String, Object> seed : data.get("sevenpay")) {
            Account account = new Account();
            account.mobile = (String) seed.get("mobile");
            account.password = (String) seed.get("password");
            account.tradePwd = (String) seed.get("tradePwd");
            account.custName = (String) seed.get("custName");
            account.custId = "C" + SEQ.incrementAndGet();
            ACCOUNTS.put(account.mobile, account);
        }
        on(server, "/app/login.do", req -> {
            Account account = ACCOUNTS.get(String.valueOf(req.get("account")));
            if (account == null || !account.password.equals(req.get("password"))) {
                return fail("账号或密码错误");
            }
            String token = newToken(account);
            return ok("custId", account.custId, "token", token, "custName", account.custName,
                    "mobile", account.mobile, "acctId", "A" + account.custId);
        });
        on(server, "/app/reg/getVerifyCode.do", req -> {
            String mobile = String.valueOf(req.get("mobile"));
            if ("register".equals(req.get("usage")) && ACCOUNTS.containsKey(mobile)) {
                return fail("该手机号已注册");
            }
            CODES.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok();
        });
        on(server, "/app/reg/registerVerify.do", req -> {
            String mobile = String.valueOf(req.get("account"));
            if (ACCOUNTS.containsKey(mobile)) {
                return fail("该手机号已注册");
            }
            if (!String.valueOf(req.get("verifyCode")).equals(CODES.get(mobile))) {
                return fail("验证码错误");
            }
            if (!String.valueOf(req.get("password")).equals(req.get("rePassword"))) {
                return fail("两次输入的密码不一致");
            }
            VERIFIED.put(mobile, new String[] { (String) req.get("password"), (String) req.get("verifyCode") });
            return ok();
        });
        on(server, "/app/reg/register.do", req -> {
            String mobile = String.valueOf(req.get("account"));
            String[] verified = VERIFIED.get(mobile);
            if (verified == null || !verified[1].equals(req.get("verifyCode"))) {
                return fail("请先验证手机号");
            }
            String tradePwd = plainTradePwd((String) req.get("tradePwd"));
            if (tradePwd == null || !tradePwd.equals(plainTradePwd((String) req.get("reTradePwd")))) {
                return fail("两次输入的支付密码不一致");
            }
            Account account = new Account();
            account.mobile = mobile;
            account.password = verified[0];
            account.tradePwd = tradePwd;
            account.custName = (String) req.get("custName");
            account.certifyNo = (String) req.get("certifyNo");
            account.custId = "C" + SEQ.incrementAndGet();
            ACCOUNTS.put(mobile, account);
            VERIFIED.remove(mobile);
            return ok("custId", account.custId, "newToken", newToken(account));
        });
        on(server, "/app/createTradeOrder.do", req -> {
            Map<String, String> order = query(decryptOrderInfo(String.valueOf(req.get("orderInfo"))));
            if (order.get("orderAmount") == null) {
                return fail("订单信息无效");
            }
            Trade trade = new Trade();
            trade.id = order.getOrDefault("outTradeNo", "O" + SEQ.incrementAndGet());
            trade.merchant = order.getOrDefault("merchant", "");
            trade.prodName = order.getOrDefault("prodName", "");
            trade.amount = new BigDecimal(order.get("orderAmount"));
            TRADES.put(trade.id, trade);
            return ok("orderId", trade.id, "merchant", trade.merchant, "prodName", trade.prodName,
                    "orderAmount", trade.amount.toPlainString());
        });
        on(server, "/app/getAcctInfo.do", req -> {
            Account account = TOKENS.get(String.valueOf(req.get("token")));
            if (account == null) {
                return reply("LOGIN_FAIL", "请重新登录");
            }
            return ok("custName", account.custName, "balance", account.balance.toPlainString());
        });
        on(server, "/app/paymentYintong.do", req -> {
            Account account = TOKENS.get(String.valueOf(req.get("token")));
            Trade trade = TRADES.get(String.valueOf(req.get("merchantOrderId")));
            if (account == null) {
                return reply("LOGIN_FAIL", "请重新登录");
            }
            if (trade == null) {
                return fail("订单不存在");
            }
            if (account.tradePwd == null || !account.tradePwd.equals(plainTradePwd((String) req.get("tradePwd")))) {
                return fail("支付密码错误");
            }
            trade.custId = account.custId;
            if ("02".equals(req.get("payType"))) {
                trade.tn = "TN" + SEQ.incrementAndGet();
                return ok("tn", trade.tn, "inOrderId", trade.id);
            }
            synchronized (SevenPayApi.class) {
                if (account.balance.compareTo(trade.amount) < 0) {
                    return fail("余额不足");
                }
                account.balance = account.balance.subtract(trade.amount);
                trade.paid = true;
            }
            return ok();
        });
        on(server, "/app/rechargeYingTongPay.do", req -> {
            Account account = TOKENS.get(String.valueOf(req.get("token")));
            if (account == null) {
                return reply("LOGIN_FAIL", "请重新登录");
            }
            Trade trade = new Trade();
            trade.id = "R" + SEQ.incrementAndGet();
            trade.custId = account.custId;
            trade.amount = new BigDecimal(String.valueOf(req.get("chargeAmt")));
            trade.tn = "TN" + SEQ.incrementAndGet();
            trade.recharge = true;
            TRADES.put(trade.id, trade);
            return ok("tn", trade.tn, "inOrderId", trade.id);
        });
        on(server, "/app/tradeResultQuery.do", req -> {
            Trade trade = TRADES.get(String.valueOf(req.get("transId")));
            if (trade == null) {
                return fail("交易不存在");
            }
            return ok("transResult", trade.paid ? "SUCCESS" : "UNPAID");
        });
        on(server, "/app/unionPayResult.do", req -> ok());
    }

    private interface Call {
        Map<String, Object> handle(Map<String, Object> request) throws Exception;
    }

    /** Decodes the request's message, runs the call and encodes its answer. */
    private static void on(StandInServer server, String path, Call call) {
        server.on(path, req -> {
            String json = new String(decrypt(Base64.getDecoder().decode(req.get("message").trim())),
                    StandardCharsets.UTF_8).substring(32);
            Map<String, Object> request = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
            req.params.put("json", json);
            String answer = GSON.toJson(call.handle(request));
            return Base64.getEncoder().encodeToString(encrypt((md5(answer) + answer).getBytes(StandardCharsets.UTF_8)));
        });
    }

    private static Map<String, Object> reply(String code, String message, Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("returnCode", code);
        map.put("returnMessage", message);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object... keyValues) {
        return reply("SUCCESS", "成功", keyValues);
    }

    private static Map<String, Object> fail(String message) {
        return reply("FAILURE", message);
    }

    private static String newToken(Account account) {
        String token = Long.toHexString(RANDOM.nextLong());
        TOKENS.put(token, account);
        return token;
    }

    private static Account byCustId(String custId) {
        for (Account account : ACCOUNTS.values()) {
            if (account.custId.equals(custId)) {
                return account;
            }
        }
        return null;
    }

    /** The keyboard's ciphertext is "factor:hex", the text XOR-ed with the factor. */
    static String plainTradePwd(String cipher) {
        if (cipher == null || cipher.indexOf(':') < 1) {
            return null;
        }
        String factor = cipher.substring(0, cipher.indexOf(':'));
        String hex = cipher.substring(cipher.indexOf(':') + 1);
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            plain.append((char) (Integer.parseInt(hex.substring(i, i + 2), 16) ^ factor.charAt(i / 2 % factor.length())));
        }
        return plain.toString();
    }

    /** orderInfo is the hex of the DESede encryption under the cashier's placeholder key (24 zero bytes). */
    private static String decryptOrderInfo(String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[24], "DESede"));
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    static Map<String, String> query(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    private static byte[] decrypt(byte[] data) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, "DESede/ECB/PKCS5Padding", KeysTool.getInnerKey(),
                crypt(Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", KeysTool.getOuterKey(), data));
    }

    private static byte[] encrypt(byte[] data) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", KeysTool.getOuterKey(),
                crypt(Cipher.ENCRYPT_MODE, "DESede/ECB/PKCS5Padding", KeysTool.getInnerKey(), data));
    }

    private static byte[] crypt(int mode, String transformation, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
