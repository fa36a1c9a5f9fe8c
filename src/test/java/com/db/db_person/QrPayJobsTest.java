package com.db.db_person;

import android.inputmethodservice.KeyboardView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomePayQrSuccessActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeQrPayActivity;
import com.db.db_person.mvp.views.fragments.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pay by code, from the home tab's QR icon. */
public class QrPayJobsTest extends ServerTestBase {

    /** The dialog fragment shown under the tag anywhere in the screen's fragments, or null. */
    private static DialogFragment dialog(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null || fm.getFragments() == null) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            if (child == null || !child.isAdded()) continue;
            DialogFragment d = dialog(child.getChildFragmentManager(), tag);
            if (d != null) return d;
        }
        return null;
    }

    private void typePassword(FragmentActivity screen, String tag, String digits) throws Exception {
        DialogFragment f = dialog(screen.getSupportFragmentManager(), tag);
        assertNotNull("no dialog " + tag, f);
        KeyboardView k = (KeyboardView) f.getView().findViewById(R.id.keyboard_view);
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) m.invoke(k);
        for (char c : digits.toCharArray()) keys.onKey(c, new int[]{c});
        idle();
    }

    private HomeQrPayActivity openPayCode() throws Exception {
        loginAs("13800138000", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.encoding_iv).performClick();
        idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("index");
        DialogFragment window = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("qrpay");
        window.getView().findViewById(R.id.fragment_home_qr_iv_pay).performClick();
        return follow(HomeQrPayActivity.class);
    }

    @Test
    public void myPaymentCodeOpensPayByCodeThenShowsTheMerchantsTaking() throws Exception {
        HomeQrPayActivity page = openPayCode();
        // pay by code is closed for this user: the open dialog asks the pay password first
        typePassword(page, "setPasswordFragmenttrue", "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typePassword(page, "setPasswordFragmenttrue", "654321");
        TextView last = (TextView) page.findViewById(R.id.home_qr_pay_code_tv4);
        waitFor(() -> last.getText().length() == 6);
        String code = ((TextView) page.findViewById(R.id.home_qr_pay_code_tv)).getText().toString()
                + ((TextView) page.findViewById(R.id.home_qr_pay_code_tv2)).getText()
                + ((TextView) page.findViewById(R.id.home_qr_pay_code_tv3)).getText() + last.getText();
        assertEquals("1", App.user.getPaymentCode());

        assertNotNull(server.store().merchantCollect(code, "30", "101"));
        pass(3500);
        waitFor(page::isFinishing);
        HomePayQrSuccessActivity done = follow(HomePayQrSuccessActivity.class);
        assertTrue(visibleText(done.getWindow().getDecorView()).contains("湖畔小馆"));
        assertEquals("171.5", server.store().balance("10001"));
    }
}
