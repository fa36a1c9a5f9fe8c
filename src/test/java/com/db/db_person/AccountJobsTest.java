/*
 * Drives the account screens end to end under Robolectric against the server that ServerTestBase
 * provides. Each test taps real views, waits for the server's answer or for a toast, and then
 * checks both what the screen shows and what the server stored: users, SMS codes, passwords,
 * feedback, favourites. Helpers open the my tab, pick the correct page of the two-page login
 * pager, type into fields, and read the visible text of a screen. Tests that need an account log
 * in first with loginAs. Guest tests expect the my tab to show 未登录.
 */
package com.db.db_person;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.db.db_person.activity.my.AboutOurActivity;
import com.db.db_person.activity.my.CollectionActivity;
import com.db.db_person.activity.my.ContractActivity;
import com.db.db_person.mvp.views.acitivitys.coupon.MyCouponActivity;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.my.BaseMoneyActivity;
import com.db.db_person.mvp.views.acitivitys.my.FeedbackActivity;
import com.db.db_person.mvp.views.acitivitys.my.ForgetPasswordActivity;
import com.db.db_person.mvp.views.acitivitys.my.NickNameActivity;
import com.db.db_person.mvp.views.acitivitys.my.PaySetingActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.my.SettingActivity;
import com.db.db_person.mvp.views.acitivitys.my.SystemMessageActivity;
import com.db.db_person.mvp.views.acitivitys.my.UpdateMobileActivity;
import com.db.db_person.mvp.views.acitivitys.my.UpdatePasswordActivity;
import com.db.db_person.mvp.views.acitivitys.my.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: the my tab, the logins, the user's own screens, settings, messages and favourites. */
public class AccountJobsTest extends ServerTestBase {

    /** Opens the my tab of the main screen. */
    private MainActivity myTab() {
        // idle runs the queued main-thread work after the tab click, so the my tab's views exist
        // before callers look them up.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_me_lly).performClick();
        idle();
        return main;
    }

