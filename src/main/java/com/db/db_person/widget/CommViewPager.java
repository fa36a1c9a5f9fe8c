/*
 * A vertical LinearLayout that builds its own ViewPager and backs it with a list of fragments
 * through CommonPagerViewAdapter. The constructor casts the context to FragmentActivity to get the
 * support fragment manager, so this view has to be inflated inside such an activity. Callers add
 * pages with addItemsView, which tells the adapter to refresh and then moves to the first page.
 * When a page is selected, the listener passes its position back through setCurrentItem.
 */
package com.db.db_person.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.db.db_person.adapter.CommonPagerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommViewPager extends LinearLayout
{

    private List<Fragment> fragments;

    private ViewPager viewPager;

    private CommonPagerViewAdapter mAdapter;

    private Context mContext;

    /**
     * Shared by all instances and incremented once per constructor call, so each pager made in the
     * process gets a different view id.
     */
    private static int nextId = 1992;

    public CommViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.rgb(255, 255, 255));
        viewPager = new ViewPager(context);
        viewPager.setId(nextId++);
        // A height of 0 with a weight of 1 makes the pager fill whatever vertical space other
        // children leave.
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        addView(viewPager);

        if (!(context instanceof FragmentActivity))
        {
        }

        // Throws ClassCastException if the context is not a FragmentActivity.
        FragmentManager fm = ((FragmentActivity) mContext)
                .getSupportFragmentManager();

        // This list is handed to the adapter; addItemsView appends to it and then notifies the
        // adapter.
        fragments = new ArrayList<Fragment>();
        mAdapter = new CommonPagerViewAdapter(fm, fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int arg0)
            {
                setCurrentItem(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }
        });

    }

    public ViewPager getViewPager()
    {
        return viewPager;
    }

    public void addItemsView(List<Fragment> fragmentList)
    {
        // Appends rather than replaces, so passing the same list twice shows its pages twice;
        // afterwards the pager jumps back to page 0.
        fragments.addAll(fragmentList);
        mAdapter.notifyDataSetChanged();
        setCurrentItem(0);
    }


    public void setCurrentItem(int position)
    {
        viewPager.setCurrentItem(position);
    }
}
