package stubserver;

/*
 * Stands in for the backend's account endpoints: SMS codes (the SMS gateway is this server's
 * console), the password, SMS and WeChat logins, the password reset, the profile, nickname,
 * password and mobile changes, feedback, system messages, favourites and the user's addresses.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Handlers.*;
import static stubserver.Store.*;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static boolean isMobile(String v) {
        return v.matches("1\\d{10}");
    }

    static void register(final Handlers h, final Store st) {
        // SMS code for a mobile and a use (login, reset_password, reset_pay_password, bind, fission)
        h.on("57431", r -> {
            String mobile = r.p("mobile"), type = r.p("validType");
            if (!isMobile(mobile)) return fail(MISSING, "请输入正确的手机号码");
            if (type.isEmpty()) type = "login";
            JsonObject owner = st.userByMobile(mobile);
            if ((type.equals("reset_password") || type.equals("reset_pay_password")) && owner == null)
                return fail(NO_USER, "该手机号尚未注册");
            if (type.equals("bind") && owner != null) return fail(REFUSED, "该手机号已被绑定");
            st.newSmsCode(mobile, type);
            return ok("验证码已发送");
        });

        h.on("coustomer/sms/validCodeByTypeToMobile", r -> st.checkSmsCode(r.p("mobile"), r.p("validType"), r.p("validCode"))
                ? ok("验证成功") : fail(WRONG_CODE, "验证码错误"));

        h.on("userdomain/login/mobileAndPasswordToLogin", r -> {
            if (r.p("mobile").isEmpty() || r.p("password").isEmpty()) return fail(MISSING, "用户名或密码不能为空");
            JsonObject u = st.userByMobile(r.p("mobile"));
            if (u == null) return fail(NO_USER, "该手机号尚未注册");
            if (s(u, "password").isEmpty() || !s(u, "password").equals(r.p("password"))) return fail(WRONG_PASSWORD, "密码错误");
            return login(st, u);
        });

        // SMS login: the first login makes the user
        h.on("userdomain/login/mobileAndValidCodeToLogin.do", r -> {
            String mobile = r.p("mobile");
            if (!isMobile(mobile)) return fail(MISSING, "请输入正确的手机号码");
            if (!st.checkSmsCode(mobile, "login", r.p("validCode"))) return fail(WRONG_CODE, "验证码错误");
            JsonObject u = st.userByMobile(mobile);
            return login(st, u == null ? st.newUser(mobile) : u);
        });

        // WeChat login: the user bound to the openid, made on first use
        h.on("57461", r -> {
            String openid = r.p("openid");
            if (openid.isEmpty()) return fail(MISSING, "微信授权失败");
            JsonObject u = st.userByOpenid(openid);
            if (u == null) {
                u = st.newUser("");
                u.addProperty("openid", openid);
                u.addProperty("unionid", r.p("unionid"));
                u.addProperty("nickName", "微信用户");
            }
            return login(st, u);
        });

        // forgotten password: a new one with the SMS code, then logged in
        h.on("57476", r -> {
            JsonObject u = st.userByMobile(r.p("mobile"));
            if (u == null) return fail(NO_USER, "该手机号尚未注册");
            if (r.p("newPassword").isEmpty()) return fail(MISSING, "请输入新密码");
            if (!st.checkSmsCode(r.p("mobile"), "reset_password", r.p("validCode"))) return fail(WRONG_CODE, "验证码错误");
            u.addProperty("password", r.p("newPassword"));
            return ok("密码重置成功", o("body", st.userJson(u)));
        });

        // profile
        h.on("57346", r -> {
            JsonObject u = h.user(r);
            return u == null ? fail(NO_USER, "用户不存在") : body(st.userJson(u));
        });

        // change password: the old one is checked when the user has one
        h.on("57348", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "用户不存在");
            if (r.p("newPassword").isEmpty()) return fail(MISSING, "请输入新密码");
            if (!s(u, "password").isEmpty() && !s(u, "password").equals(r.p("oldPassword"))) return fail(WRONG_PASSWORD, "原密码错误");
            u.addProperty("password", r.p("newPassword"));
            return ok("密码修改成功");
        });

        // bind another mobile with its SMS code
        h.on("57351", r -> {
            JsonObject u = h.user(r);
            String mobile = r.p("mobile");
            if (u == null) return fail(NO_USER, "用户不存在");
            if (!isMobile(mobile)) return fail(MISSING, "请输入正确的手机号码");
            if (!st.checkSmsCode(mobile, "bind", r.p("validCode"))) return fail(WRONG_CODE, "验证码错误");
            JsonObject owner = st.userByMobile(mobile);
            if (owner != null && owner != u) return fail(REFUSED, "该手机号已被绑定");
            u.addProperty("mobile", mobile);
            return ok("绑定成功");
        });

        h.on("57362", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "用户不存在");
            if (r.p("newNickName").isEmpty()) return fail(MISSING, "昵称不能为空");
            u.addProperty("nickName", r.p("newNickName"));
            u.addProperty("userName", r.p("newNickName"));
            return ok("修改成功");
        });

        h.on("57363", r -> {
            if (r.p("feedBackContent").isEmpty()) return fail(MISSING, "反馈内容不能为空");
            st.feedback.add(o("userId", r.p("userId"), "content", r.p("feedBackContent"), "createTime", now()));
            return ok("反馈成功");
        });

        // system messages, newest first
        h.on("57352", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "用户不存在");
            JsonArray list = new JsonArray(), all = arr(u, "messages");
            for (int k = all.size() - 1; k >= 0; k--) list.add(all.get(k).deepCopy());
            return body(list);
        });

        // favourite shops with their distance from the sent position
        h.on("57442", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "用户不存在");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonArray favs = arr(u, "favorites");
            for (int k = favs.size() - 1; k >= 0; k--) {
                JsonObject m = st.merchant(favs.get(k).getAsString());
                if (m == null) continue;
                int d = distance(m, r.p("latitude"), r.p("longitude"));
                rows.add(o("id", s(u, "id") + "_" + s(m, "id"), "merchantId", s(m, "id"), "title", s(m, "title"), "logoUrl", s(m, "logo"),
                        "score", s(m, "score"), "currentMonthSaleTotal", s(m, "sales"), "orderTime", s(m, "orderTime"),
                        "distance", String.valueOf(Math.max(d, 0)), "deliveryBegin", m(dec(m, "deliveryBegin")),
                        "costDelivery", m(dec(m, "costDelivery")), "isBusiness", st.isOpen(m) ? "1" : "0",
                        "merchantSource", isKitchen(m) ? "2" : "1", "groupName", groupName(st, s(m, "group")),
                        "preferentialField1", s(m, "couponMsg"), "preferentialField12", ""));
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(row);
            return ok(o("merchantList", list));
        });

        // remove a favourite by the id the favourites list gave (user id _ merchant id)
        h.on("coustomer/my/cancelFollow", r -> {
            String[] id = r.p("id").split("_");
            JsonObject u = id.length == 2 ? st.user(id[0]) : null;
            if (u == null || !HomeRoutes.contains(arr(u, "favorites"), id[1])) return fail(REFUSED, "没有这个收藏", o("success", "fail"));
            HomeRoutes.setFavorite(u, id[1], false);
            return ok("取消收藏成功", o("success", "success"));
        });

        // ------------------------------------------------ addresses

        h.on("userdomain/address/getAddressList", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonElement a : arr(u, "addresses")) list.add(addressJson(st, a.getAsJsonObject(), "0"));
            return ok(o("list", list));
        });

        // the addresses with whether the merchant delivers there ("0" yes, "1" out of range, "2" no position)
        h.on("userdomain/address/getAddressValidatedList", r -> {
            JsonObject u = h.user(r);
            JsonObject m = st.merchant(r.p("merchantId"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (m == null) return fail(REFUSED, "商家不存在");
            JsonArray list = new JsonArray();
            for (JsonElement a : arr(u, "addresses"))
                list.add(addressJson(st, a.getAsJsonObject(), st.deliverable(m, a.getAsJsonObject())));
            return ok(o("list", list));
        });

        h.on("userdomain/address/getAddressTypes", r -> ok(o("list", st.seed.get("addressTypes").deepCopy())));

        h.on("coustomer/address/updateAddressStatus", r -> {
            JsonObject u = st.addressOwner(r.p("addressId"));
            if (u == null) return fail(REFUSED, "地址不存在");
            makeDefault(u, r.p("addressId"));
            return ok("设置成功");
        });

        h.on("57444", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            String missing = checkAddress(r);
            if (missing != null) return fail(MISSING, missing);
            JsonObject a = o("id", st.nextId());
            fillAddress(a, r);
            arr(u, "addresses").add(a);
            if (r.p("isDefault").equals("Y") || arr(u, "addresses").size() == 1) makeDefault(u, s(a, "id"));
            return ok("保存成功", o("id", s(a, "id")));
        });

        h.on("57443", r -> {
            JsonObject a = st.address(r.p("id"));
            if (a == null) return fail(REFUSED, "地址不存在");
            String missing = checkAddress(r);
            if (missing != null) return fail(MISSING, missing);
            fillAddress(a, r);
            if (r.p("isDefault").equals("Y")) makeDefault(st.addressOwner(r.p("id")), r.p("id"));
            return ok("修改成功");
        });

        h.on("57445", r -> {
            JsonObject a = st.address(r.p("id"));
            if (a == null) return fail(REFUSED, "地址不存在");
            if (s(a, "isDefaultAddress").equals("Y")) return fail(DEFAULT_ADDRESS, "默认地址不能删除");
            JsonArray list = arr(st.addressOwner(r.p("id")), "addresses");
            for (int k = list.size() - 1; k >= 0; k--) if (list.get(k) == a) list.remove(k);
            return ok("删除成功");
        });
    }

    static JsonObject login(Store st, JsonObject u) {
        return ok("登录成功", o("body", st.userJson(u)));
    }

    static String groupName(Store st, String id) {
        for (JsonElement g : st.seed.getAsJsonArray("groups")) if (s(g.getAsJsonObject(), "id").equals(id)) return s(g.getAsJsonObject(), "name");
        return "";
    }

    static JsonObject addressJson(Store st, JsonObject a, String result) {
        JsonObject out = a.deepCopy();
        out.addProperty("addressTypeName", st.addressTypeName(s(a, "addressTypeCode")));
        out.addProperty("result", result);
        return out;
    }

    static String checkAddress(StubServer.Req r) {
        if (r.p("name").isEmpty()) return "请输入联系人";
        if (!isMobile(r.p("mobile"))) return "请输入正确的手机号码";
        if (r.p("buildingName").isEmpty() || r.p("latitude").isEmpty() || r.p("longitude").isEmpty()) return "请选择收货地址";
        if (r.p("addressDetail").isEmpty()) return "请输入门牌号";
        return null;
    }

    static void fillAddress(JsonObject a, StubServer.Req r) {
        for (String k : new String[]{"name", "mobile", "sex", "addressTypeCode", "buildingName", "addressDetail", "latitude", "longitude"})
            a.addProperty(k, r.p(k));
        if (!a.has("isDefaultAddress")) a.addProperty("isDefaultAddress", "N");
    }

    static void makeDefault(JsonObject u, String addressId) {
        for (JsonElement a : arr(u, "addresses"))
            a.getAsJsonObject().addProperty("isDefaultAddress", s(a.getAsJsonObject(), "id").equals(addressId) ? "Y" : "N");
    }
}
