/*
 * Backend stand-in (not app code): the endpoints of vehicles (per user, with month cards and a
 * cloud-lock state), the violation cars and the violation query (SOAP), airport valet offers and
 * orders, and substitute-driver orders and prices. Records are kept in memory, seeded from
 * data/vehicle.json.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VehicleApi {

    /** Cars of the "my cars" family (CarManage*), also read and switched by LockApi. */
    static final List<Map<String, Object>> CARS = new ArrayList<>();
    /** Cars of the violation-query family (CarManager*): userid, carId, licenceNo, engineNo, carFrameNo, carType. */
    static final List<Map<String, Object>> QUERY_CARS = new ArrayList<>();
    static final List<Map<String, Object>> VIOLATIONS = new ArrayList<>();
    static final List<Map<String, Object>> PROXY_PARKS = new ArrayList<>();
    static final List<Map<String, Object>> VALET_ORDERS = new ArrayList<>();
    static final List<Map<String, Object>> DRIVER_ORDERS = new ArrayList<>();
    static final List<Map<String, Object>> DRIVER_PRICES = new ArrayList<>();
    static final Map<String, byte[]> CAR_PICS = new LinkedHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);

    private VehicleApi() {
    }

    static synchronized void register(StandInServer server) {
        if (CARS.isEmpty()) {
            Map<String, List<Map<String, Object>>> data = StandInServer.seed("vehicle",
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            CARS.addAll(data.get("cars"));
            VIOLATIONS.addAll(data.get("violations"));
            PROXY_PARKS.addAll(data.get("proxyParks"));
            DRIVER_PRICES.addAll(data.get("driverPrices"));
        }
        server.on("CarManageQuery", VehicleApi::carQuery);
        server.on("CarManageAddCar", VehicleApi::carAdd);
        server.on("CarManageUpdateCar", VehicleApi::carUpdate);
        server.on("CarManageDelCar", VehicleApi::carDelete);
        server.on("CarManageDetail", VehicleApi::carDetail);
        server.on("/carpic", req -> CAR_PICS.get(req.get("id")));
        server.on("CarManagerQuery", VehicleApi::queryCarList);
        server.on("CarManagerAdd", VehicleApi::queryCarAdd);
        server.on("CarManagerUpdate", VehicleApi::queryCarUpdate);
        server.on("CarManagerDel", VehicleApi::queryCarDelete);
        server.on("/tsp-api-jax-ws/TourServiceImplPort", VehicleApi::soapViolations);
        server.on("/illegal", req -> "<html><body><h3>违章查询</h3><p>" + escape(req.get("user_id")) + "</p></body></html>");
        server.on("GetAllProxyinfo", req -> StandInServer.reply(0, "ok", "proxyparkinglist", PROXY_PARKS));
        server.on("PostOrder", VehicleApi::valetOrder);
        server.on("DriveOrderPrice", req -> StandInServer.reply(0, "ok", "ccInfoList", DRIVER_PRICES));
        server.on("DriveCreateOrder", VehicleApi::driverOrder);
        server.on("DriveOrderList", VehicleApi::driverOrders);
    }

    static String uid(StandInServer.Request req) {
        String id = req.get("userId");
        return id == null || id.isEmpty() ? req.get("userid") : id;
    }

    static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    static synchronized List<Map<String, Object>> carsOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> car : CARS) {
            if (car.get("userId").equals(userId)) {
                list.add(car);
            }
        }
        return list;
    }

    private static Map<String, Object> carOf(StandInServer.Request req) {
        for (Map<String, Object> car : carsOf(uid(req))) {
            if (car.get("carID").equals(req.get("carID"))) {
                return car;
            }
        }
        return null;
    }

    private static Object carQuery(StandInServer.Request req) {
        List<Map<String, Object>> cars = carsOf(uid(req));
        int total = req.get("total") == null || req.get("total").isEmpty() ? cars.size() : Integer.parseInt(req.get("total"));
        return StandInServer.reply(0, "ok", "carInfoList", cars.subList(0, Math.min(total, cars.size())), "infoTotal", cars.size());
    }

    private static synchronized Object carAdd(StandInServer.Request req) {
        String plate = req.get("licenceNo");
        if (plate == null || !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}")) {
            return StandInServer.reply(1, "车牌号码不正确");
        }
        for (Map<String, Object> car : CARS) {
            if (plate.equals(car.get("licenceNo"))) {
                return StandInServer.reply(1, "该车牌已被绑定");
            }
        }
        Map<String, Object> car = new LinkedHashMap<>();
        String id = "C" + NEXT_ID.incrementAndGet();
        car.put("userId", uid(req));
        car.put("carID", id);
        car.put("licenceNo", plate);
        car.put("remark", req.get("remark"));
        car.put("isAutoPay", Integer.parseInt(req.params.getOrDefault("isAutoPay", "0")));
        car.put("isControl", 0);
        car.put("isCloudLock", 0);
        car.put("isMonthCard", 0);
        car.put("monthCardList", new ArrayList<>());
        savePic(req, car);
        car.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        CARS.add(car);
        return StandInServer.reply(0, "添加成功", "carID", id);
    }

    private static void savePic(StandInServer.Request req, Map<String, Object> car) {
        byte[] pic = req.files.get("carPic");
        if (pic != null) {
            CAR_PICS.put((String) car.get("carID"), pic);
            car.put("carPicUrl", "http://" + req.headers.get("host") + "/carpic?id=" + car.get("carID"));
        }
    }

    private static synchronized Object carUpdate(StandInServer.Request req) {
        Map<String, Object> car = carOf(req);
        if (car == null) {
            return StandInServer.reply(1, "车辆不存在");
        }
        car.put("licenceNo", req.get("licenceNo"));
        car.put("remark", req.get("remark"));
        car.put("isAutoPay", Integer.parseInt(req.params.getOrDefault("isAutoPay", "0")));
        savePic(req, car);
        return StandInServer.reply(0, "编辑成功");
    }

    /** A car with a valid month card (status 1) cannot be unbound. */
    private static synchronized Object carDelete(StandInServer.Request req) {
        Map<String, Object> car = carOf(req);
        if (car == null) {
            return StandInServer.reply(1, "车辆不存在");
        }
        for (Object card : (List<?>) car.get("monthCardList")) {
            if (num(((Map<?, ?>) card).get("status")) == 1) {
                return StandInServer.reply(2, "该车有未到期的月卡，不能解绑");
            }
        }
        CARS.remove(car);
        return StandInServer.reply(0, "解绑成功");
    }

    private static Object carDetail(StandInServer.Request req) {
        Map<String, Object> car = carOf(req);
        return car == null ? StandInServer.reply(1, "车辆不存在") : StandInServer.reply(0, "ok", "carInfo", car);
    }

    // ----- violation-query cars: status is a string here ("0" = OK)

    private static synchronized List<Map<String, Object>> queryCarsOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> car : QUERY_CARS) {
            if (car.get("userid").equals(userId)) {
                list.add(car);
            }
        }
        return list;
    }

    private static Object queryCarList(StandInServer.Request req) {
        return StandInServer.reply(0, "ok", "carInfoList", queryCarsOf(req.get("userid")));
    }

    private static synchronized Object queryCarAdd(StandInServer.Request req) {
        for (Map<String, Object> car : queryCarsOf(req.get("userid"))) {
            if (car.get("licenceNo").equals(req.get("licenceNo"))) {
                return StandInServer.reply(1, "该车辆已存在");
            }
        }
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("userid", req.get("userid"));
        car.put("carId", NEXT_ID.incrementAndGet());
        fillQueryCar(car, req);
        QUERY_CARS.add(car);
        return StandInServer.reply(0, "保存成功");
    }

    private static void fillQueryCar(Map<String, Object> car, StandInServer.Request req) {
        car.put("licenceNo", req.get("licenceNo"));
        car.put("engineNo", req.get("engineNo"));
        car.put("carFrameNo", req.get("carFrameNo"));
        car.put("carType", Integer.parseInt(req.params.getOrDefault("carType", "2")));
    }

    private static Map<String, Object> queryCarOf(StandInServer.Request req) {
        for (Map<String, Object> car : queryCarsOf(req.get("userid"))) {
            if (String.valueOf(car.get("carId")).equals(req.get("carId"))) {
                return car;
            }
        }
        return null;
    }

    private static synchronized Object queryCarUpdate(StandInServer.Request req) {
        Map<String, Object> car = queryCarOf(req);
        if (car == null) {
            return StandInServer.reply(1, "车辆不存在");
        }
        fillQueryCar(car, req);
        return StandInServer.reply(0, "修改成功");
    }

    private static synchronized Object queryCarDelete(StandInServer.Request req) {
        Map<String, Object> car = queryCarOf(req);
        if (car == null) {
            return StandInServer.reply(1, "车辆不存在");
        }
        QUERY_CARS.remove(car);
        return StandInServer.reply(0, "删除成功");
    }

    // ----- the violation service: SOAP 1.1, queryIllegalInfo(arg0 auth, arg1 plate, arg2 engine, arg3 frame, arg4 type)

    /** The stand-in's form parser has split the XML body at '&' and '='; this puts it back together. */
    static String body(StandInServer.Request req) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey());
            if (!e.getValue().isEmpty()) {
                sb.append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    static String arg(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static Object soapViolations(StandInServer.Request req) {
        String xml = body(req);
        String plate = arg(xml, "arg1");
        String sign = arg(xml, "sign");
        StringBuilder sb = new StringBuilder();
        if (plate == null || sign == null || sign.isEmpty()) {
            sb.append("<error><code>1</code><message>参数错误</message></error>");
        } else {
            sb.append("<error><code>0</code><message>查询成功</message></error>");
            sb.append("<title>").append(escape(plate)).append("</title><items>");
            for (Map<String, Object> v : VIOLATIONS) {
                if (plate.equals(v.get("plate"))) {
                    sb.append("<item>");
                    for (String key : new String[] {"time", "address", "action", "code", "fine", "points", "overdue", "areaCode"}) {
                        sb.append('<').append(key).append('>').append(escape(String.valueOf(v.get(key)))).append("</").append(key).append('>');
                    }
                    sb.append("</item>");
                }
            }
            sb.append("</items>");
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + "<ns2:queryIllegalInfoResponse xmlns:ns2=\"http://impl.services.biz.richinfo.cn/\"><return>" + sb
                + "</return></ns2:queryIllegalInfoResponse></S:Body></S:Envelope>";
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ----- airport valet

    private static synchronized Object valetOrder(StandInServer.Request req) {
        String phone = req.get("phone");
        if (phone == null || !phone.matches("1\\d{10}") || req.get("carNo") == null || req.get("carNo").isEmpty()) {
            return StandInServer.reply(1, "申请信息不完整");
        }
        Map<String, Object> order = new LinkedHashMap<>(req.params);
        order.put("orderNo", "V" + NEXT_ID.incrementAndGet());
        VALET_ORDERS.add(order);
        return StandInServer.reply(0, "申请成功");
    }

    // ----- substitute driver

    private static synchronized Object driverOrder(StandInServer.Request req) {
        if (req.get("userid") == null || req.get("userid").isEmpty() || req.get("address") == null || req.get("address").isEmpty()) {
            return StandInServer.reply(1, "请求参数为NULL或不符合要求");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userid", req.get("userid"));
        order.put("oId", "D" + NEXT_ID.incrementAndGet());
        order.put("oTitle", req.get("address") + " (" + req.get("driverNum") + "名司机)");
        order.put("oTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.put("oStatus", "1");
        DRIVER_ORDERS.add(0, order);
        return StandInServer.reply(0, "下单成功");
    }

    private static synchronized Object driverOrders(StandInServer.Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : DRIVER_ORDERS) {
            if (order.get("userid").equals(req.get("userid"))) {
                list.add(order);
            }
        }
        return StandInServer.reply(0, "ok", "orderInfoList", list);
    }
}
