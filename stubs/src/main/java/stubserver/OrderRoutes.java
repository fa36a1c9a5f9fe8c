/*
 * Binds numbered request codes to handlers that read and change the shared in-memory Store: its
 * users, merchants, orders, coupons and gift-pack claims. The checkout handlers reprice the sent
 * lines from the stored menu with Store.price. The quote adds fees and proposes a default discount
 * way. The place method then writes the order, takes stock and charges the balance, the shop card,
 * a coupon or points. The order, rating and gift-pack handlers read and update the same stored
 * order objects.
 */
package stubserver;

/*
 * Stands in for the backend's checkout and order endpoints: the order quote (prices from the stored
 * menu, fees, address range, coupons, points, member discounts), placing and paying an order
 * (balance, shop card, WeChat, Alipay), the order list and detail, paying later, receipt, refund,
 * reorder check, rating, order types and the gift pack.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Handlers.*;
import static stubserver.Store.*;

final class OrderRoutes {
    static final BigDecimal CENT = new BigDecimal("0.01");

    private OrderRoutes() {
    }

    static void register(final Handlers h, final Store st) {
        // the order quote for the cart's lines
        h.on("57415", r -> {
            JsonObject u = h.user(r);
            JsonObject m = st.merchant(r.p("merchantId"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (m == null) return fail(REFUSED, "商家不存在");
            if (!st.isOpen(m)) return fail(REFUSED, "商家已打烊");
            JsonArray wanted = parseLines(r.p("menuList"));
            if (wanted == null) return fail(REFUSED, "订单菜品数据有误");
            Priced p = st.price(m, wanted);
            if (p.error != null) return fail(REFUSED, p.error);
            return ok(quote(st, u, m, p, r.p("createOrderType")));
        });

        // the quote for ordering a past order again
        h.on("57416", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(-1, "订单不存在");
            JsonObject m = st.merchant(s(o, "merchantId"));
            String why = reorderProblem(st, o);
            if (why != null) return fail(-1, why);
            Priced p = st.price(m, arr(o, "lines"));
            if (p.error != null) return fail(-1, p.error);
            return ok(quote(st, st.user(s(o, "userId")), m, p, s(o, "saleType")));
        });

        // the user's coupons that fit this order (actualMoney in fen)
        h.on("57376", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            BigDecimal money = dec(r.p("actualMoney"));
            List<JsonObject> rows = st.usableCoupons(u, r.p("merchantId"), money == null ? BigDecimal.ZERO : money.movePointLeft(2));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(rows, r.p("page"), r.p("pageSize"), 20)) list.add(c.deepCopy());
            return body(list);
        });

        h.on("57378", r -> {
            JsonElement d = st.seed.getAsJsonObject("directions").get(r.p("guideType"));
            return d == null ? fail(-1, "暂无使用说明") : body(d.deepCopy());
        });

        // place and pay an order: 57424 platform balance, 57417 shop card, 57425 WeChat, 57426 Alipay
        h.on("57424", r -> place(st, r, "balance"));
        h.on("57417", r -> place(st, r, "merchantpay"));
        h.on("57425", r -> place(st, r, "wx"));
        h.on("57426", r -> place(st, r, "alipay"));

        // pay an unpaid order the way it was placed (WeChat or Alipay)
        h.on("57430", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null || !s(o, "userId").equals(r.p("userId"))) return fail(REFUSED, "订单不存在", o("state", "fail", "reason", "订单不存在"));
            if (!s(o, "state").equals("unpay")) return fail(BAD_STATE, "订单已支付", o("state", "fail", "reason", "订单已支付"));
            JsonObject res = o("state", "success", "orderId", s(o, "orderId"), "integral", String.valueOf(dec(o, "payable").intValue()),
                    "couponFisson", s(o, "couponFisson"));
            payFields(st, res, o, s(o, "payType"));
            return ok(res);
        });

        // ------------------------------------------------ order list and detail

        h.on("57413", r -> orderList(st, r, true));
        h.on("userdomain/order/userOrderList", r -> orderList(st, r, false));

        h.on("57427", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(REFUSED, "订单不存在");
            JsonObject m = st.merchant(s(o, "merchantId"));
            int count = 0;
            for (JsonElement l : arr(o, "lines")) count += i(s(l.getAsJsonObject(), "count"), 0);
            JsonObject detail = o("orderNum", s(o, "orderNum"), "orderRowNum", s(o, "orderNum"), "payId", s(o, "payId"),
                    "merchantId", s(o, "merchantId"), "merchantTitle", m == null ? title(o) : s(m, "title"),
                    "merchantMobile", m == null ? "" : s(m, "mobile"), "orderState", s(o, "state"), "rstate", s(o, "rstate"),
                    "orderType", s(o, "orderType"), "saleType", s(o, "saleType"), "isComment", s(o, "isComment"),
                    "menuCount", String.valueOf(count), "priceSum", s(o, "payable"), "deliveryFee", s(o, "costDelivery"),
                    "takeOutCostLunchBox", s(o, "takeOutCostLunchBox"), "card", s(o, "card"), "scoreMoney", s(o, "scoreMoney"),
                    "memberDiscountMoney", s(o, "memberDiscountMoney"),
                    "merchantMemberDiscountMoney", s(o, "merchantMemberDiscountMoney"),
                    "realname", s(o, "realname"), "Mobile", s(o, "Mobile"), "address", s(o, "address"),
                    "timeRemark", s(o, "timeRemark"), "deliveryTime", s(o, "timeRemark"),
                    "courierMobile", s(o, "courierId").equals("0") ? "" : "13500135000");
            JsonObject res = o("orderDetail", detail, "orderState", arr(o, "stateLog").deepCopy(), "orderMenu", arr(o, "lines").deepCopy());
            if (m != null && isKitchen(m))
                res.add("privateCook", o("privateCookName", s(m, "cookName"), "mobile", s(m, "mobile"), "address", s(m, "address")));
            return ok(res);
        });

        h.on("57429", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(REFUSED, "订单不存在");
            return ok(o("orderInfo", o("orderId", s(o, "orderId"), "state", s(o, "state")), "orderStateList", arr(o, "stateLog").deepCopy()));
        });

        // confirm receipt
        h.on("57460", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(REFUSED, "订单不存在", o("resultMap", o("state", "fail")));
            String state = s(o, "state");
            if (!(state.equals("pay") || state.equals("accept") || state.equals("delivery") || state.equals("delivery_done")))
                return fail(BAD_STATE, "该订单不能确认收货", o("resultMap", o("state", "fail")));
            st.logState(o, "confirm", "已确认收货", "感谢您的惠顾");
            return ok("确认收货成功", o("resultMap", o("state", "success")));
        });

        // ask for a refund with a reason
        h.on("57428", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null || !s(o, "userId").equals(r.p("userId"))) return fail(REFUSED, "订单不存在", o("resultMap", o("state", "fail")));
            if (r.p("reason").isEmpty()) return fail(MISSING, "请输入退单原因", o("resultMap", o("state", "fail")));
            if (!(s(o, "state").equals("pay") || s(o, "state").equals("accept")) || !s(o, "rstate").equals("normal"))
                return fail(BAD_STATE, "该订单不能申请退款", o("resultMap", o("state", "fail")));
            o.addProperty("rstate", "askrefund");
            o.addProperty("refundReason", r.p("reason"));
            arr(o, "stateLog").add(o("state", "申请退款", "detail", r.p("reason"), "realTime", now()));
            return ok("退款申请已提交", o("resultMap", o("state", "success")));
        });

        // may this order be ordered again: the shop open, the dishes still sold and in stock
        Handlers.Route check = r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(REFUSED, "订单不存在");
            String why = reorderProblem(st, o);
            return why == null ? ok("可以下单") : fail(REFUSED, why);
        };
        h.on("userdomain/order/nextOrderCheck", check);
        h.on("57475", check);

        // ------------------------------------------------ rating

        h.on("57399", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(REFUSED, "订单不存在");
            JsonObject m = st.merchant(s(o, "merchantId"));
            JsonObject tags = st.seed.getAsJsonObject("evaluationTags");
            JsonArray menus = new JsonArray();
            for (JsonElement l : arr(o, "lines"))
                menus.add(o("menuId", s(l.getAsJsonObject(), "menuId"), "menuName", s(l.getAsJsonObject(), "menuName")));
            return ok(o("merchantMap", o("name", m == null ? "" : s(m, "title"), "photoUrl", m == null ? "" : s(m, "logo")),
                    "courierMap", o("name", "王师傅", "deliverDoneTime", s(o, "createTime"), "photoUrl", "http://img.example/courier/7001.png"),
                    "memuList", menus, "merchantTagsList", tagLists(tags.getAsJsonArray("merchant")),
                    "courierTagsList", tagLists(tags.getAsJsonArray("courier"))));
        });

        // a rating: kept on the order and as a comment of the shop
        h.on("57401", r -> {
            JsonObject o = st.order(r.p("orderId"));
            JsonObject u = h.user(r);
            if (o == null || u == null || !s(o, "userId").equals(s(u, "id"))) return fail(REFUSED, "订单不存在");
            if (s(o, "state").equals("unpay")) return fail(BAD_STATE, "订单未支付，不能评价");
            if (!s(o, "isComment").equals("true")) return fail(BAD_STATE, "该订单已评价");
            String grade = String.valueOf(Math.min(5, Math.max(1, i(r.p("merchantEvaScore"), 5))));
            String serve = String.valueOf(Math.min(5, Math.max(1, i(r.p("courierEvaScore"), 5))));
            String name = !s(u, "nickName").isEmpty() ? s(u, "nickName")
                    : s(u, "mobile").length() == 11 ? s(u, "mobile").substring(0, 3) + "****" + s(u, "mobile").substring(7) : "匿名用户";
            JsonObject comment = o("nickName", name, "photoUrl", s(u, "photoUrl"), "grade", grade, "serveGrade", serve,
                    "commentContent", r.p("merchantContent"), "tags", r.p("merchantTags"), "agreeMenu", r.p("agreeMenu"),
                    "realCommentTime", now().substring(0, 16), "orderId", s(o, "orderId"));
            JsonObject m = st.merchant(s(o, "merchantId"));
            if (m != null) arr(m, "comments").add(comment);
            o.add("rating", o("merchantEvaScore", grade, "courierEvaScore", serve, "merchantTags", r.p("merchantTags"),
                    "courierTags", r.p("courierTags"), "merchantContent", r.p("merchantContent"), "agreeMenuIds", r.p("agreeMenuIds")));
            o.addProperty("isComment", "false");
            return ok("评价成功", o("result", o("orderId", s(o, "orderId"))));
        });

        // the ways this shop takes orders (2 delivery, 3 at the shop)
        h.on("57414", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "商家不存在");
            JsonArray types = new JsonArray();
            for (JsonElement t : arr(m, "saleTypes"))
                types.add(o("saleTypeId", t.getAsInt(), "saleTypeName", t.getAsInt() == 2 ? "外卖配送" : isKitchen(m) ? "上门自取" : "到店自取"));
            boolean kitchen = isKitchen(m);
            return ok(o("merchantResult", o("merchantSource", kitchen ? 2 : 1, "latitude", s(m, "lat"), "longitude", s(m, "lng"),
                    "address", s(m, "address"), "mobile", s(m, "mobile"), "privateCookId", kitchen ? s(m, "id") : null,
                    "privateCookName", kitchen ? s(m, "cookName") : null), "supportSaleTypeMap", types));
        });

        // ------------------------------------------------ gift pack

        h.on("57459", r -> {
            JsonObject o = st.order(r.p("orderId"));
            if (o == null) return fail(REFUSED, "订单不存在");
            if (!s(o, "couponFisson").equals("1") || s(o, "state").equals("unpay")) return fail(REFUSED, "该订单没有红包");
            String url = "FS" + s(o, "orderId");
            JsonArray users = new JsonArray();
            List<String> claims = st.fissionClaims.get(url);
            if (claims != null) for (String id : claims) users.add(o("photourl_compres", s(st.user(id), "photoUrl")));
            return ok(o("url", url, "showFissionURL", "http://share.example", "fissionUsers", users));
        });

        // receive the gift pack's coupons, once per user
        h.on("57478", r -> {
            JsonObject u = h.user(r);
            String url = r.p("url");
            JsonObject o = url.startsWith("FS") ? st.order(url.substring(2)) : null;
            if (u == null) return fail(NO_USER, "请先登录");
            if (o == null || !s(o, "couponFisson").equals("1")) return fail(REFUSED, "红包不存在");
            List<String> claims = st.fissionClaims.get(url);
            if (claims == null) st.fissionClaims.put(url, claims = new ArrayList<String>());
            if (!claims.contains(s(u, "id"))) {
                claims.add(s(u, "id"));
                for (JsonElement t : st.seed.getAsJsonArray("fissionCoupons")) st.addCoupon(u, t.getAsJsonObject()).addProperty("fission", url);
            }
            JsonArray coupons = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement c : arr(u, "coupons"))
                if (s(c.getAsJsonObject(), "fission").equals(url)) {
                    JsonObject copy = c.getAsJsonObject().deepCopy();
                    copy.addProperty("surplusCount", "1");
                    coupons.add(copy);
                    total = total.add(dec(copy, "showAmount"));
                }
            return body(o("coupons", coupons, "totalAmount", m(total)));
        });
    }

    static JsonArray parseLines(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonArray tagLists(JsonArray grades) {
        JsonArray out = new JsonArray();
        for (int k = 0; k < grades.size(); k++) {
            JsonArray list = new JsonArray();
            for (JsonElement t : grades.get(k).getAsJsonArray()) list.add(o("tagName", t.getAsString()));
            out.add(o("tagGrade", String.valueOf(k + 1), "list", list));
        }
        return out;
    }

    static String reorderProblem(Store st, JsonObject o) {
        JsonObject m = st.merchant(s(o, "merchantId"));
        if (m == null || !s(o, "orderType").equals("order")) return "该订单不能再来一单";
        if (!st.isOpen(m)) return "商家已打烊";
        for (JsonElement e : arr(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject d = st.dish(m, s(l, "menuId"));
            if (d == null) return s(l, "menuName") + " 已下架";
            if (i(s(d, "repertory"), 0) < i(s(l, "count"), 0)) return s(l, "menuName") + " 库存不足";
        }
        return null;
    }

    static String saleType(JsonObject m, String wanted) {
        JsonArray types = arr(m, "saleTypes");
        boolean delivery = false, shop = false;
        for (JsonElement t : types) {
            delivery |= t.getAsInt() == 2;
            shop |= t.getAsInt() == 3 || t.getAsInt() == 4;
        }
        if (wanted.equals("2")) return shop || !delivery ? "2" : "1";
        return delivery || !shop ? "1" : "2";
    }

    /** (goods + boxes) x (1 - tenths/10), for the member discounts; none on special-price orders. */
    static BigDecimal memberSubtract(BigDecimal base, BigDecimal tenths, boolean promotion) {
        if (promotion || tenths.compareTo(BigDecimal.TEN) >= 0 || tenths.signum() <= 0) return BigDecimal.ZERO;
        return round(base.multiply(BigDecimal.TEN.subtract(tenths)).divide(BigDecimal.TEN));
    }

    /** The discount fraction the checkout reads ("0.95"); "0" for none. */
    static String fraction(BigDecimal tenths) {
        return tenths.compareTo(BigDecimal.TEN) >= 0 || tenths.signum() <= 0 ? "0" : tenths.divide(BigDecimal.TEN).stripTrailingZeros().toPlainString();
    }

    static BigDecimal scoreMoney(Store st, JsonObject u, BigDecimal goods) {
        int perYuan = st.seed.getAsJsonObject("platform").get("scorePerYuan").getAsInt();
        BigDecimal byScore = BigDecimal.valueOf(i(s(u, "score"), 0) / perYuan);
        BigDecimal half = goods.divide(new BigDecimal(2), 0, RoundingMode.DOWN);
        return byScore.min(half);
    }

    static JsonObject quote(Store st, JsonObject u, JsonObject m, Priced p, String wantedSaleType) {
        String saleType = saleType(m, wantedSaleType);
        JsonObject fees = new JsonObject();
        BigDecimal feeSum = st.fillFees(fees, m, saleType);
        BigDecimal boxes = dec(fees, "costLunchBox").add(dec(fees, "takeOutCostLunchBox"));
        BigDecimal all = p.goods.add(feeSum);
        String mid = s(m, "id");

        List<JsonObject> coupons = st.usableCoupons(u, mid, p.goods);
        JsonObject best = null;
        for (JsonObject c : coupons) if (best == null || dec(c, "amount").compareTo(dec(best, "amount")) > 0) best = c;
        BigDecimal couponSave = best == null ? BigDecimal.ZERO : dec(best, "amount").movePointLeft(2);
        BigDecimal score = scoreMoney(st, u, p.goods);
        int perYuan = st.seed.getAsJsonObject("platform").get("scorePerYuan").getAsInt();

        BigDecimal pd = st.platformDiscount(u);
        boolean platformMember = i(s(u, "rechargeGrade"), 0) > 0;
        BigDecimal platformSave = memberSubtract(p.goods.add(boxes), pd, p.promotion);
        boolean platformPays = platformMember && dec(u, "money").compareTo(all.subtract(platformSave)) >= 0;
        JsonObject cards = obj(u, "cards");
        boolean hasCard = b(m, "member") && cards.has(mid);
        BigDecimal md = memberDiscount(m);
        BigDecimal merchantSave = memberSubtract(p.goods.add(boxes), md, p.promotion);
        boolean cardPays = hasCard && dec(cards, mid).compareTo(p.goods) >= 0;

        String way = "bestScoreMoney";
        BigDecimal bestSave = score;
        if (couponSave.compareTo(bestSave) > 0 || (best != null && bestSave.signum() == 0)) {
            way = "bestCouponAmount";
            bestSave = couponSave;
        }
        if (cardPays && merchantSave.compareTo(bestSave) > 0) {
            way = "merchantSubtractMoney";
            bestSave = merchantSave;
        }
        if (platformPays && platformSave.compareTo(bestSave) > 0) way = "platformSubtractMoney";

        JsonObject discount = o("couponCount", String.valueOf(coupons.size()),
                "bestUserCoupon", best == null ? null : best.deepCopy(),
                "scorePoint", String.valueOf(score.intValue() * perYuan), "scoreMoney", m(score), "scoreTotalPrices", m(score),
                "isPlatformMemberShow", platformMember ? "Y" : "N", "platformMoney", m(dec(u, "money")),
                "platformDiscount", fraction(pd), "platformSubtractMoney", m(platformSave),
                "isMerchantMemberShow", hasCard ? "Y" : "N", "merchantMemberMoney", m(dec(cards, mid)),
                "merchantMemberDiscount", fraction(md), "merchantSubtractMoney", m(merchantSave),
                "defaultPreferentialWay", way, "isAlipayShow", "Y", "isWxpayShow", "Y");

        JsonObject a = st.defaultAddress(u);
        JsonObject user = o("userMoney", m(dec(u, "money")), "userScore", s(u, "score"), "isUserMoney", "N",
                "isUserScoreCanUse", String.valueOf(score.signum() > 0),
                "deliverable", a == null || !saleType.equals("1") ? "0" : st.deliverable(m, a));
        if (a != null) {
            put(user, "addressId", s(a, "id"));
            put(user, "defaultAddress", s(a, "buildingName") + s(a, "addressDetail"));
            put(user, "userName", s(a, "name"));
            put(user, "mobile", s(a, "mobile"));
            put(user, "addressTypeCode", s(a, "addressTypeCode"));
            put(user, "addressTypeName", st.addressTypeName(s(a, "addressTypeCode")));
        }

        java.util.Calendar c = java.util.Calendar.getInstance();
        int daySec = c.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + c.get(java.util.Calendar.MINUTE) * 60 + c.get(java.util.Calendar.SECOND);
        JsonObject merchant = o("merchantId", mid, "saleType", saleType, "isMerchantOpen", st.isOpen(m) ? "Y" : "N",
                "costDelivery", s(fees, "costDelivery"), "costLunchBox", s(fees, "costLunchBox"),
                "takeOutCostLunchBox", s(fees, "takeOutCostLunchBox"), "currentTime", now(), "daySec", String.valueOf(daySec),
                "realStartTime", String.valueOf(seconds(s(m, "startTime"))), "realEndTime", String.valueOf(seconds(s(m, "endTime"))));
        JsonObject menus = o("menuCount", p.count, "priceSum", m(p.goods), "orderMenu", p.lines.deepCopy());
        return o("discountResult", discount, "userResult", user, "merchantResult", merchant, "menusResult", menus);
    }

    static int seconds(String hhmm) {
        String[] t = hhmm.split(":");
        return i(t[0], 0) * 3600 + (t.length > 1 ? i(t[1], 0) * 60 : 0);
    }

    /** Places an order from the lines the app sends, priced from the stored menu, and pays it by the chosen way. */
    static JsonObject place(Store st, StubServer.Req r, String way) {
        JsonObject u = st.user(r.p("userId"));
        JsonObject m = st.merchant(r.p("merchantId"));
        if (u == null) return fail(NO_USER, "请先登录");
        if (m == null) return fail(REFUSED, "商家不存在");
        if (!st.isOpen(m)) return fail(REFUSED, "商家已打烊");
        JsonArray wanted = parseLines(r.p("json"));
        if (wanted == null) return fail(REFUSED, "订单菜品数据有误");
        Priced p = st.price(m, wanted);
        if (p.error != null) return fail(REFUSED, p.error);
        String saleType = saleType(m, r.p("saleType"));
        JsonObject a = null;
        if (saleType.equals("1")) {
            a = st.address(r.p("userAddressId"));
            if (a == null || st.addressOwner(r.p("userAddressId")) != u) return fail(MISSING, "请选择收货地址");
            if (!st.deliverable(m, a).equals("0")) return fail(REFUSED, "地址超出商家配送范围");
            if (p.goods.compareTo(dec(m, "deliveryBegin")) < 0) return fail(REFUSED, "未达到起送价" + m(dec(m, "deliveryBegin")) + "元");
        }
        JsonObject fees = new JsonObject();
        BigDecimal all = p.goods.add(st.fillFees(fees, m, saleType));
        BigDecimal boxes = dec(fees, "costLunchBox").add(dec(fees, "takeOutCostLunchBox"));
        BigDecimal payable, memberSave = BigDecimal.ZERO, merchantSave = BigDecimal.ZERO, couponSave = BigDecimal.ZERO, scoreSave = BigDecimal.ZERO;
        JsonObject coupon = null;
        if (way.equals("balance")) {
            if (i(s(u, "rechargeGrade"), 0) <= 0) return fail(REFUSED, "您还不是平台会员");
            memberSave = memberSubtract(p.goods.add(boxes), st.platformDiscount(u), p.promotion);
            payable = all.subtract(memberSave);
            if (dec(u, "money").compareTo(payable) < 0) return fail(NOT_ENOUGH, "平台余额不足");
        } else if (way.equals("merchantpay")) {
            if (!b(m, "member") || !obj(u, "cards").has(s(m, "id"))) return fail(REFUSED, "您还不是该商家的会员");
            merchantSave = memberSubtract(p.goods.add(boxes), memberDiscount(m), p.promotion);
            payable = all.subtract(merchantSave);
            if (dec(obj(u, "cards"), s(m, "id")).compareTo(payable) < 0) return fail(NOT_ENOUGH, "会员卡余额不足");
        } else {
            if (!r.p("couponSn").isEmpty()) {
                for (JsonObject c : st.usableCoupons(u, s(m, "id"), p.goods)) if (s(c, "sn").equals(r.p("couponSn"))) coupon = c;
                if (coupon == null) return fail(REFUSED, "优惠券不可用");
                couponSave = dec(coupon, "amount").movePointLeft(2);
            }
            BigDecimal deductible = dec(r.p("deductible"));
            if (coupon == null && deductible != null && deductible.signum() > 0) {
                if (deductible.compareTo(scoreMoney(st, u, p.goods)) > 0) return fail(REFUSED, "积分不足");
                scoreSave = deductible;
            }
            payable = all.subtract(couponSave).subtract(scoreSave).max(CENT);
        }
        payable = round(payable);

        JsonObject o = st.newOrder(u, m, "order");
        o.add("lines", p.lines);
        for (String k : new String[]{"costDelivery", "costLunchBox", "takeOutCostLunchBox"}) o.add(k, fees.get(k));
        o.addProperty("saleType", saleType);
        o.addProperty("goods", m(p.goods));
        o.addProperty("payable", m(payable));
        o.addProperty("card", m(couponSave));
        o.addProperty("scoreMoney", m(scoreSave));
        o.addProperty("memberDiscountMoney", m(memberSave));
        o.addProperty("merchantMemberDiscountMoney", m(merchantSave));
        o.addProperty("remarks", r.p("remarks"));
        o.addProperty("invoice", r.p("invoice"));
        o.addProperty("timeRemark", r.p("timeRemark").isEmpty() ? "立即送出" : r.p("timeRemark"));
        o.addProperty("courierId", saleType.equals("1") ? "7001" : "0");
        st.fillAddress(o, a);
        st.takeStock(m, p.lines);
        o.addProperty("payType", way);
        if (way.equals("balance")) {
            st.moveMoney(u, payable.negate(), s(m, "title") + "消费");
            st.paid(o, "balance");
        } else if (way.equals("merchantpay")) {
            st.moveCard(u, s(m, "id"), payable.negate());
            st.paid(o, "merchantpay");
        } else {
            if (coupon != null) coupon.addProperty("used", true);
            if (scoreSave.signum() > 0) {
                int perYuan = st.seed.getAsJsonObject("platform").get("scorePerYuan").getAsInt();
                st.addScore(u, -scoreSave.intValue() * perYuan);
            }
            if (b(m, "fission")) o.addProperty("couponFisson", "1");
        }
        JsonObject res = o("orderId", s(o, "orderId"), "integral", way.equals("balance") || way.equals("merchantpay")
                ? s(o, "integral") : String.valueOf(payable.intValue()), "couponFisson", s(o, "couponFisson"));
        if (way.equals("wx") || way.equals("alipay")) payFields(st, res, o, way);
        return ok("下单成功", res);
    }

    /** What the pay stand-ins need: WeChat's PayReq fields, or Alipay's order string. */
    static void payFields(Store st, JsonObject res, JsonObject o, String payType) {
        res.addProperty("payType", payType);
        String id = s(o, "orderId");
        if (payType.equals("wx")) {
            // The prepay id is made up here from the order id and the clock, unlike WeChat Pay,
            // where it comes back from WeChat's unified order call.
            String appid = s(st.seed, "wxAppId"), partner = s(st.seed, "wxPartnerId"), prepay = "wx" + id + Long.toHexString(System.nanoTime());
            String nonce = Long.toHexString(st.random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
            res.addProperty("appid", appid);
            res.addProperty("partnerid", partner);
            res.addProperty("prepayid", prepay);
            res.addProperty("noncestr", nonce);
            res.addProperty("timestamp", time);
            res.addProperty("package", "Sign=WXPay");
            // The sign is an uppercase SHA-1 of the fields with no merchant key. WeChat Pay
            // instead signs the sorted fields plus the merchant's API key with MD5 or HMAC-SHA256,
            // so this value only has the right shape.
            res.addProperty("sign", sha1("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepay + "&timestamp=" + time));
        } else if (payType.equals("alipay")) {
            String info = "partner=\"2088000000000000\"&out_trade_no=\"" + id + "\"&subject=\"" + title(o) + "\"&total_fee=\""
                    + s(o, "payable") + "\"";
            // The sign is a SHA-1 hex digest of the order string, even though sign_type says RSA.
            // Alipay expects a Base64 RSA signature made with the merchant's private key here.
            res.addProperty("orderInfo", info + "&sign=\"" + sha1(info) + "\"&sign_type=\"RSA\"");
        }
    }

    static String title(JsonObject o) {
        String type = s(o, "orderType");
        return type.equals("recharge") ? "平台充值" : type.equals("merchant_recharge") ? "商家充值" : type.equals("scan_order") ? "扫码支付" : "订单" + s(o, "orderId");
    }

    static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject orderList(Store st, StubServer.Req r, boolean nested) {
        JsonObject u = st.user(r.p("userId"));
        if (u == null) return fail(NO_USER, "请先登录");
        List<JsonObject> all = st.orders(s(u, "id"));
        int sum = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject o : all)
            if (!s(o, "state").equals("unpay") && s(o, "orderType").equals("order")) {
                sum++;
                money = money.add(dec(o, "payable"));
            }
        List<JsonObject> shown = new ArrayList<JsonObject>();
        for (JsonObject o : all) if (s(o, "orderType").equals("order") || !s(o, "state").equals("unpay")) shown.add(o);
        JsonArray list = new JsonArray();
        for (JsonObject o : page(shown, r.p("pageNo"), r.p("pageSize"), 20)) list.add(orderRow(st, o));
        JsonObject res = o("orderList", list);
        if (nested) res.add("orderStatistics", o("orderSum", String.valueOf(sum), "orderMoneySum", m(money)));
        else {
            res.addProperty("orderSum", String.valueOf(sum));
            res.addProperty("orderMoneySum", m(money));
        }
        return ok(res);
    }

    static JsonObject orderRow(Store st, JsonObject o) {
        JsonObject m = st.merchant(s(o, "merchantId"));
        JsonArray lines = arr(o, "lines");
        int count = 0;
        for (JsonElement l : lines) count += i(s(l.getAsJsonObject(), "count"), 0);
        String first = lines.size() > 0 ? s(lines.get(0).getAsJsonObject(), "menuName") : title(o);
        return o("orderId", s(o, "orderId"), "orderNum", s(o, "orderNum"), "merchantId", s(o, "merchantId"),
                "merchantTitle", m == null ? title(o) : s(m, "title"), "merchantPic", m == null ? "" : s(m, "logo"),
                "merchantSource", m != null && isKitchen(m) ? "2" : "1", "deliveryBegin", m == null ? "0" : m(dec(m, "deliveryBegin")),
                "needToPayMoney", s(o, "payable"), "realCreateTime", s(o, "createTime").length() >= 16 ? s(o, "createTime").substring(0, 16) : s(o, "createTime"),
                "state", s(o, "state"), "rstate", s(o, "rstate"), "isComment", s(o, "isComment"), "saleType", s(o, "saleType"),
                "orderType", s(o, "orderType"), "courierId", s(o, "courierId"),
                "menuId", lines.size() > 0 ? s(lines.get(0).getAsJsonObject(), "menuId") : "",
                "menuName", lines.size() > 1 ? first + "等" + count + "件" : first, "menuSize", String.valueOf(count));
    }
}
