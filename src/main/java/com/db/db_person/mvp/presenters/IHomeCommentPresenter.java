/*
 * Presenter contract issuing three merchant requests, for evaluations, the tag list and comment
 * tags, each built from loopj RequestParams.
 */
package com.db.db_person.mvp.presenters;

import com.loopj.android.http.RequestParams;

public interface IHomeCommentPresenter {
    void merchantEvaluationList(RequestParams requestParams);

    void merchantTagsList(RequestParams requestParams);

    void merchantCommentTags(RequestParams requestParams);

}
