/*
 * Callbacks for an evaluation screen: rating and tag selection, submitting, and progress display.
 */
package com.db.db_person.mvp.views;

public interface IEvaluaeActivityView {

    /**
     * 星级信息选择
     */
    void seleteRatingBar();

    /**
     * 标签选择
     */
    void seleteTags();


    /**
     * 提交评论
     */
    void commitEvaluae();


    void showProgress();

    void hideProgress();
}
