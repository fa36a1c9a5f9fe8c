package com.db.db_person;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test host: Robolectric idles the main looper with its clock stopped (when it builds a screen), where a scroll
 * animation that re-posts itself until its time is up (ultra-ptr's pull-to-refresh) would never end. Here each look
 * at a scroll is one 16 ms frame on, as on a phone drawing frames, whether or not the clock moves.
 */
@Implements(Scroller.class)
public class FrameScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        long start = ReflectionHelpers.getField(real, "mStartTime");
        ReflectionHelpers.setField(real, "mStartTime", start - 16);
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
