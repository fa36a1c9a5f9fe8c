/*
 * Base for ListView header helpers: it keeps the activity and an inflater made from it. fillView
 * rejects a null entity or an empty list, stores the entity and hands it to the subclass's
 * getView.
 */
package com.db.db_person.mvp.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class HeaderViewInterface<T> {

    protected T            mEntity;     //对应的业务实体
    protected Activity     mContext;
    protected LayoutInflater mInflate;

    public HeaderViewInterface(Activity context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
    }

    protected abstract void getView(T dataBean, ListView listView);

    /**
     * 填充实体
     *
     * @param entity
     * @param listView
     * @return 填充失败返回false，否则为true
     */
    public boolean fillView(T entity, ListView listView) {
        if (entity == null) return false;
        // An empty list returns false before getView runs, so no header is added.
        if ((entity instanceof List) && ((List<?>) entity).size() == 0) return false;
        mEntity = entity;
        this.getView(entity, listView);
        return true;
    }
}
