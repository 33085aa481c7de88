// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's shopping cart, order confirmation, payment and addresses; its seed is
 * stubs/server/seed-cart.json (members "cartRegions": province to city to areas, and
 * "cartAddresses": addresses whose owner is named by mobile).
 *
 * Cart lines are kept per user, one per product entity and kind (type 0 paid with score, type 1
 * with cash); a line's price is its entity's score or price as ShopArea holds it, and every total
 * is summed here from those prices. A coupon (a user's coupon item of HomeArea) takes its discount
 * from the cash lines it applies to, or from the score lines when it applies to no cash line:
 * couponType 1 takes value off, 2 leaves value percent (85 is 8.5折), 3 takes value off when the
 * subtotal reaches standard. The cart and order/calculate pick the best coupon unless the request
 * names them (discountItemIdList; an empty list is none).
 *
 * order/createOrder makes the order in OrderArea's store and pays it there: payment 0 (nothing to
 * pay outside) pays at once with the user's score; payment 1 (Alipay) and 2 (WeChat) answer an
 * order string or request that the app hands to those SDKs, whose stand-ins never pay, so the
 * order waits (status 0).
 */
public class CartArea implements Area {

    private final StubServer server;
    private final JsonObject regions;
    private final List<Line> lines = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private int nextLineId = 1;
    private int nextAddressId = 1;

    /** One cart line of a user. */
    public static class Line {
        public int id;
        public int userId;
        /** 0: paid with score, 1: paid with cash. */
        public int type;
        public long productEntityId;
        public int count;
    }

    /** One address of a user; seeded ones name their owner by mobile. */
    public static class Address {
        public int id;
        String mobileOwner;
        public int userId;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
        public int isMain;

        public String fullAddress() {
            return nz(province) + nz(city) + nz(area) + nz(address);
        }
    }

    /** One goods line of an order, as the order lists show it. */
    public static class OrderLine {
        public int productId;
        public long productEntityId;
        public String productName;
        public String picUrl;
        public String attr;
        public List<List<String>> attrList;
        /** The unit price: yuan for cash lines, score for score lines. */
        public String price;
        public int count;
    }

    /** An order's or a cart's sums (see the class comment). */
    private static class Sums {
        BigDecimal price = BigDecimal.ZERO;
        int score;
        BigDecimal priceDiscount = BigDecimal.ZERO;
        int scoreDiscount;
        /** The coupon item applied, or null. */
        Integer itemId;
    }

    /** A wanted quantity of an entity, read from a request's scoreList or cashList. */
    private static class Want {
        long productEntityId;
        int count;
        boolean byScore;
    }

    public CartArea(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed();
        regions = seed.has("cartRegions") ? seed.getAsJsonObject("cartRegions") : new JsonObject();
        JsonElement seeded = seed.get("cartAddresses");
        if (seeded != null) {
            List<Address> list = server.gson().fromJson(seeded, new TypeToken<List<Address>>() {}.getType());
            for (Address a : list) {
                a.id = nextAddressId++;
                addresses.add(a);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/shoppingCart/all", this::cartAll);
        routes.post("/shoppingCart/newAdd", this::cartAdd);
        routes.post("/shoppingCart/updateProductEntityNum", this::cartCount);
        routes.post("/shoppingCart/delete", this::cartDelete);
        routes.post("/shoppingCart/calculate", this::cartCalculate);
        routes.get("/shoppingCart/getTotal", this::cartTotal);
        routes.post("/order/calculate", this::orderCalculate);
        routes.post("/order/discountItemList", this::orderCoupons);
        routes.post("/order/createOrder", this::createOrder);
        routes.get("/address/list", this::addressList);
        routes.post("/address/add", this::addressAdd);
        routes.post("/address/update", this::addressUpdate);
        routes.post("/address/delete", this::addressDelete);
        routes.get("/area/province", req -> new ArrayList<>(regions.keySet()));
        routes.get("/area/city", this::cities);
        routes.get("/area/area", this::areas);
    }

    // ---- state that other areas and the tests use

    /** The user's cart lines, oldest first. */
    public List<Line> cart(User user) {
        List<Line> own = new ArrayList<>();
        for (Line line : lines) {
            if (line.userId == user.id) {
                own.add(line);
            }
        }
        return own;
    }

    /** The user's addresses, the default one first. */
    public List<Address> addresses(User user) {
        List<Address> own = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId == user.id || a.userId == 0 && user.mobile.equals(a.mobileOwner)) {
                a.userId = user.id;
                own.add(a);
            }
        }
        own.sort((x, y) -> y.isMain - x.isMain);
        return own;
    }

