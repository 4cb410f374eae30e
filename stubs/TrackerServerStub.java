// Stand-in for the tracker server the app talks to, written from the app's callers (its Retrofit
// interfaces and the location URL builder), for trying the app without a real server.
// Run: java -cp gson-2.11.0.jar stubs/TrackerServerStub.java stubs/tracker-data.json [apiPort] [locationPort]
// API on 127.0.0.1:<apiPort>/api/v2/tracker/ (default 80), location on 127.0.0.1:<locationPort>/
// (default 6055). State is kept in memory only; the data file is never written back.

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * main reads the data file into the static Data tree, keyed by imei, and then starts two
 * HttpServers that share it. handleApi drops the API prefix, matches "METHOD route" in route(),
 * and turns the handler's result into JSON while holding the class lock; a null result gives 404.
 * Every handler looks up the device by imei. For an unknown device or bad input, login answers
 * success false and the others answer status 0. chatPage cuts pages from the newest end of the
 * message list, and postMessage takes the next id counted across all chats. handleLocation logs
 * each GET and answers it with OK.
 */
public class TrackerServerStub {
    static final String API = "/api/v2/tracker/";
    static final int PER_PAGE = 10;
    static final Set<String> TASK_STATUSES = Set.of("1", "2", "3", "9"); // open, in progress, failed, completed
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // Java fields are camelCase, the JSON keys snake_case (deviceId <-> device_id); nulls are left out.
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    // ---- data file / in-memory state ----
    static class Data { Map<String, Device> devices = new LinkedHashMap<>(); } // keyed by imei
    static class Device { String deviceId; String name; List<Task> tasks = new ArrayList<>(); Chat chat = new Chat(); }
    static class Chat { String id; List<Message> messages = new ArrayList<>(); } // oldest first
    static class Task {
        String id, title, comment, status, pickupAddress, pickupTimeFrom, pickupTimeTo,
                deliveryAddress, deliveryTimeFrom, deliveryTimeTo;
    }
    static class Message { String id, chattableId, content, createdAt; Chattable chattable; }
    static class Chattable {
        String id, name, email; // email only for users, never for devices
        Chattable(String id, String name) { this.id = id; this.name = name; }
    }
    static class Pagination { int total, count, perPage, currentPage, totalPages; Object links; }

