/*
 * Lets a pager indicator ask an adapter for each page's icon resource and the page count.
 */
package com.db.db_person.mvp.widgets.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);
    public int getCount();
}
