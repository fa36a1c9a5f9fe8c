package com.db.db_person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list. The list is held, not copied, so fragments added to it
 * later show after notifyDataSetChanged.
 */
public class CommonPagerViewAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CommonPagerViewAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
