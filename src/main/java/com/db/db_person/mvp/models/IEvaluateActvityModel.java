/*
 * Model contract for the evaluation screen: submits an evaluation and fetches the comment tag
 * list. Each call takes a context and a map of request parameters and reports its typed result
 * through an IResponseListener.
 */
package com.db.db_person.mvp.models;

import android.content.Context;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.beans.orderlist.PostevaluationBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListBean;

import java.util.Map;

public interface IEvaluateActvityModel {
    void Postevaluation(Context mActivity, Map<String, String> map, IResponseListener<PostevaluationBean> iResponseListener);

    void getCommentTagsList(Context mActivity, Map<String, String> map, IResponseListener<CommentTagsListBean> iResponseListener);

}
