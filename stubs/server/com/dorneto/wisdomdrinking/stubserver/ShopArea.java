// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's goods, categories, search and goods detail; its seed is stubs/server/seed-shop.json
 * (member "shop": "categories", each with its "children", and "goods", each with its attributes
 * and entities, one entity per combination of attribute values).
 *
 * Lists show goods on sale (status 1) only. "Sell well" orders by sellNum, "new" by the newest
 * shelf date; both change as goods are sold ({@link #sold}, which the order area calls when an
 * order is paid) or stock is taken. Pictures are paths on this server (see {@link #pic}).
 */
public class ShopArea implements Area {

    /** Tells whether a coupon (discount item) applies to a product; set by the coupon's area. */
    public interface CouponGoods {
        boolean applies(String discountItemId, int productId);
    }

    private final StubServer server;
    private final List<Category> categories = new ArrayList<>();
    private final List<Good> goods = new ArrayList<>();
    /** Score purchases per user and product, for the monthly score limit. */
    private final Map<String, Integer> scoreBought = new HashMap<>();
    private CouponGoods couponGoods;
    /** Water and gas card orders that the goods web pages place (GoodsWebviewActivity). */
    private final List<CardOrder> cardOrders = new ArrayList<>();

    public static class Category {
        public int id;
        public String name;
        public String icon;
        public int isShow = 1;
        public List<Category> children = new ArrayList<>();
    }

    public static class AttrValue {
        public long id;
        public String name;
    }

    public static class Attr {
        public String name;
        public List<AttrValue> values = new ArrayList<>();
    }

    public static class Entity {
        public long id;
        /** Its attribute value ids joined by "_", in the order of the good's attrs. */
        public String attr;
        public String price;
        /** The score a unit costs when paid with score. */
        public int score;
        public int stock;
        public int status = 1;
        public String pic;
        public transient Good good;
    }

    public static class Good {
        public int id;
        public String name;
        public int secondCategoryId;
        public String outerPic;
        public String innerPic;
        public String details;
        public int status = 1;
        public int sellNum;
        /** Shelf date, yyyy-MM-dd; the newest come first in the new-goods list. */
        public String shelfDate;
        public boolean newArrival;
        /** Shown in the life tab's goods grid (productManager/staticProduct). */
        public boolean showInLife;
        /** Units one user may buy with score per month; null for no limit. */
        public Integer scoreLimit;
        public List<String> discountStrList;
        public List<Attr> attrs = new ArrayList<>();
        public List<Entity> entities = new ArrayList<>();

        public int stock() {
            int stock = 0;
            for (Entity e : entities) {
                if (e.status == 1) {
                    stock += e.stock;
                }
            }
            return stock;
        }

        /** The lowest entity price, as the lists show it. */
        public double price() {
            double price = Double.MAX_VALUE;
            for (Entity e : entities) {
                price = Math.min(price, Double.parseDouble(e.price));
            }
            return entities.isEmpty() ? 0 : price;
        }

        public boolean hasScore() {
            for (Entity e : entities) {
                if (e.score > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A water or gas card order: what the page posted, for the user, awaiting WeChat payment. */
    public static class CardOrder {
        public int id;
        public int userId;
        /** "water" or "gas". */
        public String kind;
        public JsonObject request;
    }

    public ShopArea(StubServer server) {
        this.server = server;
        JsonObject shop = server.seed().getAsJsonObject("shop");
        if (shop == null) {
            return;
        }
        for (JsonElement e : shop.getAsJsonArray("categories")) {
            categories.add(server.gson().fromJson(e, Category.class));
        }
        JsonArray seeded = shop.getAsJsonArray("goods");
        for (JsonElement e : seeded) {
            Good good = server.gson().fromJson(e, Good.class);
            for (Entity entity : good.entities) {
                entity.good = good;
            }
            goods.add(good);
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/category/showList", this::showList);
        routes.get("/newCategory/pGet", this::categoryChildren);
        routes.get("/newCategory/pGetLimit", this::categoryChildren);
        routes.get("/productManager/page", this::page);
        routes.get("/productManager/newArrivals", this::newArrivals);
        routes.get("/productManager/staticProduct", this::staticProduct);
        routes.get("/product/list", this::productList);
        routes.get("/productManager/getByProductId", this::detail);
        routes.post("/exhibitionWaterApply/createWaterOrder", req -> cardOrder(req, "water", "exhibitionWaterOrderId"));
        routes.post("/exhibitionGasApply/createGasOrder", req -> cardOrder(req, "gas", "exhibitionGasOrderId"));
    }

    // ---- state that other areas and the tests use

    public Good good(int id) {
        for (Good good : goods) {
            if (good.id == id) {
                return good;
            }
        }
        return null;
    }

    public Entity entity(long id) {
        for (Good good : goods) {
            for (Entity entity : good.entities) {
                if (entity.id == id) {
                    return entity;
                }
            }
        }
        return null;
    }

    /** The entity's attribute value names joined by spaces, e.g. "白色 标准版". */
    public String specName(Entity entity) {
        StringBuilder name = new StringBuilder();
        for (List<String> pair : attrList(entity)) {
            name.append(name.length() == 0 ? "" : " ").append(pair.get(1));
        }
        return name.toString();
    }

    /** A picture path of the seed as a url on this server. */
    public String pic(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        StringBuilder urls = new StringBuilder();
        for (String one : path.split(",")) {
            urls.append(urls.length() == 0 ? "" : ",").append(server.baseUrl()).append(one);
        }
        return urls.toString();
    }

    /**
     * Records a sale of count units of the entity: its stock drops and the good's sellNum grows;
     * a score sale also counts against the user's monthly score limit. Refuses when the stock is
     * short.
     */
    public void sold(User user, long entityId, int count, boolean byScore) {
        Entity entity = entity(entityId);
        if (entity == null || entity.status != 1 || entity.good.status != 1) {
            throw Reply.fail(1, "商品已下架");
        }
        if (entity.stock < count) {
            throw Reply.fail(1, "商品库存不足");
        }
        entity.stock -= count;
        entity.good.sellNum += count;
        if (byScore && user != null) {
            scoreBought.merge(user.id + ":" + entity.good.id, count, Integer::sum);
        }
    }

    public void setCouponGoods(CouponGoods couponGoods) {
        this.couponGoods = couponGoods;
    }

    public List<CardOrder> cardOrders() {
        return cardOrders;
    }

    // ---- handlers

    private Object showList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category top : categories) {
            list.add(category(top));
        }
        return Reply.ok("查询成功", list);
    }

    /** newCategory/pGet and pGetLimit: the categories under pid (0 = the top ones). */
    private Object categoryChildren(Request req) {
        int pid = req.intParam("pid", 0);
        boolean onlyShown = "1".equals(req.param("isShow"));
        List<Category> found = new ArrayList<>();
        if (pid == 0) {
            found.addAll(categories);
        } else {
            for (Category top : categories) {
                if (top.id == pid) {
                    found.addAll(top.children);
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category category : found) {
            if (!onlyShown || category.isShow == 1) {
                list.add(category(category));
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** productManager/page: source 0 recommended, 1 best sellers, 2 newest. */
    private Object page(Request req) {
        List<Good> list = onSale();
        String source = req.param("source");
        if ("1".equals(source)) {
            list.sort(bySellNum());
        } else if ("2".equals(source)) {
            list.sort(byShelfDate());
        }
        return Reply.ok("查询成功", page(list, req));
    }

    private Object newArrivals(Request req) {
        List<Good> list = new ArrayList<>();
        for (Good good : onSale()) {
            if (good.newArrival) {
                list.add(good);
            }
        }
        list.sort(byShelfDate());
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("isLastPage", true);
        object.put("total", list.size());
        object.put("list", items(list));
        return Reply.ok("查询成功", object);
    }

    private Object staticProduct(Request req) {
        List<Good> list = new ArrayList<>();
        for (Good good : onSale()) {
            if (good.showInLife) {
                list.add(good);
            }
        }
        return Reply.ok("查询成功", items(list));
    }

    /**
     * product/list: goods on sale filtered by name (contained), secondCategoryId, isScore (1 =
     * payable with score) and a coupon (id or discountItemId), ordered by orderBy (sell_num desc)
     * when given, one page of pageSize from pageNo.
     */
    private Object productList(Request req) {
        String name = req.param("name");
        String secondCategoryId = req.param("secondCategoryId");
        String isScore = req.param("isScore");
        String coupon = req.param("discountItemId") != null ? req.param("discountItemId") : req.param("id");
        List<Good> list = new ArrayList<>();
        for (Good good : onSale()) {
            if (name != null && !good.name.contains(name.trim())) {
                continue;
            }
            if (secondCategoryId != null && !secondCategoryId.equals(String.valueOf(good.secondCategoryId))) {
                continue;
            }
            if ("1".equals(isScore) && !good.hasScore()) {
                continue;
            }
            if (coupon != null && couponGoods != null && !couponGoods.applies(coupon, good.id)) {
                continue;
            }
            list.add(good);
        }
        String orderBy = req.param("orderBy");
        if (orderBy != null && orderBy.contains("sell_num")) {
            list.sort(bySellNum());
        }
        return Reply.ok("查询成功", page(list, req));
    }

    private Object detail(Request req) {
        Good good = good(req.intParam("productId", -1));
        if (good == null) {
            throw Reply.fail(1, "商品不存在");
        }
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("name", good.name);
        product.put("outerPic", pic(good.outerPic));
        product.put("innerPic", pic(good.innerPic));
        product.put("details", pic(good.details));
        product.put("price", String.format("%.2f", good.price()));
        product.put("status", good.status);
        product.put("stock", good.stock());
        product.put("sellNum", good.sellNum);
        if (good.scoreLimit != null) {
            User user = server.users().userOf(req.token());
            int bought = user == null ? 0 : scoreBought.getOrDefault(user.id + ":" + good.id, 0);
            product.put("buyProductNum", Math.max(0, good.scoreLimit - bought));
        }
        product.put("discountStrList", good.discountStrList);

        List<Map<String, Object>> attrs = new ArrayList<>();
        for (Attr attr : good.attrs) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (AttrValue value : attr.values) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", value.id);
                v.put("name", value.name);
                values.add(v);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("name", attr.name);
            a.put("productAttrEntityList", values);
            attrs.add(a);
        }
        List<Map<String, Object>> entities = new ArrayList<>();
        for (Entity entity : good.entities) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", entity.id);
            e.put("attr", entity.attr);
            e.put("attrList", attrList(entity));
            e.put("price", entity.price);
            e.put("pic", pic(entity.pic));
            e.put("status", entity.status);
            e.put("stock", entity.stock);
            entities.add(e);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("product", product);
        object.put("productAttrList", attrs);
        object.put("productEntityList", entities);
        return Reply.ok("查询成功", object);
    }

    /** Stores the card order that the page posted and answers its id with a WeChat pay request. */
    private Object cardOrder(Request req, String kind, String idName) {
        User user = req.user();
        if (req.json().size() == 0) {
            throw Reply.fail(1, "请填写充值信息");
        }
        CardOrder order = new CardOrder();
        order.id = cardOrders.size() + 1;
        order.userId = user.id;
        order.kind = kind;
        order.request = req.json();
        cardOrders.add(order);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> wxOrder = new LinkedHashMap<>();
        wxOrder.put("partnerid", "stub-partner");
        wxOrder.put("prepayid", "wx-" + kind + "-" + order.id);
        wxOrder.put("noncestr", Long.toHexString(now * 31 + order.id));
        wxOrder.put("timestamp", String.valueOf(now));
        wxOrder.put("sign", "stub-sign-" + order.id);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put(idName, order.id);
        object.put("wxOrder", wxOrder);
        return Reply.ok("下单成功", object);
    }

    // ---- helpers

    private Map<String, Object> category(Category category) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", category.id);
        item.put("name", category.name);
        item.put("icon", pic(category.icon));
        return item;
    }

    /** [[attribute name, value name], ...] of the entity, in the order of the good's attrs. */
    private List<List<String>> attrList(Entity entity) {
        List<List<String>> list = new ArrayList<>();
        String[] ids = entity.attr.split("_");
        for (int i = 0; i < ids.length && i < entity.good.attrs.size(); i++) {
            Attr attr = entity.good.attrs.get(i);
            for (AttrValue value : attr.values) {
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

    private List<Good> onSale() {
        List<Good> list = new ArrayList<>();
        for (Good good : goods) {
            if (good.status == 1) {
                list.add(good);
            }
        }
        return list;
    }

    private static Comparator<Good> bySellNum() {
        return (a, b) -> Integer.compare(b.sellNum, a.sellNum);
    }

    private static Comparator<Good> byShelfDate() {
        return (a, b) -> String.valueOf(b.shelfDate).compareTo(String.valueOf(a.shelfDate));
    }

    /** One page as GoodsBean reads it: list, total and isLastPage. */
    private Map<String, Object> page(List<Good> list, Request req) {
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        long from = Math.min((long) (pageNo - 1) * pageSize, list.size());
        long to = Math.min(from + pageSize, list.size());
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("total", list.size());
        object.put("isLastPage", to >= list.size());
        object.put("list", items(list.subList((int) from, (int) to)));
        return object;
    }

    private List<Map<String, Object>> items(List<Good> list) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Good good : list) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", good.id);
            item.put("name", good.name);
            item.put("outerPic", pic(good.outerPic == null ? null : good.outerPic.split(",")[0]));
            item.put("price", good.price());
            items.add(item);
        }
        return items;
    }
}
