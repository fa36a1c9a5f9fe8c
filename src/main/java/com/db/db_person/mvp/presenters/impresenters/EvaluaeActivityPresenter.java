/*
 * Drives the rating screen: UI actions are forwarded to the view, while the two network calls go
 * through an EvaluateActivityModel and report their results as sticky EventBus GetEvaluateBean
 * events instead of calling the view. Each request shows progress before it starts and hides it in
 * both callbacks. Because the events are sticky, a subscriber that registers after the reply still
 * receives the last tag list or submission result.
 */
package com.db.db_person.mvp.presenters.impresenters;

import android.content.Context;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IEvaluateActvityModel;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.orderlist.PostevaluationBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListBean;
import com.db.db_person.mvp.models.impmodels.EvaluateActivityModel;
import com.db.db_person.mvp.presenters.IEvaluaeActivityPresenter;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.IEvaluaeActivityView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluaeActivityPresenter implements IEvaluaeActivityPresenter{
    private IEvaluateActvityModel model;
    private IEvaluaeActivityView view;
    /**
     * The model is created here, so each presenter owns its own model; the view is used only for
     * forwarding.
     */
    public EvaluaeActivityPresenter(IEvaluaeActivityView view) {
        this.view = view;
        model = new EvaluateActivityModel();
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void seleteRatingBar() {
        view.seleteRatingBar();
    }

    @Override
    public void seleteTags() {
        view.seleteTags();
    }

    @Override
    public void getCommentTagsList(Context context, Map<String, String> param) {
        showProgress();
        // Response code "0" in the bean means success and posts sticky type 0 carrying the tag
        // list; any other code shows the server message as a toast and posts nothing.
        model.getCommentTagsList(context, param, new IResponseListener<CommentTagsListBean>() {
            @Override
            public void onSuccess(CommentTagsListBean commentTagsListBean, String s) {
                hideProgress();
                if(!commentTagsListBean.getCode().equals("0")){
                    ToastUtil.showToast(commentTagsListBean.getMsg());
                }else {
                    EventBus.getDefault().postSticky(new EventBeans.GetEvaluateBean(0,null,commentTagsListBean,"",""));
                }
            }

            @Override
            public void onFail(Throwable throwable, String s) {
                // A failed tag request only logs the error text and posts no event.
                hideProgress();
                LogUtil.loge("获取订单标签错误",s);
            }
        });
    }

    @Override
    public void postEvaluae(Context context, Map<String,String> param) {
        showProgress();
        // Unlike the tag request, success is judged by the second callback argument, not a code in
        // the bean: "0" posts sticky type 1 with the result bean, anything else posts sticky type
        // 4 with no payload.
        model.Postevaluation(context, param, new IResponseListener<PostevaluationBean>() {
            @Override
            public void onSuccess(PostevaluationBean postevaluationBean, String s) {
                if(s.equals("0")){
                    LogUtil.loge("提交评价===","66666666666666666666666666");
                    EventBus.getDefault().postSticky(new EventBeans.GetEvaluateBean(1,postevaluationBean,null,"",""));
                }else {
                    LogUtil.loge("提交评价===","888888888888888");
                    EventBus.getDefault().postSticky(new EventBeans.GetEvaluateBean(4,null,null,"",""));
                }
                // Progress is hidden only after the event is posted, in both branches.
                hideProgress();
            }

            @Override
            public void onFail(Throwable throwable, String s) {
                // A failed submission only hides progress; no event is posted, so subscribers see
                // neither type 1 nor type 4.
                hideProgress();
            }
        });
    }

    @Override
    public void commitEvaluae() {
        view.commitEvaluae();
    }
}
