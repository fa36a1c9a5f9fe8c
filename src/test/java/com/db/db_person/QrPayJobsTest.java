/*
 * Robolectric job tests of paying by QR code, run against the in-process server that
 * ServerTestBase starts fresh for each test. scanAndType logs in, writes a QR image of a merchant
 * id to a temp file, points StubCamera's frame property at it and drives the home tab's QR window
 * through the capture and scan screens, then types an amount so that the server creates an order
 * and its pay-type dialog comes back. openPayCode takes the same QR window's other icon to the
 * user's own pay-code page. The main field is set by startMain and read by qrWindow, so startMain
 * must run before qrWindow. Each test checks what the screens show and what the server store holds
 * afterwards, and noCameraFrame clears the frame property after every test.
 */
package com.db.db_person;

import android.Manifest;
import android.graphics.Bitmap;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.activity.order.Pay_FailureActivity;
import com.db.db_person.activity.order.Pay_SuccessActivity;
import com.db.db_person.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.db.db_person.mvp.utils.QrBuildUtils;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.CaptureActivity;
import com.db.db_person.mvp.views.acitivitys.home.ScanCodeActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomePayQrFailActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomePayQrSuccessActivity;
import com.db.db_person.mvp.views.acitivitys.my.BuilderPayQrActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeQrPayActivity;
import com.db.db_person.mvp.views.fragments.home.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubcamera.StubCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay by code, from the home tab's QR icon. */
public class QrPayJobsTest extends ServerTestBase {

