/*
 * Groups the three lists behind the home filter bar: categories, sort options and filter options.
 * Setters store the caller's lists without copying, and getters return null until a list is set.
 */
package com.db.db_person.mvp.models.beans.home;

import java.util.List;

/**
 * 首页筛选栏数据：分类、排序、筛选
 */
public class FilterData {
    private List<HomeGetCategoryPageListTypeBean> category;
    /**
     * sorts and filters share the key/value FilterEntity type.
     */
    private List<FilterEntity> sorts;
    private List<FilterEntity> filters;

    public List<HomeGetCategoryPageListTypeBean> getCategory() {
        return category;
    }

    public void setCategory(List<HomeGetCategoryPageListTypeBean> category) {
        this.category = category;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }
}