    /** The user's address with this id, or null. */
    public Address address(User user, int id) {
        for (Address a : addresses(user)) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    // ---- handlers: cart

    private Object cartAll(Request req) {
        User user = req.user();
        List<Map<String, Object>> scoreList = new ArrayList<>();
        List<Map<String, Object>> cashList = new ArrayList<>();
        for (Line line : cart(user)) {
            ShopArea.Entity entity = shop().entity(line.productEntityId);
            if (entity == null) {
                continue;
            }
            Map<String, Object> productEntity = new LinkedHashMap<>();
            productEntity.put("productName", entity.good.name);
            productEntity.put("pic", pic(entity));
            productEntity.put("attrList", attrList(entity));
            productEntity.put("price", line.type == 0 ? String.valueOf(entity.score) : entity.price);
            productEntity.put("discountTag", couponFor(user, entity.good.id) ? 1 : 0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", line.id);
            row.put("productId", entity.good.id);
            row.put("productEntityId", line.productEntityId);
            row.put("count", line.count);
            row.put("productEntity", productEntity);
            (line.type == 0 ? scoreList : cashList).add(row);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("scoreList", scoreList);
        object.put("cashList", cashList);
        return Reply.ok("查询成功", object);
    }

    /** shoppingCart/newAdd: {"shoppingCartList": [{"type", "productEntityId", "count"}]}. */
    private Object cartAdd(Request req) {
        User user = req.user();
        JsonElement list = req.json().get("shoppingCartList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw Reply.fail(1, "请选择商品");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            int type = item.get("type").getAsInt();
            long entityId = item.get("productEntityId").getAsLong();
            int count = item.get("count").getAsInt();
            ShopArea.Entity entity = onSale(entityId);
            if (type == 0 && entity.score <= 0) {
                throw Reply.fail(1, "该商品不支持水分子兑换");
            }
            if (count < 1) {
                throw Reply.fail(1, "请输入购买数量");
            }
            Line line = null;
            for (Line own : cart(user)) {
                if (own.productEntityId == entityId && own.type == type) {
                    line = own;
                }
            }
            if (line == null) {
                line = new Line();
                line.id = nextLineId++;
                line.userId = user.id;
                line.type = type;
                line.productEntityId = entityId;
                lines.add(line);
            }
            line.count += count;
        }
        return Reply.ok("添加成功");
    }

    /** shoppingCart/updateProductEntityNum: {"id", "count"}. */
    private Object cartCount(Request req) {
        Line line = ownLine(req);
        int count = req.intParam("count", 0);
        if (count < 1) {
            throw Reply.fail(1, "商品不能再减少了");
        }
        if (count > shop().entity(line.productEntityId).stock) {
            throw Reply.fail(1, "库存不足");
        }
        line.count = count;
        return Reply.ok("修改成功");
    }

    /** shoppingCart/delete: {"id"}. */
    private Object cartDelete(Request req) {
        lines.remove(ownLine(req));
        return Reply.ok("删除成功");
    }

    /** The number of lines in the user's cart. */
    private Object cartTotal(Request req) {
        return Reply.ok("查询成功", cart(req.user()).size());
    }

    /** shoppingCart/calculate: the selected lines' sums with the best coupon. */
    private Object cartCalculate(Request req) {
        User user = req.user();
        List<Want> wants = wants(req.json());
        Sums sums = sums(user, wants, bestCoupon(user, wants));
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("originalTotalPrice", money(sums.price));
        object.put("originalTotalScore", String.valueOf(sums.score));
        object.put("discountItemId", sums.itemId);
        object.put("discountPrice", money(sums.priceDiscount));
        object.put("discountScore", String.valueOf(sums.scoreDiscount));
        object.put("totalPrice", money(sums.price.subtract(sums.priceDiscount)));
        object.put("totalScore", String.valueOf(sums.score - sums.scoreDiscount));
        List<Map<String, Object>> scoreList = new ArrayList<>();
        for (Want want : wants) {
            if (want.byScore) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productEntityId", want.productEntityId);
                row.put("count", want.count);
                scoreList.add(row);
            }
        }
        object.put("scoreList", scoreList);
        return Reply.ok("计算成功", object);
    }

    // ---- handlers: order confirmation and payment

    /**
     * order/calculate: the order's lines and sums with the coupons named in discountItemIdList
     * (an empty list: none), or the best coupon when the list is absent. The two discount amounts
     * are left out when no coupon applies.
     */
    private Object orderCalculate(Request req) {
        User user = req.user();
        List<Want> wants = wants(req.json());
        if (wants.isEmpty()) {
            throw Reply.fail(1, "请选择商品");
        }
        List<Integer> named = ids(req.json().get("discountItemIdList"));
        Integer itemId = named == null ? bestCoupon(user, wants) : named.isEmpty() ? null : named.get(0);
        Sums sums = sums(user, wants, itemId);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("originalTotalPrice", money(sums.price));
        object.put("originalTotalScore", String.valueOf(sums.score));
        object.put("totalPrice", money(sums.price.subtract(sums.priceDiscount)));
        object.put("totalScore", String.valueOf(sums.score - sums.scoreDiscount));
        if (sums.itemId != null) {
            object.put("priceDiscountAmount", money(sums.priceDiscount));
            object.put("scoreDiscountAmount", String.valueOf(sums.scoreDiscount));
        }
        object.put("discountItemId", sums.itemId);
        List<Integer> used = new ArrayList<>();
        if (sums.itemId != null) {
            used.add(sums.itemId);
        }
        object.put("discountItemIdList", used);
        List<Map<String, Object>> cashList = new ArrayList<>();
        List<Map<String, Object>> scoreList = new ArrayList<>();
        for (OrderLine line : orderLines(wants, true)) {
            scoreList.add(lineJson(line));
        }
        for (OrderLine line : orderLines(wants, false)) {
            cashList.add(lineJson(line));
        }
        object.put("cashList", cashList);
        object.put("scoreList", scoreList);
        return Reply.ok("计算成功", object);
    }

    /** order/discountItemList: the user's coupons that the order's lines can use, and the rest. */
    private Object orderCoupons(Request req) {
        User user = req.user();
        List<Want> wants = wants(req.json());
        List<Integer> named = ids(req.json().get("discountItemIdList"));
        HomeArea home = server.area(HomeArea.class);
        List<Map<String, Object>> available = new ArrayList<>();
        List<Map<String, Object>> unavailable = new ArrayList<>();
        for (HomeArea.CouponItem item : home.unusedCoupons(user)) {
            HomeArea.Discount discount = home.discount(item.discountId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", item.id);
            row.put("discountName", discount.name);
            row.put("couponType", discount.couponType);
            row.put("value", discount.value);
            row.put("standard", discount.standard);
            row.put("discountRange", discount.discountRange);
            Sums sums = sums(user, wants, item.id);
            if (sums.itemId != null) {
                row.put("priceDiscountAmount", money(sums.priceDiscount));
                row.put("scoreDiscountAmount", String.valueOf(sums.scoreDiscount));
                row.put("isSelected", named != null && named.contains(item.id) ? 1 : 0);
                available.add(row);
            } else {
                unavailable.add(row);
            }
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("availableList", available);
        object.put("unAvailableList", unavailable);
        return Reply.ok("查询成功", object);
    }

    /**
     * order/createOrder (PayBean): makes the order of the lines for the address, with the named
     * coupon, and pays it with score at once when payment is 0; a cart order (source 1) takes its
     * lines out of the cart.
     */
    private Object createOrder(Request req) {
        User user = req.user();
        JsonObject body = req.json();
        List<Want> wants = wants(body);
        if (wants.isEmpty()) {
            throw Reply.fail(1, "请选择商品");
        }
        Address address = address(user, req.intParam("addressId", 0));
        if (address == null) {
            throw Reply.fail(1, "请选择收货地址");
        }
        for (Want want : wants) {
            if (onSale(want.productEntityId).stock < want.count) {
                throw Reply.fail(-1001, "库存不足");
            }
        }
        List<Integer> named = ids(body.get("discountItemIdList"));
        Integer itemId = named == null || named.isEmpty() ? null : named.get(0);
        Sums sums = sums(user, wants, itemId);
        if (itemId != null && sums.itemId == null) {
            throw Reply.fail(1, "该优惠券不可用");
        }
        if (user.score < sums.score - sums.scoreDiscount) {
            throw Reply.fail(-1003, "积分不足");
        }
        if (req.intParam("payment", 0) == 0 && sums.price.subtract(sums.priceDiscount).signum() > 0) {
            throw Reply.fail(1, "请选择支付方式");
        }
        OrderArea store = server.area(OrderArea.class);
        OrderArea.Order order = store.create(user.id);
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", order.id);
        order.addressId = address.id;
        order.name = address.name;
        order.mobile = address.mobile;
        order.province = address.province;
        order.city = address.city;
        order.area = address.area;
        order.address = address.address;
        order.remark = req.param("remark");
        order.priceDiscountAmount = money(sums.priceDiscount);
        order.scoreDiscountAmount = String.valueOf(sums.scoreDiscount);
        if (sums.itemId != null) {
            order.discountItemIdList.add(sums.itemId);
        }
        for (OrderLine line : orderLines(wants, true)) {
            store.addLine(order, 0, line.productId, line.productEntityId, line.productName, line.picUrl,
                    line.attr, line.price, line.count);
        }
        for (OrderLine line : orderLines(wants, false)) {
            store.addLine(order, 1, line.productId, line.productEntityId, line.productName, line.picUrl,
                    line.attr, line.price, line.count);
        }
        Map<String, Object> object = store.pay(user, order, String.valueOf(req.intParam("payment", 0)));
        if (sums.itemId != null) {
            server.area(HomeArea.class).setCouponUsed(user, sums.itemId, true);
        }
        if (req.intParam("source", 0) == 1) {
            for (Want want : wants) {
                for (Line line : cart(user)) {
                    if (line.productEntityId == want.productEntityId && (line.type == 0) == want.byScore) {
                        lines.remove(line);
                    }
                }
            }
        }
        return Reply.ok(order.status == 1 ? "支付成功" : "下单成功", object);
    }

    // ---- handlers: addresses and regions

    /** address/list answers a bare array (the app reads a List), the default address first. */
    private Object addressList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : addresses(req.user())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.id);
            row.put("name", a.name);
            row.put("mobile", a.mobile);
            row.put("province", a.province);
            row.put("city", a.city);
            row.put("area", a.area);
            row.put("address", a.address);
            row.put("isMain", a.isMain);
            list.add(row);
        }
        return list;
    }

    private Object addressAdd(Request req) {
        User user = req.user();
        Address a = new Address();
        a.id = nextAddressId++;
        a.userId = user.id;
        fill(a, req);
        addresses.add(a);
        return Reply.ok("添加成功");
    }

    private Object addressUpdate(Request req) {
        User user = req.user();
        Address a = address(user, req.intParam("id", 0));
        if (a == null) {
            throw Reply.fail(1, "地址不存在");
        }
        fill(a, req);
        return Reply.ok("修改成功");
    }

    private Object addressDelete(Request req) {
        User user = req.user();
        Address a = address(user, req.intParam("id", 0));
        if (a == null) {
            throw Reply.fail(1, "地址不存在");
        }
        addresses.remove(a);
        return Reply.ok("删除成功");
    }

    /** Name, mobile, province, city and the detail must be given; area may be empty. */
    private void fill(Address a, Request req) {
        a.name = req.need("name", "请输入收货人");
        a.mobile = req.need("mobile", "请输入手机号码");
        a.province = req.need("province", "请选择所在地区");
        a.city = req.need("city", "请选择所在地区");
        a.area = req.param("area");
        a.address = req.need("address", "请输入详细地址");
        a.isMain = req.intParam("isMain", 0) == 1 ? 1 : 0;
        if (a.isMain == 1) {
            for (Address other : addresses(server.users().byId(a.userId))) {
                if (other != a) {
                    other.isMain = 0;
                }
            }
        }
    }

    private Object cities(Request req) {
        JsonObject province = regions.getAsJsonObject(req.need("province", "请选择省份"));
        return province == null ? new ArrayList<String>() : new ArrayList<>(province.keySet());
    }

    private Object areas(Request req) {
        JsonObject province = regions.getAsJsonObject(req.need("province", "请选择省份"));
        JsonArray areas = province == null ? null : province.getAsJsonArray(req.need("city", "请选择城市"));
        List<String> list = new ArrayList<>();
        if (areas != null) {
            for (JsonElement e : areas) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    // ---- helpers

    private ShopArea shop() {
        return server.area(ShopArea.class);
    }

    private ShopArea.Entity onSale(long entityId) {
        ShopArea.Entity entity = shop().entity(entityId);
        if (entity == null || entity.status != 1 || entity.good.status != 1) {
            throw Reply.fail(1, "商品已下架");
        }
        return entity;
    }

    private Line ownLine(Request req) {
        User user = req.user();
        int id = req.intParam("id", 0);
        for (Line line : cart(user)) {
            if (line.id == id) {
                return line;
            }
        }
        throw Reply.fail(1, "购物车中没有该商品");
    }

    /** The scoreList and cashList of a request body ({productEntityId, count} each). */
    private List<Want> wants(JsonObject body) {
        List<Want> wants = new ArrayList<>();
        for (String list : new String[]{"scoreList", "cashList"}) {
            JsonElement e = body.get(list);
            if (e == null || !e.isJsonArray()) {
                continue;
            }
            for (JsonElement item : e.getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                if (o.get("productEntityId") == null || o.get("productEntityId").isJsonNull()) {
                    continue;
                }
                Want want = new Want();
                want.productEntityId = o.get("productEntityId").getAsLong();
                want.count = o.has("count") ? o.get("count").getAsInt() : 1;
                want.byScore = list.equals("scoreList");
                onSale(want.productEntityId);
                wants.add(want);
            }
        }
        return wants;
    }

    /** The ids of a JSON array (null elements left out), or null when it is absent. */
    private static List<Integer> ids(JsonElement e) {
        if (e == null || !e.isJsonArray()) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : e.getAsJsonArray()) {
            if (!id.isJsonNull()) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    /** The sums of the wanted lines with the user's coupon item (null: none; left out if unusable). */
    private Sums sums(User user, List<Want> wants, Integer itemId) {
        Sums sums = new Sums();
        BigDecimal couponPrice = BigDecimal.ZERO;
        int couponScore = 0;
        HomeArea.Discount discount = itemId == null ? null : usableDiscount(user, itemId);
        for (Want want : wants) {
            ShopArea.Entity entity = shop().entity(want.productEntityId);
            boolean applies = discount != null
                    && (discount.productIds.isEmpty() || discount.productIds.contains(entity.good.id));
            if (want.byScore) {
                sums.score += entity.score * want.count;
                couponScore += applies ? entity.score * want.count : 0;
            } else {
                BigDecimal price = new BigDecimal(entity.price).multiply(BigDecimal.valueOf(want.count));
                sums.price = sums.price.add(price);
                couponPrice = applies ? couponPrice.add(price) : couponPrice;
            }
        }
        if (discount == null) {
            return sums;
        }
        if (couponPrice.signum() > 0) {
            BigDecimal off = off(discount, couponPrice);
            if (off.signum() > 0) {
                sums.priceDiscount = off;
                sums.itemId = itemId;
            }
        } else if (couponScore > 0) {
            int off = off(discount, BigDecimal.valueOf(couponScore)).setScale(0, RoundingMode.DOWN).intValue();
            if (off > 0) {
                sums.scoreDiscount = off;
                sums.itemId = itemId;
            }
        }
        return sums;
    }

    /** What the coupon takes off this subtotal (zero when the subtotal is under its standard). */
    private static BigDecimal off(HomeArea.Discount discount, BigDecimal subtotal) {
        BigDecimal value = BigDecimal.valueOf(discount.value);
        BigDecimal off;
        if (discount.couponType == 2) {
            off = subtotal.multiply(BigDecimal.valueOf(100 - discount.value))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        } else if (discount.couponType == 3 && subtotal.compareTo(BigDecimal.valueOf(discount.standard)) < 0) {
            off = BigDecimal.ZERO;
        } else {
            off = value.min(subtotal);
        }
        return off;
    }

    /** The offer of the user's unused coupon item, or null. */
    private HomeArea.Discount usableDiscount(User user, int itemId) {
        HomeArea home = server.area(HomeArea.class);
        for (HomeArea.CouponItem item : home.unusedCoupons(user)) {
            if (item.id == itemId) {
                return home.discount(item.discountId);
            }
        }
        return null;
    }

    /** The user's unused coupon item that takes the most off these lines, or null. */
    private Integer bestCoupon(User user, List<Want> wants) {
        Sums best = null;
        for (HomeArea.CouponItem item : server.area(HomeArea.class).unusedCoupons(user)) {
            Sums sums = sums(user, wants, item.id);
            if (sums.itemId != null && (best == null || sums.priceDiscount.compareTo(best.priceDiscount) > 0
                    || sums.priceDiscount.compareTo(best.priceDiscount) == 0 && sums.scoreDiscount > best.scoreDiscount)) {
                best = sums;
            }
        }
        return best == null ? null : best.itemId;
    }

    /** Whether a coupon to receive, or one of the user's unused coupons, applies to the product. */
    private boolean couponFor(User user, int productId) {
        HomeArea home = server.area(HomeArea.class);
        if (home.receivableFor(productId)) {
            return true;
        }
        for (HomeArea.CouponItem item : home.unusedCoupons(user)) {
            if (home.applies(String.valueOf(item.id), productId)) {
                return true;
            }
        }
        return false;
    }

    private List<OrderLine> orderLines(List<Want> wants, boolean byScore) {
        List<OrderLine> list = new ArrayList<>();
        for (Want want : wants) {
            if (want.byScore != byScore) {
                continue;
            }
            ShopArea.Entity entity = shop().entity(want.productEntityId);
            OrderLine line = new OrderLine();
            line.productId = entity.good.id;
            line.productEntityId = entity.id;
            line.productName = entity.good.name;
            line.picUrl = pic(entity);
            line.attr = shop().specName(entity);
            line.attrList = attrList(entity);
            line.price = byScore ? String.valueOf(entity.score) : entity.price;
            line.count = want.count;
            list.add(line);
        }
        return list;
    }

    private static Map<String, Object> lineJson(OrderLine line) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("productName", line.productName);
        row.put("picUrl", line.picUrl);
        row.put("attr", line.attr);
        row.put("attrList", line.attrList);
        row.put("price", line.price);
        row.put("count", line.count);
        return row;
    }

    /** The entity's [attribute name, value name] pairs, in the order of its good's attributes. */
    private static List<List<String>> attrList(ShopArea.Entity entity) {
        List<List<String>> list = new ArrayList<>();
        String[] ids = entity.attr == null ? new String[0] : entity.attr.split("_");
        for (int i = 0; i < ids.length && i < entity.good.attrs.size(); i++) {
            ShopArea.Attr attr = entity.good.attrs.get(i);
            for (ShopArea.AttrValue value : attr.values) {
                if (String.valueOf(value.id).equals(ids[i])) {
                    List<String> pair = new ArrayList<>();
                    pair.add(attr.name);
                    pair.add(value.name);
                    list.add(pair);
                }
            }
        }
        return list;
    }

    /** The entity's picture, else the first of its good's outer pictures, as a url. */
    private String pic(ShopArea.Entity entity) {
        String path = entity.pic != null && !entity.pic.isEmpty() ? entity.pic : entity.good.outerPic;
        return shop().pic(path == null ? null : path.split(",")[0]);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
