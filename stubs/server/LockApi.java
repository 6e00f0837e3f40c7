/*
 * Backend stand-in (not app code): the endpoints of parking locks. Per user: the cloud-lock gesture
 * password (as the app hashes it) and the scheduled orders with their Bluetooth lock; the cars and
 * their cloud-lock state are VehicleApi's. Seeded from data/locks.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LockApi {

    /** userId -> stored gesture password ("" = none set). */
    static final Map<String, String> PASSWORDS = new HashMap<>();
    /** userId -> scheduled orders (ScheduleOrderInfo fields). */
    static final Map<String, List<Map<String, Object>>> ORDERS = new HashMap<>();

    private LockApi() {
    }

    @SuppressWarnings("unchecked")
    static synchronized void register(StandInServer server) {
        if (ORDERS.isEmpty()) {
            for (Map<String, Object> user : StandInServer.seedList("locks")) {
                String id = (String) user.get("userId");
                PASSWORDS.put(id, (String) user.get("cloudLockPwd"));
                ORDERS.put(id, (List<Map<String, Object>>) user.get("orders"));
            }
        }
        server.on("CloudLockQuery", req -> StandInServer.reply(0, "ok", "isCloudLock", password(req).isEmpty() ? 0 : 1));
        server.on("CloudLockReset", LockApi::reset);
        server.on("CloudLockCheckPWD", LockApi::check);
        server.on("CloudLockBatch", LockApi::batch);
        server.on("SearchScheduleOrderList", req -> StandInServer.reply(0, "ok", "soInfoList",
                ORDERS.getOrDefault(VehicleApi.uid(req), new ArrayList<>())));
    }

    private static synchronized String password(StandInServer.Request req) {
        return PASSWORDS.getOrDefault(VehicleApi.uid(req), "");
    }

    /** resetType 1 sets a first password; 2 changes it and needs the old one. */
    private static synchronized Object reset(StandInServer.Request req) {
        String newPwd = req.get("newPwd");
        if (newPwd == null || newPwd.isEmpty()) {
            return StandInServer.reply(1, "密码不能为空");
        }
        if ("2".equals(req.get("resetType")) && !password(req).equals(req.get("oldPwd"))) {
            return StandInServer.reply(2, "原密码错误");
        }
        PASSWORDS.put(VehicleApi.uid(req), newPwd);
        return StandInServer.reply(0, "设置成功");
    }

    /** checkResult: 1 right, 2 wrong, 3 no password set. */
    private static Object check(StandInServer.Request req) {
        String stored = password(req);
        int result = stored.isEmpty() ? 3 : stored.equals(req.get("cloudLockPwd")) ? 1 : 2;
        return StandInServer.reply(0, "ok", "checkResult", result);
    }

    /** Locks (isCloudLock 1) or unlocks (0) the listed cars of the user that have cloud-lock control. */
    private static Object batch(StandInServer.Request req) {
        List<String> ids = new Gson().fromJson(req.get("carIDJson"), new TypeToken<List<String>>() { }.getType());
        int state = Integer.parseInt(req.params.getOrDefault("isCloudLock", "0"));
        int done = 0;
        synchronized (VehicleApi.class) {
            for (Map<String, Object> car : VehicleApi.carsOf(VehicleApi.uid(req))) {
                if (ids != null && ids.contains(car.get("carID")) && VehicleApi.num(car.get("isControl")) == 1) {
                    car.put("isCloudLock", state);
                    done++;
                }
            }
        }
        return done == 0 ? StandInServer.reply(1, "没有可操作的车辆") : StandInServer.reply(0, "ok");
    }
}
