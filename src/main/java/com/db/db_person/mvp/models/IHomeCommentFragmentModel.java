/*
 * Model contract for a merchant comment page with three requests: comment tags, tags list and
 * evaluation list. Each is sent with RequestParams and answered through a listener type nested in
 * HomeCommentFragmentModel.
 */
package com.db.db_person.mvp.models;

import com.db.db_person.mvp.models.impmodels.HomeCommentFragmentModel;
import com.loopj.android.http.RequestParams;

public interface IHomeCommentFragmentModel {
    void merchantCommentTags(RequestParams requestParams, HomeCommentFragmentModel.MerchantCommentTagsListListener listener);

    void merchantTagsList(RequestParams requestParams, HomeCommentFragmentModel.MerchantTagsListListener listener);

    void merchantEvaluationList(RequestParams requestParams, HomeCommentFragmentModel.MerchantEvaluationListListener listener);
}
