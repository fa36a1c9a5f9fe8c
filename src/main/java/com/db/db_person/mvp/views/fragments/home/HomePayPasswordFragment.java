/*
 * A dialog that collects a six-digit payment password through a custom on-screen keyboard and
 * suppresses the system keyboard. onCreate reads the isOpen flag from the arguments. onCreateView
 * registers with EventBus, styles the window, binds views and hands the hidden field, the six
 * digit boxes and isOpen to PayPasswordKeyboardUtil. EventBus tags 3 and 4 close the dialog; tag 3
 * also posts HomeQrPayEventBean(1) and sets finishNum to 0. onDestroyView unregisters, cancels
 * OkHttp calls tagged with this fragment and, unless finishNum is 0 or a configuration change is
 * underway, posts MyOpenQrPayPwdEventBean(4).
 */
package com.db.db_person.mvp.views.fragments.home;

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
import com.db.db_person.mvp.models.events.MyOpenQrPayPwdEventBean;
import com.db.db_person.mvp.utils.PayPasswordKeyboardUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Create instances through newInstance: onCreate calls getArguments().getBoolean with no null
 * check, so a fragment built without a Bundle fails there.
 */
public class HomePayPasswordFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.home_qrpay_iv_dis)
    ImageView home_qrpay_iv_dis;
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
    @Bind(R.id.pay_qr_tip)
    TextView pay_qr_tip;
    private Animation ani;
    private View view;
    private PayPasswordKeyboardUtil keyboardUtil;
    /**
     * Starts at 1 and is set to 0 only by a tag-3 event. That 0 is what stops onDestroyView from
     * posting MyOpenQrPayPwdEventBean(4).
     */
    private int finishNum=1;
    private boolean isOpen;


    public static HomePayPasswordFragment newInstance(boolean isOpen) {
        Bundle args = new Bundle();
        HomePayPasswordFragment fragment = new HomePayPasswordFragment();
        args.putBoolean("isOpen",isOpen);
        fragment.setArguments(args);
        return fragment;

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyPayTheme);
        // A missing key yields false.
        isOpen=getArguments().getBoolean("isOpen",false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the fragment receives events only while
        // its view exists.
        EventBus.getDefault().register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setWindowAnimations(R.style.MyFragmentAnimation_Window);
        view = inflater.inflate(R.layout.fragment_home_qrpay_setpwd, container, false);
        // This must run before init, which reads every bound field.
        ButterKnife.bind(this, view);
        init();
        initListener();
        return view;
    }

    private void init() {
        home_qr_pay_code_tv_tip.setText("请输入支付密码");
        pay_qr_tip.setText("检测到您尚未开启支付密码，请您开启。");
        // The digit boxes are made non-focusable in touch mode below, so taps cannot move focus
        // away from this box; digits arrive only through keyboardUtil.
        qrpay_ed_setpwd1.requestFocus();
        hideSystemKeyboard(qrpay_ed_setpwd);
        keyboardUtil=new PayPasswordKeyboardUtil(view, getActivity(), qrpay_ed_setpwd, qrpay_ed_setpwd1, qrpay_ed_setpwd2, qrpay_ed_setpwd3, qrpay_ed_setpwd4, qrpay_ed_setpwd5, qrpay_ed_setpwd6,isOpen);
        keyboardUtil.showKeyboard();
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

    //线程监听事件是否　关闭本页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSerPwdEvetn(HomeQrPaySetPwdEventBean event){
        // Tags other than 3 and 4 are ignored.
        int tag=event.getTag();
        switch (tag){
            case 3:
                finishNum=0;
                // Posted before dismiss, so subscribers are notified while the dialog is still
                // attached.
                EventBus.getDefault().post(new HomeQrPayEventBean(1));
                dismiss();
                break;
            case 4:
                dismiss();
                break;
        }

    }

    /*隐藏系统键盘*/
    private void hideSystemKeyboard(EditText qrpay_ed_setpwd) {
        // On API 10 and below, the field's input type is switched to TYPE_NULL and set again.
        if (Build.VERSION.SDK_INT <= 10) {
            qrpay_ed_setpwd.setInputType(InputType.TYPE_NULL);
            int inputback = qrpay_ed_setpwd.getInputType();
            qrpay_ed_setpwd.setInputType(inputback);
        } else {
            // On newer versions, the window keeps the soft keyboard hidden and
            // setShowSoftInputOnFocus(false) is invoked by reflection. If that lookup or call
            // throws, the stack trace is printed and only the window-level hiding applies.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            try {
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(qrpay_ed_setpwd, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every click first plays the alpha animation on the clicked view, then dispatches by id.
        ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        v.startAnimation(ani);

        switch (v.getId()){
            case R.id.home_qrpay_iv_dis:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels any pending OkHttp requests whose tag is this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        // A tag-3 close skips the event. Otherwise the event fires when there is no activity or
        // the activity is not being recreated, so a rotation does not post
        // MyOpenQrPayPwdEventBean(4).
        if(finishNum==0){
            dismiss();
        }else if(getActivity()==null||!getActivity().isChangingConfigurations()){
            EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(4));
        }
    }
}
