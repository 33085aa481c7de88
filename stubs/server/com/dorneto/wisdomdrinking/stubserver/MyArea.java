// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's my tab, points, personal center, partner and recharge; its seed is
 * stubs/server/seed-my.json (member "my").
 *
 * Every change of a user's points is kept as a points record (scoreInfo/page lists them, newest
 * first): type 1 a daily sign-in (seeded records only), 2 a partner profit, 3 a recharge by code.
 * A user's invitation code is "WD" + the id (4 digits); a user enters someone else's code once,
 * and its owner then gets "inviteScore" as a partner profit.
 * Recharge codes ("rechargeCodes": serial to points) credit the account once. An uploaded image is
 * kept in memory under the address that the reply gives. The order-state counts are read from the
 * order area's orders; a phone change uses up the codes (UserArea) of the old and the new phone.
 */
public class MyArea implements Area {
    private static final int TYPE_PROFIT = 2;
    private static final int TYPE_RECHARGE = 3;

    private final StubServer server;
    private final int inviteScore;
    /** Recharge code to its points; a code is removed from here into usedCodes when it is used. */
    private final Map<String, Integer> rechargeCodes = new LinkedHashMap<>();
    private final Map<String, Integer> usedCodes = new HashMap<>();
    /** Points records per user id, oldest first. */
    private final Map<Integer, List<ScoreInfo>> scoreInfos = new HashMap<>();
    /** The user id whose invitation code each user entered. */
    private final Map<Integer, Integer> referees = new HashMap<>();
    /** Address of an uploaded image to its bytes. */
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    /** Score orders (scoreOrder/order), unpaid. */
    private final List<Map<String, Object>> scoreOrders = new ArrayList<>();

    /** One points record, in the shape of ProfitListBean's list members. */
    public static class ScoreInfo {
        public int type;
        public String content;
        public String partnerNickname;
        public String increaseScore;
        public String createTime;
    }

    public MyArea(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed().getAsJsonObject("my");
        inviteScore = seed.get("inviteScore").getAsInt();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("rechargeCodes").entrySet()) {
            rechargeCodes.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("scoreInfos")) {
            JsonObject o = e.getAsJsonObject();
            ScoreInfo info = server.gson().fromJson(o, ScoreInfo.class);
            infosOf(o.get("userId").getAsInt()).add(info);
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/order/getOrderStatusNum", this::orderStatusNum);
        routes.get("/scoreInfo/page", this::scoreInfoPage);
        routes.post("/file/uploadImage", this::uploadImage);
        routes.post("/user/update", this::updateUser);
        routes.post("/user/mobileChange", this::mobileChange);
        routes.get("/partner/get", this::partnerInfo);
        routes.post("/partner/addInvitationCode", this::addInvitationCode);
        routes.post("/couponItem/exchange", this::exchangeCode);
        routes.post("/scoreOrder/order", this::scoreOrder);
    }

    // ---- state that the tests use

    /** The points records of a user, oldest first. */
    public List<ScoreInfo> scoreInfos(int userId) {
        synchronized (server) {
            return new ArrayList<>(infosOf(userId));
        }
    }

    /** The bytes stored under an uploaded image's address, or null. */
    public byte[] image(String address) {
        synchronized (server) {
            return images.get(address);
        }
    }

    /** The id of the user whose invitation code this user entered, or null. */
    public Integer refereeOf(int userId) {
        synchronized (server) {
            return referees.get(userId);
        }
    }

    /** True once the recharge code has credited an account. */
    public boolean codeUsed(String serial) {
        synchronized (server) {
            return usedCodes.containsKey(serial);
        }
    }

    // ---- handlers

