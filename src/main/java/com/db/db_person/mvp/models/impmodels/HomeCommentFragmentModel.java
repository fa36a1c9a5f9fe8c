/*
 * Loads merchant evaluation data through CommonPost.getAsynincHttp with async-http RequestParams.
 * Each of the three methods calls its own endpoint (57384, 57383 and 57385) and reports to a
 * matching listener interface declared in this class. The evaluation list maps the full response
 * text with Gson. The two tag calls first pass the text through GsonUtil.GetData. On failure, the
 * throwable and raw content go straight to the listener's onFail. The calls share no state and can
 * run in any order.
 */
package com.db.db_person.mvp.models.impmodels;

import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.models.IHomeCommentFragmentModel;
import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantCommentTagsBean;
import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantTagsListBean;
import com.db.db_person.mvp.models.beans.home.ProductMerchantEvaluationListBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.GsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HomeCommentFragmentModel implements IHomeCommentFragmentModel {

    @Override
    public void merchantEvaluationList(RequestParams param , final MerchantEvaluationListListener listener) {
        CommonPost.getAsynincHttp(57384,param,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                // The superclass handler runs first, and only then is the body parsed and
                // forwarded.
                super.onSuccess(content);
                LogUtil.loge("商家评价json",content);
                // The complete content string, wrapper included, is mapped onto
                // ProductMerchantEvaluationListBean.
                ProductMerchantEvaluationListBean bean = GsonUtil.fromJson(content,ProductMerchantEvaluationListBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                LogUtil.loge("商家评价错误",content);
                // The raw failure content is logged and passed on unchanged, together with the
                // throwable.
                listener.onFail(error,content);
            }
        });
    }
    /**
     * Callback for merchantEvaluationList. onSuccess receives the mapped bean, and onFail receives
     * the async-http error and its content.
     */
    public interface MerchantEvaluationListListener{
        void onSuccess(ProductMerchantEvaluationListBean bean);
        void onFail(Throwable error, String content);
    }

    @Override
    public void merchantTagsList(RequestParams param , final MerchantTagsListListener listener) {
        CommonPost.getAsynincHttp(57383,param,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.loge("商家评价标签列表json",content);
                // Unlike merchantEvaluationList, the content goes through GsonUtil.GetData before
                // it is mapped.
                HomeCommentmerchantTagsListBean bean = GsonUtil.fromJson(GsonUtil.GetData(content),HomeCommentmerchantTagsListBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                LogUtil.loge("商家评价标签列表错误",content);
                listener.onFail(error,content);
            }
        });
    }
    /**
     * Callback for merchantTagsList, with the same failure shape as the other listeners here.
     */
    public interface MerchantTagsListListener{
        void onSuccess(HomeCommentmerchantTagsListBean bean);
        void onFail(Throwable error, String content);
    }
    @Override
    public void merchantCommentTags(RequestParams param , final MerchantCommentTagsListListener listener) {
        CommonPost.getAsynincHttp(57385,param,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.loge("商家评价标签展示json",content);
                // This also maps the output of GsonUtil.GetData rather than the full content.
                HomeCommentmerchantCommentTagsBean bean = GsonUtil.fromJson(GsonUtil.GetData(content),HomeCommentmerchantCommentTagsBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                LogUtil.loge("商家评价标签展示错误",content);
                listener.onFail(error,content);
            }
        });
    }
    /**
     * Callback for merchantCommentTags. Its onSuccess carries HomeCommentmerchantCommentTagsBean.
     */
    public interface MerchantCommentTagsListListener{
        void onSuccess(HomeCommentmerchantCommentTagsBean bean);
        void onFail(Throwable error, String content);
    }

}
