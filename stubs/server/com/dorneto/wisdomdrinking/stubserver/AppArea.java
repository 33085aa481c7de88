// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's own data: the newest version offered by apkInfo/check (seed-app.json "version").
 * A run or test publishes a newer one with {@link #publish(int, String, String, int)}.
 */
public class AppArea implements Area {
    private final Map<String, Object> version = new LinkedHashMap<>();

    public AppArea(StubServer server) {
        JsonObject seeded = server.seed().getAsJsonObject("version");
        for (String key : seeded.keySet()) {
            version.put(key, server.gson().fromJson(seeded.get(key), Object.class));
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/apkInfo/check", request -> Reply.ok("", new LinkedHashMap<>(version)));
    }

    /** Offers a new version: updateStatus 0 is an optional update, 1 a forced one. */
    public synchronized void publish(int versionCode, String versionName, String modifyContent, int updateStatus) {
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        version.put("modifyContent", modifyContent);
        version.put("updateStatus", updateStatus);
        version.put("downloadUrl", "/apk/app-" + versionName + ".apk");
    }
}
