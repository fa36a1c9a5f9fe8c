/*
 * Drives the checkout screens end to end against the test server. Each test logs in, opens shop
 * 101's menu as a home-list row would, taps dishes into the cart, passes the order-type page and
 * lands on the pay page. From there it picks a payment way, coupon, address or time, then checks
 * toasts, the screens started next, and the orders and balances the server's store records. The
 * app keeps state in static fields, so the @Before method resets them and the WeChat and Alipay
 * answers before each test, and the @After method sets the answers back.
 */
package com.db.db_person;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.db.db_person.bean.PListBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.net.Cache;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.mvp.views.acitivitys.my.ManagerAddressActivity;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.order.CeremonyActivity;
import com.db.db_person.mvp.views.acitivitys.order.CeremonyReceiveActivity;

import com.alipay.sdk.app.AlipayAnswer;
import com.db.db_person.activity.order.Pay_FailureActivity;
import com.db.db_person.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WxPayAnswer;

import com.db.db_person.mvp.views.acitivitys.coupon.DirectionsActivity;
import com.db.db_person.mvp.views.acitivitys.coupon.SelectCouponActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checkout jobs, reached from a shop's cart as a person would. */
public class CheckoutJobsTest extends ServerTestBase {

    /** Home list -> the shop -> the given dishes (positions in its menu list, one tap each) -> checkout as take-out. */
    private GoPayActivity checkout(String... dishes) throws Exception {
        // Tests that use this helper share one login and the take-out row. Only the test for the
        // user without a pay password calls checkoutAs itself, with another account and row.
        return checkoutAs("13800138000", "123456", R.id.ll_shoppingOut, dishes);
    }

