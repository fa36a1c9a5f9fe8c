/*
 * A vertical LinearLayout that inflates its tab row and drop-down list and keeps one piece of
 * state: openPosition, the tab whose entries the ListView shows. setFilterData supplies the three
 * entry lists, and showFilterLayout puts a fresh adapter over the chosen list each time it opens.
 * onEntryClick reads openPosition to learn which list a tapped row belongs to. resetAllStatus is
 * the one place the list closes; it runs on init, on new data, on a second tap and after each
 * choice.
 */
package com.db.db_person.mvp.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.adapter.TypeAdapter;
import com.db.db_person.mvp.models.beans.home.FilterData;
import com.db.db_person.mvp.models.beans.home.FilterEntity;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop list's filter bar: three tabs (category, sort, filter) and, under them, a list of the
 * choices of the open tab. A tap on a tab goes to the OnFilterClickListener, which opens the tab
 * with showFilterLayout (without a listener the tab opens at once). Choosing an entry marks it,
 * closes the list and goes to the tab's item listener.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the tapped tab index. Setting this listener takes over opening, so it must call
     * showFilterLayout itself for the list to appear.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSortClickListener {
        void onItemSortClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Unlike the other two, gets the FilterEntity from filterData rather than the list row.
     */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }

    private LinearLayout llCategory;
    private LinearLayout llSort;
    private LinearLayout llFilter;
    private TextView tvCategory;
    private TextView tvSort;
    private ImageView ivCategory;
    private ImageView ivSort;
    private ImageView ivFilter;
    private View llContent;
    private ListView lvContent;

    /**
     * Kept so a filter choice can be reported as its FilterEntity, not as the display entry.
     */
    private FilterData filterData;
    /**
     * The lists start empty, so a tab can open before setFilterData without a null list.
     */
    private List<HomeGetCategoryPageListTypeBean> categoryList = new ArrayList<>();
    private List<HomeGetCategoryPageListTypeBean> sortList = new ArrayList<>();
    private List<HomeGetCategoryPageListTypeBean> filterList = new ArrayList<>();

    /** The open tab, or -1 when the list is closed. */
    private int openPosition = -1;

    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.home_filter_view_layout, this, true);
        llCategory = (LinearLayout) findViewById(R.id.filter_ll_category);
        llSort = (LinearLayout) findViewById(R.id.filter_ll_sort);
        llFilter = (LinearLayout) findViewById(R.id.filter_ll_filter);
        tvCategory = (TextView) findViewById(R.id.filter_tv_category);
        tvSort = (TextView) findViewById(R.id.filter_tv_sort);
        ivCategory = (ImageView) findViewById(R.id.filter_iv_category);
        ivSort = (ImageView) findViewById(R.id.filter_iv_sort);
        ivFilter = (ImageView) findViewById(R.id.filter_iv_filter);
        llContent = findViewById(R.id.filter_ll_content);
        lvContent = (ListView) findViewById(R.id.filter_lv_content);
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(parent, view, position, id);
            }
        });
        // Starts closed with all arrows down, whatever the inflated layout sets.
        resetAllStatus();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the first two tabs counts as tab 2; only the three tab layouts
        // register this listener.
        int position = v == llCategory ? 0 : v == llSort ? 1 : 2;
        if (onFilterClickListener != null) {
            onFilterClickListener.onFilterClick(position);
        } else {
            showFilterLayout(position);
        }
    }

    /**
     * Opens the list of the given tab (0 category, 1 sort, 2 filter); the open tab closes again.
     */
    public void showFilterLayout(int position) {
        // A second tap on the open tab closes it. With tab 1 open, tapping 1 closes the list,
        // while tapping 0 switches it to the categories.
        if (openPosition == position) {
            resetAllStatus();
            return;
        }
        // Resetting first turns the previous tab's arrow down before the new one turns up.
        resetAllStatus();
        List<HomeGetCategoryPageListTypeBean> entries = position == 0 ? categoryList
                : position == 1 ? sortList : filterList;
        // A new adapter on each opening shows the list's current isSelect marks.
        lvContent.setAdapter(new TypeAdapter(getContext(), entries));
        openPosition = position;
        ImageView arrow = position == 0 ? ivCategory : position == 1 ? ivSort : ivFilter;
        arrow.setImageResource(R.mipmap.home_screen_icon_up);
        llContent.setVisibility(VISIBLE);
    }

    private void onEntryClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before resetAllStatus sets openPosition to -1, which the branches below would
        // otherwise see.
        int tab = openPosition;
        List<HomeGetCategoryPageListTypeBean> entries = tab == 0 ? categoryList
                : tab == 1 ? sortList : filterList;
        // Marks only the tapped entry; tapping row 2 of four entries leaves the flags false,
        // false, true, false.
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setIsSelect(i == position);
        }
        resetAllStatus();
        // Category and sort copy the chosen name into their tab label; the filter tab's label
        // stays as it is.
        if (tab == 0) {
            tvCategory.setText(entries.get(position).getName());
            if (onItemCategoryClickListener != null) {
                onItemCategoryClickListener.onItemCategoryClick(parent, view, position, id);
            }
        } else if (tab == 1) {
            tvSort.setText(entries.get(position).getName());
            if (onItemSortClickListener != null) {
                onItemSortClickListener.onItemSortClick(parent, view, position, id);
            }
        } else if (onItemFilterClickListener != null) {
            // The row position indexes filterData.getFilters() directly; this lines up because
            // filterList was built from that list in the same order.
            onItemFilterClickListener.onItemFilterClick(filterData.getFilters().get(position));
        }
    }

    /**
     * Closes the list; all arrows point down again.
     */
    public void resetAllStatus() {
        openPosition = -1;
        llContent.setVisibility(GONE);
        ivCategory.setImageResource(R.mipmap.home_screen_icon_down);
        ivSort.setImageResource(R.mipmap.home_screen_icon_down);
        ivFilter.setImageResource(R.mipmap.home_screen_icon_down);
    }

    /**
     * Whether the bar sits at the top of the screen; a bar that leaves the top closes its list.
     */
    public void setStickyTop(boolean isStickyTop) {
        // Only leaving the top closes an open list; becoming sticky changes nothing.
        if (!isStickyTop && openPosition != -1) {
            resetAllStatus();
        }
    }

    public void setTvCategory(String text) {
        tvCategory.setText(text);
    }

    public void setTvSort(String text) {
        tvSort.setText(text);
    }

    /**
     * The choices of the three tabs: the categories themselves, and the sorts and filters by
     * their keys, the first one marked.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        this.filterData = filterData;
        // A null category list becomes an empty one, so the adapter and the marking loop always
        // get a list.
        categoryList = filterData.getCategory() == null ? new ArrayList<HomeGetCategoryPageListTypeBean>()
                : filterData.getCategory();
        sortList = toEntries(filterData.getSorts());
        filterList = toEntries(filterData.getFilters());
        // New data closes any open list, so rows from the old data are not left showing.
        resetAllStatus();
    }

    private List<HomeGetCategoryPageListTypeBean> toEntries(List<FilterEntity> entities) {
        List<HomeGetCategoryPageListTypeBean> entries = new ArrayList<>();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                HomeGetCategoryPageListTypeBean entry = new HomeGetCategoryPageListTypeBean();
                // Each entry shows the entity's key as its name, and only index 0 starts marked;
                // keys A, B, C give the marks true, false, false.
                entry.setName(entities.get(i).getKey());
                entry.setIsSelect(i == 0);
                entries.add(entry);
            }
        }
        return entries;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }
}
