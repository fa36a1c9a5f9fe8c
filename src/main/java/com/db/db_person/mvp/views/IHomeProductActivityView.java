/*
 * Click callbacks for a product screen: finishing, collecting, messages and recharging.
 */
package com.db.db_person.mvp.views;

public interface IHomeProductActivityView {

    /**
     * 完成点击事件
     */
    void finishActivityClick();

    /**
     * 收藏
     */
    void collectClck();

    /**
     * 消息
     */
    void messageClick();

    /**
     * 充值
     */
    void rechargeClick();
}
