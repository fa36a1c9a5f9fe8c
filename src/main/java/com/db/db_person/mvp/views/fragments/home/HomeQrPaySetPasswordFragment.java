/*
 * Collects a payment password in a borderless dialog through a custom keyboard, with the system
 * keyboard suppressed, and reports the result over EventBus. onCreateView registers with the
 * default EventBus, styles the dialog window, binds the views and hands the fields to
 * SetPayPasswordKeyboardUtil. Incoming HomeQrPaySetPwdEventBean tags drive the flow: 1 and 2
 * change the tip, 3 posts a HomeQrPayEventBean with the password and dismisses, and 4 finishes the
 * host activity. onDestroyView unregisters and, unless tag 3 set finishNum to 0, finishes the host
 * activity when the view is not being destroyed for a configuration change.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;
import com.db.db_person.mvp.utils.SetPayPasswordKeyboardUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeQrPaySetPasswordFragment extends DialogFragment implements View.OnClickListener {


    private Animation ani;

    @Bind(R.id.qrpay_ed_setpwd)
    EditText qrpay_ed_setpwd;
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

    @Bind(R.id.home_qrpay_iv_dis)
    ImageView home_qrpay_iv_dis;

    private View view;

    /**
     * Stays 1 unless tag 3 arrives. onDestroyView reads it to choose between only dismissing (0)
     * and finishing the host activity (1), so closing by any other route also closes the activity.
     */
    private int finishNum = 1;

    private SetPayPasswordKeyboardUtil keyboardUtil;


    public HomeQrPaySetPasswordFragment() {
        // Required empty public constructor
    }

    public static HomeQrPaySetPasswordFragment newInstance() {
        Bundle args = new Bundle();

        HomeQrPaySetPasswordFragment fragment = new HomeQrPaySetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment needs setStyle before the dialog is created, so it is called in onCreate
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyPayTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so every view creation registers exactly
        // once.
        EventBus.getDefault().register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not close it, so it can only be closed through the close icon
        // or the event flow.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setWindowAnimations(R.style.MyFragmentAnimation_Window);
        view = inflater.inflate(R.layout.fragment_home_qrpay_setpwd, container, false);
        ButterKnife.bind(this, view);
        init();
        initListener();
        return view;
    }

    private void init() {


        qrpay_ed_setpwd1.requestFocus();

        // Suppresses the system keyboard for qrpay_ed_setpwd, because input comes from
        // keyboardUtil instead.
        hideSystemKeyboard(qrpay_ed_setpwd);


        // keyboardUtil gets the root view, the activity and all seven fields; how digits reach the
        // boxes is decided inside that class.
        keyboardUtil = new SetPayPasswordKeyboardUtil(view, getActivity(), qrpay_ed_setpwd, qrpay_ed_setpwd1, qrpay_ed_setpwd2, qrpay_ed_setpwd3, qrpay_ed_setpwd4, qrpay_ed_setpwd5, qrpay_ed_setpwd6);
        keyboardUtil.showKeyboard();

        // The boxes show no cursor and cannot take focus by touch, so taps never move focus away
        // from the field keyboardUtil drives.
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
        home_qrpay_iv_dis.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so the tip text can be changed and the dialog dismissed
     * directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSerPwdEvetn(HomeQrPaySetPwdEventBean event) {

        switch (event.getTag()) {

            case 1://再次设置

                home_qr_pay_code_tv_tip.setText("请再次输入支付密码");

                break;

            case 2://第一次设置

                home_qr_pay_code_tv_tip.setText("请设置支付密码");

                break;

            case 3://完成

                // Set before dismiss so that onDestroyView keeps the host activity open after a
                // completed password.
                finishNum = 0;

                String pwd = event.getPwd();

                // The password is passed on in a HomeQrPayEventBean; the dialog does not store or
                // check it.
                EventBus.getDefault().post(new HomeQrPayEventBean(pwd, 0));

                dismiss();

                break;

            case 4://关闭activity

                getActivity().finish();

                break;
        }

    }


    @SuppressLint("NewApi")
    private void hideSystemKeyboard(EditText qrpay_ed_setpwd) {
        // On API 10 and below, the field is given TYPE_NULL, and reading it back and setting it
        // again leaves it at TYPE_NULL.
        if (Build.VERSION.SDK_INT <= 10) {
            qrpay_ed_setpwd.setInputType(InputType.TYPE_NULL);
            int inputback = qrpay_ed_setpwd.getInputType();
            qrpay_ed_setpwd.setInputType(inputback);
        } else {
            // Keeps the window's soft keyboard hidden, then turns off the keyboard on focus
            // through reflection so the call also compiles and runs where setShowSoftInputOnFocus
            // is not public API.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(qrpay_ed_setpwd, false);
            } catch (Exception e) {
                // A reflection failure is only printed, and the window's always-hidden mode stays
                // in effect.
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Every clicked view plays the alpha_action animation before the click is handled.
        ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        v.startAnimation(ani);

        switch (v.getId()) {
            case R.id.home_qrpay_iv_dis:
                // finishNum is still 1 here, so onDestroyView will also finish the host activity.
                dismiss();

                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        // Cancels any OkHttpUtils requests that were tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        // After tag 3 only the dialog goes away and the host activity stays open.
        if (finishNum == 0) {
            dismiss();
        } else if (Build.VERSION.SDK_INT < 11 || !getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }

    }
}
