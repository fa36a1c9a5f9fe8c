/*
 * Base dialog fragment with helpers that fill in a shared header layout: the central title and its
 * color, a red right-side title, a right image, and a back icon that dismisses the dialog. Each
 * helper looks its view up by id inside the given root. The root must contain those header views,
 * else findViewById returns null and the next call throws.
 */
package com.db.db_person.mvp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;

public abstract class BaseDialogFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setActionBarTitle(View root, String title) {
        TextView central_tv_head = root.findViewById(R.id.central_tv_head);
        central_tv_head.setText(title);
    }

    public void setActionBarRightTitle(View root, String title) {
        TextView right_tv_head = root.findViewById(R.id.right_tv_head);
        // getResources needs the fragment to be attached, so call this only after the dialog is
        // added.
        right_tv_head.setTextColor(getResources().getColor(R.color.red));
        right_tv_head.setText(title);
    }

    /**
     * The int is any color resource id, applied to the central title's text, not only red.
     */
    public void setHeadTextColor(View root, @ColorRes int red) {
        TextView central_tv_head = root.findViewById(R.id.central_tv_head);
        central_tv_head.setTextColor(getResources().getColor(red));
    }

    /**
     * The activity serves only as the context for loading the animation.
     */
    public void showBackView(View root, final Activity activity) {
        ImageView left_iv_head = root.findViewById(R.id.left_iv_head);
        left_iv_head.setVisibility(View.VISIBLE);
        left_iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts on the icon and dismiss runs right away, without waiting
                // for the animation to finish.
                Animation ani = AnimationUtils.loadAnimation(activity, R.anim.alpha_action);
                v.startAnimation(ani);
                dismiss();
            }
        });
    }

    /**
     * Makes the image visible and then sets the given drawable resource.
     */
    public void setRightImage(View root, @DrawableRes int icon_cart_home) {
        ImageView img_right = root.findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(icon_cart_home);
    }

}
