// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope of the server's replies as the app's callers read it, {"result": 0, "msg": "...", "object": ...}; result 0 is success and the
 * callers show msg for any other result. A refusal is thrown as {@link Fail}.
 */
public final class Reply {

    /** Result of a request whose Authorization token is missing or unknown. */
    public static final int NOT_LOGGED_IN = 401;

    private Reply() {
    }

    public static Map<String, Object> body(int result, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", result);
        body.put("msg", msg);
        return body;
    }

    public static Map<String, Object> ok(String msg) {
        return body(0, msg);
    }

    public static Map<String, Object> ok(String msg, Object object) {
        Map<String, Object> body = ok(msg);
        body.put("object", object);
        return body;
    }

    /** Use as {@code throw Reply.fail(1, "...")}. */
    public static Fail fail(int result, String msg) {
        return new Fail(body(result, msg));
    }

    /** A refusal: its body is sent as the reply (HTTP 200, as the server answers). */
    public static class Fail extends RuntimeException {
        public final Object body;

        public Fail(Object body) {
            super(String.valueOf(body), null, false, false);
            this.body = body;
        }
    }
}
