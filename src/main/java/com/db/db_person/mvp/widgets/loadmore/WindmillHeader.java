/*
 * PtrFrameLayout drives these PtrUIHandler callbacks as a pull goes through its states. The header
 * reuses one endless RotateAnimation: refresh begin starts it, and refresh complete and reset stop
 * it. While the pull is still in prepare, the image is turned by setRotation instead. That
 * rotation is a separate property, and only reset puts it back to 0.
 */
package com.db.db_person.mvp.widgets.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a windmill that turns with the pull and keeps turning while the refresh
 * runs, above a line that says what letting go will do.
 */
public class WindmillHeader extends FrameLayout implements PtrUIHandler {

    private ImageView mWindmill;
    private TextView mTitle;
    private RotateAnimation mSpin;

    public WindmillHeader(Context context) {
        super(context);
        init(context);
    }

    public WindmillHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.windmill_header, this, true);
        mWindmill = (ImageView) findViewById(R.id.windmill_header_image);
        mTitle = (TextView) findViewById(R.id.windmill_header_title);
        // One full turn about the image's own centre.
        mSpin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 800 ms a turn, endless, and linear so the speed stays even instead of easing at each
        // turn.
        mSpin.setDuration(800);
        mSpin.setRepeatCount(Animation.INFINITE);
        mSpin.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mWindmill.clearAnimation();
        mWindmill.setRotation(0);
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitle.setText("正在刷新...");
        mWindmill.startAnimation(mSpin);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mWindmill.clearAnimation();
        mTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Degrees equal the pulled offset in pixels: after a 90 px pull the windmill stands 90
            // degrees round.
            mWindmill.setRotation(ptrIndicator.getCurrentPosY());
            if (isUnderTouch) {
                // The text changes only while the finger is down; after release it is left as it
                // was.
                mTitle.setText(ptrIndicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
            }
        }
    }
}
