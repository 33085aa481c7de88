// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's table of endpoints, keyed by HTTP method and full path. Shop paths are RetrofitService's paths after "/" (e.g. "/doLogin"); the
 * water-device paths start with {@link StubServer#WATER} (e.g. StubServer.WATER + "GetEqList").
 */
public class Routes {

    /**
     * Answers one request with the object that is sent back as JSON (a Map, a List...), or throws
     * {@link Reply.Fail} to refuse it.
     */
    public interface Handler {
        Object handle(Request request);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    private void add(String method, String path, Handler handler) {
        if (handlers.put(method + " " + path, handler) != null) {
            throw new IllegalStateException("registered twice: " + method + " " + path);
        }
    }

    Handler find(String method, String path) {
        return handlers.get(method + " " + path);
    }

    boolean knows(String path) {
        return handlers.containsKey("GET " + path) || handlers.containsKey("POST " + path);
    }
}
