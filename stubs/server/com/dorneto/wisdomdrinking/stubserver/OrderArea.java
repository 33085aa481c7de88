// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server's my orders, refunds and after-sale; its seed is stubs/server/seed-order.json
 * ("orders", "afterSales").
 *
 * It keeps the shop's order store for the order screens, which list, open, pay, confirm and trace
 * the orders; after-sale requests are made on their lines. Order confirmation (CartArea's
 * order/createOrder) makes its orders here with {@link #create(int)} and {@link #addLine} and pays
 * them with {@link #pay}; the seed, a test or a run may set up orders the same way.
 *
 * Order status: 0 waiting for payment, 1 paid (waiting to be sent), 2 sent, 3 closed, 4 done.
 * A line's coinType is 0 for a 水分子 (score) line and 1 for a cash line. An order's isSale says
 * which after-sale it allows: "0" refund only (paid, not sent), "1" refund or return (sent or done),
 * none otherwise. After-sale status: 0 under review, 1 passed (a return waits for the goods),
 * 2 refused, 5 goods sent back, 8 refunded, 9 closed; a line shows the status of its latest request.
 * Sending the goods and reviewing a request are the shop's work, done here by {@link #ship} and
 * {@link #review} (the seed, a test or a run sets them up).
 */
public class OrderArea implements Area {

    /** Alipay / WeChat are billing services: the stand-in hands out a made-up order that nobody pays. */
    private static final String ALI_ORDER = "stand-in-alipay-order";

    private final StubServer server;
    private final List<Order> orders = new ArrayList<>();
    private final List<AfterSale> afterSales = new ArrayList<>();
    private int nextOrderId = 1;
    private int nextLineId = 1;
    private int nextAfterSaleId = 1;

    /** One order; field names as in the seed. */
    public static class Order {
        public int id;
        public int userId;
        public String orderNo;
        public int status;
        public int addressId;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
        public String remark;
        public String createTime;
        public String payTime;
        public String expressTime;
        /** Coupon discounts, "0" when none. */
        public String scoreDiscountAmount = "0";
        public String priceDiscountAmount = "0";
        /** The user's coupon items used on the order (empty when none). */
        public List<Integer> discountItemIdList = new ArrayList<>();
        /** The last payment asked for: 0 水分子, 1 Alipay, 2 WeChat. */
        public int payment;
        public List<Line> lines = new ArrayList<>();
    }

    /** One goods line of an order (an order detail). */
    public static class Line {
        public int id;
        public int coinType;
        public int productId;
        public long productEntityId;
        public String productName;
        public String picUrl;
        public String attr;
        public String price;
        public int count;
        public String expressName;
        public String expressNo;
        /** The logistics of its package, newest first: {"time": ..., "context": ...}. */
        public List<Map<String, String>> traces = new ArrayList<>();
    }

    /** One after-sale request on one line. type 0 refund only, 1 return and refund. */
    public static class AfterSale {
        public int id;
        public int userId;
        public int orderId;
        public int lineId;
        public int type;
        public int status;
        public String workNo;
        public String phone;
        public String reasonType;
        public String reason;
        public String createTime;
        public String auditTime;
        public String afterReason;
        public String expressName;
        public String expressNo;
        public String returnTime;
        public String refundTime;
        public String refundMoney;
    }

    public OrderArea(StubServer server) {
        this.server = server;
        JsonArray seeded = server.seed().getAsJsonArray("orders");
        if (seeded != null) {
            for (JsonElement e : seeded) {
                Order order = server.gson().fromJson(e, Order.class);
                orders.add(order);
                nextOrderId = Math.max(nextOrderId, order.id + 1);
                for (Line line : order.lines) {
                    nextLineId = Math.max(nextLineId, line.id + 1);
                }
            }
        }
        JsonArray seededSales = server.seed().getAsJsonArray("afterSales");
        if (seededSales != null) {
            for (JsonElement e : seededSales) {
                AfterSale sale = server.gson().fromJson(e, AfterSale.class);
                afterSales.add(sale);
                nextAfterSaleId = Math.max(nextAfterSaleId, sale.id + 1);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/order/page", this::page);
        routes.get("/order/get", this::get);
        routes.get("/order/confirmReceipt", this::confirmReceipt);
        routes.post("/order/queryExpress", this::queryExpress);
        routes.post("/order/payOrder", this::payOrder);
        routes.post("/afterSale/addAfterSales", this::addAfterSales);
        routes.get("/afterSale/getAfterSales", this::getAfterSales);
        routes.get("/afterSale/getAfterSaleById", this::getAfterSaleById);
        routes.post("/afterSale/addExpress", this::addExpress);
    }

    // ---- the order store, for the other areas and the tests

    /**
     * A new order of the user, waiting for payment, with no lines yet (see {@link #addLine}).
     */
    public Order create(int userId) {
        synchronized (server) {
            Order order = new Order();
            order.id = nextOrderId++;
            order.userId = userId;
            order.orderNo = "DD" + System.currentTimeMillis() + order.id;
            order.status = 0;
            order.createTime = now();
            orders.add(order);
            return order;
        }
    }

    /** Adds a goods line: coinType 0 is paid in 水分子 (price in 水分子), 1 in cash. */
    public Line addLine(Order order, int coinType, int productId, long productEntityId, String productName,
                        String picUrl, String attr, String price, int count) {
        synchronized (server) {
            Line line = new Line();
            line.id = nextLineId++;
            line.coinType = coinType;
            line.productId = productId;
            line.productEntityId = productEntityId;
            line.productName = productName;
            line.picUrl = picUrl;
            line.attr = attr;
            line.price = price;
            line.count = count;
            order.lines.add(line);
            return line;
        }
    }

    public Order order(int id) {
        synchronized (server) {
            for (Order order : orders) {
                if (order.id == id) {
                    return order;
                }
            }
            return null;
        }
    }

    /** The user's orders, newest first. */
    public List<Order> orders(int userId) {
        synchronized (server) {
            List<Order> list = new ArrayList<>();
            for (Order order : orders) {
                if (order.userId == userId) {
                    list.add(order);
                }
            }
            Collections.reverse(list);
            list.sort((a, b) -> String.valueOf(b.createTime).compareTo(String.valueOf(a.createTime)));
            return list;
        }
    }

    /** The after-sale requests of the user, newest first. */
    public List<AfterSale> afterSales(int userId) {
        synchronized (server) {
            List<AfterSale> list = new ArrayList<>();
            for (AfterSale sale : afterSales) {
                if (sale.userId == userId) {
                    list.add(sale);
                }
            }
            Collections.reverse(list);
            return list;
        }
    }

    /**
     * Pays an order waiting for payment, as order/payOrder does, and answers the reply object
     * (OrderPayBean's object). payment "0": in 水分子, taken from the user's score at once, the goods
     * counted as sold (an order with a cash part can't be paid so); "1" Alipay, "2" WeChat: an order
     * for the billing service, which here is never paid, so the order stays waiting. Refuses with
     * result -1003 when the user's score doesn't cover the order's 水分子 part.
     */
    public Map<String, Object> pay(User user, Order order, String payment) {
        synchronized (server) {
            int way;
            try {
                way = Integer.parseInt(payment);
            } catch (NumberFormatException e) {
                throw Reply.fail(1, "请选择支付方式");
            }
            if (way < 0 || way > 2) {
                throw Reply.fail(1, "请选择支付方式");
            }
            if (order.status != 0) {
                throw Reply.fail(1, "订单不是待付款状态");
            }
            order.payment = way;
            if (way == 0 && cents(order, 1) > 0) {
                throw Reply.fail(1, "请选择支付方式");
            }
            int score = (int) Math.round(total(order, 0));
            if (user.score < score) {
                throw Reply.fail(-1003, "您的积分不足，请充值");
            }
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("orderId", order.id);
            if (way == 0) {
                ShopArea shop = server.area(ShopArea.class);
                for (Line line : order.lines) {
                    shop.sold(user, line.productEntityId, line.count, line.coinType == 0);
                }
                user.score -= score;
                order.status = 1;
                order.payTime = now();
            } else if (way == 1) {
                object.put("aliOrder", ALI_ORDER + "&out_trade_no=" + order.orderNo);
            } else {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("appid", "stand-in");
                wx.put("partnerid", "stand-in");
                wx.put("prepayid", "stand-in-" + order.orderNo);
                wx.put("packageX", "Sign=WXPay");
                wx.put("noncestr", Long.toHexString(System.nanoTime()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", "stand-in");
                object.put("wxOrder", wx);
            }
            return object;
        }
    }

    /** The shop sends a paid order: every line goes in one package with this waybill and trace. */
    public void ship(Order order, String expressName, String expressNo, String... traceNewestFirst) {
        synchronized (server) {
            order.status = 2;
            order.expressTime = now();
            for (Line line : order.lines) {
                line.expressName = expressName;
                line.expressNo = expressNo;
                line.traces.clear();
                for (String context : traceNewestFirst) {
                    Map<String, String> step = new LinkedHashMap<>();
                    step.put("time", order.expressTime);
                    step.put("context", context);
                    line.traces.add(step);
                }
            }
        }
    }

    /** The shop reviews an after-sale request: passed (status 1) or refused (status 2, with the reason). */
    public void review(AfterSale sale, boolean passed, String reason) {
        synchronized (server) {
            sale.status = passed ? 1 : 2;
            sale.auditTime = now();
            sale.afterReason = reason;
        }
    }

    // ---- handlers

    /**
     * order/page: the user's orders, newest first, pageNo from 1. status filters by order status;
     * saleType ("0" refund only, "1" return) lists instead the orders that allow that after-sale
     * and still have a line without an open request.
     */
    private Object page(Request req) {
        User user = req.user();
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        String status = req.param("status");
        String saleType = req.param("saleType");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Order order : orders(user.id)) {
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(order.status))) {
                continue;
            }
            if (saleType != null && !saleType.isEmpty()
                    && !(allows(order, saleType) && !selectable(order).isEmpty())) {
                continue;
            }
            matching.add(listItem(order));
        }
        long from = (long) (pageNo - 1) * pageSize;
        long to = Math.min(matching.size(), from + pageSize);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("isLastPage", to >= matching.size());
        object.put("list", from < to ? new ArrayList<>(matching.subList((int) from, (int) to)) : new ArrayList<>());
        return Reply.ok("查询成功", object);
    }

    /**
     * order/get: one order of the user. With saleType (the after-sale selection), its cash and
     * score lists hold only the lines that can still get an after-sale request, with their ids.
     */
    private Object get(Request req) {
        User user = req.user();
        Order order = ownOrder(user, req.param("id"));
        String saleType = req.param("saleType");
        List<Line> lines = order.lines;
        if (saleType != null && !saleType.isEmpty()) {
            if (!allows(order, saleType)) {
                throw Reply.fail(1, "该订单不能申请此类售后");
            }
            lines = selectable(order);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("id", order.id);
        object.put("orderNo", order.orderNo);
        object.put("status", order.status);
        object.put("isSale", isSale(order));
        putAddress(object, order);
        object.put("scoreTotalCount", count(order, 0));
        object.put("cashTotalCount", count(order, 1));
        object.put("totalScore", scoreText(order));
        object.put("totalPrice", priceText(order));
        object.put("scoreDiscountAmount", order.scoreDiscountAmount);
        object.put("priceDiscountAmount", order.priceDiscountAmount);
        object.put("createTime", order.createTime);
        object.put("payTime", order.payTime);
        object.put("expressTime", order.expressTime);
        object.put("remark", order.remark);
        object.put("cashList", lineItems(lines, 1));
        object.put("scoreList", lineItems(lines, 0));
        object.put("expressOrderDetails", expressItems(order));
        return Reply.ok("查询成功", object);
    }

    /** order/confirmReceipt: a sent order is done. */
    private Object confirmReceipt(Request req) {
        User user = req.user();
        Order order = ownOrder(user, req.param("id"));
        if (order.status != 2) {
            throw Reply.fail(1, "订单不是待收货状态");
        }
        order.status = 4;
        return Reply.ok("确认收货成功");
    }

    /** order/queryExpress: the trace of the package of one line (the "id" is the line's id). */
    private Object queryExpress(Request req) {
        User user = req.user();
        Line line = ownLine(user, req.param("id"));
        if (line == null || line.expressNo == null || line.expressNo.isEmpty()) {
            throw Reply.fail(1, "暂无物流信息");
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("data", new ArrayList<>(line.traces));
        return Reply.ok("查询成功", object);
    }

    /** order/payOrder: pays an order waiting for payment, see {@link #pay}. */
    private Object payOrder(Request req) {
        User user = req.user();
        Order order = ownOrder(user, req.param("id"));
        return Reply.ok("提交成功", pay(user, order, req.param("payment")));
    }

    /**
     * afterSale/addAfterSales: one request per chosen line (orderDetailIds), of the given type,
     * with the phone, reason type and reason. Each line must be the user's, its order must allow
     * that type, and it must have no open request.
     */
    private Object addAfterSales(Request req) {
        User user = req.user();
        String type = req.need("type", "请选择售后类型");
        String phone = req.need("phone", "请输入联系电话");
        String reasonType = req.need("reasonType", "请选择售后原因");
        String reason = req.need("reason", "请输入问题描述");
        JsonElement ids = req.json().get("orderDetailIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw Reply.fail(1, "请选择您要售后的商品！");
        }
        List<Line> lines = new ArrayList<>();
        List<Order> ofLines = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Line line = ownLine(user, id.getAsString());
            Order order = line == null ? null : orderOf(line);
            if (order == null) {
                throw Reply.fail(1, "订单商品不存在");
            }
            if (!allows(order, type) || !selectable(order).contains(line)) {
                throw Reply.fail(1, "该商品不能申请此类售后");
            }
            lines.add(line);
            ofLines.add(order);
        }
        for (int i = 0; i < lines.size(); i++) {
            AfterSale sale = new AfterSale();
            sale.id = nextAfterSaleId++;
            sale.userId = user.id;
            sale.orderId = ofLines.get(i).id;
            sale.lineId = lines.get(i).id;
            sale.type = Integer.parseInt(type);
            sale.status = 0;
            sale.workNo = "SH" + System.currentTimeMillis() + sale.id;
            sale.phone = phone;
            sale.reasonType = reasonType;
            sale.reason = reason;
            sale.createTime = now();
            afterSales.add(sale);
        }
        return Reply.ok("提交成功");
    }

    /** afterSale/getAfterSales: the user's after-sale requests (work orders), newest first. */
    private Object getAfterSales(Request req) {
        User user = req.user();
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (AfterSale sale : afterSales(user.id)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", sale.id);
            item.put("type", sale.type);
            item.put("status", sale.status);
            item.put("workNo", sale.workNo);
            item.put("createTime", sale.createTime);
            item.put("orderDetail", saleLine(sale));
            list.add(item);
        }
        long from = (long) (pageNo - 1) * pageSize;
        long to = Math.min(list.size(), from + pageSize);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("isLastPage", to >= list.size());
        object.put("list", from < to ? new ArrayList<>(list.subList((int) from, (int) to)) : new ArrayList<>());
        return Reply.ok("查询成功", object);
    }

    /** afterSale/getAfterSaleById: one of the user's after-sale requests. */
    private Object getAfterSaleById(Request req) {
        User user = req.user();
        AfterSale sale = ownAfterSale(user, req.param("afterSaleId"));
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("id", sale.id);
        object.put("type", sale.type);
        object.put("status", sale.status);
        object.put("workNo", sale.workNo);
        object.put("reasonType", sale.reasonType);
        object.put("reason", sale.reason);
        object.put("refundMoney", sale.refundMoney);
        object.put("createTime", sale.createTime);
        object.put("auditTime", sale.auditTime);
        object.put("refundTime", sale.refundTime);
        object.put("returnTime", sale.returnTime);
        object.put("afterReason", sale.afterReason);
        object.put("inspectReason", null);
        object.put("expressNo", sale.expressNo);
        Map<String, Object> line = saleLine(sale);
        Order order = order(sale.orderId);
        Map<String, Object> ofOrder = new LinkedHashMap<>();
        ofOrder.put("orderNo", order.orderNo);
        ofOrder.put("payNo", order.orderNo);
        line.put("order", ofOrder);
        object.put("orderDetail", line);
        return Reply.ok("查询成功", object);
    }

    /**
     * afterSale/addExpress: the waybill of the goods sent back ("id" is the request's id). Only a
     * passed return request takes it; it then shows the goods as sent back (status 5).
     */
    private Object addExpress(Request req) {
        User user = req.user();
        AfterSale sale = ownAfterSale(user, req.param("id"));
        String expressName = req.need("expressName", "请输入快递公司");
        String expressNo = req.need("expressNo", "请输入快递单号");
        if (sale.type != 1 || sale.status != 1) {
            throw Reply.fail(1, "该售后单不需要寄回商品");
        }
        sale.expressName = expressName;
        sale.expressNo = expressNo;
        sale.returnTime = now();
        sale.status = 5;
        return Reply.ok("提交成功");
    }

    // ---- helpers

    private Order ownOrder(User user, String id) {
        Order order = null;
        try {
            order = id == null ? null : order(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            order = null;
        }
        if (order == null || order.userId != user.id) {
            throw Reply.fail(1, "订单不存在");
        }
        return order;
    }

    /** The user's line of this id, or null. */
    private Line ownLine(User user, String id) {
        for (Order order : orders(user.id)) {
            for (Line line : order.lines) {
                if (String.valueOf(line.id).equals(id == null ? null : id.trim())) {
                    return line;
                }
            }
        }
        return null;
    }

    private AfterSale ownAfterSale(User user, String id) {
        for (AfterSale sale : afterSales) {
            if (sale.userId == user.id && String.valueOf(sale.id).equals(id)) {
                return sale;
            }
        }
        throw Reply.fail(1, "售后单不存在");
    }

    private Order orderOf(Line line) {
        for (Order order : orders) {
            if (order.lines.contains(line)) {
                return order;
            }
        }
        return null;
    }

    /** Refund only: paid, sent or done; a return: sent or done. */
    private static boolean allows(Order order, String saleType) {
        if ("0".equals(saleType)) {
            return order.status == 1 || order.status == 2 || order.status == 4;
        }
        if ("1".equals(saleType)) {
            return order.status == 2 || order.status == 4;
        }
        return false;
    }

    private static String isSale(Order order) {
        if (order.status == 1) {
            return "0";
        }
        if (order.status == 2 || order.status == 4) {
            return "1";
        }
        return null;
    }

    /** The latest request on a line, or null. */
    private AfterSale latestSale(Line line) {
        AfterSale latest = null;
        for (AfterSale sale : afterSales) {
            if (sale.lineId == line.id) {
                latest = sale;
            }
        }
        return latest;
    }

    /** Lines with no request, or whose latest request was refused or closed. */
    private List<Line> selectable(Order order) {
        List<Line> lines = new ArrayList<>();
        for (Line line : order.lines) {
            AfterSale sale = latestSale(line);
            if (sale == null || sale.status == 2 || sale.status == 9) {
                lines.add(line);
            }
        }
        return lines;
    }

    private Map<String, Object> listItem(Order order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", order.id);
        item.put("orderNo", order.orderNo);
        item.put("status", order.status);
        item.put("isSale", isSale(order));
        item.put("addressId", order.addressId);
        putAddress(item, order);
        item.put("totalCount", count(order, 0) + count(order, 1));
        item.put("scoreTotalCount", count(order, 0));
        item.put("cashTotalCount", count(order, 1));
        item.put("totalScore", scoreText(order));
        item.put("totalPrice", priceText(order));
        item.put("cashList", lineItems(order.lines, 1));
        item.put("scoreList", lineItems(order.lines, 0));
        item.put("expressOrderDetails", expressItems(order));
        return item;
    }

    private static void putAddress(Map<String, Object> item, Order order) {
        item.put("name", order.name);
        item.put("mobile", order.mobile);
        item.put("province", order.province);
        item.put("city", order.city);
        item.put("area", order.area);
        item.put("address", order.address);
    }

    private List<Map<String, Object>> lineItems(List<Line> lines, int coinType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Line line : lines) {
            if (line.coinType != coinType) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", line.id);
            item.put("productId", line.productId);
            item.put("productEntityId", line.productEntityId);
            item.put("productName", line.productName);
            item.put("picUrl", line.picUrl);
            item.put("attr", line.attr);
            item.put("price", line.price);
            item.put("count", line.count);
            item.put("expressName", line.expressName);
            item.put("expressNo", line.expressNo);
            AfterSale sale = latestSale(line);
            item.put("saleStatus", sale == null ? null : String.valueOf(sale.status));
            list.add(item);
        }
        return list;
    }

    private static List<Map<String, Object>> expressItems(Order order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Line line : order.lines) {
            if (line.expressNo != null && !line.expressNo.isEmpty()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderDetailId", String.valueOf(line.id));
                item.put("productName", line.productName);
                list.add(item);
            }
        }
        return list;
    }

    private Map<String, Object> saleLine(AfterSale sale) {
        Line line = null;
        for (Line l : order(sale.orderId).lines) {
            if (l.id == sale.lineId) {
                line = l;
            }
        }
        String total = line.coinType == 0 ? String.valueOf(Math.round(amount(line)))
                : String.format(Locale.ROOT, "%.2f", amount(line));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("coinType", line.coinType);
        item.put("picUrl", line.picUrl);
        item.put("productName", line.productName);
        item.put("attr", line.attr);
        item.put("price", line.price);
        item.put("count", line.count);
        item.put("totalPrice", total);
        item.put("originalTotalPrice", total);
        item.put("discountAmount", null);
        return item;
    }

    private static int count(Order order, int coinType) {
        int count = 0;
        for (Line line : order.lines) {
            if (line.coinType == coinType) {
                count += line.count;
            }
        }
        return count;
    }

    private static double amount(Line line) {
        return Double.parseDouble(line.price) * line.count;
    }

    /** What the order costs in this coin, less its discount. */
    private static double total(Order order, int coinType) {
        double sum = 0;
        for (Line line : order.lines) {
            if (line.coinType == coinType) {
                sum += amount(line);
            }
        }
        String discount = coinType == 0 ? order.scoreDiscountAmount : order.priceDiscountAmount;
        sum -= discount == null || discount.isEmpty() ? 0 : Double.parseDouble(discount);
        return Math.max(0, sum);
    }

    private static long cents(Order order, int coinType) {
        return Math.round(total(order, coinType) * 100);
    }

    /** The order's 水分子 to pay, less its discount. */
    public static String scoreText(Order order) {
        return String.valueOf(Math.round(total(order, 0)));
    }

    private static String priceText(Order order) {
        return String.format(Locale.ROOT, "%.2f", total(order, 1));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
