/*
 * Backend stand-in (not app code): a small HTTP server on 127.0.0.1 that plays the app's server for
 * tests and the start command. It serves "/<LogicEnum name>" and the literal paths that the app posts
 * to; each area of the app registers its endpoints from its own *Api class in this package, keeps its
 * records in memory and seeds them from a JSON file in data/. Answers are computed from the request.
 */
package server;

import com.google.gson.Gson;
import com.taltetec.parkingfs.AppConfig;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    public static final int DEFAULT_PORT = 8999;

    /** One endpoint: answers with a bean, Map or List (sent as JSON), a String, or bytes (an image). */
    public interface Api {
        Object handle(Request request) throws Exception;
    }

    /** What reached the server: form, query and multipart text fields in params, uploads in files. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        public String get(String name) {
            return params.get(name);
        }
    }

    private static StandInServer running;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    /** Every request served, newest last, so that tests can see what the app sent. */
    public final List<Request> received = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        CoreApi.register(this);
        StartApi.register(this);
        AccountApi.register(this);
        LotteryApi.register(this);
        WalletApi.register(this);
        DetailApi.register(this);
        SearchApi.register(this);
        SettingApi.register(this);
        FindCarApi.register(this);
        RecordsApi.register(this);
        LockApi.register(this);
        VehicleApi.register(this);
        http.start();
    }

    /**
     * Starts the stand-in on the port of the setting once; later calls return the running one. Each
     * Robolectric sandbox loads its own copy of this class: when another sandbox of the same JVM
     * already holds the port, this one gets a server on a free port and the app's setting of this
     * sandbox points at it.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            try {
                running = new StandInServer(Integer.getInteger("standin.port", DEFAULT_PORT));
            } catch (BindException e) {
                running = new StandInServer(0);
                AppConfig.serverUrl = "http://127.0.0.1:" + running.http.getAddress().getPort();
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /**
     * Registers an endpoint; a name without a slash is a LogicEnum constant, and a path ending in a
     * slash serves every path below it.
     */
    public void on(String path, Api api) {
        routes.put(path.startsWith("/") ? path : "/" + path, api);
    }

    /** The endpoint registered for a path, so that a test can wrap it and put it back. */
    public Api route(String path) {
        return routes.get(path.startsWith("/") ? path : "/" + path);
    }

    public synchronized Request last(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(p)) {
                return received.get(i);
            }
        }
        return null;
    }

    /** Reads data/NAME.json beside this file as the given type. */
    public static <T> T seed(String name, Type type) {
        try {
            File file = new File("stubs/server/data/" + name + ".json");
            return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
    }

    public static List<Map<String, Object>> seedList(String name) {
        return seed(name, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** The usual reply shape: status (0 = OK) and message, plus the given fields. */
    public static Map<String, Object> reply(int status, String message, Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        synchronized (this) {
            received.add(request);
        }
        Api api = routes.get(request.path);
        for (Map.Entry<String, Api> route : routes.entrySet()) {
            if (api == null && route.getKey().endsWith("/") && request.path.startsWith(route.getKey())) {
                api = route.getValue();
            }
        }
        int code = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            Object answer = api == null ? null : api.handle(request);
            if (api == null) {
                code = 404;
                out = GSON.toJson(reply(404, "no such endpoint: " + request.path)).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = "image/png";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                if (((String) answer).startsWith("<")) {
                    contentType = "text/html; charset=utf-8";
                }
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = GSON.toJson(reply(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                request.files.put(name.group(1), bytes);
                request.fileNames.put(name.group(1), file.group(1));
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