    /** The dialog fragment shown under the tag anywhere in the screen's fragments, or null. */
    private static DialogFragment dialog(FragmentManager fm, String tag) {
        // The dialog may be added to a child fragment manager rather than to the activity's. For
        // example, the QR window lives in HomeFragment's child manager, so the search first looks
        // here by tag and then recurses depth-first into each fragment's children.
        Fragment f = fm.findFragmentByTag(tag);
        // A hit, or a manager with no fragment list, ends the search; casting null is allowed, so
        // a manager with no list yields null.
        if (f != null || fm.getFragments() == null) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            // Null slots in the list and fragments that are not added are skipped, so only
            // attached fragments are searched.
            if (child == null || !child.isAdded()) continue;
            DialogFragment d = dialog(child.getChildFragmentManager(), tag);
            if (d != null) return d;
        }
        return null;
    }

    /**
     * The test fails with the tag in its message if no such dialog is found; otherwise the digits
     * go to that dialog's own keyboard_view through typeDigits.
     */
    private void typePassword(FragmentActivity screen, String tag, String digits) throws Exception {
        DialogFragment f = dialog(screen.getSupportFragmentManager(), tag);
        assertNotNull("no dialog " + tag, f);
        typeDigits(f.getView(), digits);
    }

    /**
     * Home tab's QR icon -> scan: the camera stand-in sees a QR image of the merchant's code; the amount typed on the
     * pay page creates the order, whose pay-type dialog comes back.
     */
    private DialogFragment scanAndType(String mobile, String password, String merchantId, String amount) throws Exception {
        // Login stores App.user and posts the login event before the main screen is built.
        loginAs(mobile, password);
        File frame = File.createTempFile("frame", ".png");
        frame.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // The image is 300 by 300 pixels and encodes the merchant id as written to PNG.
            QrBuildUtils.createQRImage(merchantId, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property is global to the JVM, so it is set before the scan screen opens and cleared
        // again in noCameraFrame.
        System.setProperty(StubCamera.FRAME_PROPERTY, frame.getPath());
        // the person has granted the home tab's permissions (its request would stand among the started screens)
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.VIBRATE);
        startMain();
        // This needs main, which startMain has just set.
        qrWindow().getView().findViewById(R.id.fragment_home_qr_iv_scan).performClick();
        // The capture screen is started first and then starts the scan screen; follow fails if any
        // other screen comes next.
        follow(CaptureActivity.class);
        ScanCodeActivity scan = follow(ScanCodeActivity.class);
        TextView name = (TextView) scan.findViewById(R.id.scancode_tv_name);
        // The merchant's name appears only once the server's answer for the scanned id has
        // arrived; merchant 101 is the seed's shop with this name.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("湖畔小馆", name.getText().toString());
        // There is one key code per character plus a final KEYCODE_DONE. For example, "30" gives
        // {'3', '0', KEYCODE_DONE}, and each char widens to its character code.
        int[] keys = new int[amount.length() + 1];
        for (int i = 0; i < amount.length(); i++) keys[i] = amount.charAt(i);
        keys[amount.length()] = Keyboard.KEYCODE_DONE;
        typeKeys((KeyboardView) scan.findViewById(R.id.keyboard_view), keys);
        // The order is created over HTTP, so the dialog tagged "qrPayFragment" arrives later; the
        // following idle lets its view be built before it is returned.
        waitFor(() -> scan.getSupportFragmentManager().findFragmentByTag("qrPayFragment") != null);
        idle();
        return (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("qrPayFragment");
    }

    /**
     * This field is written by startMain and read by qrWindow. JUnit makes a new instance for each
     * test, so it never carries over from another test.
     */
    private MainActivity main;

    /**
     * Starts the main screen and lets the home tab load its shop list (asked for after a short delay), so no late
     * answer starts the list's refresh animation while a screen is being built.
     */
    private void startMain() {
        main = start(MainActivity.class, null);
        ListView shops = (ListView) main.findViewById(R.id.lv_homeview);
        // Passing 200 ms of app time lets the delayed shop-list request come due; more than 5 rows
        // means that its answer has been shown.
        pass(200);
        waitFor(() -> shops.getAdapter().getCount() > 5);
        idle();
    }

    /** The home tab's QR icon opens the QR window. */
    private DialogFragment qrWindow() {
        // The click shows the QR window from HomeFragment, which is why the lookup goes through
        // the "index" fragment's child manager to the "qrpay" tag.
        main.findViewById(R.id.encoding_iv).performClick();
        idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("index");
        return (DialogFragment) home.getChildFragmentManager().findFragmentByTag("qrpay");
    }

    @After
    public void noCameraFrame() {
        // System properties outlive the test, so without this a later test's scan would read this
        // test's frame file.
        System.clearProperty(StubCamera.FRAME_PROPERTY);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanAMerchantsCodeAndPayByBalance() throws Exception {
        // User 10001 starts the seed with a balance of 200, as the cancelled-WeChat test shows by
        // asserting it unchanged.
        DialogFragment type = scanAndType("13800138000", "123456", "101", "30");
        View v = type.getView();
        // 30 less the merchant's scan reduction of 1
        assertEquals("￥29.0", ((TextView) v.findViewById(R.id.tv_pay_money_need)).getText().toString());
        // The balance row is chosen first, then the sheet is confirmed.
        v.findViewById(R.id.home_qr_pay_ll_user).performClick();
        v.findViewById(R.id.home_qr_payll_ok).performClick();
        idle();
        // 654321 is this user's pay password in the seed data; closingThePasswordDialogs and the
        // pay-code tests use the same one.
        typePassword((FragmentActivity) type.getActivity(), "verifyPayPasswordFragment", "654321");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Pay_SuccessActivity done = follow(Pay_SuccessActivity.class);
        assertEquals("支付费用29.0元", ((TextView) done.findViewById(R.id.tv_payMoney)).getText().toString());
        // The seed's 200 less the 29 paid gives 171.
        assertEquals("171", server.store().balance("10001"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanPayByBalanceSetsAPayPasswordFirstThenTheCodeAsksForNone() throws Exception {
        // User 10002 has no pay password yet, so choosing balance opens "passwordFragment" to set
        // one instead of the verify dialog.
        server.store().user("10002").addProperty("money", "100");
        DialogFragment type = scanAndType("13900139000", "abc123", "101", "30");
        type.getView().findViewById(R.id.home_qr_pay_ll_user).performClick();
        type.getView().findViewById(R.id.home_qr_payll_ok).performClick();
        idle();
        // The first entry sets the password and the second, under the same tag, confirms it.
        typePassword((FragmentActivity) type.getActivity(), "passwordFragment", "123456");
        typePassword((FragmentActivity) type.getActivity(), "passwordFragment", "123456");
        // The new password has reached the server only once the store holds it.
        waitFor(() -> "123456".equals(server.store().user("10002").get("payPassword").getAsString()));
        // the same sheet goes on to pay with the new password
        View ok = type.getView().findViewById(R.id.home_qr_payll_ok);
        // The confirm button is disabled until the sheet is ready again; a click before that would
        // be lost.
        waitFor(ok::isEnabled);
        ok.performClick();
        idle();
        typePassword((FragmentActivity) type.getActivity(), "verifyPayPasswordFragment", "123456");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        follow(Pay_SuccessActivity.class);
        JsonObject order = server.store().order(server.store().lastOrderId());
        assertEquals("pay", order.get("state").getAsString());
        // 30 less the merchant's scan reduction of 1
        assertEquals("71", server.store().balance("10002"));
        qrWindow().getView().findViewById(R.id.fragment_home_qr_iv_pay).performClick();
        HomeQrPayActivity page = follow(HomeQrPayActivity.class);
        // shownCode returns only once a full code is shown, so the code page produced one with no
        // further password entry.
        assertEquals(18, shownCode(page).length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanPayByWeChatCancelledLeavesTheOrderUnpaid() throws Exception {
        // Same user and amount as the balance test, but with the WeChat row chosen.
        DialogFragment type = scanAndType("13800138000", "123456", "101", "30");
        type.getView().findViewById(R.id.home_qr_pay_ll_weixin).performClick();
        type.getView().findViewById(R.id.home_qr_payll_ok).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The WeChat entry screen is started and then starts the failure screen, which carries the
        // merchant's name as an extra.
        follow(WXPayEntryActivity.class);
        Pay_FailureActivity failed = follow(Pay_FailureActivity.class);
        assertEquals("湖畔小馆", failed.getIntent().getStringExtra("merchantName"));
        JsonObject order = server.store().order(server.store().lastOrderId());
        assertEquals("unpay", order.get("state").getAsString());
        assertEquals("wx", order.get("payType").getAsString());
        // The order stays unpaid with payType "wx", and the balance keeps its seed value of 200.
        assertEquals("200", server.store().balance("10001"));
    }

    private HomeQrPayActivity openPayCode() throws Exception {
        // This is user 10001, whose pay password is 654321.
        return openPayCode("13800138000", "123456");
    }

    private HomeQrPayActivity openPayCode(String mobile, String password) throws Exception {
        loginAs(mobile, password);
        startMain();
        // Same QR window as the scan path, but through the pay icon.
        qrWindow().getView().findViewById(R.id.fragment_home_qr_iv_pay).performClick();
        return follow(HomeQrPayActivity.class);
    }

    /** The 18 digits the page shows under the code, once it has one. */
    private String shownCode(android.app.Activity page) {
        // The code is split over four text views; the last one reaching 6 characters is taken as
        // the sign that all of them are filled, and 18 digits in all leaves 12 for the first
        // three.
        TextView last = (TextView) page.findViewById(R.id.home_qr_pay_code_tv4);
        waitFor(() -> last.getText().length() == 6);
        return ((TextView) page.findViewById(R.id.home_qr_pay_code_tv)).getText().toString()
                + ((TextView) page.findViewById(R.id.home_qr_pay_code_tv2)).getText()
                + ((TextView) page.findViewById(R.id.home_qr_pay_code_tv3)).getText() + last.getText();
    }

    @Test
    public void shopCardsBesideTheCodeThenACardsCodeTakenForMoreThanItHolds() throws Exception {
        HomeQrPayActivity page = openPayCode();
        // For this user the page first opens "setPasswordFragmenttrue", which asks for the
        // existing pay password.
        typePassword(page, "setPasswordFragmenttrue", "654321");
        page.findViewById(R.id.home_qr_pay_tv_recharge).performClick();
        ListView cards = (ListView) page.findViewById(R.id.fragment_home_qr_listview);
        // The adapter is set only after the server answers; this user has exactly one card, at the
        // seed merchant, holding 50.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        View row = cards.getAdapter().getView(0, null, cards);
        assertTrue(visibleText(row).contains("湖畔小馆"));
        assertTrue(visibleText(row).contains("￥50"));
        cards.performItemClick(row, 0, 0);
        BuilderPayQrActivity card = follow(BuilderPayQrActivity.class);
        String code = shownCode(card);
        // the merchant takes the card's code for more than the card holds
        assertEquals("notEnough", server.store().merchantCollect(code, "100", "101").get("payState").getAsString());
        // The card screen learns the outcome only as app time moves on; 3.5 s passes before it is
        // expected to finish itself and start the failure screen.
        pass(3500);
        waitFor(card::isFinishing);
        HomePayQrFailActivity failed = follow(HomePayQrFailActivity.class);
        String seen = visibleText(failed.getWindow().getDecorView());
        assertTrue(seen, seen.contains("湖畔小馆") && seen.contains("商家会员支付"));
        // The failed collection leaves the card at 50.
        assertEquals("50", server.store().cardBalance("10001", "101"));
    }

    @Test
    public void aUserWithoutAPayPasswordSetsOneTwiceAlike() throws Exception {
        HomeQrPayActivity page = openPayCode("13900139000", "abc123");
        typePassword(page, "passwordFragment", "123456");
        // A second entry that differs from the first is rejected with a toast, and setting starts
        // over with the next pair.
        typePassword(page, "passwordFragment", "111111");
        assertEquals("两次输入的支付密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        typePassword(page, "passwordFragment", "123456");
        typePassword(page, "passwordFragment", "123456");
        String code = shownCode(page);
        assertEquals("123456", server.store().user("10002").get("payPassword").getAsString());
        // a new code asks for no pay password again
        page.findViewById(R.id.img_right).performClick();
        waitFor(() -> !code.equals(shownCode(page)));
        assertNull(dialog(page.getSupportFragmentManager(), "passwordFragment"));
    }

    @Test
    public void closingThePasswordDialogs() throws Exception {
        // closing the set dialog leaves the pay page
        HomeQrPayActivity page = openPayCode("13900139000", "abc123");
        // For a user without a pay password, closing the set dialog finishes the page.
        dialog(page.getSupportFragmentManager(), "passwordFragment").getView().findViewById(R.id.home_qrpay_iv_dis).performClick();
        idle();
        assertTrue(page.isFinishing());
        // closing the open dialog stays on the page, without a code
        HomeQrPayActivity again = openPayCode();
        dialog(again.getSupportFragmentManager(), "setPasswordFragmenttrue").getView().findViewById(R.id.home_qrpay_iv_dis).performClick();
        // One second passes so that a delayed finish would have happened before the page is
        // checked.
        pass(1000);
        assertTrue(!again.isFinishing());
        assertNull(dialog(again.getSupportFragmentManager(), "setPasswordFragmenttrue"));
        // No code was fetched, so the last code view is still empty.
        assertEquals("", ((TextView) again.findViewById(R.id.home_qr_pay_code_tv4)).getText().toString());
    }

    @Test
    public void myPaymentCodeOpensPayByCodeThenShowsTheMerchantsTaking() throws Exception {
        HomeQrPayActivity page = openPayCode();
        // pay by code is closed for this user: the open dialog asks the pay password first
        typePassword(page, "setPasswordFragmenttrue", "111111");
        // The wrong password leaves the dialog open and shows this toast, so the right one can be
        // typed into the same dialog.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typePassword(page, "setPasswordFragmenttrue", "654321");
        TextView last = (TextView) page.findViewById(R.id.home_qr_pay_code_tv4);
        waitFor(() -> last.getText().length() == 6);
        String code = ((TextView) page.findViewById(R.id.home_qr_pay_code_tv)).getText().toString()
                + ((TextView) page.findViewById(R.id.home_qr_pay_code_tv2)).getText()
                + ((TextView) page.findViewById(R.id.home_qr_pay_code_tv3)).getText() + last.getText();
        // Opening pay by code sets the user's payment-code flag to "1".
        assertEquals("1", App.user.getPaymentCode());

        // The merchant collects 30 with the shown code at merchant 101.
        assertNotNull(server.store().merchantCollect(code, "30", "101"));
        pass(3500);
        waitFor(page::isFinishing);
        HomePayQrSuccessActivity done = follow(HomePayQrSuccessActivity.class);
        assertTrue(visibleText(done.getWindow().getDecorView()).contains("湖畔小馆"));
        // The seed's 200 less the 28.5 the server charged for the 30 taken.
        assertEquals("171.5", server.store().balance("10001"));
    }
}
