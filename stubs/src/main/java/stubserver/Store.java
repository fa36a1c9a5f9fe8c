/*
 * Keeps all money as strings written by m and read back by dec, which reads an empty value as
 * zero. The constructor deep-copies the seed and reissues each user's coupon templates through
 * addCoupon. It then replays the seed orders through price, newOrder and fillFees, and clears
 * lastOrderId afterwards. A single counter, seq, numbers coupons, orders and collect records, so
 * ids depend on call order. After newOrder, states change through logState, which sets the state
 * and appends to stateLog. A pay code stores its result when first used, so merchantCollect
 * returns null for it afterwards.
 */
package stubserver;

/*
 * Stands in for the backend's data store: the stand-in server's state in memory, seeded from
 * seed.json (merchants with menus and stock, users with balance, points, cards, coupons, addresses,
 * messages, orders, SMS codes, pay codes). The handlers compute every answer from it. Its public
 * methods are also the tests' way to look at the state and to act as the merchant or the payment
 * gateway (payNotify, merchantCollect, setOrderState, setVersion). The server handles each request
 * while holding this object's lock, and the public methods take the same lock.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    final JsonObject seed;
    JsonObject version;
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> merchants = new LinkedHashMap<String, JsonObject>();
    final List<JsonObject> orders = new ArrayList<JsonObject>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    final Map<String, JsonObject> payCodes = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> cookApplications = new HashMap<String, JsonObject>();
    final Map<String, List<String>> fissionClaims = new HashMap<String, List<String>>();
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    final Random random = new Random();
    int seq = 100;
    String lastOrderId;

    public Store(Reader seedText) {
        seed = new JsonParser().parse(seedText).getAsJsonObject();
        version = seed.getAsJsonObject("version").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            merchants.put(s(m, "id"), m);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonArray templates = arr(u, "coupons");
            u.add("coupons", new JsonArray());
            for (JsonElement t : templates) addCoupon(u, t.getAsJsonObject());
            users.put(s(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) seedOrder(e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- JSON and number helpers

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            o.add(k, e);
        }
        return e.getAsJsonObject();
    }

    /** Builds an object from key, value pairs; a null value is left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof BigDecimal) o.addProperty(k, m((BigDecimal) v));
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static BigDecimal dec(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal dec(JsonObject o, String k) {
        BigDecimal d = dec(s(o, k));
        return d == null ? BigDecimal.ZERO : d;
    }

    static int i(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    /** Money as the app reads it: two places at most, trailing zeros dropped, zero as "0". */
    static String m(BigDecimal v) {
        BigDecimal r = v.setScale(2, RoundingMode.HALF_UP);
        return r.signum() == 0 ? "0" : r.stripTrailingZeros().toPlainString();
    }

    static BigDecimal round(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String dateAfterDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    /** Distance in metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Metres from the given position to the merchant; -1 when the position is not a number. */
    static int distance(JsonObject m, String lat, String lng) {
        BigDecimal la = dec(lat), ln = dec(lng);
        if (la == null || ln == null || la.signum() == 0 || ln.signum() == 0) return -1;
        return (int) Math.round(distance(la.doubleValue(), ln.doubleValue(),
                m.get("lat").getAsDouble(), m.get("lng").getAsDouble()));
    }

    static <T> List<T> page(List<T> all, String pageNo, String pageSize, int dfltSize) {
        int size = Math.max(1, i(pageSize, dfltSize)), no = Math.max(1, i(pageNo, 1));
        int from = Math.min(all.size(), (no - 1) * Math.min(size, 100000));
        return all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }

    // ---------------------------------------------------------------- users

    public synchronized JsonObject user(String id) {
        return users.get(id);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    JsonObject userByOpenid(String openid) {
        for (JsonObject u : users.values()) if (!openid.isEmpty() && s(u, "openid").equals(openid)) return u;
        return null;
    }

    JsonObject newUser(String mobile) {
        String id = String.valueOf(10000 + users.size() + 1);
        while (users.containsKey(id)) id = String.valueOf(Integer.parseInt(id) + 1);
        JsonObject u = o("id", id, "mobile", mobile, "password", "", "payPassword", "", "nickName", "",
                "userName", "", "money", "0", "score", "0", "grade", "", "gradeDesc", "", "rechargeGrade", "0",
                "totalRecharge", "0", "paymentCode", "0", "photoUrl", "", "createTime", now(), "openid", "");
        for (String k : new String[]{"favorites", "addresses", "coupons", "messages", "moneyDetails"}) arr(u, k);
        obj(u, "cards");
        users.put(id, u);
        return u;
    }

    JsonObject grade(JsonObject u) {
        JsonArray grades = seed.getAsJsonObject("platform").getAsJsonArray("grades");
        for (JsonElement g : grades) if (s(g.getAsJsonObject(), "rechargeGrade").equals(s(u, "rechargeGrade"))) return g.getAsJsonObject();
        return grades.get(0).getAsJsonObject();
    }

    /** The platform member discount in tenths (9.5 = 9.5折); 10 means none. */
    BigDecimal platformDiscount(JsonObject u) {
        return dec(grade(u), "discount");
    }

    /** The user as the app's UserBean and UserInfoBodyBean read it (no passwords). */
    JsonObject userJson(JsonObject u) {
        JsonObject g = grade(u);
        return o("id", s(u, "id"), "mobile", s(u, "mobile"), "nickName", s(u, "nickName"), "userName", s(u, "userName"),
                "money", m(dec(u, "money")), "score", s(u, "score"), "grade", s(u, "grade"), "gradeDesc", s(u, "gradeDesc"),
                "rechargeGrade", s(u, "rechargeGrade"), "rechargeGradeName", s(g, "rechargeGradeName"),
                "vipIcon", s(g, "vipIcon"), "icon", s(g, "icon"), "photoUrl", s(u, "photoUrl"),
                "isHavePassword", s(u, "password").isEmpty() ? "N" : "Y",
                "isHavePayPassword", s(u, "payPassword").isEmpty() ? "N" : "Y",
                "paymentCode", s(u, "paymentCode"), "createTime", s(u, "createTime"), "isDelete", "N");
    }

    public synchronized String balance(String userId) {
        return m(dec(user(userId), "money"));
    }

    public synchronized String cardBalance(String userId, String merchantId) {
        return m(dec(obj(user(userId), "cards"), merchantId));
    }

    void moveMoney(JsonObject u, BigDecimal delta, String action) {
        BigDecimal after = dec(u, "money").add(delta);
        u.addProperty("money", m(after));
        arr(u, "moneyDetails").add(o("action", action, "type", delta.signum() < 0 ? "pay" : "income",
                "money", m(delta.abs()), "postMoney", m(after), "createTime", now()));
    }

    void moveCard(JsonObject u, String merchantId, BigDecimal delta) {
        JsonObject cards = obj(u, "cards");
        cards.addProperty(merchantId, m(dec(cards, merchantId).add(delta)));
    }

    void addScore(JsonObject u, int points) {
        u.addProperty("score", String.valueOf(i(s(u, "score"), 0) + points));
    }

    /** Raises the user's platform grade to the highest one their total recharge reaches. */
    void regrade(JsonObject u) {
        BigDecimal total = dec(u, "totalRecharge");
        for (JsonElement e : seed.getAsJsonObject("platform").getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            if (i(s(g, "rechargeGrade"), 0) > i(s(u, "rechargeGrade"), 0) && i(s(g, "rechargeGrade"), 0) > 0
                    && total.compareTo(dec(g, "minRecharge")) >= 0) {
                u.addProperty("rechargeGrade", s(g, "rechargeGrade"));
                u.addProperty("gradeDesc", s(g, "rechargeGradeName"));
                u.addProperty("grade", "VIP" + s(g, "rechargeGrade"));
            }
        }
    }

    // ---------------------------------------------------------------- SMS codes

    String newSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSms.put(mobile, code);
        System.out.println("[stub-server] 短信验证码 " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** True when the code is the one last sent to this mobile for this use; it is then used up. */
    boolean checkSmsCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    /** The last SMS code made for this mobile (for tests; the console shows it too). */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    // ---------------------------------------------------------------- merchants and menus

    public synchronized JsonObject merchant(String id) {
        return merchants.get(id);
    }

    boolean isOpen(JsonObject m) {
        if (b(m, "closed")) return false;
        String t = new SimpleDateFormat("HH:mm").format(new Date());
        return t.compareTo(s(m, "startTime")) >= 0 && t.compareTo(s(m, "endTime")) <= 0;
    }

    static boolean isKitchen(JsonObject m) {
        return b(m, "privateCook");
    }

    List<JsonObject> dishes(JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement t : arr(m, "menu"))
            for (JsonElement d : arr(t.getAsJsonObject(), "menus")) out.add(d.getAsJsonObject());
        return out;
    }

    JsonObject dish(JsonObject m, String menuId) {
        for (JsonObject d : dishes(m)) if (s(d, "id").equals(menuId) || (!menuId.isEmpty() && s(d, "promotionId").equals(menuId))) return d;
        return null;
    }

    /** The merchant's member discount in tenths (9 = 9折); 10 when it has no members. */
    static BigDecimal memberDiscount(JsonObject m) {
        return b(m, "member") ? dec(m, "memberDiscount") : BigDecimal.TEN;
    }

    /** An order's lines priced from the stored menu. */
    static final class Priced {
        final JsonArray lines = new JsonArray();
        BigDecimal goods = BigDecimal.ZERO;
        int count;
        boolean promotion;
        String error;
    }

    /** Prices the lines {menuId, count} the app sends against the merchant's stored menu and stock. */
    Priced price(JsonObject m, JsonArray wanted) {
        Priced p = new Priced();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            int count = i(s(w, "count"), 0);
            if (count <= 0) continue;
            JsonObject d = dish(m, s(w, "menuId"));
            if (d == null) {
                p.error = "菜品已下架：" + s(w, "menuName");
                return p;
            }
            boolean promo = s(d, "promotion").equals("Y");
            if (promo && count > i(s(d, "limitNumber"), 0)) {
                p.error = s(d, "name") + " 为特价菜，每单限购" + s(d, "limitNumber") + "份";
                return p;
            }
            if (count > i(s(d, "repertory"), 0)) {
                p.error = s(d, "name") + " 库存不足";
                return p;
            }
            BigDecimal unit = promo ? dec(d, "promotionMoney") : dec(d, "price");
            p.goods = p.goods.add(unit.multiply(BigDecimal.valueOf(count)));
            p.count += count;
            p.promotion |= promo;
            p.lines.add(o("menuId", s(d, "id"), "menuName", s(d, "name"), "price", m(unit), "count", String.valueOf(count),
                    "promotion", promo ? "Y" : "N", "salesPromotion", promo ? "Y" : "N",
                    "promotionId", promo ? s(d, "promotionId") : null, "promotionMoney", promo ? s(d, "promotionMoney") : null,
                    "repertory", s(d, "repertory")));
        }
        if (p.count == 0 && p.error == null) p.error = "请先选择菜品";
        return p;
    }

    void takeStock(JsonObject m, JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject d = dish(m, s(l, "menuId"));
            if (d != null) d.addProperty("repertory", String.valueOf(i(s(d, "repertory"), 0) - i(s(l, "count"), 0)));
        }
    }

    // ---------------------------------------------------------------- addresses

    JsonObject address(String id) {
        for (JsonObject u : users.values())
            for (JsonElement a : arr(u, "addresses")) if (s(a.getAsJsonObject(), "id").equals(id)) return a.getAsJsonObject();
        return null;
    }

    JsonObject addressOwner(String id) {
        for (JsonObject u : users.values())
            for (JsonElement a : arr(u, "addresses")) if (s(a.getAsJsonObject(), "id").equals(id)) return u;
        return null;
    }

    JsonObject defaultAddress(JsonObject u) {
        JsonArray list = arr(u, "addresses");
        for (JsonElement a : list) if (s(a.getAsJsonObject(), "isDefaultAddress").equals("Y")) return a.getAsJsonObject();
        return list.size() > 0 ? list.get(0).getAsJsonObject() : null;
    }

    String addressTypeName(String code) {
        for (JsonElement t : seed.getAsJsonArray("addressTypes"))
            if (s(t.getAsJsonObject(), "addressTypeCode").equals(code)) return s(t.getAsJsonObject(), "addressTypeName");
        return "";
    }

    /** "0" the merchant delivers there, "1" out of its range, "2" the address has no position. */
    String deliverable(JsonObject m, JsonObject a) {
        int d = distance(m, s(a, "latitude"), s(a, "longitude"));
        if (d < 0) return "2";
        return d <= m.get("radius").getAsInt() ? "0" : "1";
    }

    // ---------------------------------------------------------------- coupons

    JsonObject addCoupon(JsonObject u, JsonObject t) {
        String id = nextId();
        BigDecimal amount = dec(t, "amount");
        BigDecimal min = dec(t, "minMoney");
        boolean platform = !s(t, "sourceType").equals("200");
        JsonObject mer = merchant(s(t, "merchantId"));
        JsonObject c = o("id", id, "userCouponId", id, "sn", "CP" + id, "couponSn", "CP" + id, "name", s(t, "name"),
                "amount", amount.toBigInteger().toString(), "showAmount", m(amount.movePointLeft(2)),
                "minMoney", m(min), "useCondition", min.signum() > 0 ? "满" + m(min) + "元可用" : "无门槛",
                "putCondition", m(min), "putConditionType", "1", "putTotalCount", "1",
                "sourceType", platform ? "100" : "200", "sourceTypeName", platform ? "平台券" : "商家券",
                "categoryName", s(t, "categoryName").isEmpty() ? (platform ? "平台券" : "商家券") : s(t, "categoryName"),
                "groupName", s(t, "groupName"), "sourceGroup", s(t, "groupName"),
                "merchantId", s(t, "merchantId"), "sourceId", s(t, "merchantId"), "merchantName", mer == null ? "" : s(mer, "title"),
                "createdTime", now(), "beginUsedTime", dateAfterDays(0), "endUsedTime", dateAfterDays(i(s(t, "days"), 30)),
                "effectiveBeginUsedTime", dateAfterDays(0), "effectiveEndUsedTime", dateAfterDays(i(s(t, "days"), 30)),
                "used", false);
        arr(u, "coupons").add(c);
        return c;
    }

    /** The user's unused coupons that fit an order of this goods sum at this merchant. */
    List<JsonObject> usableCoupons(JsonObject u, String merchantId, BigDecimal goods) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr(u, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (b(c, "used")) continue;
            if (s(c, "sourceType").equals("200") && !s(c, "merchantId").equals(merchantId)) continue;
            if (goods.compareTo(dec(c, "minMoney")) < 0) continue;
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- orders

    public synchronized JsonObject order(String orderId) {
        for (JsonObject o : orders) if (s(o, "orderId").equals(orderId)) return o;
        return null;
    }

    /** The user's orders, newest first. */
    public synchronized List<JsonObject> orders(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = orders.size() - 1; k >= 0; k--) if (s(orders.get(k), "userId").equals(userId)) out.add(orders.get(k));
        return out;
    }

    /** The id of the order (or recharge) made last. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    JsonObject newOrder(JsonObject u, JsonObject mer, String orderType) {
        String id = String.valueOf(900000 + ++seq);
        int rowNum = 1;
        for (JsonObject o : orders) if (mer != null && s(o, "merchantId").equals(s(mer, "id"))) rowNum++;
        JsonObject o = o("orderId", id, "payId", "P" + id, "orderNum", String.valueOf(rowNum), "userId", s(u, "id"),
                "merchantId", mer == null ? "" : s(mer, "id"), "orderType", orderType, "state", "unpay", "rstate", "normal",
                "isComment", "true", "createTime", now(), "card", "0", "scoreMoney", "0", "memberDiscountMoney", "0",
                "merchantMemberDiscountMoney", "0", "costDelivery", "0", "costLunchBox", "0", "takeOutCostLunchBox", "0",
                "integral", "0", "couponFisson", "0", "courierId", "0");
        arr(o, "lines");
        arr(o, "stateLog").add(o("state", "订单已提交", "detail", "请尽快完成支付", "realTime", now()));
        orders.add(o);
        lastOrderId = id;
        return o;
    }

    void logState(JsonObject o, String state, String title, String detail) {
        o.addProperty("state", state);
        arr(o, "stateLog").add(o("state", title, "detail", detail, "realTime", now()));
    }

    /** Marks an order paid: points for the user, the gift pack flag, the state log. */
    void paid(JsonObject o, String payType) {
        JsonObject u = user(s(o, "userId"));
        JsonObject mer = merchant(s(o, "merchantId"));
        o.addProperty("payType", payType);
        int points = dec(o, "payable").intValue();
        o.addProperty("integral", String.valueOf(points));
        addScore(u, points);
        if (mer != null && b(mer, "fission") && s(o, "orderType").equals("order")) o.addProperty("couponFisson", "1");
        logState(o, "pay", "支付成功", "等待商家接单");
    }

    /**
     * The payment gateway's notice that an unpaid order (WeChat or Alipay) was paid: an order turns
     * paid, a recharge credits the balance or the shop card. Tests call it after making a pay
     * stand-in answer paid. Returns false when there is no such unpaid order.
     */
    public synchronized boolean payNotify(String orderId) {
        JsonObject o = order(orderId);
        if (o == null || !s(o, "state").equals("unpay")) return false;
        JsonObject u = user(s(o, "userId"));
        String type = s(o, "orderType");
        BigDecimal money = dec(o, "payable");
        if (type.equals("recharge")) {
            moveMoney(u, money, "平台充值");
            u.addProperty("totalRecharge", m(dec(u, "totalRecharge").add(money)));
            regrade(u);
            logState(o, "pay", "充值成功", "已到账" + m(money) + "元");
        } else if (type.equals("merchant_recharge")) {
            moveCard(u, s(o, "merchantId"), money);
            logState(o, "pay", "充值成功", "已存入商家会员卡" + m(money) + "元");
        } else {
            paid(o, s(o, "payType"));
        }
        return true;
    }

    /** Moves an order to a state (the merchant's and courier's side: accept, delivery, delivery_done...). */
    public synchronized void setOrderState(String orderId, String state) {
        JsonObject o = order(orderId);
        if (o != null) logState(o, state, state, "");
    }

    void seedOrder(JsonObject t) {
        JsonObject u = user(s(t, "userId"));
        JsonObject mer = merchant(s(t, "merchantId"));
        Priced p = price(mer, arr(t, "lines"));
        JsonObject o = newOrder(u, mer, "order");
        o.add("lines", p.lines);
        o.addProperty("saleType", s(t, "saleType"));
        BigDecimal fees = fillFees(o, mer, s(t, "saleType"));
        o.addProperty("goods", m(p.goods));
        o.addProperty("payable", m(p.goods.add(fees)));
        JsonObject a = address(s(t, "addressId"));
        fillAddress(o, a);
        o.addProperty("createTime", s(t, "createTime"));
        o.addProperty("payType", s(t, "payType"));
        o.addProperty("courierId", s(t, "saleType").equals("1") ? "7001" : "0");
        o.addProperty("integral", String.valueOf(p.goods.add(fees).intValue()));
        logState(o, "pay", "支付成功", "等待商家接单");
        logState(o, s(t, "state"), "订单已完成", "感谢您的惠顾");
        lastOrderId = null;
    }

    /** Sets the order's fees for its sale type (1 delivery, 2 at the shop) and returns their sum. */
    BigDecimal fillFees(JsonObject o, JsonObject mer, String saleType) {
        boolean delivery = saleType.equals("1");
        BigDecimal dlv = delivery ? dec(mer, "costDelivery") : BigDecimal.ZERO;
        BigDecimal box = delivery ? dec(mer, "costLunchBox") : BigDecimal.ZERO;
        BigDecimal take = delivery ? BigDecimal.ZERO : dec(mer, "takeOutCostLunchBox");
        o.addProperty("costDelivery", m(dlv));
        o.addProperty("costLunchBox", m(box));
        o.addProperty("takeOutCostLunchBox", m(take));
        return dlv.add(box).add(take);
    }

    void fillAddress(JsonObject o, JsonObject a) {
        if (a == null) return;
        o.addProperty("realname", s(a, "name"));
        o.addProperty("Mobile", s(a, "mobile"));
        o.addProperty("address", s(a, "buildingName") + s(a, "addressDetail"));
    }

    // ---------------------------------------------------------------- pay codes (pay by code)

    String newPayCode(JsonObject u, String merchantId) {
        StringBuilder sb = new StringBuilder("28");
        while (sb.length() < 18) sb.append(random.nextInt(10));
        String code = sb.toString();
        payCodes.put(code, o("userId", s(u, "id"), "merchantId", merchantId, "createTime", now()));
        return code;
    }

    /**
     * The merchant's side of pay by code: the merchant takes the user's shown code for a sum. A
     * platform code debits the balance with the platform member discount, a shop card code
     * debits that shop's card with its member discount. Returns the record the app's poll reads
     * (payState "pay" or "notEnough"), or null for an unknown or already used code.
     */
    public synchronized JsonObject merchantCollect(String payCode, String money, String merchantId) {
        JsonObject c = payCodes.get(payCode);
        JsonObject mer = merchant(merchantId);
        BigDecimal total = dec(money);
        if (c == null || c.has("result") || mer == null || total == null || total.signum() <= 0) return null;
        JsonObject u = user(s(c, "userId"));
        boolean card = !s(c, "merchantId").isEmpty();
        if (card && !s(c, "merchantId").equals(merchantId)) return null;
        BigDecimal tenths = card ? memberDiscount(mer) : platformDiscount(u);
        BigDecimal pay = round(total.multiply(tenths).divide(BigDecimal.TEN));
        BigDecimal have = card ? dec(obj(u, "cards"), merchantId) : dec(u, "money");
        String payId = "Q" + nextId();
        JsonObject r = o("payId", payId, "merchantName", s(mer, "title"), "payType", card ? "merchantpay" : "balance",
                "totalMoney", m(total), "payMoney", m(pay), "discountMoney", m(total.subtract(pay)),
                "discountType", "vipDiscount", "createTime", String.valueOf(System.currentTimeMillis()));
        if (have.compareTo(pay) < 0) {
            r.addProperty("payState", "notEnough");
        } else {
            r.addProperty("payState", "pay");
            if (card) moveCard(u, merchantId, pay.negate());
            else moveMoney(u, pay.negate(), s(mer, "title") + "付款码消费");
        }
        c.add("result", r);
        return r;
    }

    // ---------------------------------------------------------------- other test hooks

    /** Sets the version the version check answers (the app's own versionCode is 196). */
    public synchronized void setVersion(int currentVersion, int minVersion) {
        version.addProperty("currentVersion", currentVersion);
        version.addProperty("minVersion", minVersion);
    }

    /** Adds a merchant (a copy of another under a new id and title), as the platform signing up a new shop. */
    public synchronized JsonObject addMerchant(String likeId, String id, String title) {
        JsonObject m = merchants.get(likeId).deepCopy();
        m.addProperty("id", id);
        m.addProperty("title", title);
        merchants.put(id, m);
        return m;
    }

    /** Sets the audit state of a user's private kitchen application ("0" checking, "1" passed, "2" refused). */
    public synchronized void setCookingAudit(String userId, String auditState) {
        JsonObject a = cookApplications.get(userId);
        if (a != null) a.addProperty("auditState", auditState);
    }

    public synchronized JsonObject cookApplication(String userId) {
        return cookApplications.get(userId);
    }

    public synchronized List<JsonObject> feedback() {
        return feedback;
    }

    static JsonPrimitive str(String v) {
        return new JsonPrimitive(v);
    }
}