    /**
     * Searches only under the given root, so on the login pager an id that both pages share is
     * typed on the wanted page alone.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    private static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** The login pager's page that holds the given view (both pages have a btn_login). */
    private static View page(QuickLoginActivity login, int idInside) {
        // Both pages carry a btn_login, so an activity-wide findViewById would find only one of
        // them. The loop returns the pager child that contains a view unique to the wanted page:
        // user_code for the SMS page, user_pwd for the password page.
        ViewGroup pager = (ViewGroup) login.findViewById(R.id.login_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(idInside) != null) {
                return pager.getChildAt(i);
            }
        }
        // Fails with a message here instead of a NullPointerException later in the test.
        throw new AssertionError("no login page holds the view");
    }

    private QuickLoginActivity loginFromMyTab(MainActivity main) {
        // For a guest, the address entry on the my tab leads to the login screen, and the tests
        // use it as their way in.
        main.findViewById(R.id.linearlayout_address).performClick();
        return follow(QuickLoginActivity.class);
    }

    /** Asks for an SMS code on the quick-login page; the server stores and prints it. */
    private String askCode(View quick, String mobile) {
        type(quick, R.id.user_phone, mobile);
        quick.findViewById(R.id.code).performClick();
        // The code is read back from the server's store, not from a phone. It is polled for
        // because the request finishes after the click returns.
        waitFor(() -> server.store().lastSmsCode(mobile) != null);
        return server.store().lastSmsCode(mobile);
    }

    private void passwordLogin(View normal, String mobile, String password) {
        type(normal, R.id.user_name, mobile);
        type(normal, R.id.user_pwd, password);
        normal.findViewById(R.id.btn_login).performClick();
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsLoginFromTheMyTabShowsTheUser() throws Exception {
        MainActivity main = myTab();
        View my = main.findViewById(R.id.content_container);
        // 未登录 proves that the test starts as a guest.
        assertTrue(visibleText(my).contains("未登录"));
        QuickLoginActivity login = loginFromMyTab(main);
        View quick = page(login, R.id.user_code);
        type(quick, R.id.user_code, askCode(quick, "13800138000"));
        quick.findViewById(R.id.btn_login).performClick();
        waitFor(() -> App.user != null);
        // Checks both the in-memory user and the row saved in the app's database, so a login that
        // does not persist the user fails here.
        assertEquals("10001", App.user.getId());
        assertEquals("10001", App.getDb().findFirst(com.db.db_person.bean.UserBean.class).getId());
        assertTrue(login.isFinishing());
        // The balance text appears only after the my tab has reloaded the account, so it is waited
        // for. 1200 is then checked as plain text on the same tab.
        waitFor(() -> visibleText(my).contains("帐户余额:￥200"));
        assertTrue(visibleText(my).contains("1200"));
    }

    @Test
    public void myTabEntriesAskAGuestToLogInButCouponsAndServiceOpen() {
        MainActivity main = myTab();
        main.findViewById(R.id.linearlayout_friend).performClick();
        assertEquals(QuickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.linearlayout_coupon).performClick();
        assertEquals(MyCouponActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.linearlayout_customer_service).performClick();
        Intent call = nextStarted();
        // Customer service dials at once with ACTION_CALL and a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    private static Intent nextStarted() {
        // Robolectric records started activities instead of running them. Each call removes and
        // returns the oldest recorded one, so a check must follow each click in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void smsLoginMakesANewUserAndRefusesAWrongCodeOrAnEmptyMobile() {
        QuickLoginActivity login = loginFromMyTab(myTab());
        View quick = page(login, R.id.user_code);
        // Tapping get-code with the mobile field still empty fails the format check before any
        // request is sent.
        quick.findViewById(R.id.code).performClick();
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        String code = askCode(quick, "13700137000");
        // Picks a code that surely differs from the real one: if the server sent 000000, 111111 is
        // typed instead.
        type(quick, R.id.user_code, code.equals("000000") ? "111111" : "000000");
        quick.findViewById(R.id.btn_login).performClick();
        waitForToast("验证码错误");
        // A refused code must leave no user logged in.
        assertNull(App.user);
        type(quick, R.id.user_code, code);
        quick.findViewById(R.id.btn_login).performClick();
        waitFor(() -> App.user != null);
        assertEquals("13700137000", App.user.getMobile());
        // The new mobile must also have created a user record on the server.
        assertEquals("13700137000", server.store().userByMobile("13700137000").get("mobile").getAsString());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenLogsIn() {
        MainActivity main = myTab();
        View normal = page(loginFromMyTab(main), R.id.user_pwd);
        // wrong1 is not this account's password (abc123, used below), so the server answers 密码错误
        // and nobody is logged in.
        passwordLogin(normal, "13900139000", "wrong1");
        waitForToast("密码错误");
        assertNull(App.user);
        passwordLogin(normal, "13900139000", "abc123");
        waitFor(() -> App.user != null);
        assertEquals("10002", App.user.getId());
        // This account, 10002, is expected to show a balance of 0, where 10001 shows 200.
        waitFor(() -> visibleText(main.findViewById(R.id.content_container)).contains("帐户余额:￥0"));
    }

    @Test
    public void weChatLoginMakesTheBoundUserOnce() {
        QuickLoginActivity login = loginFromMyTab(myTab());
        // The login icon lives on the SMS page, so that page is found by user_code. The test
        // expects the login to finish with no further input.
        page(login, R.id.user_code).findViewById(R.id.img_login).performClick();
        waitFor(() -> App.user != null);
        assertTrue(App.user.getIsWXLogin());
        assertEquals("微信用户", App.user.getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOneAndLogsIn() {
        QuickLoginActivity login = loginFromMyTab(myTab());
        // forget_password is on the password page, so that page is found by user_pwd.
        page(login, R.id.user_pwd).findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        type(forget, R.id.edit_mobile, "13900139000");
        forget.findViewById(R.id.txt_code).performClick();
        waitFor(() -> server.store().lastSmsCode("13900139000") != null);
        type(forget, R.id.edit_password, "new789");
        type(forget, R.id.edit_validCode, server.store().lastSmsCode("13900139000"));
        forget.findViewById(R.id.btn_login).performClick();
        waitFor(() -> App.user != null);
        assertEquals("10002", App.user.getId());
        assertTrue(forget.isFinishing());
        // The stored password is checked directly, so a reset that only logs the user in fails.
        assertEquals("new789", server.store().user("10002").get("password").getAsString());
    }

    @Test
    public void userInfoChangesNicknamePasswordAndMobile() throws Exception {
        // Logs in as 10001 before any screen opens, so the my tab starts logged in.
        loginAs("13800138000", "123456");
        MainActivity main = myTab();
        main.findViewById(R.id.go_userinfo).performClick();
        UserInfoActivity info = follow(UserInfoActivity.class);

        // Each sub-screen saves through right_tv_head and finishes on success. The user-info
        // screen stays open underneath and is reused for the next entry.
        info.findViewById(R.id.userinfo_ll_nickname).performClick();
        NickNameActivity nick = follow(NickNameActivity.class);
        type(nick, R.id.edittext_nickname, "湖边的猫");
        nick.findViewById(R.id.right_tv_head).performClick();
        waitFor(nick::isFinishing);
        assertEquals("湖边的猫", server.store().user("10001").get("nickName").getAsString());
        // The new nickname must reach the my tab without reopening the main screen.
        assertTrue(visibleText(main.findViewById(R.id.content_container)).contains("湖边的猫"));

        info.findViewById(R.id.userinfo_ll_password).performClick();
        UpdatePasswordActivity pwd = follow(UpdatePasswordActivity.class);
        // 000000 is not the current password (123456), so the first save is refused with 原密码错误.
        // The screen stays open for the second try with the correct one.
        type(pwd, R.id.edit_oldpwd, "000000");
        type(pwd, R.id.edit_newpwd, "222222");
        type(pwd, R.id.edit_newpwds, "222222");
        pwd.findViewById(R.id.right_tv_head).performClick();
        waitForToast("原密码错误");
        type(pwd, R.id.edit_oldpwd, "123456");
        pwd.findViewById(R.id.right_tv_head).performClick();
        waitFor(pwd::isFinishing);
        assertEquals("222222", server.store().user("10001").get("password").getAsString());

        info.findViewById(R.id.userinfo_ll_mobile).performClick();
        UpdateMobileActivity mobile = follow(UpdateMobileActivity.class);
        type(mobile, R.id.user_phone, "13600136000");
        mobile.findViewById(R.id.code).performClick();
        waitFor(() -> server.store().lastSmsCode("13600136000") != null);
        type(mobile, R.id.user_code, server.store().lastSmsCode("13600136000"));
        mobile.findViewById(R.id.btn_login).performClick();
        waitFor(mobile::isFinishing);
        assertEquals("13600136000", server.store().user("10001").get("mobile").getAsString());
        // The mobile change must reach both the server and the locally saved user.
        assertEquals("13600136000", App.getDb().findFirst(com.db.db_person.bean.UserBean.class).getMobile());
    }

    @Test
    public void settingsCheckTheVersionOpenAboutAndSendFeedbackButRefuseAnEmptyOne() throws Exception {
        loginAs("13800138000", "123456");
        myTab().findViewById(R.id.head_iv).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        // Set before the tap. With it true, the version row is expected to toast 已是最新版本.
        App.isUpdate = true;
        settings.findViewById(R.id.ll_version).performClick();
        waitForToast("已是最新版本");
        settings.findViewById(R.id.linearlayout_about_our).performClick();
        assertEquals(AboutOurActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.linearlayout_advices).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // The empty form is refused before any request, so the toast is checked without waiting.
        feedback.findViewById(R.id.right_tv_head).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edit_advice, "希望多些夜宵");
        feedback.findViewById(R.id.right_tv_head).performClick();
        waitFor(feedback::isFinishing);
        // The first stored feedback must be this text, which also shows that the refused empty one
        // never reached the server.
        assertEquals("希望多些夜宵", server.store().feedback().get(0).get("content").getAsString());
    }

    @Test
    public void contractPagesOfThePaySettingsAndTheRechargeShowTheirWebPages() throws Exception {
        loginAs("13800138000", "123456");
        myTab().findViewById(R.id.linearlayout_friend).performClick();
        BaseMoneyActivity wallet = follow(BaseMoneyActivity.class);
        // img_right opens a DialogFragment tagged window. Its pay_seting entry leads to the pay
        // settings, whose pay_pwd_des entry opens the contract page.
        wallet.findViewById(R.id.img_right).performClick();
        idle();
        ((android.support.v4.app.DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("window"))
                .getView().findViewById(R.id.pay_seting).performClick();
        idle();
        follow(PaySetingActivity.class).findViewById(R.id.pay_pwd_des).performClick();
        ContractActivity pay = follow(ContractActivity.class);
        assertTrue(text(pay).contains("协议条款"));
        // The pay contract's URL is compared after trim, the recharge contract's URL as is.
        assertEquals("http://app.shopsite.example/static/privacy/paymentInstructions.html", loadedUrl(pay).trim());

        wallet.findViewById(R.id.tv_content).performClick();
        ContractActivity recharge = follow(ContractActivity.class);
        assertTrue(text(recharge).contains("充值协议"));
        assertEquals("http://docs.example/app/privacy/rechargeContract.html", loadedUrl(recharge));
    }

    private static String loadedUrl(ContractActivity contract) {
        // Robolectric's WebView shadow keeps the last URL passed to loadUrl, so no page actually
        // has to load.
        return shadowOf((WebView) contract.findViewById(R.id.web_contract)).getLastLoadedUrl();
    }

    @Test
    public void systemMessagesShowNewestFirst() throws Exception {
        loginAs("13800138000", "123456");
        myTab().findViewById(R.id.linearlayout_system_message).performClick();
        SystemMessageActivity messages = follow(SystemMessageActivity.class);
        // Waits for the newest title. The indexOf comparisons below then prove newest first: 五一活动
        // before 充值到账 before 欢迎加入.
        waitFor(() -> text(messages).contains("五一活动"));
        String shown = text(messages);
        assertTrue(shown.indexOf("五一活动") < shown.indexOf("充值到账"));
        assertTrue(shown.indexOf("充值到账") < shown.indexOf("欢迎加入"));

        // pull to refresh: the header folds away again
        ListView list = (ListView) messages.findViewById(R.id.listview_system_message);
        // All three events share one timestamp and x 10. y goes from 10 to 400, so the drag is 390
        // px straight down, ending with a release.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        idle();
        // With the list at its top, child 0 is the refresh header. Height 0 and no 正在刷新... text
        // mean that the refresh ran to its end.
        assertTrue(list.getChildAt(0).getLayoutParams().height == 0);
        assertFalse(text(messages).contains("正在刷新..."));
    }

    @Test
    public void favouritesListRemovesAndOpensAShop() throws Exception {
        loginAs("13800138000", "123456");
        MainActivity main = myTab();
        main.findViewById(R.id.linearlayout_collection).performClick();
        CollectionActivity first = follow(CollectionActivity.class);
        waitFor(() -> text(first).contains("湖畔小馆"));
        ListView list = (ListView) first.findViewById(R.id.lv_collection);
        // Tapping the row's content opens that shop. The intent is only recorded, and it must
        // carry merchantId 101.
        rowWith(list, R.id.ll_content).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeProductActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("merchantId"));

        CollectionActivity again = start(CollectionActivity.class, null);
        waitFor(() -> text(again).contains("湖畔小馆"));
        rowWith((ListView) again.findViewById(R.id.lv_collection), R.id.del).performClick();
        waitFor(() -> !text(again).contains("湖畔小馆"));
        // Deleting must also empty the user's favorites on the server.
        assertEquals(0, server.store().user("10001").getAsJsonArray("favorites").size());
    }

    /** The view with the given id in the first list row that has one. */
    private View rowWith(ListView list, int id) {
        // idle first so the adapter's rows are laid out as list children. Only rows that are on
        // screen are searched.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row has the view");
    }
}
