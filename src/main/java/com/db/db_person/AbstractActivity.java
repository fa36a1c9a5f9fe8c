/*
 * Base activity giving subclasses helpers for a shared header bar. Each helper looks up a fixed
 * view id in the current content view and sets its text, colour, image or visibility, so it only
 * works after setContentView has inflated a layout that contains those ids.
 */
package com.db.db_person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class AbstractActivity extends AutoLayoutActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    public void setActionBarTitle(final String title)
    {
        TextView tv = (TextView) findViewById(R.id.central_tv_head);
        tv.setText(title);
    }

    public void setActionBarRightTitle(final String title)
    {
        TextView tv = (TextView) findViewById(R.id.right_tv_head);
        tv.setTextColor(getResources().getColor(R.color.red));
        tv.setText(title);
    }

    /**
     * Takes a color resource id, not a color value, because it is resolved through
     * getResources().getColor.
     */
    public void setHeadTextColor(final int color)
    {
        TextView central_tv_head = (TextView) findViewById(R.id.central_tv_head);
        central_tv_head.setTextColor(getResources().getColor(color));
    }

    /**
     * Reveals the back image. A click plays the fade animation on it and finishes this activity;
     * the activity argument is only used to load the animation.
     */
    public void showBackView(final Activity activity)
    {
        ImageView left_iv_head = (ImageView) findViewById(R.id.left_iv_head);
        left_iv_head.setVisibility(View.VISIBLE);
        left_iv_head.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Animation ani = AnimationUtils.loadAnimation(activity, R.anim.alpha_action);
                v.startAnimation(ani);
                finish();
            }
        });
    }

    public void setRightImage(final int resId)
    {

        ImageView img_right = (ImageView) findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(resId);

    }

}
