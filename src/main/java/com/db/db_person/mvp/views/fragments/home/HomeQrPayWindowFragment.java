/*
 * Shows a borderless dialog with three image buttons: scan opens CaptureActivity, pay opens
 * HomeQrPayActivity, and close only dismisses. onCreateView styles the dialog window, binds the
 * views and wires all three buttons to onClick. Both navigation branches start their activity
 * first and then dismiss the dialog.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.views.acitivitys.home.CaptureActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeQrPayActivity;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class HomeQrPayWindowFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.fragment_home_qr_iv_scan)
    ImageView fragment_home_qr_iv_scan;
    @Bind(R.id.fragment_home_qr_iv_pay)
    ImageView fragment_home_qr_iv_pay;

    @Bind(R.id.home_qrpay_iv_dis)
    ImageView home_qrpay_iv_dis;

    private Animation ani;

    private View view;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HomeQrPayWindowFragment.
     */
    public static HomeQrPayWindowFragment newInstance() {
        Bundle args = new Bundle();

        HomeQrPayWindowFragment fragment = new HomeQrPayWindowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeQrPayWindowFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets DialogFragment pick the default theme for the no-title style.
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not close it; only the three buttons lead out of it.
        getDialog().setCanceledOnTouchOutside(false);
        // The window uses the MyFragmentAnimationTopBottom_Window animations when it opens and
        // closes.
        getDialog().getWindow().setWindowAnimations(R.style.MyFragmentAnimationTopBottom_Window);
        view = inflater.inflate(R.layout.fragment_home_qrpay_window, container, false);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    private void initListener() {
        fragment_home_qr_iv_scan.setOnClickListener(this);
        fragment_home_qr_iv_pay.setOnClickListener(this);


        home_qrpay_iv_dis.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The animation plays on whichever button was tapped, including close.
        ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        v.startAnimation(ani);
        // The intent's target is set in the branch that uses it; the close branch leaves it
        // unused.
        Intent myintent = new Intent();
        switch (v.getId()) {
            case R.id.home_qrpay_iv_dis:
                dismiss();
                break;
            case R.id.fragment_home_qr_iv_scan:
                myintent.setClass(getActivity(), CaptureActivity.class);
                startActivity(myintent);
                // The dialog is dismissed after the activity is started, so it does not stay on
                // screen behind it.
                dismiss();
                break;
            case R.id.fragment_home_qr_iv_pay:
                myintent.setClass(getActivity(), HomeQrPayActivity.class);
                startActivity(myintent);
                dismiss();
                break;

        }
    }
}
