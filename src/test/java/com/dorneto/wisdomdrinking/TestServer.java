// Test helper for the shop server's stand-in (stubs/server): the real server can't be had here.
package com.dorneto.wisdomdrinking;

import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.StubServer;

import java.io.IOException;

/**
 * Starts the stand-in for the shop's server (stubs/server; the real server can't be had here) in
 * this JVM on a free loopback port, once per class loader (Robolectric loads the tests in its own),
 * and points the app's server and web addresses at it. Tests call {@link #start()} from @Before.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("the server stand-in did not start", e);
            }
        }
        String base = server.baseUrl();
        Constant.baseurl = base + "/";
        Constant.waterurl = base + StubServer.WATER;
        Constant.baseweb = base + StubServer.WEB;
        Constant.basenewweb = base + StubServer.NEW_WEB;
        // Built once from the two web bases in Constant, so built again here.
        Constant.baseweburl_news = Constant.baseweb + "/index.html?";
        Constant.baseweburl_goods_share = Constant.basenewweb + "/pages/spellGroup/detail?id=";
        Constant.baseweburl_life = Constant.basenewweb + "/pages/lifeApp/index?sourceApp=app&token=";
        Constant.baseweburl_goods = Constant.basenewweb + "/pages/productionDetail/index?sourceApp=app&token=";
        Constant.baseweburl_group = Constant.basenewweb + "/pages/groupDetail/index?sourceApp=app&token=";
        Constant.baseweburl_grouplist = Constant.basenewweb + "/pages/groupList/index?sourceApp=app&token=";
        Constant.baseweburl_productionList = Constant.basenewweb + "/pages/productionList/index?sourceApp=app&token=";
        return server;
    }

    /**
     * Runs the steps with the network down (the app's server address points at a closed port),
     * then points the app at the stand-in again.
     */
    public static void whileDown(Runnable steps) {
        Constant.baseurl = "http://127.0.0.1:1/";
        try {
            steps.run();
        } finally {
            start();
        }
    }

    /**
     * Logs the seeded user (13800138000 / abc12345) in at the stand-in's login endpoint and stores
     * the token where the app keeps it (Constant.SP_FILE_NAME / Constant.SP_TOKEN), as a login does.
     * For tests whose job starts logged in. Returns the token.
     */
    public static String login(android.content.Context context) {
        String token = call(null, "POST", "doLogin", "{\"mobile\":\"13800138000\",\"password\":\"abc12345\"}")
                .get("token").getAsString();
        context.getSharedPreferences(Constant.SP_FILE_NAME, android.content.Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, token).putString(Constant.SP_PHONENUMBER, "13800138000").commit();
        return token;
    }

    /**
     * Logs the phone in with an SMS code at the stand-in (a phone not yet known becomes a new
     * user). Returns the login's reply; keeping its token is the caller's.
     */
    public static com.google.gson.JsonObject codeLogin(String phone) {
        call(null, "GET", "message/get?type=1&mobile=" + phone, null);
        return call(null, "POST", "doLogin",
                "{\"mobile\":\"" + phone + "\",\"messageCode\":\"" + lastCode(phone) + "\"}");
    }

    /**
     * A request to the stand-in as a screen sends it, with this token (or none) and JSON body (or
     * none); checks that the server answered result 0 and returns the reply.
     */
    public static com.google.gson.JsonObject call(String token, String method, String path, String json) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                    new java.net.URL(start().baseUrl() + "/" + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) {
                http.setRequestProperty("Authorization", token);
            }
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            com.google.gson.JsonObject reply = new com.google.gson.JsonParser().parse(
                    new String(readAll(http.getInputStream()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            org.junit.Assert.assertEquals(reply.toString(), 0, reply.get("result").getAsInt());
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the network answer: runs the main looper, moving its clock on by 10 ms a round (so a
     * posted frame or a short delay runs, as real time would pass), with short sleeps, until the
     * condition holds (at most 250 rounds). Returns whether it held.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // Counted in rounds: Robolectric's clock does not move while the test sleeps.
        for (int round = 0; ; round++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                // A screen may ask twice (onCreate and onResume): let a second reply land too.
                sleep(50);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                        .idleFor(java.time.Duration.ofMillis(10));
                if (condition.getAsBoolean()) {
                    return true;
                }
            }
            if (round == 250) {
                return false;
            }
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The last SMS code that the stand-in issued to this phone, or null. */
    public static String lastCode(String phone) {
        return start().lastCode(phone);
    }
}
