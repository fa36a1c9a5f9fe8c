/*
 * Presenter contract for the rating screen: progress, rating and tag selection, loading comment
 * tags and submitting an evaluation.
 */
package com.db.db_person.mvp.presenters;

import android.content.Context;

import java.util.Map;

public interface IEvaluaeActivityPresenter {
    void showProgress();
    void hideProgress();
    void seleteRatingBar();
    void seleteTags();
    void getCommentTagsList(Context context, Map<String, String> param);
    void postEvaluae(Context context,Map<String,String> param);
    void  commitEvaluae();
}
