package com.db.db_person.mvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of pages that load their data only when shown. isVisible follows the fragment's visible
 * hint: a ViewPager sets it for the page it shows, and a fragment added outside a pager keeps the
 * default, visible. onVisible runs each time the page becomes the shown one; subclasses load there.
 */
public class BaseViewPagerFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            onVisible();
        }
    }

    protected void onVisible() {
    }
}