    /**
     * Order counts per state, the states with orders only: 0 to pay, 1 to send, 2 to receive
     * (the order area's order status) and 10 after-sale (its requests still open: under review,
     * passed, goods sent back).
     */
    private Object orderStatusNum(Request req) {
        User user = req.user();
        OrderArea orderArea = server.area(OrderArea.class);
        int[] counts = new int[11];
        for (OrderArea.Order order : orderArea.orders(user.id)) {
            if (order.status >= 0 && order.status <= 2) {
                counts[order.status]++;
            }
        }
        for (OrderArea.AfterSale sale : orderArea.afterSales(user.id)) {
            if (sale.status == 0 || sale.status == 1 || sale.status == 5) {
                counts[10]++;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int status : new int[]{0, 1, 2, 10}) {
            if (counts[status] > 0) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("status", status);
                o.put("statusNum", counts[status]);
                list.add(o);
            }
        }
        return Reply.ok("查询成功", list);
    }

    private Object scoreInfoPage(Request req) {
        User user = req.user();
        String type = req.param("type");
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        List<ScoreInfo> all = new ArrayList<>();
        List<ScoreInfo> infos = infosOf(user.id);
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (type == null || type.equals(String.valueOf(infos.get(i).type))) {
                all.add(infos.get(i));
            }
        }
        long from = (long) (pageNo - 1) * pageSize;
        List<ScoreInfo> page = from >= all.size() ? new ArrayList<ScoreInfo>()
                : all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("total", all.size());
        object.put("isLastPage", from + pageSize >= all.size());
        object.put("list", page);
        return Reply.ok("查询成功", object);
    }

    /** Multipart upload of one part "file": stores its bytes, answers their address in msg. */
    private Object uploadImage(Request req) {
        String contentType = req.header("Content-Type");
        int boundaryIndex = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (boundaryIndex < 0) {
            throw Reply.fail(1, "请选择图片");
        }
        String boundary = "--" + contentType.substring(boundaryIndex + "boundary=".length()).replace("\"", "").trim();
        byte[] body = req.rawBody();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = 0;
        while ((start = text.indexOf(boundary, start)) >= 0) {
            int headerStart = start + boundary.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            if (headerEnd < 0) {
                break;
            }
            String headers = text.substring(headerStart, headerEnd);
            int dataEnd = text.indexOf("\r\n" + boundary, headerEnd + 4);
            if (headers.contains("name=\"file\"") && dataEnd > 0) {
                String name = "image.jpg";
                int f = headers.indexOf("filename=\"");
                if (f >= 0) {
                    name = headers.substring(f + 10, headers.indexOf('"', f + 10));
                }
                String address = server.baseUrl() + "/upload/" + (images.size() + 1) + "/" + name;
                images.put(address, Arrays.copyOfRange(body, headerEnd + 4, dataEnd));
                return Reply.ok(address);
            }
            start = headerEnd;
        }
        throw Reply.fail(1, "请选择图片");
    }

    /** user/update: sets the nickname and/or the portrait given. */
    private Object updateUser(Request req) {
        User user = req.user();
        String nickname = req.param("nickname");
        String portrait = req.param("portrait");
        if (nickname == null && portrait == null) {
            throw Reply.fail(1, "没有要修改的信息");
        }
        if (nickname != null) {
            if (nickname.trim().isEmpty()) {
                throw Reply.fail(1, "请输入昵称");
            }
            user.nickname = nickname;
        }
        if (portrait != null) {
            user.portrait = portrait;
        }
        return Reply.ok("修改成功");
    }

    /** user/mobileChange: the codes of the old and of the new phone both have to match. */
    private Object mobileChange(Request req) {
        User user = req.user();
        String oldMobile = req.need("oldMobile", "请输入原手机号");
        String oldCode = req.need("oldMessageCode", "请输入原手机号验证码");
        String newMobile = req.need("newMobile", "请输入新手机号");
        String newCode = req.need("newMessageCode", "请输入验证码");
        if (!oldMobile.equals(user.mobile)) {
            throw Reply.fail(1, "原手机号不正确");
        }
        if (server.users().byMobile(newMobile) != null) {
            throw Reply.fail(1, "该手机号已注册");
        }
        UserArea users = server.users();
        if (!users.codeValid(oldMobile, oldCode) || !users.codeValid(newMobile, newCode)) {
            throw Reply.fail(1, "验证码错误");
        }
        users.useCodeOf(oldMobile, oldCode);
        users.useCodeOf(newMobile, newCode);
        user.mobile = newMobile;
        return Reply.ok("手机号修改成功");
    }

    private Object partnerInfo(Request req) {
        User user = req.user();
        int total = 0;
        List<ScoreInfo> recent = new ArrayList<>();
        List<ScoreInfo> infos = infosOf(user.id);
        for (int i = infos.size() - 1; i >= 0; i--) {
            ScoreInfo info = infos.get(i);
            if (info.type == TYPE_PROFIT) {
                total += Integer.parseInt(info.increaseScore);
                recent.add(info);
            }
        }
        int partners = 0;
        for (Integer referee : referees.values()) {
            if (referee == user.id) {
                partners++;
            }
        }
        List<Map<String, Object>> revenues = new ArrayList<>();
        for (ScoreInfo info : recent.subList(0, Math.min(2, recent.size()))) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("partnerNickname", info.partnerNickname);
            o.put("increaseScore", info.increaseScore);
            o.put("createTime", info.createTime);
            revenues.add(o);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("totalRevenue", String.valueOf(total));
        object.put("partnerNum", partners);
        object.put("refereeCode", codeOf(user));
        object.put("refereeImage", "");
        object.put("revenuesList", revenues);
        return Reply.ok("查询成功", object);
    }

    private Object addInvitationCode(Request req) {
        User user = req.user();
        String code = req.need("refereeCode", "请输入邀请码");
        if (referees.containsKey(user.id)) {
            throw Reply.fail(1, "您已填写过邀请码");
        }
        User referee = code.toUpperCase().matches("WD\\d{4}")
                ? server.users().byId(Integer.parseInt(code.substring(2))) : null;
        if (referee == null) {
            throw Reply.fail(1, "邀请码不存在");
        }
        if (referee.id == user.id) {
            throw Reply.fail(1, "不能填写自己的邀请码");
        }
        referees.put(user.id, referee.id);
        credit(referee, TYPE_PROFIT, "邀请合伙人", user.nickname, inviteScore);
        return Reply.ok("邀请码填写成功");
    }

    /** couponItem/exchange: a recharge code credits its points once. */
    private Object exchangeCode(Request req) {
        User user = req.user();
        String serial = req.need("serial", "请输入兑换码");
        if (usedCodes.containsKey(serial)) {
            throw Reply.fail(1, "该兑换码已使用");
        }
        Integer score = rechargeCodes.remove(serial);
        if (score == null) {
            throw Reply.fail(1, "兑换码无效");
        }
        usedCodes.put(serial, user.id);
        credit(user, TYPE_RECHARGE, "兑换码充值", null, score);
        return Reply.ok("兑换成功，获得" + score + "水分子");
    }

    /** scoreOrder/order: records an unpaid order of points; they are credited on payment only. */
    private Object scoreOrder(Request req) {
        User user = req.user();
        int score = req.intParam("score", 0);
        if (score <= 0) {
            throw Reply.fail(1, "请输入充值数量");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", "SO" + (scoreOrders.size() + 1));
        order.put("userId", user.id);
        order.put("type", req.intParam("type", 0));
        order.put("payment", req.intParam("payment", 0));
        order.put("score", score);
        scoreOrders.add(order);
        return Reply.ok("下单成功", one("orderNo", order.get("orderNo")));
    }

    // ---- helpers

    private List<ScoreInfo> infosOf(int userId) {
        List<ScoreInfo> list = scoreInfos.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            scoreInfos.put(userId, list);
        }
        return list;
    }

    private void credit(User user, int type, String content, String partnerNickname, int score) {
        user.score += score;
        ScoreInfo info = new ScoreInfo();
        info.type = type;
        info.content = content;
        info.partnerNickname = partnerNickname;
        info.increaseScore = String.valueOf(score);
        info.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        infosOf(user.id).add(info);
    }

    private static String codeOf(User user) {
        return String.format("WD%04d", user.id);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
