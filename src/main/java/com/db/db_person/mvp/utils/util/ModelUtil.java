/*
 * Static factories for the home screen's filter lists and an empty-state list. Each call builds a
 * new ArrayList, either of FilterEntity label and code pairs or holding one HomeFragmentShopBean.
 * Nothing is cached, so callers get separate lists they can change.
 */
package com.db.db_person.mvp.utils.util;

import com.db.db_person.mvp.models.beans.home.FilterEntity;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {

    /**
     * Category labels, reused as the first argument of the entries that getCategoryData builds.
     */
    public static final String type_all = "全部";
    public static final String type_csc = "乡村基";
    public static final String type_other = "其他";
    public static final String type_cvs = "便利店";

    /**
     * Codes follow position, "1" to "4", in the order all, csc, other, cvs; if entries are
     * reordered, keep each label with its code.
     */
    public static List<FilterEntity> getCategoryData() {
        List<FilterEntity> data = new ArrayList<>();
        data.add(new FilterEntity(type_all, "1"));
        data.add(new FilterEntity(type_csc, "2"));
        data.add(new FilterEntity(type_other, "3"));
        data.add(new FilterEntity(type_cvs, "4"));
        return data;
    }

    public static List<FilterEntity> getSortData() {
        List<FilterEntity> list = new ArrayList<FilterEntity>();
        list.add(new FilterEntity("默认排序", "1"));
        list.add(new FilterEntity("距离优先", "2"));
        list.add(new FilterEntity("销量最高", "3"));
        list.add(new FilterEntity("评价最高", "4"));
        list.add(new FilterEntity("起送价最低", "5"));
        list.add(new FilterEntity("配送最快", "6"));
        return list;
    }

    /**
     * Holds a single placeholder entry with code "1".
     */
    public static List<FilterEntity> getActivityData() {
        List<FilterEntity> list = new ArrayList<FilterEntity>();
        list.add(new FilterEntity("即将上线，敬请期待", "1"));
        return list;
    }

    /**
     * Returns a one-element list whose bean has noData set and carries heihhtl as its height.
     */
    public static List<HomeFragmentShopBean> getNoDataEntity(int heihhtl) {
        List<HomeFragmentShopBean> list = new ArrayList<HomeFragmentShopBean>();
        HomeFragmentShopBean bean = new HomeFragmentShopBean();
        bean.setNoData(true);
        bean.setHeight(heihhtl);
        list.add(bean);
        return list;
    }
}
