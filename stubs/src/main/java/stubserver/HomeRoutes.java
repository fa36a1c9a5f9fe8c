package stubserver;

/*
 * Stands in for the backend's home, shop and private kitchen endpoints: version check, home page
 * headers, nearby merchants (distance from the sent position, sort, category, page), login coupon
 * package, search, shop details, favourites, menu, comments, kitchens and the kitchen application.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Handlers.*;
import static stubserver.Store.*;

final class HomeRoutes {
    /** Merchants farther than this (metres) from the sent position are not "nearby". */
    static final int NEARBY = 10000;

    private HomeRoutes() {
    }

    static void register(final Handlers h, final Store st) {
        // version check: response.body is parsed again into Version
        h.on("57347", r -> body(st.version.deepCopy()));

        // home headers: banners, channels, activity panels
        h.on("57408", r -> ok(o("bannerList", st.seed.get("banners").deepCopy(),
                "categList", st.seed.get("channels").deepCopy(), "activityList", st.seed.get("activities").deepCopy())));

        // merchant types for the category filter
        h.on("57409", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : st.seed.getAsJsonArray("groups")) {
                JsonObject t = g.getAsJsonObject().deepCopy();
                t.addProperty("typenum", 1);
                list.add(t);
            }
            return ok(o("merchantList", list));
        });

        // nearby merchants: HomeFragment sends preferentialField=group_id with the type id in
        // preferentialValue, ShopActivity sends the type id as fid
        h.on("57410", r -> {
            String group = r.p("fid");
            if (group.isEmpty() && r.p("preferentialField").equals("group_id")) group = r.p("preferentialValue");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : st.merchants.values()) {
                int d = distance(m, r.p("latitude"), r.p("longitude"));
                if (d > NEARBY) continue;
                if (!group.isEmpty() && !group.equals("-1") && !s(m, "group").equals(group)) continue;
                rows.add(shopRow(st, m, d));
            }
            sort(rows, r.p("sequenceField"), r.p("sequenceValue"));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(row);
            return ok(o("merchantList", list));
        });

        // login coupon package of the city; none once the user has claimed it
        h.on("57411", r -> {
            JsonObject pkg = st.seed.getAsJsonObject("loginPackage");
            if (!sameCity(r.p("fromCity"), s(pkg, "city"))) return fail(1, "当前城市暂无大礼包");
            JsonObject u = h.user(r);
            if (u != null && b(u, "loginPackageClaimed")) return fail(1, "您已领取过大礼包");
            JsonArray list = new JsonArray();
            for (JsonElement e : pkg.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                list.add(o("couponName", s(c, "name"), "couponMoney", m(dec(c, "amount").movePointLeft(2)),
                        "groupName", s(c, "groupName"), "canUsedTime", "领取后" + s(c, "days") + "天内有效"));
            }
            return ok(o("couponLoginPackge", o("couponCostMoney", s(pkg, "couponCostMoney"), "couponloginPackgeList", list)));
        });

        // claim the package: its coupons go to the user, once
        h.on("57412", r -> {
            JsonObject u = h.user(r);
            JsonObject pkg = st.seed.getAsJsonObject("loginPackage");
            if (u == null) return fail(NO_USER, "请先登录");
            if (!sameCity(r.p("fromCity"), s(pkg, "city"))) return fail(REFUSED, "当前城市暂无大礼包");
            if (b(u, "loginPackageClaimed")) return fail(BAD_STATE, "您已领取过大礼包");
            for (JsonElement e : pkg.getAsJsonArray("coupons")) st.addCoupon(u, e.getAsJsonObject());
            u.addProperty("loginPackageClaimed", true);
            return ok("领取成功", o("resul", o("state", "success")));
        });

        // search merchants and dishes near the position whose names hold the key
        h.on("57458", r -> {
            String key = r.p("key");
            if (key.isEmpty()) return fail(MISSING, "请输入搜索内容");
            JsonArray merchantList = new JsonArray(), menuList = new JsonArray();
            for (JsonObject m : st.merchants.values()) {
                int d = distance(m, r.p("latitude"), r.p("longitude"));
                if (d > NEARBY) continue;
                boolean member = b(m, "member");
                if (s(m, "title").contains(key))
                    merchantList.add(o("id", s(m, "id"), "title", s(m, "title"), "deliveryBegin", m(dec(m, "deliveryBegin")),
                            "distance", String.valueOf(Math.max(d, 0)), "orderTime", s(m, "orderTime"),
                            "isOpenMerchantMember", member ? "1" : "0", "wellDiscount", member ? s(m, "memberDiscount") : "",
                            "businessStatus", st.isOpen(m) ? "1" : "0", "isPrivateCook", String.valueOf(isKitchen(m))));
                for (JsonObject dsh : st.dishes(m))
                    if (s(dsh, "name").contains(key))
                        menuList.add(o("merchantId", s(m, "id"), "merchantName", s(m, "title"), "name", s(dsh, "name"),
                                "price", s(dsh, "price"), "memberPrice", member ? s(dsh, "memberPrice") : null,
                                "isOpenMerchantMember", member ? "1" : "0", "isPrivateCook", String.valueOf(isKitchen(m))));
            }
            return ok(o("merchantList", merchantList, "menuList", menuList));
        });

        // shop details
        h.on("57382", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "商家不存在");
            JsonObject u = h.user(r);
            boolean fav = u != null && contains(arr(u, "favorites"), s(m, "id"));
            boolean open = st.isOpen(m);
            return ok(o("merchantDetails", o("merchantId", s(m, "id"), "merchantName", s(m, "title"),
                    "merchantTitle", s(m, "title"), "merhcantLogo", s(m, "logo"), "address", s(m, "address"),
                    "mobile", s(m, "mobile"), "notice", s(m, "notice"), "startTimeString", s(m, "startTime"),
                    "endTimeString", s(m, "endTime"), "merchantOpenTime", s(m, "startTime") + "-" + s(m, "endTime"),
                    "deliveryBegin", m(dec(m, "deliveryBegin")), "isMerchantOpen", open ? "Y" : "N", "disPlay", open ? "Y" : "N",
                    "status", open ? "1" : "0", "couponMsg", s(m, "couponMsg"), "collectionState", fav ? "0" : "1",
                    "selectJump", s(m, "selectJump"), "isRechargeShow", b(m, "recharge") ? "1" : "0",
                    "isOpenMerchantMember", b(m, "member") ? "1" : "0", "merchantGrade", s(m, "score"),
                    "merchantSalesVolume", s(m, "sales"), "operatingPermit", s(m, "operatingPermit"),
                    "businessLicense", s(m, "businessLicense"))));
        });

        // favourite toggle: status "0" adds, "1" removes; body.status tells which was done
        h.on("57350", r -> {
            JsonObject u = h.user(r);
            JsonObject m = st.merchant(r.p("merchantId"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (m == null) return fail(REFUSED, "商家不存在");
            boolean add = !r.p("status").equals("1");
            setFavorite(u, s(m, "id"), add);
            return ok(add ? "收藏成功" : "取消收藏", o("body", o("status", add ? "0" : "1")));
        });

        // menu by type from the stored menu with the live stock; "name" filters for the search
        h.on("57381", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "商家不存在");
            String name = r.p("name");
            JsonArray menuList = new JsonArray();
            for (JsonElement t : arr(m, "menu")) {
                JsonArray menus = new JsonArray();
                for (JsonElement d : arr(t.getAsJsonObject(), "menus"))
                    if (name.isEmpty() || s(d.getAsJsonObject(), "name").contains(name)) menus.add(d.deepCopy());
                if (menus.size() > 0) menuList.add(o("typeName", s(t.getAsJsonObject(), "typeName"), "menus", menus));
            }
            return ok(o("menuList", menuList, "merchantMemberInfo", o("isOpenMerchantMember", b(m, "member") ? "1" : "0",
                    "isRechargeShow", b(m, "recharge") ? "1" : "0", "selectJump", s(m, "selectJump"))));
        });

        // comment tags with their counts
        h.on("57385", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "商家不存在");
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (JsonElement c : arr(m, "comments"))
                for (String tag : s(c.getAsJsonObject(), "tags").split(","))
                    if (!tag.trim().isEmpty()) counts.put(tag.trim(), counts.containsKey(tag.trim()) ? counts.get(tag.trim()) + 1 : 1);
            JsonArray tags = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet())
                tags.add(o("tag", e.getKey(), "count", String.valueOf(e.getValue()), "score", tagGrade(st, e.getKey())));
            return ok(o("tagsList", tags));
        });

        // a page of comments, filtered by the chosen tags ("a,b,")
        h.on("57384", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "商家不存在");
            List<String> wanted = new ArrayList<String>();
            for (String t : r.p("tags").split(",")) if (!t.trim().isEmpty()) wanted.add(t.trim());
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonArray all = arr(m, "comments");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject c = all.get(k).getAsJsonObject();
                if (wanted.isEmpty() || hasAnyTag(c, wanted)) rows.add(c);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(c.deepCopy());
            return ok(o("orderCommentList", list, "overallGrade", o("avgGrade", avg(all, "grade"),
                    "tasteGrade", avg(all, "grade"), "serveGrade", avg(all, "serveGrade"))));
        });

        // ------------------------------------------------ private kitchens

        h.on("coustomer/privatekitchen/getAroundMerchantList", r -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : st.merchants.values()) {
                int d = distance(m, r.p("latitude"), r.p("longitude"));
                if (!isKitchen(m) || d > NEARBY) continue;
                if (!r.p("fid").isEmpty() && !s(m, "group").equals(r.p("fid"))) continue;
                boolean member = b(m, "member");
                rows.add(o("id", s(m, "id"), "title", s(m, "title"), "city", s(m, "city"), "position", s(m, "position"),
                        "address", s(m, "address"), "isOpenMerchantMember", member ? "1" : "0",
                        "wellDiscount", member ? s(m, "memberDiscount") : "", "isBusiness", st.isOpen(m) ? "1" : "0",
                        "num", String.valueOf(arr(m, "comments").size()), "pic", s(m, "photoUrl"), "distance", d));
            }
            sort(rows, "distance", "asc");
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(row);
            return ok(list);
        });

        h.on("coustomer/privatekitchen/getMerchantDetail", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null || !isKitchen(m)) return fail(REFUSED, "私厨不存在");
            JsonObject u = h.user(r);
            JsonArray comments = arr(m, "comments");
            JsonElement comment;
            if (comments.size() == 0) {
                comment = str("没找到该商家的评价！");
            } else {
                JsonObject c = comments.get(comments.size() - 1).getAsJsonObject();
                comment = o("nickName", s(c, "nickName"), "commentTime", s(c, "realCommentTime"),
                        "commentContent", s(c, "commentContent"), "grade", s(c, "grade"));
            }
            JsonArray paths = new JsonArray();
            for (JsonElement p : arr(m, "paths")) paths.add(o("merchantPath", p.getAsString()));
            boolean member = b(m, "member");
            return ok(o("status", u != null && contains(arr(u, "favorites"), s(m, "id")) ? "1" : "0",
                    "comment", comment,
                    "merchantDetail", o("name", s(m, "cookName"), "merchantLogo", s(m, "logo"), "photoUrl", s(m, "photoUrl"),
                            "title", s(m, "title"), "intro", s(m, "intro"), "notice", s(m, "notice"), "address", s(m, "address"),
                            "num", String.valueOf(comments.size()), "score", s(m, "score")),
                    "merchant", o("id", s(m, "id"), "startTime", s(m, "startTime"), "endTime", s(m, "endTime"),
                            "deliveryBegin", m(dec(m, "deliveryBegin")), "disPlay", st.isOpen(m) ? "Y" : "N",
                            "isOpenMerchantMember", member ? "1" : "0", "wellDiscount", member ? s(m, "memberDiscount") : "",
                            "isRechargeShow", b(m, "recharge") ? "1" : "0", "selectJump", s(m, "selectJump")),
                    "merchantPath", paths));
        });

        h.on("coustomer/privatekitchen/getMerchantComment", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "私厨不存在");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonArray all = arr(m, "comments");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject c = all.get(k).getAsJsonObject();
                rows.add(o("nickName", s(c, "nickName"), "photoUrl", s(c, "photoUrl"), "commentContent", s(c, "commentContent"),
                        "realCommentTime", s(c, "realCommentTime"), "grade", s(c, "grade")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(row);
            return ok(list);
        });

        // kitchen favourite: status 0 adds, 1 removes
        h.on("coustomer/store/createOrDeleteNewFavorites", r -> {
            JsonObject u = h.user(r);
            JsonObject m = st.merchant(r.p("merchantId"));
            if (u == null) return fail(NO_USER, "请先登录");
            if (m == null) return fail(REFUSED, "商家不存在");
            boolean add = !r.p("status").equals("1");
            setFavorite(u, s(m, "id"), add);
            return ok(add ? "收藏成功" : "取消收藏");
        });

        // kitchen dishes
        h.on("57457", r -> {
            JsonObject m = st.merchant(r.p("merchantId"));
            if (m == null) return fail(REFUSED, "私厨不存在");
            boolean member = b(m, "member");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : st.dishes(m))
                rows.add(o("id", s(d, "id"), "name", s(d, "name"), "price", s(d, "price"),
                        "memberPrice", member ? s(d, "memberPrice") : null, "image", s(d, "image"), "buyCount", s(d, "buyCount"),
                        "todayRepertory", s(d, "repertory"), "isOpenMerchantMember", member ? "1" : "0"));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.p("pageNo"), r.p("pageSize"), 20)) list.add(row);
            return ok(o("privateMenusList", list));
        });

        // provinces and cities for the kitchen application
        h.on("57397", r -> ok(o("provinceList", st.seed.get("provinces").deepCopy())));

        // the kitchen application form
        h.on("57393", r -> {
            JsonObject u = h.user(r);
            if (u == null) return fail(NO_USER, "请先登录");
            for (String k : new String[]{"name", "idCard", "areaId", "sex", "address", "mobile"})
                if (r.p(k).isEmpty()) return fail(MISSING, "请填写完整的申请信息");
            st.cookApplications.put(s(u, "id"), o("name", r.p("name"), "idCard", r.p("idCard"), "areaId", r.p("areaId"),
                    "sex", r.p("sex"), "address", r.p("address"), "mobile", r.p("mobile"), "auditState", "0", "createTime", now()));
            return ok("申请已提交");
        });

        // the application's state; no application answers a non-zero code
        h.on("57432", r -> {
            JsonObject a = st.cookApplications.get(r.p("userId"));
            if (a == null) return fail(1, "您还没有申请开通私厨");
            return ok(o("result", o("auditState", s(a, "auditState"))));
        });
    }

    /** "杭州" and "杭州市" name the same city. */
    static boolean sameCity(String a, String b) {
        return !a.isEmpty() && a.replace("市", "").equals(b.replace("市", ""));
    }

    static JsonObject shopRow(Store st, JsonObject m, int d) {
        boolean member = b(m, "member");
        return o("merchantId", s(m, "id"), "title", s(m, "title"), "logoUrl", s(m, "logo"), "score", s(m, "score"),
                "currentMonthSaleTotal", s(m, "sales"), "orderTime", s(m, "orderTime"), "distance", String.valueOf(Math.max(d, 0)),
                "isBusiness", st.isOpen(m) ? "1" : "0", "deliveryBegin", m(dec(m, "deliveryBegin")),
                "costDelivery", m(dec(m, "costDelivery")), "isPrivateCook", String.valueOf(isKitchen(m)),
                "couponMsg", s(m, "couponMsg"), "preferentialField1", s(m, "couponMsg"), "preferentialField12", "",
                "wellDiscount", member ? s(m, "memberDiscount") : "", "isOpenMerchantMember", member ? "1" : "0");
    }

    /** Sorts rows on a numeric field; no field: open ones first, then the nearest. */
    static void sort(List<JsonObject> rows, final String field, String order) {
        final int sign = order.equals("desc") ? -1 : 1;
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (field.isEmpty()) {
                    int open = s(b, "isBusiness").compareTo(s(a, "isBusiness"));
                    return open != 0 ? open : dec(a, "distance").compareTo(dec(b, "distance"));
                }
                return sign * dec(a, field).compareTo(dec(b, field));
            }
        });
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static void setFavorite(JsonObject u, String merchantId, boolean add) {
        JsonArray favs = arr(u, "favorites");
        for (int k = favs.size() - 1; k >= 0; k--) if (favs.get(k).getAsString().equals(merchantId)) favs.remove(k);
        if (add) favs.add(merchantId);
    }

    static boolean hasAnyTag(JsonObject c, List<String> wanted) {
        for (String t : s(c, "tags").split(",")) if (wanted.contains(t.trim())) return true;
        return false;
    }

    /** The star grade (1-5) whose rating tags hold this tag, as the comment tag's score. */
    static String tagGrade(Store st, String tag) {
        JsonArray grades = st.seed.getAsJsonObject("evaluationTags").getAsJsonArray("merchant");
        for (int k = grades.size() - 1; k >= 0; k--)
            for (JsonElement t : grades.get(k).getAsJsonArray()) if (t.getAsString().equals(tag)) return String.valueOf(k + 1);
        return "";
    }

    static String avg(JsonArray comments, String key) {
        if (comments.size() == 0) return "0";
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement c : comments) sum = sum.add(dec(c.getAsJsonObject(), key));
        return sum.divide(BigDecimal.valueOf(comments.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }
}
