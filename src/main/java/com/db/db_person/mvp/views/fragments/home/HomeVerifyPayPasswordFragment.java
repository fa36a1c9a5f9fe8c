/*
 * Shows a dialog that asks for a pay password. One EditText with the system keyboard disabled
 * takes the input, and six boxes with no cursor show it; all seven are handed to
 * VerifyPayPasswordKeyboardUtil. onCreateView registers on EventBus, inflates and binds the
 * layout, then runs init and initListener. The result arrives as a HomeQrPaySetPwdEventBean on the
 * main thread. On teardown, onDestroyView unregisters, cancels OkHttp requests tagged with this
 * fragment, and uses finishNum to decide whether the host activity ends.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.db.db_person.mvp.utils.VerifyPayPasswordKeyboardUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVerifyPayPasswordFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.home_qrpay_iv_dis)//关闭
    ImageView                       home_qrpay_iv_dis;
    @Bind(R.id.qrpay_ed_setpwd)//真正的密码输入框，真正输入的密码是由这个框监控的改变而显示的6个框的密码内容
            EditText                qrpay_ed_setpwd;
    @Bind(R.id.qrpay_ed_setpwd1)//下面的6个框密码随着真正的输入框输入而显示内容
            EditText                qrpay_ed_setpwd1;
    @Bind(R.id.qrpay_ed_setpwd2)
            EditText                qrpay_ed_setpwd2;
    @Bind(R.id.qrpay_ed_setpwd3)
            EditText                qrpay_ed_setpwd3;
    @Bind(R.id.qrpay_ed_setpwd4)
            EditText                qrpay_ed_setpwd4;
    @Bind(R.id.qrpay_ed_setpwd5)
            EditText                qrpay_ed_setpwd5;
    @Bind(R.id.qrpay_ed_setpwd6)
            EditText                qrpay_ed_setpwd6;
    @Bind(R.id.home_qr_pay_code_tv_tip)//顶部  标题tip
            TextView                home_qr_pay_code_tv_tip;
    @Bind(R.id.pay_qr_tip)
            TextView                pay_qr_tip;
    private VerifyPayPasswordKeyboardUtil keyboardUtil;
    private Animation               ani;
    private View                    view;
    /**
     * It starts at 1, so every close except a tag 3 event (the close button, tag 4, cancelling the
     * dialog) finishes the activity.
     */
    private int                     finishNum = 1;//为0时销毁视图只关闭对话框，否则结束所在的activity

    /**
     * The arguments Bundle is empty, and the fragment never reads it.
     */
    public static HomeVerifyPayPasswordFragment newInstance() {
        Bundle args = new Bundle();
        HomeVerifyPayPasswordFragment fragment = new HomeVerifyPayPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate; STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyPayTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each registration here is paired with the unregister in onDestroyView; EventBus throws
        // if the same subscriber registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);//外部点击无效
        getDialog().getWindow().setWindowAnimations(R.style.MyFragmentAnimation_Window);

        view = inflater.inflate(R.layout.fragment_home_qrpay_setpwd, container, false);
        ButterKnife.bind(this, view);
        init();
        initListener();
        return view;
    }

    private void init() {
        home_qr_pay_code_tv_tip.setText("请输入支付密码");
        pay_qr_tip.setText("支付密码验证");
        //把软键盘禁掉 ，此处输入框需要改为其他输入不生效的 输入框
        qrpay_ed_setpwd1.requestFocus();//让第一个框获得焦点
        hideSystemKeyboard(qrpay_ed_setpwd);//把真正需要输入的框禁用了软键盘

        //初始化密码相关
        keyboardUtil = new VerifyPayPasswordKeyboardUtil(view, getActivity(),
                qrpay_ed_setpwd, qrpay_ed_setpwd1,
                qrpay_ed_setpwd2, qrpay_ed_setpwd3, qrpay_ed_setpwd4,
                qrpay_ed_setpwd5, qrpay_ed_setpwd6);
        keyboardUtil.showKeyboard();
        //隐藏所有输入框的光标
        qrpay_ed_setpwd1.setCursorVisible(false);
        qrpay_ed_setpwd2.setCursorVisible(false);
        qrpay_ed_setpwd3.setCursorVisible(false);
        qrpay_ed_setpwd4.setCursorVisible(false);
        qrpay_ed_setpwd5.setCursorVisible(false);
        qrpay_ed_setpwd6.setCursorVisible(false);

        //禁止所有的输入框触摸获取焦点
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


    @Subscribe(threadMode = ThreadMode.MAIN)/* UI线程 */
    public void homeSerPwdEvetn(HomeQrPaySetPwdEventBean event) {
        // Tag 3 sets finishNum to 0 before dismissing, so onDestroyView leaves the activity
        // running and the host receives HomeQrPayEventBean(19) instead. Tag 4 dismisses with
        // finishNum still 1, which finishes the activity. Any other tag is ignored.
        int tag = event.getTag();
        switch (tag) {
            case 3:
                finishNum = 0;
                EventBus.getDefault().post(new HomeQrPayEventBean(19));
                dismiss();
                break;
            case 4:
                dismiss();
                break;
        }
    }

    /**
     * 禁掉软键盘
     */
    private void hideSystemKeyboard(EditText ed) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            ed.setInputType(0);
            int inputback = ed.getInputType();
            ed.setInputType(inputback);
        } else {
            // This sets the soft input mode of the host activity's whole window, not only the
            // dialog's. setShowSoftInputOnFocus is then looked up by name; if the lookup or the
            // call throws, the exception is only printed and the window-level setting stays in
            // effect.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The animation is reloaded on every click and played on the clicked view. Only the close
        // button has a case, and it dismisses with finishNum left at 1.
        ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.home_qrpay_iv_dis:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);//根据Tag取消请求
        // With finishNum at 0, dismiss is called again and the activity stays open. Otherwise the
        // activity is finished, except during a configuration change such as rotation, when it is
        // about to be recreated.
        if (finishNum == 0) {
            dismiss();
        } else if (!getActivity().isChangingConfigurations())
            getActivity().finish();
    }
}
