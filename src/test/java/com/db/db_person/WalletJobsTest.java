/*
 * Exercises the wallet reached from the my tab: balance and member cards, platform and shop
 * recharges, pay settings and password changes, money details and coupons. openWallet logs in and
 * follows the screens to BaseMoneyActivity, and most tests build on it. The helpers wait for the
 * app's own next screen, tap list rows as a finger would and read rows as text. User 13800138000
 * is server user 10001, with a balance of 200, a card of 50 at shop 101 and pay password 654321.
 * User 13900139000 is user 10002, with a balance of 0 and no pay password. Recharges through the
 * pay entry screen end unpaid unless a test sets WxPayAnswer to 0.
 */
package com.db.db_person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.my.BaseMoneyActivity;

import android.widget.AbsListView;
import android.widget.GridView;

import com.db.db_person.activity.money.RechargeActivity;
import com.db.db_person.activity.money.RechargeSuccessActivity;
import com.db.db_person.activity.money.Recharge_FailureActivity;
import com.db.db_person.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WxPayAnswer;

import android.support.v4.app.DialogFragment;

import com.db.db_person.activity.money.ShopRechargeSuccessActivity;
import com.db.db_person.activity.money.ShopRecharge_FailureActivity;
import com.db.db_person.mvp.views.acitivitys.my.ShopRechargeActivity;


import android.widget.ToggleButton;

import com.db.db_person.mvp.views.acitivitys.coupon.DirectionsActivity;
import com.db.db_person.mvp.views.acitivitys.coupon.MyCouponActivity;
import com.db.db_person.mvp.views.acitivitys.my.EditPayPwdActivity;
import com.db.db_person.mvp.views.acitivitys.my.FindPayPwd2Activity;
import com.db.db_person.mvp.views.acitivitys.my.FindPayPwdActivity;
import com.db.db_person.mvp.views.acitivitys.my.MoneyDetailActivity;
import com.db.db_person.mvp.views.acitivitys.my.PaySetingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs of the my tab: balance, recharge, member cards, money details, pay settings, coupons. */
public class WalletJobsTest extends ServerTestBase {

    /**
     * The default user is 13800138000, which is user 10001 on the server.
     */
    private BaseMoneyActivity openWallet() throws Exception {
        return openWallet("13800138000", "123456");
    }

    /** Logs in, then opens the wallet from the my tab. */
    private BaseMoneyActivity openWallet(String mobile, String password) throws Exception {
        // MainActivity is running before loginAs is called. The my tab and then its wallet entry
        // are clicked, with idle() after each.
        MainActivity main = start(MainActivity.class, null);
        loginAs(mobile, password);
        main.findViewById(R.id.tab_me_lly).performClick();
        idle();
        main.findViewById(R.id.linearlayout_friend).performClick();
        idle();
        return follow(BaseMoneyActivity.class);
    }

