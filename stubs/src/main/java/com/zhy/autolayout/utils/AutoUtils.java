/*
 * Stand-in for the AutoLayout library's AutoUtils: sizes in the code and in scaled views are given
 * in pixels of a 720 px wide design, and are scaled to the width of the screen.
 */
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    private static final int DESIGN_WIDTH = 720;

    /** A design-width size in screen pixels. */
    public static int getPercentWidthSize(int val) {
        return scale(val, Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    /** Scales the view's fixed width and height. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        int screen = screenWidth(view);
        if (lp.width > 0) {
            lp.width = scale(lp.width, screen);
        }
        if (lp.height > 0) {
            lp.height = scale(lp.height, screen);
        }
        view.setLayoutParams(lp);
    }

    /** Scales the view's fixed size, its padding and its margins. */
    public static void auto(View view) {
        autoSize(view);
        int screen = screenWidth(view);
        view.setPadding(scale(view.getPaddingLeft(), screen), scale(view.getPaddingTop(), screen),
                scale(view.getPaddingRight(), screen), scale(view.getPaddingBottom(), screen));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = scale(mlp.leftMargin, screen);
            mlp.topMargin = scale(mlp.topMargin, screen);
            mlp.rightMargin = scale(mlp.rightMargin, screen);
            mlp.bottomMargin = scale(mlp.bottomMargin, screen);
            view.setLayoutParams(mlp);
        }
    }

    private static int screenWidth(View view) {
        return view.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private static int scale(int val, int screenWidth) {
        return (int) ((long) val * screenWidth / DESIGN_WIDTH);
    }
}
