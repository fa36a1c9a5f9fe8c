/*
 * Second step of recovering the payment password: the user types a new six-box password on a
 * custom keyboard. init reads the "str_code" and "phone" intent extras and passes them, with the
 * hidden input and six boxes, to FindPayPasswordKeyboardUtil, which then shows its keyboard. The
 * screen reuses the change-password layout and reacts to HomeQrPaySetPwdEventBean events on the
 * main thread: tag 1 changes the prompt to asking the user to set a payment password, and tag 4
 * closes the screen. onDestroy unregisters from EventBus and cancels OkHttp requests tagged with
 * this activity.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;
import com.db.db_person.mvp.utils.FindPayPasswordKeyboardUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPayPwd2Activity extends AbstractActivity {


    /**
     * Filled from the "str_code" extra in init; getStringExtra gives null when the caller did not
     * put it, and that null is passed on to the keyboard helper.
     */
    private String str_code;

    @Bind(R.id.qrpay_ed_setpwd)
    EditText qrpay_ed_setpwd;//隐藏输入框
    @Bind(R.id.qrpay_ed_setpwd1)
    EditText qrpay_ed_setpwd1;
    @Bind(R.id.qrpay_ed_setpwd2)
    EditText qrpay_ed_setpwd2;
    @Bind(R.id.qrpay_ed_setpwd3)
    EditText qrpay_ed_setpwd3;
    @Bind(R.id.qrpay_ed_setpwd4)
    EditText qrpay_ed_setpwd4;
    @Bind(R.id.qrpay_ed_setpwd5)
    EditText qrpay_ed_setpwd5;
    @Bind(R.id.qrpay_ed_setpwd6)
    EditText qrpay_ed_setpwd6;
    @Bind(R.id.home_qr_pay_code_tv_tip)
    TextView home_qr_pay_code_tv_tip;
    private FindPayPasswordKeyboardUtil keyboardUtil;
    /**
     * Likewise read from the "phone" extra and handed to the keyboard helper unchanged.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it tag events from the keyboard helper
        // would not reach homeSerPwdEvetn.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_edit_pay_pwd);
        // Must precede init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        // Extras are read before the helper is built because it takes them as constructor
        // arguments.
        str_code = getIntent().getStringExtra("str_code");
        phone = getIntent().getStringExtra("phone");
        showBackView(this);
        setActionBarTitle("修改支付密码");
        qrpay_ed_setpwd1.requestFocus();
        // Unlike the edit screen, the tip text is not set here, so it shows the layout's own text
        // until a tag 1 event arrives.
        hideSystemKeyboard(qrpay_ed_setpwd);
        // The argument order is hidden input, boxes 1 to 6, then phone and code; the boxes fill in
        // that order.
        keyboardUtil = new FindPayPasswordKeyboardUtil(this, this, qrpay_ed_setpwd, qrpay_ed_setpwd1, qrpay_ed_setpwd2,
                qrpay_ed_setpwd3, qrpay_ed_setpwd4, qrpay_ed_setpwd5, qrpay_ed_setpwd6, phone, str_code);
        keyboardUtil.showKeyboard();
        // Cursors are hidden and touch focus is disabled after the keyboard appears, so taps on
        // the boxes cannot take focus away from the custom input.
        eidtextCursor();

    }

    private void eidtextCursor() {
        qrpay_ed_setpwd1.setCursorVisible(false);
        qrpay_ed_setpwd2.setCursorVisible(false);
        qrpay_ed_setpwd3.setCursorVisible(false);
        qrpay_ed_setpwd4.setCursorVisible(false);
        qrpay_ed_setpwd5.setCursorVisible(false);
        qrpay_ed_setpwd6.setCursorVisible(false);
        qrpay_ed_setpwd1.setFocusableInTouchMode(false);
        qrpay_ed_setpwd2.setFocusableInTouchMode(false);
        qrpay_ed_setpwd3.setFocusableInTouchMode(false);
        qrpay_ed_setpwd4.setFocusableInTouchMode(false);
        qrpay_ed_setpwd5.setFocusableInTouchMode(false);
        qrpay_ed_setpwd6.setFocusableInTouchMode(false);
    }


    private void initListener() {

    }

    /**
     * Handles only tags 1 and 4; there is no tag 2 case here, so a tag 2 event changes nothing on
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSerPwdEvetn(HomeQrPaySetPwdEventBean eventTag) {
        int tag = eventTag.getTag();
        switch (tag) {
            case 1:
                home_qr_pay_code_tv_tip.setText("请设置支付密码");
                break;
            case 4:
                finish();
                break;
            default:
        }

    }


    /**
     * 不弹出系统键盘但有光标
     */
    private void hideSystemKeyboard(EditText qrpay_ed_setpwd) {
        // On API level 10 and below the field is left with TYPE_NULL, since the value read back is
        // the one just set.
        if (Build.VERSION.SDK_INT <= 10) {
            qrpay_ed_setpwd.setInputType(InputType.TYPE_NULL);
            int inputback = qrpay_ed_setpwd.getInputType();
            qrpay_ed_setpwd.setInputType(inputback);
        } else {
            // From API 11 up, the soft keyboard is kept hidden for the window and show-on-focus is
            // switched off through reflection.
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                // Any reflection failure is only printed, leaving the window-wide hidden mode as
                // the sole guard against the system keyboard.
                setShowSoftInputOnFocus.invoke(qrpay_ed_setpwd, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending OkHttp calls tagged with this activity so none complete against a finished
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
