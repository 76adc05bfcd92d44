/*
 * Keeps orders and bank cards in memory, prices Pay/Order from the fixed products table and lists
 * every channel with its Close flag. Each pay route only writes a page into the server's files and
 * returns its URL. Pay/Log returns the user's orders newest first, behind a heading entry.
 */
package com.BrateFen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in {@link StandInServer}: the pay paths. Orders are priced from goodsCode and
 * stay unpaid: no money moves, and only a test's own call to {@link #markPaid} marks one paid.
 * Each channel's CodeUrl is a page on this server that links to the channel's app scheme
 * (alipays://, weixin://) or, for UnionPay, holds a plain card form that submits nowhere.
 */
public class PayRoutes {

    public static class Order {
        public String orderId;
        public String userCode;
        public String goodsCode;
        public String amount;
        public String subject;
        public String time;
        public boolean paid;
    }

    public static class Card {
        public String userCode;
        public String card;
        public int type;
        public String mobile;
        public String name;
        public String idCard;
        public String expDate;
    }

    /** goodsCode → {amount, subject} */
    public final Map<String, String[]> products = new LinkedHashMap<>();
    /** pay channel Id → shown name (PayTypeDao Value); 1 支付宝, 2 微信, 3 银行卡, 4 银联 */
    public final Map<Integer, String> channels = new LinkedHashMap<>();
    /** channel Ids sent with Close 0 */
    public final Set<Integer> closed = new HashSet<>();
    /** Channel of new orders; equal to AppConfig.sdkPayChannel hands the order to the channel SDK. */
    public String channel = "h5";
    public final List<Order> orders = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    private int nextOrder = 1;

    private final StandInServer server;

    PayRoutes(final StandInServer server) {
        this.server = server;
        products.put("goods_6", new String[]{"6.00", "60元宝"});
        products.put("goods_30", new String[]{"30.00", "300元宝"});
        channels.put(1, "支付宝");
        channels.put(2, "微信支付");
        channels.put(3, "银行卡支付");
        channels.put(4, "银联支付");

        server.routes.put("Pay/Order", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String userCode = user(params);
                String[] product = products.get(StandInServer.text(params, "goodsCode"));
                if (product == null) {
                    throw new StandInServer.Failure("商品不存在");
                }
                Order order = new Order();
                synchronized (orders) {
                    order.orderId = String.format("P%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), nextOrder++);
                    order.userCode = userCode;
                    order.goodsCode = StandInServer.text(params, "goodsCode");
                    order.amount = product[0];
                    order.subject = product[1];
                    order.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    orders.add(order);
                }
                JsonObject reply = StandInServer.ok();
                reply.addProperty("OrderId", order.orderId);
                reply.addProperty("Channel", channel);
                reply.addProperty("Amount", order.amount);
                reply.addProperty("Subject", order.subject);
                reply.addProperty("Ext", StandInServer.text(params, "extraInfo"));
                JsonArray types = new JsonArray();
                for (Map.Entry<Integer, String> entry : channels.entrySet()) {
                    JsonObject type = new JsonObject();
                    type.addProperty("Id", entry.getKey());
                    type.addProperty("Close", closed.contains(entry.getKey()) ? 0 : 1);
                    type.addProperty("Name", entry.getValue());
                    type.addProperty("Value", entry.getValue());
                    types.add(type);
                }
                reply.add("PayType", types);
                return reply;
            }
        });
        server.routes.put("Pay/AlipayNative", new PageRoute("alipay", "支付宝支付",
                "<a id=\"app\" href=\"alipays://platformapi/startapp?saId=10000007&orderId=%1$s\">打开支付宝</a>"));
        server.routes.put("Pay/WeixinPayNative", new PageRoute("weixin", "微信支付",
                "<a id=\"app\" href=\"weixin://wap/pay?orderId=%1$s\">打开微信</a>"));
        server.routes.put("Pay/PayNative", new PageRoute("unionpay", "银联支付",
                "<form onsubmit=\"return false;\">卡号 <input name=\"card\"/> 手机 <input name=\"mobile\"/>"
                        + " <button type=\"submit\">确认支付</button></form>"));

        server.pages.put("/Api/Pay/UnionPayNative/", new StandInServer.Page() {
            @Override
            public String html(Map<String, String> parts) throws StandInServer.Failure {
                Order order = order(parts.get("orderId"));
                if (order == null || !order.userCode.equals(parts.get("userCode")) || find(order.userCode, parts.get("card")) == null) {
                    throw new StandInServer.Failure("订单或银行卡不存在");
                }
                return "<html><head><meta charset=\"utf-8\"/><title>银联支付</title></head><body><h3>银联支付</h3><p>"
                        + order.subject + " ¥" + order.amount + "</p><p>银行卡 " + parts.get("card") + "</p>"
                        + "<form onsubmit=\"return false;\">短信验证码 <input name=\"code\"/> <button type=\"submit\">确认支付</button></form>"
                        + "</body></html>";
            }
        });
        server.routes.put("Pay/UnionPayCard", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String userCode = user(params);
                JsonArray list = new JsonArray();
                synchronized (cards) {
                    for (Card card : cards) {
                        if (card.userCode.equals(userCode)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("Type", card.type);
                            item.addProperty("Card", card.card);
                            item.addProperty("Mobile", card.mobile);
                            item.addProperty("Name", card.name);
                            item.addProperty("IDCard", card.idCard);
                            item.addProperty("expDate", card.expDate);
                            list.add(item);
                        }
                    }
                }
                JsonObject reply = StandInServer.ok();
                reply.add("Card", list);
                return reply;
            }
        });
        server.routes.put("Pay/AddUnionPayCard", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String userCode = user(params);
                Card card = new Card();
                card.userCode = userCode;
                card.card = StandInServer.text(params, "card");
                card.type = params.has("type") ? params.get("type").getAsInt() : 0;
                card.mobile = StandInServer.text(params, "mobile");
                card.name = StandInServer.text(params, "name");
                card.idCard = StandInServer.text(params, "IDCard");
                card.expDate = StandInServer.text(params, "expDate");
                if (!card.card.matches("\\d{12,19}")) {
                    throw new StandInServer.Failure("银行卡号不正确");
                }
                if (card.type != 1 && card.type != 2) {
                    throw new StandInServer.Failure("银行卡类型不正确");
                }
                if (!card.idCard.matches("\\d{17}[\\dXx]")) {
                    throw new StandInServer.Failure("身份证号不正确");
                }
                if (!card.expDate.matches("(0[1-9]|1[0-2])\\d\\d")) {
                    throw new StandInServer.Failure("有效期不正确");
                }
                if (!card.mobile.matches("1\\d{10}")) {
                    throw new StandInServer.Failure("手机号码不正确");
                }
                synchronized (cards) {
                    if (find(userCode, card.card) != null) {
                        throw new StandInServer.Failure("该银行卡已绑定");
                    }
                    cards.add(card);
                }
                JsonObject reply = StandInServer.ok();
                reply.addProperty("Msg", "添加成功");
                return reply;
            }
        });
        server.routes.put("Pay/DeleteUnionPayCard", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String userCode = user(params);
                synchronized (cards) {
                    Card card = find(userCode, StandInServer.text(params, "card"));
                    if (card == null) {
                        throw new StandInServer.Failure("银行卡不存在");
                    }
                    cards.remove(card);
                }
                JsonObject reply = StandInServer.ok();
                reply.addProperty("Msg", "删除成功");
                return reply;
            }
        });
        // The client always drops the first entry (RechargeRecordFragment: 永远会多一条记录), so the
        // list starts with a heading entry, then at most "length" orders, newest first.
        server.routes.put("Pay/Log", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String userCode = user(params);
                int length = Integer.parseInt(StandInServer.text(params, "length"));
                JsonArray data = new JsonArray();
                data.add(record("订单号", "金额", "时间", 0));
                synchronized (orders) {
                    for (int i = orders.size() - 1; i >= 0 && data.size() <= length; i--) {
                        Order order = orders.get(i);
                        if (order.userCode.equals(userCode)) {
                            data.add(record(order.orderId, order.amount, order.time, order.paid ? 0 : 1));
                        }
                    }
                }
                JsonObject reply = StandInServer.ok();
                reply.add("Data", data);
                return reply;
            }
        });
    }

    /** Only for tests: marks an order paid, as a real payment would. */
    public void markPaid(String orderId) {
        order(orderId).paid = true;
    }

    public Order order(String orderId) {
        synchronized (orders) {
            for (Order order : orders) {
                if (order.orderId.equals(orderId)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** The user named by userCode; an unknown user fails. */
    private String user(JsonObject params) throws StandInServer.Failure {
        String userCode = StandInServer.text(params, "userCode");
        if (server.accounts.byCode(userCode) == null) {
            throw new StandInServer.Failure("用户不存在");
        }
        return userCode;
    }

    private Card find(String userCode, String number) {
        for (Card card : cards) {
            if (card.userCode.equals(userCode) && card.card.equals(number)) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject record(String orderId, String amount, String time, int status) {
        JsonObject record = new JsonObject();
        record.addProperty("orderId", orderId);
        record.addProperty("amount", amount);
        record.addProperty("time", time);
        record.addProperty("status", status);
        return record;
    }

    /** A channel's pay request: checks the order and answers a CodeUrl to a page on this server. */
    class PageRoute implements StandInServer.Route {
        final String name;
        final String title;
        final String link;

        PageRoute(String name, String title, String link) {
            this.name = name;
            this.title = title;
            this.link = link;
        }

        @Override
        public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
            String userCode = user(params);
            Order order = order(StandInServer.text(params, "orderId"));
            if (order == null || !order.userCode.equals(userCode)) {
                throw new StandInServer.Failure("订单不存在");
            }
            if (order.paid) {
                throw new StandInServer.Failure("订单已支付");
            }
            String path = "/pay/" + name + "/" + order.orderId + ".html";
            String page = "<html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head><body>"
                    + "<h3>" + title + "</h3><p>" + order.subject + " ¥" + order.amount + "</p>"
                    + String.format(link, order.orderId)
                    + "<script>var app = document.getElementById('app'); if (app) { location.href = app.href; }</script>"
                    + "</body></html>";
            try {
                server.files.put(path, page.getBytes("UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new StandInServer.Failure(e.getMessage());
            }
            JsonObject reply = StandInServer.ok();
            reply.addProperty("CodeUrl", server.url(path));
            return reply;
        }
    }
}
