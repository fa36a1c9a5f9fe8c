/*
 * Registers wallet and pay-by-code routes on the shared Handlers, each handler reading request
 * parameters and the in-memory Store and answering with the ok, body or fail envelope. Handlers
 * mutate the user's JSON object in place: pay password, paymentCode switch, money, member cards
 * and order state. Recharges and scanned payments create an unpaid order through Store.newOrder.
 * Balance payments settle it at once through moveMoney, moveCard and paid or logState; WeChat and
 * Alipay payments only get pay fields from OrderRoutes.payFields.
 */
package stubserver;

/*
 * Stands in for the backend's wallet and pay-by-code endpoints: the pay password and pay by code
 * switch, the platform balance page and its recharge, the shop member cards and their recharge,
 * money details, coupons, the user's payment code and its state, and paying a scanned merchant.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Handlers.*;
import static stubserver.Store.*;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(final Handlers h, final Store st) {
        // pay password: sets it when there is none, else checks it; either way pay by code opens.
        // With newPwd it changes it (pwd is the old one); with validCode (the reset_pay_password
        // SMS code of the user's mobile) it sets pwd without the old one.
        h.on("57465", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            String pwd = r.p("pwd"), newPwd = r.p("newPwd");
            if (!pwd.matches("\\d{6}") || (!newPwd.isEmpty() && !newPwd.matches("\\d{6}"))) return fail(MISSING, "支付密码为6位数字");
            String msg;
            if (!r.p("validCode").isEmpty()) {
                String mobile = r.p("mobile").isEmpty() ? s(u, "mobile") : r.p("mobile");
                if (!st.checkSmsCode(mobile, "reset_pay_password", r.p("validCode"))) return fail(WRONG_CODE, "验证码错误");
                u.addProperty("payPassword", pwd);
                msg = "支付密码设置成功";
            } else if (s(u, "payPassword").isEmpty()) {
                u.addProperty("payPassword", pwd);
                msg = "支付密码设置成功";
            } else if (!s(u, "payPassword").equals(pwd)) {
                return fail(WRONG_PASSWORD, newPwd.isEmpty() ? "支付密码错误" : "原支付密码错误");
            } else if (!newPwd.isEmpty()) {
                u.addProperty("payPassword", newPwd);
                msg = "支付密码修改成功";
            } else {
                msg = "验证成功";
            }
            u.addProperty("paymentCode", "1");
            return ok(msg, o("isHavePayPassword", "Y", "paymentCode", "1"));
        });

        // close pay by code
        h.on("57472", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            u.addProperty("paymentCode", "0");
            return ok("已关闭", o("paymentCode", "0"));
        });

        // ------------------------------------------------ platform balance

        h.on("57360", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            JsonObject platform = st.seed.getAsJsonObject("platform");
            JsonObject g = st.grade(u);
            return body(o("userMoney", m(dec(u, "money")), "icon", s(g, "icon"),
                    "platformDiscount", st.platformDiscount(u).stripTrailingZeros().toPlainString(),
                    "rechargeDenomination", platform.get("rechargeDenomination").deepCopy(),
                    "reminder", s(platform, "reminder"), "isAlipayShow", "Y", "isWxpayShow", "Y"));
        });

        h.on("coustomer/my/getUserRechargeGradeInfo", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            JsonObject g = st.grade(u);
            JsonObject first = st.seed.getAsJsonObject("platform").getAsJsonArray("grades").get(1).getAsJsonObject();
            boolean member = i(s(u, "rechargeGrade"), 0) > 0;
            return ok(o("userId", s(u, "id"), "rechargeGrade", s(u, "rechargeGrade"), "rechargeGradeName", s(g, "rechargeGradeName"),
                    "totalRecharge", m(dec(u, "totalRecharge")), "tsmGradeId", s(g, "rechargeGrade"), "icon", s(g, "icon"),
                    "vipIcon", s(g, "vipIcon"), "discount", s(g, "discount"), "maxDiscount", s(first, "discount"),
                    "minRecharge", member ? "0" : s(first, "minRecharge")));
        });

        // platform recharge: an unpaid recharge order, paid through WeChat or Alipay
        h.on("57446", r -> recharge(st, r, "wx"));
        h.on("57447", r -> recharge(st, r, "alipay"));
        h.on("coustomer/appPay/userMoneyRecharge", r -> recharge(st, r, r.p("payType").equals("alipay") ? "alipay" : "wx"));

        // balance movements, newest first
        h.on("57380", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonArray all = arr(u, "moneyDetails");
            for (int k = all.size() - 1; k >= 0; k--) rows.add(all.get(k).getAsJsonObject());
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(row.deepCopy());
            return body(list);
        });

        // the user's coupons of one kind (sourceType 100 platform, 200 shop), unused ones
        h.on("57379", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement c : arr(u, "coupons"))
                if (!b(c.getAsJsonObject(), "used") && (r.p("sourceType").isEmpty() || s(c.getAsJsonObject(), "sourceType").equals(r.p("sourceType"))))
                    rows.add(c.getAsJsonObject());
            JsonArray list = new JsonArray();
            for (JsonObject c : page(rows, r.p("page"), r.p("pageSize"), 20)) list.add(c.deepCopy());
            return body(list);
        });

        // ------------------------------------------------ shop member cards

        h.on("57368", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : obj(u, "cards").entrySet()) {
                JsonObject m = st.merchant(e.getKey());
                if (m == null) continue;
                list.add(o("merchantId", s(m, "id"), "merchantTitle", s(m, "title"), "merchantLogoUrl", s(m, "logo"),
                        "money", m(dec(e.getValue().getAsString())), "merchantDiscount",
                        memberDiscount(m).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()));
            }
            return ok(o("merchantList", list));
        });

        h.on("57366", r -> {
            JsonObject u = h.user(r);
            JsonObject m = st.merchant(r.p("merchantId"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (m == null) return fail(REFUSED, "商家不存在");
            boolean member = b(m, "member");
            return body(o("merchantTitle", s(m, "title"), "merchantLogoUrl", s(m, "logo"),
                    "merchantSource", isKitchen(m) ? "2" : "1", "isOpenMerchantMember", member ? "1" : "0",
                    "merchantDiscount", memberDiscount(m).stripTrailingZeros().toPlainString(),
                    "userMerchantMemberMoney", m(dec(obj(u, "cards"), s(m, "id"))), "money", m(dec(u, "money")),
                    "rechargeDenomination", arr(m, "rechargeDenomination").deepCopy(), "isAlipayShow", "Y", "isWxpayShow", "Y",
                    "msg", member ? "" : "该商家还没有招募会员"));
        });

        // shop card recharge: 57448 WeChat, 57449 Alipay, 57456 from the platform balance
        h.on("57448", r -> shopRecharge(st, r, "wx"));
        h.on("57449", r -> shopRecharge(st, r, "alipay"));
        h.on("57456", r -> shopRecharge(st, r, "balance"));

        // ------------------------------------------------ pay by code

        // a one-time payment code of the platform balance, or of a shop card with merchantId
        h.on("57462", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            if (!s(u, "paymentCode").equals("1")) return fail(7055, "请先开启付款码");
            String mid = r.p("merchantId");
            if (!mid.isEmpty() && !obj(u, "cards").has(mid)) return fail(7056, "您还不是该商家的会员");
            return ok(o("paymentCode", st.newPayCode(u, mid)));
        });

        // the state of a shown code: wait, pay, or notEnough
        h.on("57474", r -> {
            JsonObject c = st.payCodes.get(r.p("barcodeNumber"));
            if (c == null) return fail(REFUSED, "付款码无效", o("body", o("payState", "invalid")));
            JsonObject res = c.has("result") ? c.getAsJsonObject("result").deepCopy() : o("payState", "wait");
            if (s(res, "payState").equals("notEnough")) return fail(NOT_ENOUGH, "余额不足，支付失败", o("body", res));
            return body(res);
        });

        // the scanned merchant
        h.on("57440", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "商家不存在");
            return ok(o("result", o("merchantTitle", s(m, "title"), "isDiscount", s(m, "isDiscount"))));
        });

        // an order for the amount typed at a scanned merchant, with its reduction
        h.on("57433", r -> {
            JsonObject u = h.user(r);
            JsonObject m = st.merchant(r.p("merchantId"));
            BigDecimal money = dec(r.p("money"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (m == null) return fail(REFUSED, "商家不存在");
            if (money == null || money.signum() <= 0) return fail(MISSING, "请输入支付金额");
            money = round(money);
            BigDecimal reduce = r.p("isDiscount").equals("Y") && s(m, "isDiscount").equals("Y") && money.compareTo(BigDecimal.TEN) >= 0
                    ? dec(m, "scanReduce") : BigDecimal.ZERO;
            BigDecimal need = money.subtract(reduce);
            JsonObject o = st.newOrder(u, m, "scan_order");
            o.addProperty("saleType", "2");
            o.addProperty("goods", m(money));
            o.addProperty("payable", m(need));
            o.addProperty("moneyRandom", m(reduce));
            o.addProperty("isComment", "false");
            JsonObject cards = obj(u, "cards");
            boolean card = cards.has(s(m, "id"));
            return ok(o("result", o("orderId", s(o, "orderId"), "state", "success", "userId", s(u, "id"),
                    "userMoney", m(dec(u, "money")), "needToPayMoney", need.doubleValue(), "moneyRandom", reduce.doubleValue(),
                    "isUserMoneyCanUse", dec(u, "money").compareTo(need) >= 0, "isMerchantMemberShow", card,
                    "merchantMemberMoney", dec(cards, s(m, "id")).doubleValue(),
                    "isMerchantMemberMoneyCanUse", card && dec(cards, s(m, "id")).compareTo(need) >= 0,
                    "isAlipayShow", "Y", "isWxpayShow", "Y")));
        });

        // pay the scanned order: balance, merchantpay (shop card), weixinpay or alipay
        h.on("57441", r -> {
            JsonObject u = h.user(r);
            JsonObject o = st.order(r.p("orderId"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (o == null || !s(o, "userId").equals(s(u, "id")) || !s(o, "orderType").equals("scan_order")) return fail(REFUSED, "订单不存在");
            if (!s(o, "state").equals("unpay")) return fail(BAD_STATE, "订单已支付");
            JsonObject m = st.merchant(s(o, "merchantId"));
            BigDecimal need = dec(o, "payable");
            String way = r.p("payType");
            JsonObject res = o("state", "success", "orderId", s(o, "orderId"), "qcCodeMoney", m(need), "discountMoney", s(o, "moneyRandom"));
            if (way.equals("balance")) {
                if (dec(u, "money").compareTo(need) < 0) return fail(NOT_ENOUGH, "平台余额不足");
                st.moveMoney(u, need.negate(), s(m, "title") + "扫码支付");
                st.paid(o, "balance");
                res.addProperty("payType", "balance");
            } else if (way.equals("merchantpay")) {
                if (dec(obj(u, "cards"), s(m, "id")).compareTo(need) < 0) return fail(NOT_ENOUGH, "会员卡余额不足");
                st.moveCard(u, s(m, "id"), need.negate());
                st.paid(o, "merchantpay");
                res.addProperty("payType", "merchantpay");
            } else {
                String pay = way.equals("alipay") ? "alipay" : "wx";
                o.addProperty("payType", pay);
                OrderRoutes.payFields(st, res, o, pay);
            }
            return ok("支付请求成功", res);
        });
    }

    static JsonObject recharge(Store st, StubServer.Req r, String payType) {
        JsonObject u = st.user(r.p("userId"));
        BigDecimal money = dec(r.p("money"));
        if (u == null) return fail(NO_USER, "请先登录");
        if (money == null || money.signum() <= 0) return fail(MISSING, "请输入充值金额");
        JsonObject o = st.newOrder(u, null, "recharge");
        o.addProperty("payable", m(money));
        o.addProperty("goods", m(money));
        o.addProperty("payType", payType);
        o.addProperty("isComment", "false");
        JsonObject res = o("orderId", s(o, "orderId"), "integral", "0");
        OrderRoutes.payFields(st, res, o, payType);
        return ok(res);
    }

    static JsonObject shopRecharge(Store st, StubServer.Req r, String payType) {
        JsonObject u = st.user(r.p("userId"));
        JsonObject m = st.merchant(r.p("merchantId"));
        BigDecimal money = dec(r.p("money"));
        if (u == null) return fail(NO_USER, "请先登录");
        if (m == null || !b(m, "member")) return fail(REFUSED, "该商家还没有招募会员");
        if (money == null || money.signum() <= 0) return fail(MISSING, "请选择充值金额");
        money = round(money);
        if (payType.equals("balance") && dec(u, "money").compareTo(money) < 0) return fail(NOT_ENOUGH, "平台余额不足");
        JsonObject o = st.newOrder(u, m, "merchant_recharge");
        o.addProperty("payable", m(money));
        o.addProperty("goods", m(money));
        o.addProperty("payType", payType);
        o.addProperty("isComment", "false");
        JsonObject res = o("orderId", s(o, "orderId"), "integral", "0");
        if (payType.equals("balance")) {
            st.moveMoney(u, money.negate(), s(m, "title") + "会员充值");
            st.moveCard(u, s(m, "id"), money);
            st.logState(o, "pay", "充值成功", "已存入商家会员卡" + m(money) + "元");
            res.addProperty("payType", "balance");
        } else {
            OrderRoutes.payFields(st, res, o, payType);
        }
        return ok(res);
    }
}