    /** As checkout, for the given user and order type (the order-type page's row). */
    private GoPayActivity checkoutAs(String mobile, String password, int type, String... dishes) throws Exception {
        // Login comes before the shop opens, so the cart and the pay page are built for that
        // account.
        loginAs(mobile, password);
        // as a home list row opens it (HomeFragment.onItemClick)
        Intent row = new Intent(app(), HomeProductActivity.class).putExtra("merchantId", "101")
                .putExtra("merchantName", "湖畔小馆").putExtra("delivery_begin", "20");
        HomeProductActivity shop = start(HomeProductActivity.class, row);
        // Polls until the menu adapter has at least one row; the menu fills only after the server
        // answers, and a tap before that would find no dish.
        waitFor(() -> {
            ListView list = (ListView) shop.findViewById(R.id.lv_product);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView menu = (ListView) shop.findViewById(R.id.lv_product);
        // Each name is looked up with rowOf and its add button tapped once, so a name given twice
        // adds that dish twice. idle() runs the queued main-thread work so each add settles before
        // the next tap.
        for (String d : dishes) {
            // The row view is built fresh from the adapter rather than taken from the on-screen
            // children, so a dish below the visible part of the menu can still be tapped.
            View v = menu.getAdapter().getView(rowOf(menu, d), null, menu);
            v.findViewById(R.id.ll_add).performClick();
            idle();
        }
        // The cart's confirm button leads to the order-type page. There orderTypeThenCheckout
        // takes the row with the given id and returns the pay page it reaches.
        shop.findViewById(R.id.shopcart_okBtn).performClick();
        idle();
        return orderTypeThenCheckout(type);
    }

    private static int rowOf(ListView list, String text) {
        // Returns -1 when the list has no adapter yet or no row matches, which lets callers poll
        // with waitFor until the result is >= 0.
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A row matches first on its item's toString and then on the text its rendered view
            // shows, so a row whose item prints nothing useful is still found by its visible
            // title.
            if (item != null && item.toString().contains(text)) return i;
            // Rendering a row may throw, for example while its data is not complete yet; such a
            // row is skipped and the search goes on to the next one.
            try {
                View v = list.getAdapter().getView(i, null, list);
                if (visibleText(v).contains(text)) return i;
            } catch (RuntimeException ignored) {
            }
        }
        return -1;
    }

    /** Types digits on the pay-password keyboard of the dialog shown under the tag. */
    private void typePassword(GoPayActivity pay, String tag, String digits) throws Exception {
        // The dialog is found by the tag it was shown under, so this works only after a tap has
        // shown it and idle() has let the fragment attach. The digits are then typed on its view.
        DialogFragment f = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag(tag);
        typeDigits(f.getView(), digits);
    }

    @Test
    public void confirmShowsServerPricedOrder() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        // goods 86 + delivery 5 + box 1, less the points' 12 the server found best
        assertTrue(visibleText(pay.findViewById(R.id.lv_pay_menu)).contains("文三路学院小区3幢501室"));
        // The whole text is compared, with the currency sign and two decimals, so a change of
        // format fails here just as a change of price would.
        assertEquals("￥80.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void payByBalanceBehindThePayPassword() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        // Choosing the platform balance makes the total 87.65, not the 80.00 shown with the
        // default way, and this test pins that other sum.
        pay.findViewById(R.id.ll_member).performClick();
        assertEquals("￥87.65", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        pay.findViewById(R.id.btn_go_pay).performClick();
        idle();
        typePassword(pay, "verifyPayPasswordFragment", "111111");
        // A wrong password must only raise the toast. The store still has no order, and the same
        // dialog takes the second try.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.store().lastOrderId());
        typePassword(pay, "verifyPayPasswordFragment", "654321");
        // The pay page finishing marks success. After that the test checks the store balance, the
        // emptied App.pListBeen cart and the gift page started next.
        waitFor(pay::isFinishing);
        assertEquals("112.35", server.store().balance("10001"));
        assertTrue(App.pListBeen.isEmpty());
        CeremonyActivity gift = follow(CeremonyActivity.class);
    }

    @Test
    public void payByShopCardThenReceiveTheGiftPack() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼");
        // ll_shop_member picks the shop's own card. The same verify dialog guards it, and
        // afterwards the card value of user 10001 at shop 101 is read from the store.
        pay.findViewById(R.id.ll_shop_member).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        idle();
        typePassword(pay, "verifyPayPasswordFragment", "654321");
        waitFor(pay::isFinishing);
        assertEquals("0.9", server.store().cardBalance("10001", "101"));
        CeremonyActivity gift = follow(CeremonyActivity.class);
        idle();
        // Opening the gift leads to the receive page, which must show the cash-coupon text once
        // the server answers.
        gift.findViewById(R.id.img_open).performClick();
        CeremonyReceiveActivity receive = follow(CeremonyReceiveActivity.class);
        waitFor(() -> visibleText(receive.getWindow().getDecorView()).contains("5现金券"));
        // the gift page now shows the one who received it
        CeremonyActivity again = start(CeremonyActivity.class, new Intent().putExtra("orderId", server.store().lastOrderId()));
        ListView users = (ListView) again.findViewById(R.id.lv_ceremony);
        ListAdapter rows = ((HeaderViewListAdapter) users.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 1);
        assertNotNull(rows.getView(0, null, users));
    }

    /** The app keeps state in static fields that outlive a test in this JVM: set them back as a fresh process has them. */
    @Before
    public void freshProcessStatics() {
        Cache.clearAddressCache();
        AppConstant.isAlipay = false;
        AppConstant.merchantSource = null;
        AppConstant.plist = new ArrayList<PListBean>();
        App.promotion = "N";
        App.cart_num = 0;
        App.reset_select_address = false;
        DialogUtil.dialog = null;
        GoPayActivity.orderId = null;
        GoPayActivity.integral = null;
        GoPayActivity.dialog = null;
        OrderDetailActivity.list = null;
        OrderDetailActivity.merchantId = null;
        OrderDetailActivity.merchantMobile = null;
        // Setting the pay answers here as well means a test starts from them whatever ran before
        // it in this JVM, not only after other tests of this class.
        payStandInsAnswerUnpaid();
    }

    @After
    public void payStandInsAnswerUnpaid() {
        // These are the answers the cancelled-payment tests rely on; the tests that expect a paid
        // order set 0 or "9000" themselves before checkout.
        WxPayAnswer.set(-2);
        AlipayAnswer.set("6001");
    }

    @Test
    public void weChatCancelledShowsPayFailureAndLeavesTheOrderUnpaid() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        // No payment way is tapped, so the page's default way is used, and this test expects it to
        // lead to the WeChat entry page.
        pay.findViewById(R.id.btn_go_pay).performClick();
        // The order must exist on the server before the payment steps are followed.
        waitFor(() -> server.store().lastOrderId() != null);
        follow(WXPayEntryActivity.class);
        // The WeChat entry page passes on to the failure page, and the order stays unpay with the
        // same 80 the confirm page showed.
        follow(Pay_FailureActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.store().order(server.store().lastOrderId());
        assertEquals("unpay", order.get("state").getAsString());
        assertEquals("80", order.get("payable").getAsString());
    }

    @Test
    public void chosenCouponChangesTheTotalThenAlipayCancelled() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        pay.findViewById(R.id.ll_coupon).performClick();
        SelectCouponActivity select = follow(SelectCouponActivity.class);
        ListView coupons = (ListView) select.findViewById(R.id.lv_coupon_select);
        waitFor(() -> rowOf(coupons, "湖畔小馆满50减10") >= 0);
        int row = rowOf(coupons, "湖畔小馆满50减10");
        coupons.performItemClick(coupons.getAdapter().getView(row, null, coupons), row, row);
        assertTrue(select.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller. So the select
        // page's result code and intent are passed to the pay page by hand, with the intent the
        // pay page started it with.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        // 82.00 equals 86 + 5 + 1 = 92 less the coupon's 10. With this coupon chosen, the points'
        // 12 no longer comes off the total.
        assertEquals("￥82.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        // Under the default Alipay answer the order stays unpay at 82, and the pay page stays open
        // for another try.
        waitFor(() -> "您的订单已取消！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.store().order(server.store().lastOrderId());
        assertEquals("unpay", order.get("state").getAsString());
        assertEquals("82", order.get("payable").getAsString());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void paidByWeChatOpensTheGiftPack() throws Exception {
        // Set before checkout so the WeChat step answers as paid. The store must then have
        // received the pay notice, and the gift page must carry that same order id.
        WxPayAnswer.set(0);
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        pay.findViewById(R.id.btn_go_pay).performClick();
        waitFor(() -> server.store().lastOrderId() != null);
        follow(WXPayEntryActivity.class);
        assertTrue(server.store().payNotify(server.store().lastOrderId()));
        CeremonyActivity gift = follow(CeremonyActivity.class);
        assertEquals(server.store().lastOrderId(), gift.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void withoutAPayPasswordTheBalanceAsksToSetOneThenIsRefusedWhenShort() throws Exception {
        JsonObject user = server.store().user("10002"); // a platform member with 50 left, no pay password
        user.addProperty("rechargeGrade", "1");
        user.addProperty("money", "50");
        // Logs in as the second account and takes the R.id.ll_shoppingIn row instead of take-out.
        GoPayActivity pay = checkoutAs("13900139000", "abc123", R.id.ll_shoppingIn, "西湖醋鱼");
        pay.findViewById(R.id.ll_member).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        idle();
        // Without a pay password, the pay tap opens the set-password dialog instead of the verify
        // one. The same digits go into it twice before App.user's flag turns to "Y".
        typePassword(pay, "passwordFragment", "112233");
        typePassword(pay, "passwordFragment", "112233");
        waitFor(() -> "Y".equals(App.user.getIsHavePayPassword()));
        assertEquals("112233", server.store().user("10002").get("payPassword").getAsString());
        // Setting the password keeps the page open and places no order; the order is only tried on
        // the next tap.
        assertTrue(!pay.isFinishing());
        user.addProperty("money", "10"); // spent elsewhere meanwhile
        pay.findViewById(R.id.btn_go_pay).performClick();
        idle();
        // This time the verify dialog appears, since the user now has a password, and the server
        // refuses the order for the 10 left.
        typePassword(pay, "verifyPayPasswordFragment", "112233");
        waitFor(() -> "平台余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.store().lastOrderId());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void alipayPaidOpensTheGiftPack() throws Exception {
        // Set before checkout so the Alipay step answers as paid, after which the pay page
        // finishes by itself.
        AlipayAnswer.set("9000");
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        waitFor(pay::isFinishing);
        assertTrue(server.store().payNotify(server.store().lastOrderId()));
        CeremonyActivity gift = follow(CeremonyActivity.class);
        assertEquals(server.store().lastOrderId(), gift.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void couponPageOpensItsDirections() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼");
        pay.findViewById(R.id.ll_coupon).performClick();
        SelectCouponActivity select = follow(SelectCouponActivity.class);
        // The directions link closes the coupon page and opens the directions page, whose list
        // fills once the server answers.
        select.findViewById(R.id.ll_ad).performClick();
        assertTrue(select.isFinishing());
        DirectionsActivity guide = follow(DirectionsActivity.class);
        ListView rows = (ListView) guide.findViewById(R.id.lv_directions);
        waitFor(() -> rowOf(rows, "平台券全场通用，商家券仅限对应商家使用") >= 0);
    }

    @Test
    public void chosenAddressTimeRemarksAndInvoiceGoWithTheOrder() throws Exception {
        // deepCopy leaves the first saved address as it was. The copy gets its own id, a new
        // detail and a non-default flag, and is appended so the address book offers a second
        // address.
        JsonObject near = server.store().user("10001").getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        near.addProperty("id", "3");
        near.addProperty("addressDetail", "5幢102室");
        near.addProperty("isDefaultAddress", "N");
        server.store().user("10001").getAsJsonArray("addresses").add(near);
        GoPayActivity pay = checkout("西湖醋鱼", "东坡肉");
        pay.findViewById(R.id.ph_address_layout).performClick();
        ManagerAddressActivity book = follow(ManagerAddressActivity.class);
        ListView rows = (ListView) book.findViewById(R.id.listview_address);
        waitFor(() -> rowOf(rows, "5幢102室") >= 0);
        int row = rowOf(rows, "5幢102室");
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // As in the coupon test, the address book's result is handed back to the pay page by hand.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idle();
        assertTrue(visibleText(pay.findViewById(R.id.lv_pay_menu)).contains("5幢102室"));

        pay.findViewById(R.id.ll_send_datetime).performClick();
        // The time slots come up in a dialog list, and the last slot is taken. Only when that list
        // has a single entry does the expected value change, as the check below shows.
        ListView times = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        int last = times.getAdapter().getCount() - 1; // slots start 45 minutes from now
        String slot = (String) times.getAdapter().getItem(last);
        times.performItemClick(times.getAdapter().getView(last, null, times), last, last);
        assertEquals(slot, ((TextView) pay.findViewById(R.id.ph_time_select)).getText().toString());
        ((TextView) pay.findViewById(R.id.edit_message)).setText("少放辣");
        // The invoice row is tapped before the company name is typed, and the order must then
        // carry that name.
        pay.findViewById(R.id.ll_invoice).performClick();
        ((TextView) pay.findViewById(R.id.edit_company)).setText("某某有限公司");
        pay.findViewById(R.id.btn_go_pay).performClick();
        waitFor(() -> server.store().lastOrderId() != null);
        JsonObject order = server.store().order(server.store().lastOrderId());
        assertEquals("少放辣", order.get("remarks").getAsString());
        assertEquals("某某有限公司", order.get("invoice").getAsString());
        // When row 0 is the slot taken, the order carries the immediate-delivery text instead of
        // the slot string shown on the page; otherwise it carries the slot itself.
        assertEquals(last == 0 ? "立即送出" : slot, order.get("timeRemark").getAsString());
        // The chosen address is looked for anywhere in the order's JSON, not in one named field.
        assertTrue(order.toString().contains("5幢102室"));
    }

    @Test
    public void giftPackSharesToWeChatAndItsCodePanelAsksForInput() throws Exception {
        GoPayActivity pay = checkout("西湖醋鱼");
        pay.findViewById(R.id.ll_shop_member).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        idle();
        typePassword(pay, "verifyPayPasswordFragment", "654321");
        waitFor(pay::isFinishing);
        CeremonyActivity gift = follow(CeremonyActivity.class);
        idle();
        // The head share button shows the share sheet, and tapping its WeChat button must close
        // it.
        gift.findViewById(R.id.ll_head_share).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.wx_btn).performClick();
        idle();
        assertTrue(!sheet.isShowing());
        // the code panel: its mobile field stays hidden, so asking for a code is refused
        gift.findViewById(R.id.tv_reset_code).performClick();
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        gift.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        gift.findViewById(R.id.ll_encode).performClick();
        // A tap on the code panel itself hides it.
        assertEquals(View.GONE, gift.findViewById(R.id.ll_encode).getVisibility());
    }
}
