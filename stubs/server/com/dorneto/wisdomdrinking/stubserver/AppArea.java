// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonObject;

/**
 * The app's own data: the newest version offered by apkInfo/check (seed-app.json "version").
 * A run or test publishes a newer one with {@link #publish(int, String, String, int)}.
 */
public class AppArea implements Area {
    private final JsonObject version;

    public AppArea(StubServer server) {
        version = server.seed().getAsJsonObject("version").deepCopy();
    }

    @Override
    public void register(Routes routes) {
        routes.get("/apkInfo/check", request -> Reply.ok("", version.deepCopy()));
    }

    /** Offers a new version: updateStatus 0 is an optional update, 1 a forced one. */
    public synchronized void publish(int versionCode, String versionName, String modifyContent, int updateStatus) {
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
        version.addProperty("modifyContent", modifyContent);
        version.addProperty("updateStatus", updateStatus);
        version.addProperty("downloadUrl", "/apk/app-" + versionName + ".apk");
    }
}
