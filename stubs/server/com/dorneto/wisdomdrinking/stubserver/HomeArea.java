// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's home tab, news, notices, messages and coupons; its seed is
 * stubs/server/seed-home.json (members named home...).
 *
 * Banners, the sort grid, weather, community counts and articles are read from the seed as they
 * are. Messages belong to a user; each page that inform/aRead returns is marked read, which lowers
 * inform/getTotal. Coupons ("discounts") are offered to receive (receivable) or to new users;
 * a user's coupons ("coupon items") come from the seed, from receiving, from the new-user offer
 * (once: it clears {@link User#newUserCoupons}) and from exchange codes (each code once). A
 * seeded message or coupon names its owner by mobile, so it also finds a user registered later.
 * It tells ShopArea's product/list which goods a coupon applies to ({@link #applies}); ShopArea is
 * added after this area, so it is handed that rule when a user's coupons are first listed or
 * shown, which is how the app learns a coupon's id.
 */
public class HomeArea implements Area, ShopArea.CouponGoods {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StubServer server;
    private final JsonArray banners;
    private final JsonArray sorts;
    private final List<City> cities;
    private final JsonObject interaction;
    private final List<Article> articles;
    private final List<Inform> informs;
    private final List<Discount> discounts;
    private final List<CouponItem> items;
    private final List<ExchangeCode> codes;
    private int nextItemId = 1;
    /** Whether ShopArea, added after this area, has been handed the coupon goods rule. */
    private boolean shopLinked;

    private static class City {
        String name;
        double lng;
        double lat;
        int dayAirTemperature;
        String dayWeather;
        int nightAirTemperature;
        String nightWeather;
    }

    private static class Article {
        int id;
        int type;
        String title;
        String pic;
        String publishTime;
        String url;
    }

    private static class Inform {
        String mobile;
        int userId;
        String typeSourceTitle;
        String content;
        String createTime;
        boolean read;
    }

    /** A coupon as offered; its productIds are the goods it applies to (empty: every goods). */
    public static class Discount {
        public int id;
        public String name;
        public int couponType;
        public int value;
        public int standard;
        public String discountRange;
        public String startTime;
        public String endTime;
        boolean receivable;
        boolean newUser;
        int perLimit;
        public List<Integer> productIds = new ArrayList<>();
    }

    /** One coupon that a user holds. */
    public static class CouponItem {
        public int id;
        String mobile;
        int userId;
        public int discountId;
        public boolean used;
    }

    private static class ExchangeCode {
        String code;
        int discountId;
        boolean used;
    }

    public HomeArea(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed();
        banners = seed.getAsJsonArray("homeBanners");
        sorts = seed.getAsJsonArray("homeSorts");
        interaction = seed.getAsJsonObject("homeInteraction");
        cities = list(seed, "homeWeather", new TypeToken<List<City>>() {}.getType());
        articles = list(seed, "homeArticles", new TypeToken<List<Article>>() {}.getType());
        informs = list(seed, "homeInforms", new TypeToken<List<Inform>>() {}.getType());
        discounts = list(seed, "homeDiscounts", new TypeToken<List<Discount>>() {}.getType());
        items = list(seed, "homeCouponItems", new TypeToken<List<CouponItem>>() {}.getType());
        codes = list(seed, "homeExchangeCodes", new TypeToken<List<ExchangeCode>>() {}.getType());
        for (CouponItem item : items) {
            item.id = nextItemId++;
        }
    }

    private <T> List<T> list(JsonObject seed, String name, Type type) {
        JsonElement e = seed.get(name);
        return e == null ? new ArrayList<T>() : server.gson().<List<T>>fromJson(e, type);
    }

    @Override
    public void register(Routes routes) {
        routes.get("/banner/list", this::bannerList);
        routes.get("/HouseKeeper/getAll", req -> Reply.ok("查询成功", sorts));
        routes.get("/weather/get", this::weather);
        routes.get("/communityTopic/getInteractionNum", req -> Reply.ok("查询成功", interaction));
        routes.get("/article/list", this::articleList);
        routes.get("/inform/getTotal", this::unreadTotal);
        routes.get("/inform/aRead", this::readInforms);
        routes.get("/discount/list", this::discountList);
        routes.get("/user/registerDiscountItemList", this::newUserDiscounts);
        routes.post("/discountItem/receive", this::receive);
        routes.get("/discountItem/page", this::couponPage);
        routes.get("/discountItem/get", this::couponDetail);
        routes.post("/discountItem/exchange", this::exchange);
    }

    // ---- state that other areas and the tests use

    /** Whether the coupon (a user's coupon item) applies to the product; for product/list. */
    @Override
    public boolean applies(String discountItemId, int productId) {
        CouponItem item = item(discountItemId);
        if (item == null) {
            return false;
        }
        return appliesTo(discount(item.discountId), productId);
    }

    /** Whether a coupon to receive applies to the product; for the cart's discountTag. */
    public boolean receivableFor(int productId) {
        for (Discount discount : discounts) {
            if (discount.receivable && appliesTo(discount, productId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's coupons that are neither used nor expired, with their offer. */
    public List<CouponItem> unusedCoupons(User user) {
        List<CouponItem> unused = new ArrayList<>();
        for (CouponItem item : itemsOf(user)) {
            if (!item.used && !expired(discount(item.discountId))) {
                unused.add(item);
            }
        }
        return unused;
    }

    public Discount discount(int id) {
        for (Discount discount : discounts) {
            if (discount.id == id) {
                return discount;
            }
        }
        return null;
    }

    /** Marks the user's coupon used (or unused again); false when the user holds no such coupon. */
    public boolean setCouponUsed(User user, int itemId, boolean used) {
        for (CouponItem item : itemsOf(user)) {
            if (item.id == itemId) {
                item.used = used;
                return true;
            }
        }
        return false;
    }

    /** All coupons that the user holds, in any state. */
    public List<CouponItem> itemsOf(User user) {
        List<CouponItem> own = new ArrayList<>();
        for (CouponItem item : items) {
            if (owns(user, item.userId, item.mobile)) {
                item.userId = user.id;
                own.add(item);
            }
        }
        return own;
    }

    /** The user's messages that are not read yet. */
    public int unread(User user) {
        int count = 0;
        for (Inform inform : informsOf(user)) {
            if (!inform.read) {
                count++;
            }
        }
        return count;
    }

    // ---- handlers: home tab, news, notices

    private Object bannerList(Request req) {
        String area = req.param("area");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : banners) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            if (area == null || area.isEmpty() || area.equals(banner.get("area").getAsString())) {
                banner.addProperty("androidUrl", page(banner.get("androidUrl").getAsString()));
                list.add(banner);
            }
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("list", list);
        return Reply.ok("查询成功", object);
    }

    /** By coordinates (lng, lat) the nearest city, else by the city's name. */
    private Object weather(Request req) {
        String lng = req.param("lng");
        String lat = req.param("lat");
        City found = null;
        if (lng != null && !lng.isEmpty() && lat != null && !lat.isEmpty()) {
            double x = Double.parseDouble(lng);
            double y = Double.parseDouble(lat);
            for (City city : cities) {
                if (found == null || distance(city, x, y) < distance(found, x, y)) {
                    found = city;
                }
            }
        } else {
            String name = req.need("city", "请选择城市");
            for (City city : cities) {
                if (city.name.equals(name) || city.name.equals(name + "市")) {
                    found = city;
                }
            }
        }
        if (found == null) {
            throw Reply.fail(1, "暂无该城市的天气");
        }
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("name", found.name);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("area", area);
        object.put("dayAirTemperature", found.dayAirTemperature);
        object.put("dayWeather", found.dayWeather);
        object.put("nightAirTemperature", found.nightAirTemperature);
        object.put("nightWeather", found.nightWeather);
        return Reply.ok("查询成功", object);
    }

    private static double distance(City city, double lng, double lat) {
        return Math.hypot(city.lng - lng, city.lat - lat);
    }

    /** Articles of the type, newest first; a page of them when pageSize is given. */
    private Object articleList(Request req) {
        String type = req.param("type");
        List<Map<String, Object>> all = new ArrayList<>();
        List<Article> sorted = new ArrayList<>(articles);
        sorted.sort(Comparator.comparing((Article a) -> a.publishTime).reversed());
        for (Article article : sorted) {
            if (type == null || type.isEmpty() || type.equals(String.valueOf(article.type))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", article.id);
                row.put("title", article.title);
                row.put("pic", article.pic);
                row.put("publishTime", article.publishTime);
                if (article.url != null) {
                    row.put("url", page(article.url));
                }
                all.add(row);
            }
        }
        return Reply.ok("查询成功", page(req, all));
    }

    // ---- handlers: messages

    private Object unreadTotal(Request req) {
        return Reply.ok("查询成功", unread(req.user()));
    }

    /** A page of the user's messages, newest first; the messages returned are now read. */
    private Object readInforms(Request req) {
        List<Inform> own = informsOf(req.user());
        own.sort(Comparator.comparing((Inform i) -> i.createTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Inform inform : own) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("typeSourceTitle", inform.typeSourceTitle);
            row.put("content", inform.content);
            row.put("createTime", inform.createTime);
            rows.add(row);
        }
        Map<String, Object> page = page(req, rows);
        int first = (Math.max(1, req.intParam("pageNo", 1)) - 1) * pageSize(req, rows.size());
        for (int i = first; i < first + ((List<?>) page.get("list")).size(); i++) {
            own.get(i).read = true;
        }
        return Reply.ok("查询成功", page);
    }

    private List<Inform> informsOf(User user) {
        List<Inform> own = new ArrayList<>();
        for (Inform inform : informs) {
            if (owns(user, inform.userId, inform.mobile)) {
                inform.userId = user.id;
                own.add(inform);
            }
        }
        return own;
    }

    // ---- handlers: coupons

    /**
     * source 0: the coupons to receive that apply to the product externalParams (the goods detail),
     * 1: the coupons to receive in the cart, both with the user's state; 2: the new-user offer.
     */
    private Object discountList(Request req) {
        String source = req.need("source", "缺少来源");
        int productId = req.intParam("externalParams", 0);
        User user = server.users().userOf(req.token());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Discount discount : discounts) {
            if ("0".equals(source) ? discount.receivable && appliesTo(discount, productId)
                    : "1".equals(source) ? discount.receivable : "2".equals(source) && discount.newUser) {
                list.add(offer(discount, user));
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** Gives a new user the new-user coupons, once, and answers them (none afterwards). */
    private Object newUserDiscounts(Request req) {
        User user = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        if (user.newUserCoupons) {
            user.newUserCoupons = false;
            for (Discount discount : discounts) {
                if (discount.newUser) {
                    give(user, discount);
                    list.add(offer(discount, user));
                }
            }
        }
        return Reply.ok("查询成功", list);
    }

    private Object receive(Request req) {
        User user = req.user();
        Set<Integer> ids = new LinkedHashSet<>();
        JsonElement idList = req.json().get("discountIdList");
        if (idList != null && idList.isJsonArray()) {
            for (JsonElement id : idList.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        if (ids.isEmpty()) {
            throw Reply.fail(1, "请选择优惠券");
        }
        int given = 0;
        for (int id : ids) {
            Discount discount = discount(id);
            if (discount == null || !discount.receivable) {
                throw Reply.fail(1, "该优惠券不可领取");
            }
            if (taken(user, discount) < discount.perLimit) {
                give(user, discount);
                given++;
            }
        }
        if (given == 0) {
            throw Reply.fail(1, "您已领取过该优惠券");
        }
        return Reply.ok("领取成功");
    }

    /** useType 1: unused, 2: used, 3: expired; a page of the user's coupons. */
    private Object couponPage(Request req) {
        linkShop();
        User user = req.user();
        String useType = req.need("useType", "缺少优惠券状态");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CouponItem item : itemsOf(user)) {
            Discount discount = discount(item.discountId);
            String state = item.used ? "2" : expired(discount) ? "3" : "1";
            if (state.equals(useType)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", item.id);
                row.put("discountName", discount.name);
                row.put("couponType", discount.couponType);
                row.put("value", discount.value);
                row.put("standard", discount.standard);
                row.put("discountRange", discount.discountRange);
                row.put("deadlineStr", deadline(discount));
                row.put("deadlineStatus", deadlineStatus(discount));
                rows.add(row);
            }
        }
        return Reply.ok("查询成功", page(req, rows));
    }

    private Object couponDetail(Request req) {
        linkShop();
        User user = req.user();
        String id = req.need("id", "缺少优惠券");
        for (CouponItem item : itemsOf(user)) {
            if (String.valueOf(item.id).equals(id)) {
                Discount discount = discount(item.discountId);
                Map<String, Object> object = new LinkedHashMap<>();
                object.put("couponType", discount.couponType);
                object.put("value", discount.value);
                object.put("standard", discount.standard);
                object.put("startTime", discount.startTime);
                object.put("endTime", discount.endTime);
                return Reply.ok("查询成功", object);
            }
        }
        throw Reply.fail(1, "优惠券不存在");
    }

    private Object exchange(Request req) {
        User user = req.user();
        String code = req.need("exchangeCode", "请输入优惠券兑换码");
        for (ExchangeCode exchangeCode : codes) {
            if (exchangeCode.code.equalsIgnoreCase(code)) {
                if (exchangeCode.used) {
                    throw Reply.fail(1, "该兑换码已使用");
                }
                exchangeCode.used = true;
                give(user, discount(exchangeCode.discountId));
                return Reply.ok("兑换成功");
            }
        }
        throw Reply.fail(1, "兑换码无效");
    }

    // ---- helpers

    private void linkShop() {
        if (!shopLinked) {
            server.area(ShopArea.class).setCouponGoods(this);
            shopLinked = true;
        }
    }

    /** A seeded path is a page of the stand-in's NEW_WEB base. */
    private String page(String url) {
        return url.startsWith("/") ? server.baseUrl() + StubServer.NEW_WEB + url : url;
    }

    private static boolean owns(User user, int userId, String mobile) {
        return userId == user.id || (userId == 0 && user.mobile.equals(mobile));
    }

    private int pageSize(Request req, int all) {
        int size = req.intParam("pageSize", all);
        return size < 1 ? Math.max(all, 1) : size;
    }

    /** {list, total, isLastPage} of the rows' page pageNo (from 1) of pageSize (all when absent). */
    private Map<String, Object> page(Request req, List<Map<String, Object>> rows) {
        int size = pageSize(req, rows.size());
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        long from = Math.min((long) (pageNo - 1) * size, rows.size());
        int to = (int) Math.min(from + size, rows.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(rows.subList((int) from, to)));
        page.put("total", rows.size());
        page.put("isLastPage", to >= rows.size());
        return page;
    }

    private CouponItem item(String id) {
        for (CouponItem item : items) {
            if (String.valueOf(item.id).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private void give(User user, Discount discount) {
        CouponItem item = new CouponItem();
        item.id = nextItemId++;
        item.userId = user.id;
        item.discountId = discount.id;
        items.add(item);
    }

    private int taken(User user, Discount discount) {
        int count = 0;
        for (CouponItem item : itemsOf(user)) {
            if (item.discountId == discount.id) {
                count++;
            }
        }
        return count;
    }

    /** A coupon as offered, with the user's state: getStatus 0 none taken, 1 some, 2 all allowed. */
    private Map<String, Object> offer(Discount discount, User user) {
        int taken = user == null ? 0 : taken(user, discount);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", discount.id);
        row.put("name", discount.name);
        row.put("discountName", discount.name);
        row.put("couponType", discount.couponType);
        row.put("value", discount.value);
        row.put("standard", discount.standard);
        row.put("discountRange", discount.discountRange);
        row.put("deadlineStr", deadline(discount));
        row.put("getStatus", taken == 0 ? 0 : taken < discount.perLimit ? 1 : 2);
        row.put("restGetCount", Math.max(0, discount.perLimit - taken));
        return row;
    }

    private static boolean appliesTo(Discount discount, int productId) {
        return discount.productIds.isEmpty() || discount.productIds.contains(productId);
    }

    private static String deadline(Discount discount) {
        return "有效期至" + discount.endTime.substring(0, 10);
    }

    private static boolean expired(Discount discount) {
        return time(discount.endTime) < System.currentTimeMillis();
    }

    /** 1 not started, 2 ends within three days, 3 expired, else none. */
    private static Integer deadlineStatus(Discount discount) {
        long now = System.currentTimeMillis();
        long end = time(discount.endTime);
        if (end < now) {
            return 3;
        }
        if (time(discount.startTime) > now) {
            return 1;
        }
        return end - now < 3 * DAY ? 2 : null;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in seed-home.json: " + text, e);
        }
    }
}
