/*
 * Stand-in for the app's backend server (the real one is not available here): a small HTTP server on
 * 127.0.0.1 that serves the paths the app's network/*Api.kt objects call (under /api/), uploaded files
 * and placeholder images (under /data/), simple web pages (under /h5/ and /api/Exclude/about/id/N).
 * State lives in memory, seeded from seed.json (class path resource next to this class, or the file
 * named by the system property stub.server.seed); what requests write changes what later reads return.
 */
package net.sytazo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String PORT_PROPERTY = "stub.server.port";
    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StubServer running;

    private final HttpServer http;
    final int port;
    final String base;
    /** Tables of the in-memory store, by name; rows are JSON objects. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Last id handed out per table. */
    final Map<String, Integer> seq = new HashMap<>();
    /** Uploaded files by their path under data/uploads/. */
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject config = new JsonObject();
    private final Api api;

    private StubServer(HttpServer http, int port) throws IOException {
        this.http = http;
        this.port = port;
        this.base = "http://127.0.0.1:" + port + "/";
        loadSeed();
        api = new Api(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static int configuredPort() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    public static synchronized StubServer start() {
        return start(configuredPort());
    }

    /**
     * Starts the server, or returns the one already running in this JVM. If the port is taken (for example
     * by a copy started from another class loader), returns null instead of throwing.
     */
    public static synchronized StubServer start(int port) {
        if (running != null) return running;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            running = new StubServer(http, port);
            return running;
        } catch (BindException e) {
            System.out.println("[stub-server] port " + port + " already in use: " + e.getMessage());
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public int getPort() {
        return port;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        StubServer s = start(port);
        if (s == null) {
            System.exit(1);
        }
        System.out.println("[stub-server] listening on " + s.base + " (API at " + s.base + "api/)");
    }

    // ---------------------------------------------------------------- seed and store

    private void loadSeed() throws IOException {
        String text;
        String seedPath = System.getProperty("stub.server.seed");
        if (seedPath != null) {
            text = Files.readString(Paths.get(seedPath));
        } else {
            InputStream in = StubServer.class.getResourceAsStream("seed.json");
            if (in == null) {
                Path p = Paths.get("stubs/server/net/sytazo/stubserver/seed.json");
                if (!Files.exists(p)) throw new IOException("seed.json not found on the class path nor at " + p.toAbsolutePath());
                text = Files.readString(p);
            } else {
                try (in) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        text = text.replace("{base}", base);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("config")) {
                config = e.getValue().getAsJsonObject();
                continue;
            }
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) rows.add(el.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
        // Ids of seeded rows are taken into account so new rows get fresh ids.
        for (JsonElement el : config.getAsJsonObject("ids").getAsJsonArray("pairs")) {
            String[] pair = el.getAsString().split(":");
            int max = 0;
            for (JsonObject o : t(pair[0])) if (o.has(pair[1]) && !o.get(pair[1]).isJsonNull()) max = Math.max(max, o.get(pair[1]).getAsInt());
            seq.put(pair[0], max);
        }
        // Uploaded file ids stay clear of the file ids the seed names.
        seq.put("uploads", Math.max(seq.getOrDefault("uploads", 0), 10000));
    }

    synchronized List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized int nextId(String table) {
        int n = seq.getOrDefault(table, 0) + 1;
        seq.put(table, n);
        return n;
    }

    /** Adds a row, giving it a new id in idField when idField is not null. */
    synchronized JsonObject add(String table, String idField, JsonObject row) {
        if (idField != null) row.addProperty(idField, nextId(table));
        t(table).add(row);
        return row;
    }

    synchronized JsonObject find(String table, String field, Object value) {
        if (value == null) return null;
        String v = String.valueOf(value);
        for (JsonObject o : t(table)) if (v.equals(str(o, field))) return o;
        return null;
    }

    synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    static String str(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return null;
        JsonElement e = o.get(f);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String f) {
        String s = str(o, f);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String f) {
        String s = str(o, f);
        if (s == null || s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(JsonObject o, String f) {
        String s = str(o, f);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String f) {
        String s = str(o, f);
        return s != null && (s.equals("1") || s.equalsIgnoreCase("true"));
    }

    static boolean eq(JsonObject o, String f, Object v) {
        String s = str(o, f);
        return s != null && v != null && s.equals(String.valueOf(v));
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static List<JsonObject> sorted(List<JsonObject> l, Comparator<JsonObject> c) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(c);
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    /** A request as the handlers see it: path below /api/, parameters merged from query and body. */
    static class Req {
        String method;
        String path;
        JsonObject p = new JsonObject();
        JsonElement body;
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        String token;

        String s(String k) {
            return str(p, k);
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Integer io(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) return null;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        double d(String k) {
            return dbl(p, k);
        }

        boolean b(String k) {
            return bool(p, k);
        }

        JsonArray a(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            JsonArray out = new JsonArray();
            // GET parameters flatten lists to k[0], k[1], ...
            for (int n = 0; p.has(k + "[" + n + "]"); n++) out.add(p.get(k + "[" + n + "]"));
            return out;
        }

        JsonObject o(String k) {
            JsonElement e = p.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api/Exclude/")) {
                String html;
                synchronized (this) {
                    html = api.aboutPage(path);
                }
                sendHtml(ex, html);
            } else if (path.startsWith("/api/app/electronicProtocol/")) {
                String html;
                synchronized (this) {
                    html = api.aboutPage("/id/" + parseQuery(ex.getRequestURI().getRawQuery()).get("protocolId"));
                }
                sendHtml(ex, html);
            } else if (path.startsWith("/api/")) {
                handleApi(ex, path.substring(5));
            } else if (path.startsWith("/data/")) {
                serveFile(ex, URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8));
            } else if (path.startsWith("/h5/")) {
                String html;
                synchronized (this) {
                    html = api.h5Page(path.substring(4), parseQuery(ex.getRequestURI().getRawQuery()));
                }
                sendHtml(ex, html);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        r.token = ex.getRequestHeaders().getFirst("X-Auth-Token");
        for (Map.Entry<String, String> q : parseQuery(ex.getRequestURI().getRawQuery()).entrySet())
            r.p.addProperty(q.getKey(), q.getValue());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0) {
            String head = new String(raw, 0, Math.min(raw.length, 200), StandardCharsets.ISO_8859_1);
            if ((ct != null && ct.toLowerCase().startsWith("multipart/")) || head.startsWith("--")) {
                parseMultipart(raw, ct, r);
            } else {
                try {
                    r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (r.body.isJsonObject())
                        for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) r.p.add(e.getKey(), e.getValue());
                } catch (RuntimeException e) {
                    r.body = JsonNull.INSTANCE;
                }
            }
        }
        JsonObject env = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = api.call(r);
            }
            env.addProperty("code", "10000");
            env.addProperty("msg", "success");
            env.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
        }
        System.out.println("[stub-server] " + r.method + " /api/" + path + " -> " + env.get("code").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void parseMultipart(byte[] raw, String ct, Req r) {
        String boundary = null;
        if (ct != null) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m.find()) boundary = m.group(1);
        }
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        if (boundary == null) boundary = all.substring(2, all.indexOf("\r\n"));
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String headers = all.substring(start, headEnd);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String name = nm.find() ? nm.group(1) : "";
            byte[] value = java.util.Arrays.copyOfRange(raw, headEnd + 4, next);
            if (fm.find()) {
                r.files.put(name, value);
                r.fileNames.put(name, new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                r.p.addProperty(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(path);
        }
        String lower = path.toLowerCase();
        if (data != null) {
            send(ex, 200, contentType(lower), data);
        } else if (lower.endsWith(".mp4") || lower.endsWith(".mp3") || lower.endsWith(".m4a")) {
            send(ex, 200, contentType(lower), new byte[0]);
        } else {
            send(ex, 200, "image/png", placeholder(path));
        }
    }

    static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".m4a")) return "audio/mp4";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** A small PNG whose colour follows the path; a name like x_160x90.png gives that size. */
    static byte[] placeholder(String path) throws IOException {
        int w = 160, h = 160;
        Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})").matcher(path);
        if (m.find()) {
            w = Math.max(1, Math.min(1024, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(1024, Integer.parseInt(m.group(2))));
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = path.hashCode();
        g.setColor(new Color(120 + (hash & 0x7f), 120 + ((hash >> 8) & 0x7f), 120 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Width and height of an image file, or null when it is not a readable image. */
    static int[] imageSize(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static JsonPrimitive jp(Object v) {
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }
}
