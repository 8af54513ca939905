/*
 * Replacement for the maker's API server (not reachable here): a small in-memory server on the
 * JDK's HTTP server, bound to 127.0.0.1. It answers the paths the app calls with the envelope
 * {code, msg, data}; a call that needs a user and carries no known "token" header gets code 401.
 * Orders are placed unpaid; Alipay's notification (/yg-api/pay/aliNotify, form-encoded, as the
 * provider sends it) marks one paid, and getVipInfo is computed from the user's paid orders.
 * Run alone with: java ... apiserver.ApiServer PORT; tests and the start use ApiServer.start(0).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each request body is read as a JSON object when it starts with "{" and otherwise as form pairs,
 * then route picks a reply by exact path and handle wraps it, always with HTTP status 200, so a
 * caller has to read the code field. A RuntimeException thrown inside route becomes code 400 with
 * its message, and an unknown path that carries a valid token gets 404. One counter numbers both
 * users and orders, so their ids never repeat. The expected sequence is touristLogin for a token,
 * an order for a catalogue productId, aliNotify with that order id, and then getVipInfo, which
 * recounts from the paid orders on every call.
 */
public class ApiServer {
    static class User {
        long userId;
        String userNumber;
        String nickname;
        String reviewStatus = "未提交";
        final List<JsonObject> feedback = new ArrayList<>();
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    private ApiServer(int port) throws IOException {
        String[][] catalogue = {
                {"1", "月度会员", "30", "45", "畅聊30天"}, {"2", "季度会员", "68", "98", "畅聊90天"},
                {"3", "年度会员", "198", "298", "畅聊365天"}, {"4", "2000点数", "10", "15", "可发2000条消息"},
                {"5", "4000点数", "18", "30", "可发4000条消息"}, {"6", "6000点数", "26", "45", "可发6000条消息"},
                {"7", "8000点数", "32", "60", "可发8000条消息"}};
        for (String[] p : catalogue) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p[0]);
            item.put("name", p[1]);
            item.put("price", new BigDecimal(p[2]));
            item.put("originalPrice", new BigDecimal(p[3]));
            item.put("tips", p[4]);
            products.put(p[0], item);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject in = new JsonObject();
        if (body.startsWith("{")) {
            in = JsonParser.parseString(body).getAsJsonObject();
        } else {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    in.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        String path = exchange.getRequestURI().getPath();
        Object[] reply;
        try {
            reply = route(path, token, in);
        } catch (RuntimeException e) {
            reply = new Object[]{400, e.getMessage(), null};
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", reply[0]);
        out.put("msg", reply[1]);
        out.put("data", reply[2]);
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "成功", data};
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private Object[] route(String path, String token, JsonObject in) {
        if (path.equals("/yg-api/wechatApp/touristLogin")) {
            User user = new User();
            user.userId = ids.incrementAndGet();
            user.userNumber = String.valueOf(user.userId);
            user.nickname = "游客" + user.userNumber;
            String newToken = UUID.randomUUID().toString();
            users.put(newToken, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", newToken);
            data.put("nickname", user.nickname);
            data.put("headimgurl", "1");
            data.put("userNumber", user.userNumber);
            data.put("userId", user.userId);
            data.put("loginChannel", "YK");
            return ok(data);
        }
        if (path.equals("/yg-api/vip/getVipItem")) {
            return ok(new ArrayList<>(products.values()));
        }
        if (path.equals("/yg-api/pay/aliNotify")) {
            Map<String, Object> order = orders.get(text(in, "out_trade_no"));
            if (order == null) {
                return new Object[]{400, "订单不存在", null};
            }
            order.putIfAbsent("paidAt", System.currentTimeMillis());
            order.put("paid", true);
            return ok(null);
        }
        User user = token == null ? null : users.get(token);
        if (user == null) {
            return new Object[]{401, "请先登录", null};
        }
        switch (path) {
            case "/yg-api/wechatApp/userLogout":
                users.remove(token);
                return ok(null);
            case "/yg-api/wechatApp/deleteUser":
                users.values().removeIf(u -> u == user);
                return ok(null);
            case "/yg-api/vip/getVipInfo":
                return ok(vipInfo(user));
            case "/yg-api/pay/placeOrderAppStoreByAli":
            case "/yg-api/pay/placeOrderByWx":
                return placeOrder(path.endsWith("ByWx"), user, in);
            case "/yg-api/feedback/submit":
                if (text(in, "content").isBlank()) {
                    return new Object[]{400, "反馈内容不能为空", null};
                }
                user.feedback.add(in);
                return ok(user.feedback.size());
            case "/yg-api/freeVip/submit":
                if (text(in, "image").isBlank()) {
                    return new Object[]{400, "请上传截图", null};
                }
                user.reviewStatus = "审核中";
                return ok(user.reviewStatus);
            case "/yg-api/freeVip/status":
                return ok(user.reviewStatus);
            case "/yg-api/ai/chat":
                return ok(chatReply(text(in, "name"), text(in, "message")));
            case "/yg-api/ai/inspiration":
                return ok(suggestions(text(in, "message")));
            default:
                return new Object[]{404, "未知接口 " + path, null};
        }
    }

    private Object[] placeOrder(boolean wx, User user, JsonObject in) {
        Map<String, Object> product = products.get(text(in, "productId"));
        if (product == null) {
            return new Object[]{400, "商品不存在", null};
        }
        String orderId = "O" + ids.incrementAndGet();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        order.put("userId", user.userId);
        order.put("product", product.get("name"));
        order.put("amount", product.get("price"));
        // days of a tier ("畅聊30天") or points of a pack ("可发2000条消息")
        order.put("quantity", Integer.parseInt(product.get("tips").toString().replaceAll("\\D", "")));
        order.put("paid", false);
        orders.put(orderId, order);
        Map<String, Object> data = new LinkedHashMap<>();
        if (wx) {
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000000");
            data.put("prepayid", orderId);
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("package", "Sign=WXPay");
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", Integer.toHexString((orderId + product.get("price")).hashCode()));
        } else {
            data.put("body", "out_trade_no=" + orderId + "&total_amount=" + product.get("price")
                    + "&subject=" + product.get("name") + "&package_name=" + text(in, "packageName")
                    + "&notify_url=https://pay.example/yg-api/pay/aliNotify");
        }
        return ok(data);
    }

    /** Tiers add their days from payment (or from the current end, if later); packs add points. */
    private Map<String, Object> vipInfo(User user) {
        long end = 0;
        int points = 0;
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (order.get("userId").equals(user.userId) && (boolean) order.get("paid")) {
                paid.add(order);
            }
        }
        paid.sort(Comparator.comparingLong(o -> (long) o.get("paidAt")));
        for (Map<String, Object> order : paid) {
            int quantity = (int) order.get("quantity");
            if (order.get("product").toString().contains("会员")) {
                end = Math.max(end, (long) order.get("paidAt")) + quantity * 86_400_000L;
            } else {
                points += quantity;
            }
        }
        boolean vip = end > System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vip", vip);
        data.put("userToken", points);
        data.put("endTime", vip ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(end)) : null);
        return data;
    }

    /** A stand-in for the AI service: the reply is built from the character's name and the message. */
    static String chatReply(String name, String message) {
        String ending = message.endsWith("?") || message.endsWith("？") ? "让我想一想再认真回答你。" : "我都记在心里了。";
        return (name.isEmpty() ? "我" : name) + "听到你说「" + message + "」，" + ending;
    }

    /** Suggestions about what was said: the words a reply quotes, else the message itself. */
    static List<String> suggestions(String lastAiMessage) {
        int open = lastAiMessage.indexOf('「');
        int close = lastAiMessage.lastIndexOf('」');
        String said = open >= 0 && close > open ? lastAiMessage.substring(open + 1, close) : lastAiMessage;
        String topic = said.length() > 12 ? said.substring(0, 12) + "…" : said;
        List<String> list = new ArrayList<>();
        list.add("「" + topic + "」这件事，你怎么看？");
        list.add("关于「" + topic + "」，我想多听你说说。");
        list.add("谢谢你这样对我说。");
        return list;
    }
}
