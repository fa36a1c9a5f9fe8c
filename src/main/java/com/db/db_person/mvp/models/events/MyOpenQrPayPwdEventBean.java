/*
 * An event carrying one int result code. Nothing here limits it to the four values listed.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

/**
 * 付款码开关结果：1 开启成功，2 关闭成功，3 关闭失败，4 开启失败。
 */
public class MyOpenQrPayPwdEventBean implements Serializable {

    private static final long serialVersionUID = 3071862954417752604L;
    private int tag;

    public MyOpenQrPayPwdEventBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
