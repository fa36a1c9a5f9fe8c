/*
 * Lets a list adapter map each item to a view type and its layout.
 */
package com.db.db_person.mvp.base.adapter;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
