/*
 * One entry in the balance history: action text, direction, amount, balance after the change and
 * creation time, all as strings.
 */
package com.db.db_person.bean;

/**
 * 余额明细
 */
public class MoneyDetailBean {
    private String action;
    /**
     * "pay" 支出，"income" 收入
     */
    private String type;
    private String money;
    /**
     * postMoney is the balance after this entry, kept as text like money.
     */
    private String postMoney;
    private String createTime;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPostMoney() {
        return postMoney;
    }

    public void setPostMoney(String postMoney) {
        this.postMoney = postMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
