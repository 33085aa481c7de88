// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's group buying; its seed is stubs/server/seed-group.json (member "groupBuy").
 *
 * A group-buy activity ("group") runs from its start to its end time and offers group products,
 * each with its specs (attrs) and spec combinations (entities, attr = value ids joined by "_").
 * A team (the app's "groupOrderId") is opened by a leader and joined by members until it holds the
 * product's personNum; each member has a group order of their own (the app's "orderId").
 * Seed times are minutes from the moment this server was built; every reply counts the remaining
 * time from the clock at the request (under Robolectric that is Robolectric's clock).
 *
 * Order status: 0 unpaid, 1 paid and waiting for the team, 2 team complete (to be shipped),
 * 3 shipped, 4 received, 5 cancelled, 6 team failed. Paying by points takes the price from the
 * user's score at once; Alipay and WeChat answer an order string that leaves the order unpaid.
 * An unpaid order lapses after {@link #PAY_MINUTES}; a team that is not complete when its time
 * ({@link #TEAM_HOURS}, at most to the activity's end) is over fails and the points go back.
 *
 * The older activity records (activityRecord/get and /cancel) are kept as the seed gives them.
 */
public class GroupArea implements Area {

    private static final long MINUTE = 60L * 1000L;
    private static final long HOUR = 60L * MINUTE;
    static final long PAY_MINUTES = 15;
    static final long TEAM_HOURS = 24;

    private final StubServer server;
    /** Clock time when the server was built; seed times count from it. */
    private final long base;
    private final List<Activity> activities = new ArrayList<>();
    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final Map<Long, Team> teams = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    private long nextTeamId = 6001;
    private long nextOrderId = 9001;

    // ---- seed and state

    static class Activity {
        long id;
        long startMinutes;
        long endMinutes;
        List<Product> products = new ArrayList<>();
        transient long start;
        transient long end;
    }

    static class Product {
        long id;
        String productName;
        String outerPic;
        String innerPic;
        String productEntityPic;
        String details;
        String price;
        String productEntityPrice;
        int personNum;
        int sellNum;
        List<Attr> attrs = new ArrayList<>();
        List<Entity> entities = new ArrayList<>();
        transient Activity activity;
    }

    static class Attr {
        String name;
        List<AttrValue> values = new ArrayList<>();
    }

    static class AttrValue {
        long id;
        String name;
    }

    static class Entity {
        long id;
        String attr;
        String price;
        int stock;
        String pic;
        int status = 1;
    }

    static class Member {
        Integer userId;
        String userName;
        String userPortrait;
        int payStatus = 1;
        Long orderId;
    }

    static class Team {
        long id;
        long productId;
        long createdMinutes;
        List<Member> members = new ArrayList<>();
        transient long created;
        /** 1 waiting, 2 complete, 5 cancelled, 6 failed. */
        transient int status = 1;
    }

    static class Order {
        long id;
        int userId;
        long teamId;
        long productId;
        long entityId;
        int count = 1;
        int payment;
        int status;
        int type;
        String name;
        String mobile;
        String address;
        String remark;
        long createdMinutes;
        List<String> express = new ArrayList<>();
        transient long created;
        transient Long payTime;
        transient Long expressTime;
        transient boolean pushed;
    }

    static class Seed {
        List<Activity> groups = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        JsonArray records;
    }

    public GroupArea(StubServer server) {
        this.server = server;
        this.base = System.currentTimeMillis();
        JsonElement seeded = server.seed().get("groupBuy");
        Seed seed = seeded == null ? new Seed() : server.gson().fromJson(seeded, Seed.class);
        for (Activity activity : seed.groups) {
            activity.start = base + activity.startMinutes * MINUTE;
            activity.end = base + activity.endMinutes * MINUTE;
            activities.add(activity);
            for (Product product : activity.products) {
                product.activity = activity;
                products.put(product.id, product);
            }
        }
        for (Team team : seed.teams) {
            team.created = base + team.createdMinutes * MINUTE;
            teams.put(team.id, team);
        }
        for (Order order : seed.orders) {
            order.created = base + order.createdMinutes * MINUTE;
            if (order.status >= 1 && order.status <= 4) {
                order.payTime = order.created + MINUTE;
            }
            if (order.status == 3 || order.status == 4) {
                order.expressTime = order.created + 2 * HOUR;
            }
            orders.put(order.id, order);
            nextOrderId = Math.max(nextOrderId, order.id + 1);
        }
        for (Team team : teams.values()) {
            for (Order order : orders.values()) {
                if (order.teamId == team.id && order.status >= 2 && order.status <= 4) {
                    team.status = 2;
                }
            }
            nextTeamId = Math.max(nextTeamId, team.id + 1);
        }
        if (seed.records != null) {
            for (JsonElement e : seed.records) {
                JsonObject record = e.getAsJsonObject();
                records.put(record.get("id").getAsInt(), record);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/group/list", this::groupList);
        routes.get("/shop/groupList", this::shopGroupList);
        routes.get("/groupProduct/get", this::productGet);
        routes.get("/groupProduct/groupOrderPage", this::openTeams);
        routes.get("/groupProduct/groupOrderDetail", this::payDetail);
        routes.post("/groupOrder/groupCheck", this::groupCheck);
        routes.post("/groupOrder/calculate", this::calculate);
        routes.post("/groupOrder/createOrder", this::createOrder);
        routes.post("/groupOrder/payGroupOrder", this::payGroupOrder);
        routes.get("/groupOrder/page", this::orderPage);
        routes.get("/groupOrder/get", this::orderGet);
        routes.post("/groupOrder/cancel", this::cancel);
        routes.post("/groupOrder/queryExpress", this::queryExpress);
        routes.post("/groupOrder/confirmReceipt", this::confirmReceipt);
        routes.post("/groupOrder/pushCommunity", this::pushCommunity);
        routes.get("/activityRecord/get", this::recordGet);
        routes.get("/activityRecord/cancel", this::recordCancel);
    }

    // ---- state that the tests read

    /** The status of the group order (one user's part of a team) with this id. */
    public synchronized int orderStatus(long id) {
        settle();
        return orders.get(id).status;
    }

    /** The receiver's address of the group order with this id. */
    public synchronized String addressOf(long id) {
        return orders.get(id).address;
    }

    /** The ids of this user's group orders, oldest first. */
    public synchronized List<Long> ordersOf(int userId) {
        settle();
        List<Long> ids = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId) {
                ids.add(order.id);
            }
        }
        return ids;
    }

    /** How many places the team still has, or -1 for an unknown team. */
    public synchronized int restOf(long teamId) {
        settle();
        Team team = teams.get(teamId);
        return team == null ? -1 : rest(team);
    }

    public synchronized int teamStatus(long teamId) {
        settle();
        return teams.get(teamId).status;
    }

    public synchronized int stockOf(long entityId) {
        return entity(entityId).stock;
    }

    /** Milliseconds from now until the group-buy activity with this id ends. */
    public synchronized long msToEnd(long activityId) {
        for (Activity activity : activities) {
            if (activity.id == activityId) {
                return activity.end - System.currentTimeMillis();
            }
        }
        throw new IllegalArgumentException("no activity " + activityId);
    }

    /** The status of an activity record (-1 once ended by its leader). */
    public synchronized int recordStatus(int id) {
        return records.get(id).get("status").getAsInt();
    }

    // ---- handlers: browsing

    private Object groupList(Request req) {
        long now = System.currentTimeMillis();
        List<Object> running = new ArrayList<>();
        List<Object> preheat = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity.start <= now && now < activity.end) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("timestamp", activity.end - now);
                group.put("groupProductList", productRows(activity));
                running.add(group);
            } else if (now < activity.start) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("startTimeStr", format(activity.start, "MM月dd日 HH:mm"));
                group.put("groupProductList", productRows(activity));
                preheat.add(group);
            }
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("runningGroupList", running);
        object.put("preheatGroupList", preheat);
        return Reply.ok("查询成功", object);
    }

    /** The shop tab's card: the first running activity and the first one to come. */
    @SuppressWarnings("unchecked")
    private Object shopGroupList(Request req) {
        Map<String, Object> all = (Map<String, Object>) ((Map<String, Object>) groupList(req)).get("object");
        List<Object> running = (List<Object>) all.get("runningGroupList");
        List<Object> preheat = (List<Object>) all.get("preheatGroupList");
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("runningGroup", running.isEmpty() ? null : running.get(0));
        object.put("preheatGroup", preheat.isEmpty() ? null : preheat.get(0));
        return Reply.ok("查询成功", object);
    }

    private List<Object> productRows(Activity activity) {
        List<Object> rows = new ArrayList<>();
        for (Product product : activity.products) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", product.id);
            row.put("productName", product.productName);
            row.put("outerPic", product.outerPic);
            row.put("price", product.price);
            row.put("productEntityPrice", product.productEntityPrice);
            row.put("personNum", product.personNum);
            rows.add(row);
        }
        return rows;
    }

    private Object productGet(Request req) {
        Product product = product(req.need("id", "请选择商品"));
        long now = System.currentTimeMillis();
        Activity activity = product.activity;
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", activity.id);
        if (now < activity.start) {
            group.put("status", 1);
            group.put("timestamp", activity.start - now);
        } else if (now < activity.end) {
            group.put("status", 2);
            group.put("timestamp", activity.end - now);
        } else {
            group.put("status", 3);
        }
        Map<String, Object> groupProduct = new LinkedHashMap<>();
        groupProduct.put("productName", product.productName);
        groupProduct.put("price", product.price);
        groupProduct.put("productEntityPrice", product.productEntityPrice);
        groupProduct.put("stock", stock(product));
        groupProduct.put("sellNum", product.sellNum);
        groupProduct.put("personNum", product.personNum);
        groupProduct.put("outerPic", product.outerPic);
        groupProduct.put("innerPic", product.innerPic);
        groupProduct.put("productEntityPic", product.productEntityPic);
        groupProduct.put("details", product.details);
        List<Object> attrList = new ArrayList<>();
        for (Attr attr : product.attrs) {
            List<Object> values = new ArrayList<>();
            for (AttrValue value : attr.values) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", value.id);
                v.put("name", value.name);
                values.add(v);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("name", attr.name);
            a.put("productAttrEntityList", values);
            attrList.add(a);
        }
        List<Object> entityList = new ArrayList<>();
        for (Entity entity : product.entities) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", entity.id);
            e.put("attr", entity.attr);
            e.put("attrList", attrPairs(product, entity));
            e.put("price", entity.price);
            e.put("stock", entity.stock);
            e.put("pic", entity.pic);
            e.put("status", entity.status);
            entityList.add(e);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("groupProduct", groupProduct);
        object.put("group", group);
        object.put("productAttrList", attrList);
        object.put("groupProductEntityList", entityList);
        return Reply.ok("查询成功", object);
    }

    /** The open teams of a product that one more member can join, newest first. */
    private synchronized Object openTeams(Request req) {
        settle();
        long productId = parseId(req.need("groupProductId", "请选择商品"));
        long now = System.currentTimeMillis();
        List<Object> all = new ArrayList<>();
        List<Team> list = new ArrayList<>(teams.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Team team = list.get(i);
            if (team.productId != productId || !open(team) || team.members.get(0).payStatus != 1) {
                continue;
            }
            List<Object> users = new ArrayList<>();
            for (int m = 0; m < team.members.size(); m++) {
                Member member = team.members.get(m);
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("userType", m == 0 ? 0 : 1);
                u.put("userName", member.userName);
                u.put("userPortrait", member.userPortrait);
                users.add(u);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("groupOrderId", team.id);
            row.put("timestamp", teamEnd(team) - now);
            row.put("restPersonNum", rest(team));
            row.put("userInfoList", users);
            all.add(row);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("list", page(all, req));
        object.put("total", all.size());
        return Reply.ok("查询成功", object);
    }

    /** The distribution amount of a group order: nothing is distributed here. */
    private Object payDetail(Request req) {
        req.user();
        return Reply.ok("查询成功", new LinkedHashMap<String, Object>());
    }

    // ---- handlers: checkout

    private synchronized Object groupCheck(Request req) {
        settle();
        req.user();
        String teamId = req.param("groupOrderId");
        if (teamId != null) {
            Team team = teams.get(parseId(teamId));
            if (team == null || !open(team)) {
                throw Reply.fail(-1, "该团已满员或已结束");
            }
        }
        return Reply.ok("可以参团");
    }

    private synchronized Object calculate(Request req) {
        settle();
        req.user();
        JsonObject body = req.json();
        Long teamId = optId(body, "groupOrderId");
        if (teamId != null) {
            joinable(teams.get(teamId), null);
        }
        List<Object> scoreLines = new ArrayList<>();
        List<Object> cashLines = new ArrayList<>();
        long totalScore = 0;
        double totalPrice = 0;
        int scoreCount = 0;
        int cashCount = 0;
        for (int list = 0; list < 2; list++) {
            JsonArray lines = body.has(list == 0 ? "scoreList" : "cashList") && body.get(list == 0 ? "scoreList" : "cashList").isJsonArray()
                    ? body.getAsJsonArray(list == 0 ? "scoreList" : "cashList") : new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                Entity entity = entity(line.get("groupProductEntityId"));
                Product product = productOf(entity);
                int count = line.has("count") ? line.get("count").getAsInt() : 1;
                running(product);
                if (entity.stock < count || entity.status != 1) {
                    throw Reply.fail(1, "该规格库存不足");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("picUrl", pic(product, entity));
                row.put("productName", product.productName);
                row.put("price", entity.price);
                row.put("count", count);
                row.put("attr", attrText(product, entity));
                row.put("attrList", attrPairs(product, entity));
                if (list == 0) {
                    scoreLines.add(row);
                    totalScore += Math.round(Double.parseDouble(entity.price)) * count;
                    scoreCount += count;
                } else {
                    cashLines.add(row);
                    totalPrice += Double.parseDouble(entity.price) * count;
                    cashCount += count;
                }
            }
        }
        if (scoreLines.isEmpty() && cashLines.isEmpty()) {
            throw Reply.fail(1, "请选择商品");
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("scoreList", scoreLines);
        object.put("cashList", cashLines);
        object.put("totalPrice", money(totalPrice));
        object.put("totalScore", String.valueOf(totalScore));
        object.put("cashTotalCount", cashCount);
        object.put("scoreTotalCount", scoreCount);
        return Reply.ok("计算成功", object);
    }

    private synchronized Object createOrder(Request req) {
        settle();
        User user = req.user();
        JsonObject body = req.json();
        boolean byScore = body.has("scoreList") && body.get("scoreList").isJsonArray()
                && body.getAsJsonArray("scoreList").size() > 0;
        JsonArray lines = byScore ? body.getAsJsonArray("scoreList")
                : body.has("cashList") && body.get("cashList").isJsonArray() ? body.getAsJsonArray("cashList") : new JsonArray();
        if (lines.size() == 0) {
            throw Reply.fail(1, "请选择商品");
        }
        int payment = req.intParam("payment", 2);
        if (byScore) {
            payment = 0;
        } else if (payment != 1) {
            payment = 2;
        }
        JsonObject line = lines.get(0).getAsJsonObject();
        Entity entity = entity(line.get("groupProductEntityId"));
        Product product = productOf(entity);
        int count = line.has("count") ? line.get("count").getAsInt() : 1;
        running(product);
        if (entity.stock < count || entity.status != 1) {
            throw Reply.fail(1, "该规格库存不足");
        }
        Long teamId = optId(body, "groupOrderId");
        Team team = teamId == null ? null : teams.get(teamId);
        if (teamId != null) {
            joinable(team, user);
            if (team.productId != product.id) {
                throw Reply.fail(1, "该团不是这件商品的团");
            }
        }
        long price = byScore ? Math.round(Double.parseDouble(entity.price)) * count : 0;
        if (byScore && user.score < price) {
            throw Reply.fail(1, "水分子不足");
        }
        String[] address = address(user, req.intParam("addressId", 0));
        long now = System.currentTimeMillis();
        if (team == null) {
            team = new Team();
            team.id = nextTeamId++;
            team.productId = product.id;
            team.created = now;
            teams.put(team.id, team);
        }
        Order order = new Order();
        order.id = nextOrderId++;
        order.userId = user.id;
        order.teamId = team.id;
        order.productId = product.id;
        order.entityId = entity.id;
        order.count = count;
        order.payment = payment;
        order.status = 0;
        order.type = team.members.isEmpty() ? 1 : 0;
        order.remark = body.has("remark") && !body.get("remark").isJsonNull() ? body.get("remark").getAsString() : "";
        order.created = now;
        order.name = address[0];
        order.mobile = address[1];
        order.address = address[2];
        orders.put(order.id, order);
        Member member = new Member();
        member.userId = user.id;
        member.userName = user.nickname;
        member.userPortrait = user.portrait;
        member.payStatus = 0;
        member.orderId = order.id;
        team.members.add(member);
        entity.stock -= count;
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("groupOrderId", team.id);
        object.put("orderId", order.id);
        if (byScore) {
            pay(order, user);
        } else {
            payAnswer(object, order);
        }
        return Reply.ok(byScore ? "支付成功" : "下单成功", object);
    }

    private synchronized Object payGroupOrder(Request req) {
        settle();
        User user = req.user();
        Order order = own(user, req.need("id", "请选择订单"));
        if (order.status != 0) {
            throw Reply.fail(1, "该订单不是待付款订单");
        }
        int payment = req.intParam("payment", order.payment);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("groupOrderId", order.teamId);
        object.put("orderId", order.id);
        if (payment == 0) {
            long price = Math.round(Double.parseDouble(entity(order.entityId).price)) * order.count;
            if (user.score < price) {
                throw Reply.fail(1, "水分子不足");
            }
            order.payment = 0;
            pay(order, user);
            return Reply.ok("支付成功", object);
        }
        order.payment = payment;
        payAnswer(object, order);
        return Reply.ok("下单成功", object);
    }

    // ---- handlers: the user's group orders

    private synchronized Object orderPage(Request req) {
        settle();
        User user = req.user();
        boolean past = "1".equals(req.param("statusType"));
        List<Object> all = new ArrayList<>();
        List<Order> list = new ArrayList<>(orders.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Order order = list.get(i);
            if (order.userId != user.id || (order.status >= 2) != past) {
                continue;
            }
            Product product = products.get(order.productId);
            Entity entity = entity(order.entityId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", order.id);
            row.put("groupProductId", order.productId);
            row.put("status", order.status);
            row.put("picUrl", pic(product, entity));
            row.put("productName", product.productName);
            row.put("attr", attrText(product, entity));
            row.put("payment", order.payment);
            row.put("productEntityPrice", product.productEntityPrice);
            row.put("count", order.count);
            row.put("coinType", order.payment == 0 ? 0 : 1);
            row.put("totalScore", totalScore(order));
            row.put("totalPrice", totalPrice(order));
            all.add(row);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("list", page(all, req));
        object.put("total", all.size());
        return Reply.ok("查询成功", object);
    }

    private synchronized Object orderGet(Request req) {
        settle();
        User user = req.user();
        Order order = own(user, req.need("id", "请选择订单"));
        Product product = products.get(order.productId);
        Entity entity = entity(order.entityId);
        Team team = teams.get(order.teamId);
        long now = System.currentTimeMillis();
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("id", order.id);
        object.put("groupOrderId", team.id);
        object.put("groupProductId", product.id);
        object.put("groupId", product.activity.id);
        object.put("status", order.status);
        object.put("groupOrderType", order.type);
        object.put("restPersonNum", rest(team));
        object.put("name", order.name);
        object.put("mobile", order.mobile);
        object.put("address", order.address);
        object.put("payment", order.payment);
        object.put("picUrl", pic(product, entity));
        if (order.status == 0) {
            object.put("timestamp", order.created + PAY_MINUTES * MINUTE - now);
        } else if (order.status == 1) {
            object.put("timestamp", teamEnd(team) - now);
        }
        object.put("productName", product.productName);
        object.put("attr", attrText(product, entity));
        object.put("price", entity.price);
        object.put("productEntityPrice", Double.parseDouble(product.productEntityPrice));
        object.put("count", order.count);
        object.put("totalScore", totalScore(order));
        object.put("totalPrice", totalPrice(order));
        object.put("groupNo", "T" + team.id);
        object.put("groupOrderNo", "G" + order.id);
        object.put("expressTime", order.expressTime == null ? null : format(order.expressTime, "yyyy-MM-dd HH:mm:ss"));
        object.put("payNo", order.payTime != null && order.payment != 0 ? "P" + order.id : null);
        object.put("payTime", order.payTime == null ? null : format(order.payTime, "yyyy-MM-dd HH:mm:ss"));
        object.put("createTime", format(order.created, "yyyy-MM-dd HH:mm:ss"));
        List<Object> users = new ArrayList<>();
        for (int m = 0; m < team.members.size(); m++) {
            Member member = team.members.get(m);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userPortrait", member.userPortrait);
            u.put("payStatus", member.payStatus);
            u.put("userType", m == 0 ? 0 : 1);
            users.add(u);
        }
        for (int m = 0; m < rest(team); m++) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userPortrait", "");
            u.put("payStatus", 0);
            u.put("userType", 2);
            users.add(u);
        }
        object.put("userInfoList", users);
        return Reply.ok("查询成功", object);
    }

    /**
     * Cancels an unpaid order, or a paid one whose team is still waiting; the points go back. A
     * leader cancelling a waiting team cancels it for every member.
     */
    private synchronized Object cancel(Request req) {
        settle();
        User user = req.user();
        Order order = own(user, req.need("id", "请选择订单"));
        if (order.status != 0 && order.status != 1) {
            throw Reply.fail(1, "该订单不能取消");
        }
        Team team = teams.get(order.teamId);
        if (order.type == 1 && order.status == 1) {
            for (Member member : new ArrayList<>(team.members)) {
                Order other = orders.get(member.orderId);
                if (other != null) {
                    drop(other, 5);
                }
            }
            team.status = 5;
        } else {
            drop(order, 5);
        }
        return Reply.ok("取消成功");
    }

    private synchronized Object queryExpress(Request req) {
        settle();
        User user = req.user();
        Order order = own(user, req.need("id", "请选择订单"));
        List<Object> data = new ArrayList<>();
        for (String context : order.express) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("context", context);
            data.add(d);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("data", data);
        return Reply.ok("查询成功", object);
    }

    private synchronized Object confirmReceipt(Request req) {
        settle();
        User user = req.user();
        Order order = own(user, req.need("id", "请选择订单"));
        if (order.status != 3) {
            throw Reply.fail(1, "该订单还未发货");
        }
        order.status = 4;
        return Reply.ok("确认收货成功");
    }

    private synchronized Object pushCommunity(Request req) {
        settle();
        User user = req.user();
        Order order = own(user, req.need("id", "请选择订单"));
        if (order.status != 1) {
            throw Reply.fail(1, "只有待成团的拼团可以发布");
        }
        order.pushed = true;
        return Reply.ok("发布成功");
    }

    // ---- handlers: activity records

    private synchronized Object recordGet(Request req) {
        User user = req.user();
        JsonObject record = record(user, req.need("id", "请选择拼团"));
        JsonObject object = record.deepCopy();
        object.remove("userId");
        long now = System.currentTimeMillis();
        long created = base + record.get("createdMinutes").getAsLong() * MINUTE;
        long end = base + record.get("endMinutes").getAsLong() * MINUTE;
        object.remove("createdMinutes");
        object.remove("endMinutes");
        object.addProperty("createTime", format(created, "yyyy-MM-dd HH:mm:ss"));
        object.addProperty("groupEndTime", format(end, "yyyy-MM-dd HH:mm:ss"));
        int status = record.get("status").getAsInt();
        if (status == 1 && end > now) {
            object.addProperty("groupEndTimeStamp", String.valueOf(end - now));
        }
        return Reply.ok("查询成功", object);
    }

    private synchronized Object recordCancel(Request req) {
        User user = req.user();
        JsonObject record = record(user, req.need("id", "请选择拼团"));
        int status = record.get("status").getAsInt();
        if (status != 0 && status != 1) {
            throw Reply.fail(1, "该拼团已结束");
        }
        record.addProperty("status", -1);
        return Reply.ok("拼团已结束");
    }

    // ---- helpers

    /** Lapses unpaid orders past their pay time and fails teams whose time is over. */
    private void settle() {
        long now = System.currentTimeMillis();
        for (Order order : new ArrayList<>(orders.values())) {
            if (order.status == 0 && now >= order.created + PAY_MINUTES * MINUTE) {
                drop(order, 5);
            }
        }
        for (Team team : teams.values()) {
            if (team.status == 1 && now >= teamEnd(team)) {
                team.status = 6;
                for (Member member : new ArrayList<>(team.members)) {
                    Order order = orders.get(member.orderId);
                    if (order != null && (order.status == 0 || order.status == 1)) {
                        drop(order, 6);
                    }
                }
            }
        }
    }

    /** Ends an order with the given status: its place, stock and points go back. */
    private void drop(Order order, int status) {
        if (order.status == 1 && order.payment == 0) {
            User user = server.users().byId(order.userId);
            if (user != null) {
                user.score += Math.round(Double.parseDouble(entity(order.entityId).price)) * order.count;
            }
            products.get(order.productId).sellNum -= order.count;
        }
        if (order.status == 0 || order.status == 1) {
            entity(order.entityId).stock += order.count;
        }
        order.status = status;
        Team team = teams.get(order.teamId);
        if (status == 5) {
            for (Member member : new ArrayList<>(team.members)) {
                if (member.orderId != null && member.orderId == order.id) {
                    team.members.remove(member);
                }
            }
            if (team.members.isEmpty()) {
                team.status = 5;
            }
        }
    }

    /** Pays an order by points; a team whose places are all paid is complete. */
    private void pay(Order order, User user) {
        user.score -= Math.round(Double.parseDouble(entity(order.entityId).price)) * order.count;
        order.status = 1;
        order.payTime = System.currentTimeMillis();
        products.get(order.productId).sellNum += order.count;
        Team team = teams.get(order.teamId);
        for (Member member : team.members) {
            if (member.orderId != null && member.orderId == order.id) {
                member.payStatus = 1;
            }
        }
        boolean allPaid = true;
        for (Member member : team.members) {
            allPaid &= member.payStatus == 1;
        }
        if (rest(team) == 0 && allPaid) {
            team.status = 2;
            for (Member member : team.members) {
                Order other = member.orderId == null ? null : orders.get(member.orderId);
                if (other != null && other.status == 1) {
                    other.status = 2;
                }
            }
        }
    }

    /** The answer of a cash payment: an order string for the pay app; the order stays unpaid. */
    private void payAnswer(Map<String, Object> object, Order order) {
        if (order.payment == 1) {
            // The app id and the sign are fixed text here, whereas an Alipay app-pay order string
            // carries the merchant's app id and a signature computed over its parameters; only
            // out_trade_no and total_amount change with the order.
            object.put("aliOrder", "app_id=stub&biz_content=%7B%22out_trade_no%22%3A%22G" + order.id
                    + "%22%2C%22total_amount%22%3A%22" + totalPrice(order) + "%22%7D&sign=stub");
        } else {
            // The appid, partnerid and sign are fixed text here, whereas WeChat Pay's app payment
            // parameters carry the merchant's ids and a computed signature; prepayid is built from
            // the order id instead of being obtained from WeChat Pay.
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "stub");
            wx.put("noncestr", "n" + order.id);
            wx.put("packageX", "Sign=WXPay");
            wx.put("partnerid", "stub");
            wx.put("prepayid", "wx" + order.id);
            wx.put("sign", "stub");
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            object.put("wxOrder", wx);
        }
    }

    private void joinable(Team team, User user) {
        if (team == null || team.status != 1 || System.currentTimeMillis() >= teamEnd(team)) {
            throw Reply.fail(1, "该团已结束");
        }
        if (rest(team) <= 0) {
            throw Reply.fail(-1, "该团已满员，试试当团长发起拼团！");
        }
        if (user != null) {
            for (Member member : team.members) {
                if (member.userId != null && member.userId == user.id) {
                    throw Reply.fail(1, "您已在该团中");
                }
            }
        }
    }

    private boolean open(Team team) {
        return team.status == 1 && rest(team) > 0 && System.currentTimeMillis() < teamEnd(team);
    }

    private int rest(Team team) {
        return Math.max(0, products.get(team.productId).personNum - team.members.size());
    }

    private long teamEnd(Team team) {
        return Math.min(team.created + TEAM_HOURS * HOUR, products.get(team.productId).activity.end);
    }

    private void running(Product product) {
        long now = System.currentTimeMillis();
        if (now < product.activity.start) {
            throw Reply.fail(1, "活动未开始");
        }
        if (now >= product.activity.end) {
            throw Reply.fail(1, "活动已结束");
        }
    }

    private Order own(User user, String id) {
        Order order = orders.get(parseId(id));
        if (order == null || order.userId != user.id) {
            throw Reply.fail(1, "订单不存在");
        }
        return order;
    }

    private JsonObject record(User user, String id) {
        JsonObject record = records.get((int) parseId(id));
        if (record == null || record.get("userId").getAsInt() != user.id) {
            throw Reply.fail(1, "拼团不存在");
        }
        return record;
    }

    /** The receiver's name, phone and full address of the user's address with this id (CartArea's). */
    private String[] address(User user, int addressId) {
        CartArea.Address address = server.area(CartArea.class).address(user, addressId);
        if (address == null) {
            throw Reply.fail(1, "请选择收货地址");
        }
        return new String[]{address.name, address.mobile, address.fullAddress()};
    }

    private Product product(String id) {
        Product product = products.get(parseId(id));
        if (product == null) {
            throw Reply.fail(1, "商品不存在");
        }
        return product;
    }

    private Entity entity(JsonElement id) {
        if (id == null || id.isJsonNull()) {
            throw Reply.fail(1, "请选择规格");
        }
        return entity(id.getAsLong());
    }

    private Entity entity(long id) {
        for (Product product : products.values()) {
            for (Entity entity : product.entities) {
                if (entity.id == id) {
                    return entity;
                }
            }
        }
        throw Reply.fail(1, "请选择规格");
    }

    private Product productOf(Entity entity) {
        for (Product product : products.values()) {
            if (product.entities.contains(entity)) {
                return product;
            }
        }
        throw new IllegalStateException("entity without product " + entity.id);
    }

    private int stock(Product product) {
        int stock = 0;
        for (Entity entity : product.entities) {
            stock += entity.status == 1 ? entity.stock : 0;
        }
        return stock;
    }

    private static String pic(Product product, Entity entity) {
        return entity.pic != null && !entity.pic.isEmpty() ? entity.pic : product.outerPic;
    }

    /** [[spec name, value name], ...] of an entity, in the order of its attr ids. */
    private static List<List<String>> attrPairs(Product product, Entity entity) {
        List<List<String>> pairs = new ArrayList<>();
        for (String id : entity.attr.split("_")) {
            for (Attr attr : product.attrs) {
                for (AttrValue value : attr.values) {
                    if (String.valueOf(value.id).equals(id)) {
                        List<String> pair = new ArrayList<>();
                        pair.add(attr.name);
                        pair.add(value.name);
                        pairs.add(pair);
                    }
                }
            }
        }
        return pairs;
    }

    private static String attrText(Product product, Entity entity) {
        StringBuilder text = new StringBuilder();
        for (List<String> pair : attrPairs(product, entity)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(pair.get(1));
        }
        return text.toString();
    }

    private String totalScore(Order order) {
        return order.payment == 0
                ? String.valueOf(Math.round(Double.parseDouble(entity(order.entityId).price)) * order.count) : "0";
    }

    private String totalPrice(Order order) {
        return order.payment == 0 ? "0" : money(Double.parseDouble(entity(order.entityId).price) * order.count);
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    private static Long optId(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        long id = e.getAsLong();
        return id == 0 ? null : id;
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw Reply.fail(1, "参数错误");
        }
    }

    private static List<Object> page(List<Object> all, Request req) {
        long pageNo = Math.max(1, req.intParam("pageNo", 1));
        long pageSize = Math.max(1, req.intParam("pageSize", 10));
        long from = (pageNo - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
