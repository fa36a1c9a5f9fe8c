/*
 * Replaces Gallery's velocity-driven fling with one simulated arrow-key press, so each swipe moves
 * exactly one item in the swipe's direction, and the fling is always reported as handled.
 */
package com.db.db_person.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery for banner images that moves one image per swipe, however fast the swipe.
 */
@SuppressWarnings("deprecation")
public class AdGallery extends Gallery {

    public AdGallery(Context context) {
        super(context);
    }

    public AdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger that ends right of where it began goes to the previous item, sent as DPAD_LEFT;
        // if either event is null, the gallery moves to the next item.
        boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
        int keyCode = toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return true;
    }
}
