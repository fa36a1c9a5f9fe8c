/*
 * Presenter contract for a store screen: a favorites request, a store-detail request, and three
 * click handlers.
 */
package com.db.db_person.mvp.presenters;

import java.util.Map;

public interface IHomeProductActivityPresenter {
    void postCollectPresenter(Map<String, String> params);

    void executeGetStoreDetail(Map<String,String> params);

    void executeOnClickCollect();

    void executeOnClickFinish();

    void executeOnClickRecharge();
}