    static Data data;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java -cp gson.jar TrackerServerStub.java <data.json> [apiPort] [locationPort]");
            System.exit(2);
        }
        try (Reader in = Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        int apiPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        int locationPort = args.length > 2 ? Integer.parseInt(args[2]) : 6055;

        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
        api.createContext("/", TrackerServerStub::handleApi);
        HttpServer location = HttpServer.create(new InetSocketAddress("127.0.0.1", locationPort), 0);
        location.createContext("/", TrackerServerStub::handleLocation);
        api.start();
        location.start();
        System.out.println("tracker stub: API http://127.0.0.1:" + apiPort + API + " , location http://127.0.0.1:"
                + locationPort + "/ , devices (imei): " + data.devices.keySet());
    }

    // ---- HTTP plumbing ----
    static void handleApi(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String route = path.startsWith(API) ? path.substring(API.length()) : null;
            String json;
            synchronized (TrackerServerStub.class) { // the result may be a view of the state: serialize it here
                Object result = route == null ? null : route(method, route, query, form, "http://" + host(ex, "127.0.0.1"));
                json = result == null ? null : GSON.toJson(result);
            }
            int code = json == null ? 404 : 200;
            if (json == null) json = "{\"error\":\"not found\"}";
            System.out.println("api: " + method + " " + ex.getRequestURI() + (form.isEmpty() ? "" : " form" + describe(form))
                    + " -> " + code + " " + (json.length() > 100 ? json.substring(0, 100) + "..." : json));
            send(ex, code, json, "application/json; charset=utf-8");
        }
    }

    /** Any GET is a position report or an alarm; the app only needs the "OK". */
    static void handleLocation(HttpExchange ex) throws IOException {
        try (ex) {
            if (!ex.getRequestMethod().equals("GET")) {
                send(ex, 405, "GET only", "text/plain");
                return;
            }
            String rawQuery = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            boolean alarm = parseForm(rawQuery).containsKey("alarm");
            System.out.println((alarm ? "ALARM: " : "location: ") + rawQuery.replace('&', ' '));
            send(ex, 200, "OK", "text/plain");
        }
    }

    static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Parses "a=1&b=x%20y" (query string or urlencoded form body); the last of repeated keys wins. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // not valid percent-encoding: keep it as sent
        }
    }

    static String host(HttpExchange ex, String fallback) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null ? host : fallback + ":" + ex.getLocalAddress().getPort();
    }

    /** Form fields for the log line; a signature (Base64 PNG) is shown only by its length. */
    static String describe(Map<String, String> form) {
        Map<String, String> shown = new LinkedHashMap<>(form);
        shown.computeIfPresent("signature", (k, v) -> "<" + v.length() + " chars>");
        return shown.toString();
    }

    static Map<String, Object> status(int status) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        return map;
    }

    // ---- the API ----
    static Object route(String method, String route, Map<String, String> q, Map<String, String> form, String base) {
        switch (method + " " + route) {
            case "GET login": return login(q.get("imei"));
            case "GET tasks": return tasks(q.get("imei"));
            case "GET chat/init": return chatPage(q.get("imei"), 1, true, base);
            case "GET chat/messages": return chatPage(q.get("imei"), parsePage(q.get("page")), false, base);
            case "POST chat/message": return postMessage(form.get("imei"), form.get("message"), form.get("chatId"));
            default:
                if (method.equals("PUT") && route.matches("tasks/[^/]+")) {
                    return updateTask(route.substring("tasks/".length()), q.get("imei"), q.get("status"), form.get("signature"));
                }
                return null;
        }
    }

    static Device device(String imei) {
        return imei == null ? null : data.devices.get(imei);
    }

    static Object login(String imei) {
        Device device = device(imei);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", device != null);
        if (device != null) result.put("data", Map.of("device_id", device.deviceId));
        return result;
    }

    static Object tasks(String imei) {
        Device device = device(imei);
        if (device == null) return status(0);
        Map<String, Object> result = status(1);
        result.put("data", device.tasks);
        return result;
    }

    static Object updateTask(String taskId, String imei, String newStatus, String signature) {
        Device device = device(imei);
        if (device == null || newStatus == null || !TASK_STATUSES.contains(newStatus)) return status(0);
        for (Task task : device.tasks) {
            if (task.id.equals(taskId)) {
                task.status = newStatus; // the signature is only logged, nothing reads it back
                return status(1);
            }
        }
        return status(0);
    }

    static int parsePage(String page) {
        try {
            return page == null ? 1 : Integer.parseInt(page);
        } catch (NumberFormatException e) {
            return 0; // answered with status 0
        }
    }

    /** Page 1 is the newest PER_PAGE messages, page 2 the ones before, ...; oldest first within a page. */
    static Object chatPage(String imei, int page, boolean withChatId, String base) {
        Device device = device(imei);
        if (device == null || page < 1) return status(0);
        List<Message> all = device.chat.messages;
        int end = Math.max(0, all.size() - (page - 1) * PER_PAGE);
        List<Message> slice = all.subList(Math.max(0, end - PER_PAGE), end);

        Pagination p = new Pagination();
        p.total = all.size();
        p.count = slice.size();
        p.perPage = PER_PAGE;
        p.currentPage = page;
        p.totalPages = Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE);
        Map<String, String> links = new LinkedHashMap<>();
        String url = base + API + "chat/messages?imei=" + URLEncoder.encode(imei, StandardCharsets.UTF_8) + "&page=";
        if (page > 1) links.put("previous", url + (page - 1));
        if (page < p.totalPages) links.put("next", url + (page + 1));
        p.links = links.isEmpty() ? List.of() : links; // neither link: an empty JSON array, not {}

        Map<String, Object> result = status(1);
        if (withChatId) result.put("chat_id", device.chat.id);
        result.put("data", slice);
        result.put("meta", Map.of("pagination", p));
        return result;
    }

    static Object postMessage(String imei, String text, String chatId) {
        Device device = device(imei);
        if (device == null || text == null || text.isBlank() || chatId == null || !chatId.equals(device.chat.id)) {
            return status(0);
        }
        Message m = new Message();
        m.id = String.valueOf(maxMessageId() + 1);
        m.chattableId = device.deviceId;
        m.content = text;
        m.createdAt = LocalDateTime.now().format(TIME);
        m.chattable = new Chattable(device.deviceId, device.name);
        device.chat.messages.add(m);
        return status(1);
    }

    /** Message ids are unique across all chats, like rows of one table. */
    static int maxMessageId() {
        int max = 0;
        for (Device d : data.devices.values()) {
            for (Message m : d.chat.messages) {
                try {
                    max = Math.max(max, Integer.parseInt(m.id));
                } catch (NumberFormatException ignored) {
                    // a non-numeric id in the data file does not take part
                }
            }
        }
        return max;
    }
}
