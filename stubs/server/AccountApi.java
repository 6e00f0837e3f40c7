/*
 * Backend stand-in (not app code): the endpoints of log-in, registration and the user's profile.
 * Users (phone, password, nick, avatar, credits) live in memory, seeded from data/account.json;
 * SMS codes are issued per phone under a token, image captchas per code token, and every answer is
 * computed from the request against these records.
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class AccountApi {

    /** One account. */
    static final class User {
        String userid;
        String mobile;
        String password;
        String nick = "";
        String isBiz = "no";
        boolean mobileVerified = true;
        int credits;
        byte[] head;
    }

    /** An SMS code sent to a phone, found again by the token handed to the app. */
    static final class Sms {
        String mobile;
        String code;
        boolean checked;
        /** The account a change of mobile or an update is made for. */
        String owner;
    }

    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<String, Sms> SMS = new LinkedHashMap<>();
    static final Map<String, String> CAPTCHAS = new LinkedHashMap<>();
    /** Feedback as received: userId, mobile, content. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();

    private static final Random RANDOM = new Random();
    private static int nextId = 2000;

    private AccountApi() {
    }

    /** The last SMS code sent to this phone (what the user reads on the phone), or null. */
    public static synchronized String smsCode(String mobile) {
        String code = null;
        for (Sms sms : SMS.values()) {
            if (sms.mobile.equals(mobile)) {
                code = sms.code;
            }
        }
        return code;
    }

    /** The digits drawn on the captcha image of this code token (what the user reads on screen). */
    public static synchronized String captcha(String codeToken) {
        return CAPTCHAS.get(codeToken);
    }

    static synchronized void register(StandInServer server) {
        USERS.clear();
        SMS.clear();
        CAPTCHAS.clear();
        FEEDBACK.clear();
        for (Map<String, Object> row : StandInServer.seedList("account")) {
            User u = new User();
            u.userid = (String) row.get("userid");
            u.mobile = (String) row.get("mobile");
            u.password = (String) row.get("password");
            u.nick = (String) row.get("nick");
            u.isBiz = (String) row.get("isBiz");
            u.mobileVerified = Boolean.TRUE.equals(row.get("mobileVerified"));
            u.credits = ((Number) row.get("credits")).intValue();
            USERS.put(u.userid, u);
        }

        server.on("LoginCheck", req -> {
            synchronized (AccountApi.class) {
                User u = byMobile(req.get("username"));
                if (u == null || !u.password.equals(req.get("userpass"))) {
                    return StandInServer.reply(2, "用户名或密码错误");
                }
                Map<String, Object> r = StandInServer.reply(1, "登录成功", "userid", u.userid, "appUserId", u.userid,
                        "mobile", u.mobile, "nick", u.nick, "isBiz", u.isBiz, "mobileVerified", u.mobileVerified,
                        "currentCredit", u.credits, "pushAlias", "u" + u.userid);
                r.put("status", "1");
                return r;
            }
        });

        // image captcha: a token, then the picture of its digits
        server.on("GetCode", req -> {
            synchronized (AccountApi.class) {
                String token = "ct" + RANDOM.nextInt(1000000);
                CAPTCHAS.put(token, String.format("%04d", RANDOM.nextInt(10000)));
                return StandInServer.reply(0, "ok", "codeToken", token);
            }
        });
        server.on("VerifyCode", req -> {
            String digits = captcha(req.get("codetoken"));
            return captchaPng(digits == null ? "" : digits);
        });

        // registration: code to a new phone, check it, set the password
        server.on("New1GetCode", req -> {
            synchronized (AccountApi.class) {
                String mobile = req.get("mobile");
                if (!validMobile(mobile)) {
                    return StandInServer.reply(102, "手机号码格式错误");
                }
                if (byMobile(mobile) != null) {
                    return StandInServer.reply(103, "该手机号已注册，请直接登录");
                }
                return sendSms(mobile);
            }
        });
        server.on("New2CheckCode", req -> checkSms(req));
        server.on("New3Stepwd", req -> {
            synchronized (AccountApi.class) {
                Sms sms = SMS.get(req.get("token"));
                if (sms == null || !sms.checked || req.get("pwd") == null) {
                    return StandInServer.reply(1, "验证码未校验");
                }
                if (byMobile(sms.mobile) != null) {
                    return StandInServer.reply(103, "该手机号已注册");
                }
                User u = new User();
                u.userid = String.valueOf(++nextId);
                u.mobile = sms.mobile;
                u.password = req.get("pwd");
                USERS.put(u.userid, u);
                SMS.remove(req.get("token"));
                Map<String, Object> r = StandInServer.reply(0, "注册成功", "userid", u.userid, "appUserId", u.userid,
                        "mobile", u.mobile, "pushAlias", "u" + u.userid);
                r.put("status", "0");
                return r;
            }
        });

        // forgotten password: captcha + phone -> code -> check -> new password
        server.on("SendCode", req -> {
            synchronized (AccountApi.class) {
                String digits = CAPTCHAS.remove(req.get("codetoken"));
                if (digits == null || !digits.equals(req.get("codenum"))) {
                    return StandInServer.reply(107, "验证码错误");
                }
                if (byMobile(req.get("mobile")) == null) {
                    return StandInServer.reply(104, "该手机号尚未注册");
                }
                return sendSms(req.get("mobile"));
            }
        });
        server.on("CheckCode", req -> checkSms(req));
        server.on("ResetPwd", req -> setPassword(req));

        // change mobile: password, code to the new phone, check it
        server.on("ChangeNumber1", req -> {
            synchronized (AccountApi.class) {
                User u = USERS.get(uid(req));
                if (u == null || !u.password.equals(req.get("pwd"))) {
                    return StandInServer.reply(1, "密码错误");
                }
                return StandInServer.reply(0, "ok");
            }
        });
        server.on("ChangeNumber2", req -> {
            synchronized (AccountApi.class) {
                String mobile = req.get("mobile");
                if (!validMobile(mobile)) {
                    return StandInServer.reply(102, "手机号码格式错误");
                }
                if (byMobile(mobile) != null) {
                    return StandInServer.reply(103, "该手机号已被使用");
                }
                Map<String, Object> r = sendSms(mobile);
                SMS.get((String) r.get("token")).owner = uid(req);
                return r;
            }
        });
        server.on("ChangeNumber3", req -> confirmMobile(req));

        // old member update: verify a phone for an existing account, then set a password
        server.on("OldUser1", req -> {
            synchronized (AccountApi.class) {
                String mobile = req.get("mobile");
                if (!validMobile(mobile)) {
                    return StandInServer.reply(102, "手机号码格式错误");
                }
                User owner = byMobile(mobile);
                if (owner != null && !owner.userid.equals(uid(req))) {
                    return StandInServer.reply(103, "该手机号已被其他账户使用");
                }
                Map<String, Object> r = sendSms(mobile);
                SMS.get((String) r.get("token")).owner = uid(req);
                return r;
            }
        });
        server.on("OldUser2", req -> confirmMobile(req));
        server.on("OldUser3", req -> setPassword(req));

        // profile
        server.on("Nick", req -> {
            synchronized (AccountApi.class) {
                User u = USERS.get(uid(req));
                String nick = req.get("nick");
                if (u == null || nick == null || nick.length() < 2 || nick.length() > 16) {
                    return StandInServer.reply(1, "昵称须为2到16个字符");
                }
                u.nick = nick;
                return StandInServer.reply(0, "保存成功");
            }
        });
        server.on("ChangeCode", req -> {
            synchronized (AccountApi.class) {
                User u = USERS.get(uid(req));
                if (u == null || !u.password.equals(req.get("oldPwd"))) {
                    return StandInServer.reply(1, "旧密码输入错误");
                }
                u.password = req.get("newPwd");
                return StandInServer.reply(0, "保存成功");
            }
        });
        server.on("Uploadedhead", req -> {
            synchronized (AccountApi.class) {
                User u = USERS.get(uid(req));
                byte[] pic = req.files.get("carPic");
                if (u == null || pic == null || pic.length == 0) {
                    return StandInServer.reply(1, "头像上传失败");
                }
                u.head = pic;
                server.on(headPath(u), r -> u.head);
                return StandInServer.reply(0, "头像上传成功");
            }
        });
        server.on("GetUserHead", req -> {
            synchronized (AccountApi.class) {
                User u = USERS.get(uid(req));
                if (u == null || u.head == null) {
                    return StandInServer.reply(1, "未设置头像");
                }
                return StandInServer.reply(0, "ok", "headImg", headPath(u).substring("/api/v2/".length()));
            }
        });
        // the web pages of booking, sharing and about (the booking detail calls the app's JS bridge)
        server.on("/book/menuListfs.do", req -> page("车位预定", "<p>" + req.get("mobile") + " 的预定</p>"
                + "<a href=\"/book/orderDetail.do?mobile=" + req.get("mobile") + "\">我的预定车位</a>"));
        server.on("/book/orderDetail.do", req -> page("预定详情",
                "<button onclick=\"JSInterface2.javaFunction()\">打开地锁</button>"));
        server.on("/jsp/book/my_order_list_more.jsp", req -> page("我的预订", "<p>暂无更多预订</p>"));
        server.on("/share/passByValueMobile.do", req -> page("车位分享", "<p>" + req.get("mobile") + " 分享车位</p>"));
        server.on("/share/getShareList.do", req -> page("我的分享", "<p>" + req.get("mobile") + " 暂无分享</p>"));
        server.on("/jsp/book/about.jsp", req -> page("关于我们", "<p>停车服务</p>"));

        server.on("CommentSave", req -> {
            synchronized (AccountApi.class) {
                String content = req.get("content");
                if (content == null || content.trim().isEmpty()) {
                    Map<String, Object> r = StandInServer.reply(0, "反馈内容不能为空");
                    r.put("status", "-1");
                    return r;
                }
                Map<String, String> fb = new LinkedHashMap<>();
                fb.put("userId", req.get("userId"));
                fb.put("mobile", req.get("mobile"));
                fb.put("content", content);
                FEEDBACK.add(fb);
                Map<String, Object> r = StandInServer.reply(0, "提交成功");
                r.put("status", "1");
                return r;
            }
        });
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    static User byMobile(String mobile) {
        for (User u : USERS.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user a request is made for: the app sends the id as userid or userId. */
    static String uid(StandInServer.Request req) {
        String id = req.get("userid");
        return id == null || id.isEmpty() ? req.get("userId") : id;
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1[0-9]{10}");
    }

    private static String headPath(User u) {
        return "/api/v2/head/" + u.userid + ".png";
    }

    private static Map<String, Object> sendSms(String mobile) {
        Sms sms = new Sms();
        sms.mobile = mobile;
        sms.code = String.format("%06d", RANDOM.nextInt(1000000));
        String token = "sms" + RANDOM.nextInt(1000000);
        SMS.put(token, sms);
        return StandInServer.reply(0, "验证码已发送", "token", token, "secTotal", 60);
    }

    private static synchronized Map<String, Object> checkSms(StandInServer.Request req) {
        Sms sms = SMS.get(req.get("token"));
        if (sms == null) {
            return StandInServer.reply(106, "验证码已过期，请重新获取");
        }
        if (!sms.code.equals(req.get("code")) || !sms.mobile.equals(req.get("mobile"))) {
            return StandInServer.reply(107, "验证码错误");
        }
        sms.checked = true;
        return StandInServer.reply(0, "ok");
    }

    /** A checked code moves the account that asked for it to the new, verified number. */
    private static synchronized Map<String, Object> confirmMobile(StandInServer.Request req) {
        Map<String, Object> r = checkSms(req);
        if (Integer.valueOf(0).equals(r.get("status"))) {
            User u = USERS.get(SMS.get(req.get("token")).owner);
            u.mobile = req.get("mobile");
            u.mobileVerified = true;
        }
        return r;
    }

    private static synchronized Map<String, Object> setPassword(StandInServer.Request req) {
        Sms sms = SMS.get(req.get("token"));
        String pwd = req.get("pwd");
        User u = sms == null ? null : byMobile(sms.mobile);
        if (u == null || !sms.checked || pwd == null || pwd.isEmpty()) {
            return StandInServer.reply(1, "验证码未校验");
        }
        u.password = pwd;
        SMS.remove(req.get("token"));
        return StandInServer.reply(0, "密码设置成功", "appUserId", u.userid);
    }

    /** The captcha picture: the digits in 3x5 blocks, dark on light. */
    private static byte[] captchaPng(String digits) throws java.io.IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int s = 4;
        BufferedImage img = new BufferedImage(8 + digits.length() * 4 * s, 8 + 5 * s, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDDE6F0));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1E3A5F));
        for (int i = 0; i < digits.length(); i++) {
            String glyph = font[digits.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    g.fillRect(4 + (i * 4 + p % 3) * s, 4 + (p / 3) * s, s, s);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
