package stubserver;

/*
 * Stands in for the backend's request handlers: the route table of the stand-in server and the
 * envelope its answers use. The routes themselves are grouped by area in HomeRoutes, AccountRoutes,
 * OrderRoutes and WalletRoutes.
 *
 * Endpoints done (numbers as the code gives them; paths as the code writes them):
 *  start     57347
 *  home      57408 57409 57410 57411 57412 57458
 *  shop      57382 57350 57381 57384 57385
 *  login     57431 userdomain/login/mobileAndPasswordToLogin userdomain/login/mobileAndValidCodeToLogin.do
 *            57346 57461 57476
 *  checkout  57415 57416 57376 57378 57424 57417 57425 57426 57465 57459 57478
 *            coustomer/sms/validCodeByTypeToMobile
 *  orders    57413 57427 57429 57430 57460 57428 57475 57399 57401 57414
 *            userdomain/order/nextOrderCheck userdomain/order/userOrderList
 *  account   57348 57351 57362 57363 57352 57442 coustomer/my/cancelFollow
 *  address   userdomain/address/getAddressList userdomain/address/getAddressValidatedList
 *            userdomain/address/getAddressTypes coustomer/address/updateAddressStatus 57443 57444 57445
 *  wallet    57360 57368 57446 57447 57380 57472 57366 57448 57449 57456 57379
 *            coustomer/my/getUserRechargeGradeInfo coustomer/appPay/userMoneyRecharge
 *  qrpay     57462 57474 57440 57433 57441
 *  kitchen   coustomer/privatekitchen/getAroundMerchantList coustomer/privatekitchen/getMerchantDetail
 *            coustomer/privatekitchen/getMerchantComment coustomer/store/createOrDeleteNewFavorites
 *            57457 57397 57393 57432
 *  not done  57383 and coustomer/privatekitchen/getApplicationState (nothing in the app calls them)
 *  own       stub/merchantCollect (barcodeNumber, money, merchantId): a merchant's till taking a
 *            user's pay code, for tests and by hand. The payment gateway's notice is Store.payNotify,
 *            which only the tests call.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Handlers {
    /** Refusal codes; the app's BaseHttpResponseHandler toasts the msg of 1000, 4001-4005, 7000, 7011. */
    static final int REFUSED = 1000, WRONG_PASSWORD = 4001, WRONG_CODE = 4002, NO_USER = 4003,
            NOT_ENOUGH = 4004, MISSING = 4005, BAD_STATE = 7000, DEFAULT_ADDRESS = 7011;

    interface Route {
        JsonObject run(StubServer.Req r);
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    final Store st;

    Handlers(Store st) {
        this.st = st;
        HomeRoutes.register(this, st);
        AccountRoutes.register(this, st);
        OrderRoutes.register(this, st);
        WalletRoutes.register(this, st);
        on("stub/merchantCollect", r -> {
            JsonObject res = st.merchantCollect(r.p("barcodeNumber"), r.p("money"), r.p("merchantId"));
            return res == null ? fail(REFUSED, "付款码无效") : ok(res);
        });
    }

    void on(String route, Route h) {
        routes.put(route, h);
    }

    JsonObject handle(StubServer.Req r) {
        Route h = routes.get(r.route);
        return h == null ? null : h.run(r);
    }

    static JsonObject ok(JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        o.add("response", response == null ? new JsonObject() : response);
        return o;
    }

    static JsonObject ok(String msg, JsonElement response) {
        JsonObject o = ok(response);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg) {
        return ok(msg, null);
    }

    /** A body wrapped as response.body, the way most of the app's beans are read. */
    static JsonObject body(JsonElement body) {
        return ok(Store.o("body", body));
    }

    static JsonObject fail(int code, String msg) {
        return fail(code, msg, null);
    }

    static JsonObject fail(int code, String msg, JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("msgDetail", msg);
        o.add("response", response == null ? new JsonObject() : response);
        return o;
    }

    /** The logged-in user the request names by userId, or null. */
    JsonObject user(StubServer.Req r) {
        return st.user(r.p("userId"));
    }
}