    /** Waits for the app to start a screen of its own; the system's permission requests are passed over. */
    private void awaitStart() {
        // Intents without a component are taken off the queue and skipped, so the wait ends only
        // when an explicit screen start is queued. That start is only peeked, which leaves it for
        // follow to take.
        waitFor(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(app()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
    }

    /** Taps a row of a list or grid the way a finger does, with the row's own view. */
    private void clickItem(AbsListView list, int position) {
        // Builds a fresh row view for the position from the adapter and passes it with the item id
        // to performItemClick. This runs the list's item click listener even when the row is not
        // laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    @Test
    public void walletShowsTheBalanceAndTheMemberCardsWhichOpenTheShopRecharge() throws Exception {
        final BaseMoneyActivity wallet = openWallet();
        // The balance text is filled in after a server reply, so the test waits for ￥200 before
        // checking the page.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_total_money)).getText().toString().equals("￥200"));
        String page = visibleText(wallet.findViewById(R.id.mycommviewpager));
        assertTrue(page, page.contains("50元") && page.contains("200元"));
        ShopRechargeActivity shop = openShopCard(wallet);
        // The seed card at shop 101 holds 50.
        assertEquals("¥50", ((TextView) shop.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(visibleText(shop.getWindow().getDecorView()).contains("湖畔小馆"));
        shop.findViewById(R.id.tv_directions).performClick();
        // The directions link must open DirectionsActivity with guideType set to member_guide.
        assertEquals("member_guide", follow(DirectionsActivity.class).getIntent().getStringExtra("guideType"));
    }

    @Test
    public void rechargeByWechatShowsTheFailureWhileUnpaidAndCreditsTheBalanceWhenPaid() throws Exception {
        final BaseMoneyActivity wallet = openWallet();
        final GridView grid = (GridView) wallet.findViewById(R.id.gv_money);
        // Recharge options come from the server, so the grid is awaited before its first option,
        // 50, is tapped. Picking an option also shows the pay code section.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        clickItem(grid, 0);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_pay_code).getVisibility());
        wallet.findViewById(R.id.ll_ok).performClick();
        // Confirming goes to the pay entry screen. With the default pay answer it ends on the
        // failure screen, and the server's order stays unpay.
        awaitStart();
        follow(WXPayEntryActivity.class);
        Recharge_FailureActivity failure = follow(Recharge_FailureActivity.class);
        String unpaid = server.store().lastOrderId();
        assertEquals("unpay", server.store().order(unpaid).get("state").getAsString());

        // Setting 0 makes the retry from the failure screen succeed. The finally block sets -2
        // again, so later tests are not affected even when an assertion throws.
        WxPayAnswer.set(0);
        try {
            failure.findViewById(R.id.btn_ok).performClick();
            awaitStart();
            follow(WXPayEntryActivity.class);
            RechargeSuccessActivity success = follow(RechargeSuccessActivity.class);
            assertTrue(visibleText(success.getWindow().getDecorView()).contains("充值金额:¥50.0"));
        } finally {
            WxPayAnswer.set(-2);
        }
        // payNotify returns true for the latest order, and the balance rises to 200 + 50 = 250.
        assertTrue(server.store().payNotify(server.store().lastOrderId()));
        assertEquals("250", server.store().balance("10001"));
    }

    /** Opens the wallet's member cards page and the first card, the seed's card at 湖畔小馆. */
    private ShopRechargeActivity openShopCard(BaseMoneyActivity wallet) throws Exception {
        wallet.findViewById(R.id.ll_shop_member).performClick();
        final AbsListView cards = (AbsListView) wallet.findViewById(R.id.lv_shop_member);
        // Waits for more than two rows. Row 1 must show the seed shop's name, and tapping it opens
        // that shop's recharge screen.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 2);
        assertTrue(visibleText(cards.getAdapter().getView(1, null, cards)).contains("湖畔小馆"));
        clickItem(cards, 1);
        final ShopRechargeActivity shop = follow(ShopRechargeActivity.class);
        final GridView grid = (GridView) shop.findViewById(R.id.gv_money);
        // The shop's recharge options load after the screen opens, so callers only get the screen
        // once the grid has an option.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return shop;
    }

    @Test
    public void shopRechargeFromTheBalanceBehindThePayPasswordCreditsTheCard() throws Exception {
        final ShopRechargeActivity shop = openShopCard(openWallet());
        clickItem((GridView) shop.findViewById(R.id.gv_money), 0);
        // Choosing payment from the balance makes the confirm open the pay password dialog tagged
        // verifyPayPasswordFragment instead of a pay screen.
        shop.findViewById(R.id.ll_paymoney).performClick();
        shop.findViewById(R.id.ll_ok).performClick();
        idle();
        DialogFragment verify = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("verifyPayPasswordFragment");
        // With password 654321, the first option of 100 moves from the balance to the card: 200 −
        // 100 = 100 and 50 + 100 = 150.
        typeDigits(verify.getView(), "654321");
        awaitStart();
        ShopRechargeSuccessActivity success = follow(ShopRechargeSuccessActivity.class);
        assertTrue(visibleText(success.getWindow().getDecorView()).contains("充值金额:¥100.0"));
        assertEquals("100", server.store().balance("10001"));
        assertEquals("150", server.store().cardBalance("10001", "101"));
    }

    @Test
    public void shopRechargeByWechatUnpaidShowsTheFailure() throws Exception {
        final ShopRechargeActivity shop = openShopCard(openWallet());
        clickItem((GridView) shop.findViewById(R.id.gv_money), 0);
        // Paying through the pay entry screen with the default answer fails, so the card keeps its
        // 50 and the order stays unpay.
        shop.findViewById(R.id.ll_weixin).performClick();
        shop.findViewById(R.id.ll_ok).performClick();
        awaitStart();
        follow(WXPayEntryActivity.class);
        ShopRecharge_FailureActivity failure = follow(ShopRecharge_FailureActivity.class);
        assertTrue(visibleText(failure.getWindow().getDecorView()).contains("充值失败，请重新充值"));
        assertEquals("unpay", server.store().order(server.store().lastOrderId()).get("state").getAsString());
        assertEquals("50", server.store().cardBalance("10001", "101"));
    }

    /**
     * The wallet's top-right button opens a menu dialog tagged "window", whose pay settings item
     * opens PaySetingActivity.
     */
    private PaySetingActivity openPaySettings(BaseMoneyActivity wallet) {
        wallet.findViewById(R.id.img_right).performClick();
        idle();
        DialogFragment menu = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("window");
        menu.getView().findViewById(R.id.pay_seting).performClick();
        idle();
        return follow(PaySetingActivity.class);
    }

    /**
     * Reads one field of a server user from the store as a string.
     */
    private String serverUser(String id, String field) {
        return server.store().user(id).get(field).getAsString();
    }

    @Test
    public void paySettingsOpenAndClosePayByCode() throws Exception {
        final PaySetingActivity settings = openPaySettings(openWallet());
        final ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.pay_sldeswitch_btn);
        // User 10001 starts with pay by code off.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        idle();
        // Turning it on asks for the pay password in a dialog whose tag ends in true. Typing
        // 654321 sets paymentCode to 1 in App.user and on the server.
        DialogFragment pwd = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("setPasswordFragmenttrue");
        typeDigits(pwd.getView(), "654321");
        waitFor(() -> "1".equals(App.user.getPaymentCode()) && toggle.isChecked());
        assertEquals("1", serverUser("10001", "paymentCode"));
        // Turning it off needs no password and sets 0 in both places.
        toggle.performClick();
        waitFor(() -> "0".equals(App.user.getPaymentCode()) && !toggle.isChecked());
        assertEquals("0", serverUser("10001", "paymentCode"));
    }

    @Test
    public void paySettingsSetsAPayPasswordOnce() throws Exception {
        // User 10002 has no pay password yet, so the settings screen opens straight onto the
        // set-password dialog.
        BaseMoneyActivity wallet = openWallet("13900139000", "abc123");
        PaySetingActivity settings = openPaySettings(wallet);
        DialogFragment set = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("passwordFragment");
        typeDigits(set.getView(), "112233");
        // The first six digits only move the dialog to the repeat step, and the password is saved
        // after the second entry.
        assertTrue(visibleText(set.getView()).contains("请再次输入支付密码"));
        typeDigits(set.getView(), "112233");
        final ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.pay_sldeswitch_btn);
        // Saving the password also switches pay by code on, and the settings screen stays open.
        waitFor(() -> serverUser("10002", "payPassword").equals("112233") && toggle.isChecked());
        assertFalse(settings.isFinishing());
        toggle.performClick();
        waitFor(() -> serverUser("10002", "paymentCode").equals("0") && !toggle.isChecked());
        settings.finish();
        idle();
        // When the settings open again, no set-password dialog appears, because the server now
        // holds one.
        PaySetingActivity again = openPaySettings(wallet);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("passwordFragment"));
    }

    @Test
    public void changeAndFindThePayPassword() throws Exception {
        BaseMoneyActivity wallet = openWallet();
        PaySetingActivity settings = openPaySettings(wallet);
        settings.findViewById(R.id.edit_pay_pwd).performClick();
        final EditPayPwdActivity edit = follow(EditPayPwdActivity.class);
        // The old password 654321 is typed first. The screen then asks for the new one and
        // finishes once 111222 is saved.
        typeDigits(edit.getWindow().getDecorView(), "654321");
        assertEquals("请输入新支付密码", ((TextView) edit.findViewById(R.id.home_qr_pay_code_tv_tip)).getText().toString());
        typeDigits(edit.getWindow().getDecorView(), "111222");
        waitFor(edit::isFinishing);
        assertEquals("111222", serverUser("10001", "payPassword"));

        settings.findViewById(R.id.find_pay_pwd).performClick();
        final FindPayPwdActivity find = follow(FindPayPwdActivity.class);
        // Requesting a code makes the server record an SMS code for the number. The test reads it
        // back from the store and types it in to reach the second screen, where 333444 becomes the
        // password.
        find.findViewById(R.id.code).performClick();
        waitFor(() -> server.store().lastSmsCode("13800138000") != null);
        ((TextView) find.findViewById(R.id.user_code)).setText(server.store().lastSmsCode("13800138000"));
        find.findViewById(R.id.btn_login).performClick();
        final FindPayPwd2Activity find2 = follow(FindPayPwd2Activity.class);
        typeDigits(find2.getWindow().getDecorView(), "333444");
        waitFor(find2::isFinishing);
        assertEquals("333444", serverUser("10001", "payPassword"));
    }

    @Test
    public void moneyDetailsListTheBalanceMovements() throws Exception {
        BaseMoneyActivity wallet = openWallet();
        wallet.findViewById(R.id.img_right).performClick();
        idle();
        DialogFragment menu = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("window");
        menu.getView().findViewById(R.id.my_money_detail).performClick();
        idle();
        final MoneyDetailActivity details = follow(MoneyDetailActivity.class);
        final AbsListView rows = (AbsListView) details.findViewById(R.id.lv_money_detail);
        // Waits for more than two rows. Rows 1 and 2 hold the seed's movements, newest first: a
        // 100 spend that left 200, then the 300 top-up that set 300.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        assertEquals("湖畔小馆消费 | 2024-03-01 12:10:00 | -100 | 余额:￥200", row(rows, 1));
        assertEquals("平台充值 | 2024-02-01 09:30:00 | +300 | 余额:￥300", row(rows, 2));
    }

    @Test
    public void myCouponsOfEachKindAndTheirDirections() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        loginAs("13800138000", "123456");
        main.findViewById(R.id.tab_me_lly).performClick();
        idle();
        // Coupons open from the my tab's coupon entry, not from the wallet.
        main.findViewById(R.id.linearlayout_coupon).performClick();
        idle();
        final MyCouponActivity coupons = follow(MyCouponActivity.class);
        final AbsListView platform = (AbsListView) coupons.findViewById(R.id.lv_coupon_platform);
        waitFor(() -> platform.getAdapter() != null && platform.getAdapter().getCount() > 2);
        assertTrue(row(platform, 1), row(platform, 1).contains("平台券 | 满30减5元"));
        // The shop coupons tab has its own list, which loads once the tab is clicked.
        coupons.findViewById(R.id.ll_shop_coupon).performClick();
        idle();
        final AbsListView shop = (AbsListView) coupons.findViewById(R.id.lv_coupon_shop);
        waitFor(() -> shop.getAdapter() != null && shop.getAdapter().getCount() > 2);
        assertTrue(row(shop, 1), row(shop, 1).contains("商家券 | 湖畔小馆满50减10"));
        // The header's right button opens the directions, whose row 1 must begin with the scope
        // heading.
        coupons.findViewById(R.id.right_tv_head).performClick();
        idle();
        final DirectionsActivity directions = follow(DirectionsActivity.class);
        final AbsListView guide = (AbsListView) directions.findViewById(R.id.lv_directions);
        waitFor(() -> guide.getAdapter() != null && guide.getAdapter().getCount() > 1);
        assertTrue(row(guide, 1).startsWith("使用范围 | "));
    }

    /** What a person reads in a list row, its texts joined by " | ". */
    private static String row(AbsListView list, int position) {
        // Builds the row afresh from the adapter, so rows that are off screen work too; a row with
        // texts a and b reads "a | b".
        return visibleText(list.getAdapter().getView(position, null, list)).replace("\n", " | ");
    }

    @Test
    public void rechargeScreenAsksTheFirstMinimumThenFailsUnpaidAndRetries() throws Exception {
        final RechargeActivity recharge = openRechargeScreen("13900139000", "abc123");
        // User 10002 has never recharged, so the screen shows the first-recharge offer with its
        // minimum of 50.
        waitFor(() -> recharge.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE);
        assertTrue(visibleText(recharge.findViewById(R.id.ll_ad)).contains("首次充值满50元"));
        ((TextView) recharge.findViewById(R.id.edit_money)).setText("20");
        // 20 is below the minimum of 50 and is refused with a message; an empty amount is refused
        // with a different message.
        recharge.findViewById(R.id.ll_recharge).performClick();
        assertTrue(visibleText(recharge.findViewById(R.id.ll_message)).contains("您输入的金额不满足首次充值额度"));
        ((TextView) recharge.findViewById(R.id.edit_money)).setText("");
        recharge.findViewById(R.id.ll_recharge).performClick();
        assertTrue(visibleText(recharge.findViewById(R.id.ll_message)).contains("请输入充值金额!"));
        ((TextView) recharge.findViewById(R.id.edit_money)).setText("60");
        // 60 passes the check and goes to the pay entry screen, which fails. The retry fails too,
        // so the last order stays unpay and the balance stays 0.
        recharge.findViewById(R.id.ll_recharge).performClick();
        awaitStart();
        follow(WXPayEntryActivity.class);
        Recharge_FailureActivity failure = follow(Recharge_FailureActivity.class);
        failure.findViewById(R.id.btn_ok).performClick();
        awaitStart();
        follow(WXPayEntryActivity.class);
        follow(Recharge_FailureActivity.class);
        assertEquals("unpay", server.store().order(server.store().lastOrderId()).get("state").getAsString());
        assertEquals("0", server.store().balance("10002"));
    }

    @Test
    public void rechargeScreenByAlipayUnpaidRetriesByAlipay() throws Exception {
        final RechargeActivity recharge = openRechargeScreen("13800138000", "123456");
        ((TextView) recharge.findViewById(R.id.edit_money)).setText("60");
        // With the other pay option picked, no WXPayEntryActivity comes between the recharge and
        // the failure screen. The retry creates a new order whose payType is alipay.
        recharge.findViewById(R.id.ll_alipay).performClick();
        recharge.findViewById(R.id.ll_recharge).performClick();
        awaitStart();
        Recharge_FailureActivity failure = follow(Recharge_FailureActivity.class);
        String first = server.store().lastOrderId();
        failure.findViewById(R.id.btn_ok).performClick();
        awaitStart();
        follow(Recharge_FailureActivity.class);
        assertNotEquals(first, server.store().lastOrderId());
        assertEquals("alipay", server.store().order(server.store().lastOrderId()).get("payType").getAsString());
    }

    /** The recharge screen from the wallet's recharge button, for the given user. */
    private RechargeActivity openRechargeScreen(String mobile, String password) throws Exception {
        BaseMoneyActivity wallet = openWallet(mobile, password);
        wallet.findViewById(R.id.btnRecharge).performClick();
        idle();
        return follow(RechargeActivity.class);
    }
}
