/*
 * getView builds the header, binds the inner pager adapter and a page listener that recolours the
 * dots, then fills the header through notifyDataSetChanged. notifyDataSetChanged uses vpAd and
 * llDots, so it must not run before getView. The ads list is shared state: the adapter's pages,
 * the dot count and the rotation all read it. The rotate runnable reposts itself on the handler,
 * and each refill cancels any pending post before scheduling a new one, so repeated refills never
 * stack rotation chains.
 */
package com.db.db_person.mvp.widgets;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.db.db_person.R;
import com.db.db_person.bean.BananerListBean;
import com.db.db_person.mvp.utils.ImageLoaders;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the banner as a ListView header: the banners' pictures in a pager with one dot per banner,
 * turning to the next banner every few seconds while there is more than one, until stopADRotate.
 */
public class HeaderAdViewView extends HeaderViewInterface<List<BananerListBean>> {

    /**
     * Milliseconds, as postDelayed takes them: one turn every four seconds.
     */
    private static final long ROTATE_DELAY = 4000;

    private ViewPager vpAd;
    private LinearLayout llDots;
    private final List<BananerListBean> ads = new ArrayList<>();
    private final AdPagerAdapter adapter = new AdPagerAdapter();
    private final Handler handler = new Handler();
    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            // The check runs on each turn, so shrinking the list to one banner ends the chain.
            // With three banners on page 2, (2 + 1) % 3 gives 0 and the pager wraps to the first.
            if (ads.size() > 1) {
                vpAd.setCurrentItem((vpAd.getCurrentItem() + 1) % ads.size());
                handler.postDelayed(this, ROTATE_DELAY);
            }
        }
    };

    public HeaderAdViewView(Activity context) {
        super(context);
    }

    @Override
    public void getView(List<BananerListBean> list, ListView listView) {
        View v = mInflate.inflate(R.layout.home_header_ad_layout, listView, false);
        vpAd = (ViewPager) v.findViewById(R.id.header_ad_pager);
        llDots = (LinearLayout) v.findViewById(R.id.header_ad_dots);
        vpAd.setAdapter(adapter);
        vpAd.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        listView.addHeaderView(v);
        notifyDataSetChanged(list);
    }

    /**
     * Shows these banners from the first one on. The list is copied.
     */
    public void notifyDataSetChanged(List<BananerListBean> list) {
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        // Because getItemPosition answers POSITION_NONE, this makes the pager rebuild every page
        // from the new list.
        adapter.notifyDataSetChanged();
        llDots.removeAllViews();
        // Dots are 8 dp square with 4 dp on each side; at density 3.0 that is 24 px with 12 px
        // margins.
        int size = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ads.size(); i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            llDots.addView(dot, lp);
        }
        llDots.setVisibility(ads.size() > 1 ? View.VISIBLE : View.GONE);
        // The dot is set by hand because onPageSelected may not fire when the pager is already on
        // page 0.
        vpAd.setCurrentItem(0, false);
        selectDot(0);
        // Cancelling first keeps a single pending rotation even when this is called repeatedly.
        stopADRotate();
        if (ads.size() > 1) {
            handler.postDelayed(rotate, ROTATE_DELAY);
        }
    }

    public void stopADRotate() {
        handler.removeCallbacks(rotate);
    }

    /**
     * The dot at position gets dot_border_bg and every other dot gets dot_border_bg_over.
     */
    private void selectDot(int position) {
        for (int i = 0; i < llDots.getChildCount(); i++) {
            ((ImageView) llDots.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.dot_border_bg : R.drawable.dot_border_bg_over);
        }
    }

    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaders.display(iv, ads.get(position).getPicture(), R.drawable.pilot_img_default);
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
