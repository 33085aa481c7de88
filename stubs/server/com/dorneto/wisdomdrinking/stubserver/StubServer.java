// Stand-in for the shop's server, which can't be had here: the app and its tests talk to this
// one on a loopback port instead.
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shop's server, which can't be had here: an HTTP server on a loopback port that
 * answers the paths of api/RetrofitService (base Constant.baseurl = "/") and of the water-device
 * calls (base Constant.waterurl = {@link #WATER}), doing the work in memory from the seed file
 * stubs/server/seed.json.
 *
 * Each area of the server is one class implementing {@link Area}, built in the constructor below
 * with {@code add(...)}; it reads its part of the seed, keeps its own state and registers its
 * handlers in {@link Routes}. Handlers run one at a time, under this object's lock.
 */
public class StubServer {

    /** Path of Constant.waterurl on this server. */
    public static final String WATER = "/api/Home/";
    /** Paths of Constant.baseweb and Constant.basenewweb on this server. */
    public static final String WEB = "/h5";
    public static final String NEW_WEB = "/m";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Routes routes = new Routes();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private HttpServer http;

    public StubServer(JsonObject seed) {
        this.seed = seed;
        add(new UserArea(this));
        add(new AppArea(this));
        add(new HomeArea(this));
        add(new ShopArea(this));
        add(new CartArea(this));
        add(new OrderArea(this));
        add(new MyArea(this));
        add(new GroupArea(this));
        add(new WaterArea(this));
    }

    private void add(Area area) {
        areas.put(area.getClass(), area);
        area.register(routes);
    }

    /** The area of the given class, for areas that need another's state. */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public UserArea users() {
        return area(UserArea.class);
    }

    /** The seed file's content; each area reads its own member. */
    public JsonObject seed() {
        return seed;
    }

    public Gson gson() {
        return gson;
    }

    /** The last SMS code issued to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return users().lastCode(phone);
    }

    /** Starts a server with the seed file on the loopback port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(loadSeed());
        server.listen(port);
        return server;
    }

    /**
     * Reads the seed: the system property stubserver.seed, else stubs/server/seed.json merged with
     * each area's stubs/server/seed-*.json.
     */
    public static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("stubserver.seed");
        if (path != null) {
            return readJson(Paths.get(path));
        }
        JsonObject seed = readJson(Paths.get("stubs/server/seed.json"));
        try (java.nio.file.DirectoryStream<java.nio.file.Path> files =
                     Files.newDirectoryStream(Paths.get("stubs/server"), "seed-*.json")) {
            for (java.nio.file.Path file : files) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : readJson(file).entrySet()) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        return seed;
    }

    private static JsonObject readJson(java.nio.file.Path path) throws IOException {
        byte[] bytes = Files.readAllBytes(path);
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:8080 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Request request = new Request(this, exchange.getRequestMethod(),
                    exchange.getRequestURI(), exchange.getRequestHeaders(), body);
            Routes.Handler handler = routes.find(request.method(), request.path());
            if (handler == null) {
                status = routes.knows(request.path()) ? 405 : 404;
                reply = Reply.body(status, "no " + request.method() + " " + request.path());
            } else {
                synchronized (this) {
                    reply = handler.handle(request);
                }
            }
        } catch (Reply.Fail fail) {
            reply = fail.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.body(500, String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /**
     * Runs the server until the process is stopped, on the port given as the argument, else by the
     * system property stubserver.port, else 8080. (Under Maven pass -Dstubserver.port: the
     * exec.args property would also reach the pom's aapt execution.)
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080);
        StubServer server = start(port);
        String base = server.baseUrl();
        System.out.println("Shop server stand-in listening:");
        System.out.println("  Constant.baseurl    = " + base + "/");
        System.out.println("  Constant.waterurl   = " + base + WATER);
        System.out.println("  Constant.baseweb    = " + base + WEB);
        System.out.println("  Constant.basenewweb = " + base + NEW_WEB);
        System.out.println("SMS codes are printed here as they are issued (sent nowhere else).");
    }
}
