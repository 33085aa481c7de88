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

    /** The last SMS code that the stand-in issued to this phone, or null. */
    public static String lastCode(String phone) {
        return start().lastCode(phone);
    }
}
