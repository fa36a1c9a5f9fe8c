/*
 * Loads three kinds of merchant comment data through a HomeCommentFragmentModel. Each result is
 * broadcast as a HomeCommentEventBean whose type number tells subscribers which payload it
 * carries: 1 for evaluations, 2 for the tag list, 3 for comment tags. Results reach the UI only
 * through EventBus, never through a direct view call.
 */
package com.db.db_person.mvp.presenters.impresenters;

import com.db.db_person.mvp.models.IHomeCommentFragmentModel;
import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantCommentTagsBean;
import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantTagsListBean;
import com.db.db_person.mvp.models.beans.home.ProductMerchantEvaluationListBean;
import com.db.db_person.mvp.models.events.HomeCommentEventBean;
import com.db.db_person.mvp.models.impmodels.HomeCommentFragmentModel;
import com.db.db_person.mvp.presenters.IHomeCommentPresenter;
import com.db.db_person.mvp.views.IHomeCommentView;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class HomeCommentPresenter implements IHomeCommentPresenter {
    private IHomeCommentFragmentModel model;
    private IHomeCommentView view;
    public  HomeCommentPresenter(IHomeCommentView view){
        this.view =view;
        model =new HomeCommentFragmentModel();
    }
    @Override
    public void merchantEvaluationList(RequestParams requestParams) {
        model.merchantEvaluationList(requestParams, new HomeCommentFragmentModel.MerchantEvaluationListListener() {

            @Override
            public void onSuccess(ProductMerchantEvaluationListBean productMerchantEvaluationListBean) {
                // This is a plain post, not a sticky one, so only subscribers registered at
                // delivery time receive the type 1 event.
                EventBus.getDefault().post(new HomeCommentEventBean(productMerchantEvaluationListBean,1));
            }

            // Failures post nothing, so a subscriber waiting for type 1 gets no event when the
            // request fails.
            @Override
            public void onFail(Throwable throwable, String str) {

            }
        });
    }

    @Override
    public void merchantTagsList(RequestParams requestParams) {
        model.merchantTagsList(requestParams, new HomeCommentFragmentModel.MerchantTagsListListener() {
            @Override
            public void onSuccess(HomeCommentmerchantTagsListBean bean) {
                // Type 2 carries the tag list bean in the same event class.
                EventBus.getDefault().post(new HomeCommentEventBean(bean,2));
            }

            // As with evaluations, a failure produces no event.
            @Override
            public void onFail(Throwable throwable, String str) {

            }
        });
    }

    @Override
    public void merchantCommentTags(RequestParams requestParams) {
        model.merchantCommentTags(requestParams, new HomeCommentFragmentModel.MerchantCommentTagsListListener() {
            @Override
            public void onSuccess(HomeCommentmerchantCommentTagsBean bean) {
                // Type 3 carries the comment-tags bean.
                EventBus.getDefault().post(new HomeCommentEventBean(bean,3));
            }

            // A failure here also posts nothing.
            @Override
            public void onFail(Throwable throwable, String str) {

            }
        });
    }
}
