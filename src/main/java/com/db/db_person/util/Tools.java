/*
 * Converts dp to pixels with the resources' display metrics, and renders a view that is not in any
 * window into an ARGB bitmap that is exactly the view's own measured size.
 */
package com.db.db_person.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

/**
 * 尺寸换算和把 View 画成图片
 */
public class Tools {

    /**
     * dp 转 px
     */
    public static int dpToPx(float dp, Resources res) {
        // The cast truncates rather than rounds: 1.5 dp at density 1.5 gives 2.25, then 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * 把一个还没放进界面的 View 按它自己的大小量好、排好，再画到一张图上
     */
    public Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Clamped to at least 1 because Bitmap.createBitmap throws on a zero width or height,
        // which an empty view measures to.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
