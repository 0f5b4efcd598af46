// Stands in for the app's own backend server (ApiService, ContentService, the captcha images, the
// two protocol pages, the update APK and stored images). Binds 127.0.0.1 only; requests are
// matched on the path after the base path /app/, so the app's BASE_URL setting points at
// baseUrl(). The SMS gateway is outside hardware: each code is printed to this server's log.
package com.valdaza.academy.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    private volatile String lastCaptchaId;

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Its threads never keep the JVM alive. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = new Thread(backend.server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return backend;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's BASE_URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/app/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to this phone, as its owner reads it. */
    public String lastSms(String phone) {
        return store.lastSms(phone);
    }

    /** The text on the captcha image this server drew last: what a user reads off the screen. */
    public String lastCaptchaText() {
        return store.captchaText(lastCaptchaId);
    }

    /** The text drawn on the captcha image of this id. */
    public String captchaText(String imageCodeId) {
        return store.captchaText(imageCodeId);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getPath();
            String path = rawPath.startsWith("/app/") ? rawPath.substring(5) : rawPath.substring(1);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String origin = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            synchronized (store) {
                if (!serveFile(ex, path)) {
                    JsonObject response = answer(path, query, body, ex.getRequestHeaders().getFirst("Content-Type"));
                    send(ex, response == null ? 404 : 200, "application/json; charset=UTF-8",
                            GSON.toJson(absolute(response == null ? failure("404", "no such endpoint") : response, origin))
                                    .getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8",
                    GSON.toJson(failure("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Images, uploads, the APK, the protocol pages and captchas; false when the path is none of them. */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", Images.solid(path));
        } else if (path.startsWith("upload/") && store.upload(path) != null) {
            send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", store.upload(path));
        } else if (path.equals(store.apkName())) {
            // The update APK here is 64 KiB of generated bytes that begin with the ZIP signature
            // PK but form no valid archive, unlike a real APK, which is a complete ZIP package.
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + 7);
            }
            apk[0] = 'P';
            apk[1] = 'K';
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (path.equals("app/home/queryUserUsageProtocol") || path.equals("app/home/queryUserPrivacyProtocol")) {
            JsonObject page = store.seed.getAsJsonObject("protocols")
                    .getAsJsonObject(path.endsWith("UsageProtocol") ? "usage" : "privacy");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.s(page, "title")
                    + "</title></head><body><h3>" + Store.s(page, "title") + "</h3>" + Store.s(page, "content")
                    + "</body></html>";
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("(.*/)?\\d{10,}") && answerPath(path) == null) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            lastCaptchaId = id;
            send(ex, 200, "image/png", Images.captcha(store.captchaText(id)));
        } else {
            return false;
        }
        return true;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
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

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Store.Fail("400", "没有上传文件");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (end < 0) {
                break;
            }
            if (new String(body, pos, headersEnd - pos, StandardCharsets.ISO_8859_1).contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, end);
            }
            pos = end + 2;
        }
        throw new Store.Fail("400", "没有上传文件");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Relative image, upload and APK values become absolute URLs on the host the request used. */
    private static JsonElement absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), absolute(entry.getValue(), origin));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item, origin));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("(img|upload|apk)/[\\w.-]+")) {
            return new JsonPrimitive(origin + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- JSON endpoints

    private static JsonObject failure(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("count", 0);
        o.addProperty("success", false);
        o.add("data", null);
        return o;
    }

    /** Path parameters when the path fits the pattern ("*" = one segment), else null. */
    private static String[] match(String pattern, String path) {
        String[] p = pattern.split("/");
        String[] s = path.split("/", -1);
        if (p.length != s.length) {
            return null;
        }
        String[] params = new String[p.length];
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) {
                params[n++] = s[i];
            } else if (!p[i].equals(s[i])) {
                return null;
            }
        }
        return Arrays.copyOf(params, n);
    }

    private static final String[] ENDPOINTS = {
            "app/home/collections", "app/home/queryTeacherDetail/*", "app/myInfo/modifyPassword",
            "app/myInfo/bindPhone/*/*/*", "app/common/sendVerifyCodeSms/*/*/*/*/*", "app/myInfo/updateMyUserInfo",
            "app/home/courses/*/*", "app/myInfo/updateUserAvatar", "app/common/listProvinceCity",
            "app/myInfo/bindPassword", "app/myInfo/forgotPassword", "app/myInfo/modifyPhoneBySmsCode/*/*/*/*/*",
            "app/order/create", "app/home/teachers/*/*", "app/myInfo/uploadFeedbackImage", "app/order/packages",
            "app/home/coursesDetail/*", "app/myInfo/preCheckSmsVerifyCode/*/*/*", "app/other/saveVideoHistory",
            "app/common/queryContactUsInfo", "app/other/listCollectionByType/*", "app/myInfo/modifyPhoneByPassword",
            "app/myInfo/saveFeedback", "app/other/listLearningPlan", "app/other/queryLastVideoHistoryByCourseId/*",
            "app/other/submitProblemScore", "app/other/listVideoHistory", "app/wxpay/appPay",
            "app/common/checkAppVersion", "app/order/list", "app/order/latestOrder", "oauth2/login",
            "api/point/query/*", "api/videos", "api/problem/findProblemSetDetails", "api/like/toggle",
            "api/collection/toggle", "api/shareposter/list"};

    /** The endpoint pattern the path fits, or null. */
    private static String answerPath(String path) {
        for (String pattern : ENDPOINTS) {
            if (match(pattern, path) != null) {
                return pattern;
            }
        }
        return null;
    }

    private JsonObject answer(String path, Map<String, String> q, byte[] raw, String contentType) {
        String pattern = answerPath(path);
        if (pattern == null) {
            return null;
        }
        String[] a = match(pattern, path);
        String token = q.get("LOGIN_TOKEN");
        JsonObject body = new JsonObject();
        if (raw.length > 0 && contentType != null && contentType.startsWith("application/json")) {
            JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : body;
        } else if (raw.length > 0 && contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(parseQuery(new String(raw, StandardCharsets.UTF_8)));
        }
        JsonElement data;
        try {
            data = call(pattern, a, q, body, raw, contentType, token);
        } catch (Store.Fail f) {
            return failure(f.code, f.getMessage());
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "success");
        o.addProperty("count", data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    private JsonElement call(String pattern, String[] a, Map<String, String> q, JsonObject body, byte[] raw,
                             String contentType, String token) {
        switch (pattern) {
            case "app/home/collections":
                return store.home(token);
            case "app/home/queryTeacherDetail/*":
                return store.teacher(a[0]);
            case "app/myInfo/modifyPassword":
                return store.modifyPassword(token, q.get("oldPassword"), q.get("newPassword"));
            case "app/myInfo/bindPhone/*/*/*":
                return store.bindPhone(token, a[0], a[1], a[2]);
            case "app/common/sendVerifyCodeSms/*/*/*/*/*":
                return store.sendSms(a[0], a[1], a[2], a[3], a[4]);
            case "app/myInfo/updateMyUserInfo":
                return store.updateUserInfo(token, body);
            case "app/home/courses/*/*":
                return store.courses(token, body, Integer.parseInt(a[0]), Integer.parseInt(a[1]));
            case "app/myInfo/updateUserAvatar":
                store.user(token);
                return store.updateAvatar(token, filePart(raw, contentType));
            case "app/common/listProvinceCity":
                return store.seed.get("provinces");
            case "app/myInfo/bindPassword":
                return store.bindPassword(token, q.get("password"));
            case "app/myInfo/forgotPassword":
                return store.resetPassword(q.get("phone"), q.get("smsCode"), q.get("password"));
            case "app/myInfo/modifyPhoneBySmsCode/*/*/*/*/*":
                return store.modifyPhoneBySmsCode(token, a[0], a[1], a[2], a[3], a[4]);
            case "app/order/create":
                return store.createOrder(token, body);
            case "app/home/teachers/*/*":
                return store.teachers(Integer.parseInt(a[0]), Integer.parseInt(a[1]));
            case "app/myInfo/uploadFeedbackImage":
                return new JsonPrimitive(store.saveUpload(filePart(raw, contentType)));
            case "app/order/packages":
                return store.packages();
            case "app/home/coursesDetail/*":
                return store.courseDetail(token, a[0]);
            case "app/myInfo/preCheckSmsVerifyCode/*/*/*":
                return store.preCheckSms(a[0], a[1], a[2]);
            case "app/other/saveVideoHistory":
                return store.saveVideoHistory(token, body);
            case "app/common/queryContactUsInfo":
                return store.seed.get("contact");
            case "app/other/listCollectionByType/*":
                return store.listCollection(token, a[0]);
            case "app/myInfo/modifyPhoneByPassword":
                return store.modifyPhoneByPassword(token, q.get("password"), q.get("phone"), q.get("smsCode"));
            case "app/myInfo/saveFeedback":
                return store.saveFeedback(token, body);
            case "app/other/listLearningPlan":
                return store.learningPlan(token);
            case "app/other/queryLastVideoHistoryByCourseId/*":
                return store.lastVideoHistory(token, a[0]);
            case "app/other/submitProblemScore":
                return store.submitProblemScore(token, body);
            case "app/other/listVideoHistory":
                return store.videoHistory(token);
            case "app/wxpay/appPay":
                return store.appPay(token, q.get("orderId"));
            case "app/common/checkAppVersion":
                return store.checkAppVersion(body);
            case "app/order/list":
                return store.orderList(token);
            case "app/order/latestOrder":
                return store.latestOrder(token);
            case "oauth2/login":
                return login(q);
            case "api/point/query/*":
                return store.pointDetail(token, a[0]);
            case "api/videos":
                return store.videos(token, q.get("pointId"));
            case "api/problem/findProblemSetDetails":
                return store.problemSet(token, body);
            case "api/like/toggle":
                return store.toggle(token, false, body);
            case "api/collection/toggle":
                return store.toggle(token, true, body);
            default:
                return store.seed.get("posters");
        }
    }

    private JsonElement login(Map<String, String> q) {
        String type = String.valueOf(q.get("loginType"));
        switch (type) {
            case "APP_MOBILE_AND_CODE":
                return store.loginByCode(q.get("code"), q.get("mobilePhone"));
            case "APP_MOBILE_AND_PASSWORD":
                return store.loginByPassword(q.get("password"), q.get("mobilePhone"));
            case "APP_WECHAT_LOGIN":
                throw new Store.Fail("400", "暂不支持微信登录");
            default:
                throw new Store.Fail("400", "不支持的登录方式: " + type);
        }
    }
}
