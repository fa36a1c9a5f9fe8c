/*
 * Holds app-wide constants and mutable static state shared between screens. API_BASE is read from
 * a system property once, when the class is initialized. Setting that property later has no effect
 * unless API_BASE is assigned directly. The other static fields keep their values until code
 * assigns them.
 */
package com.db.db_person.mvp.api;

import com.db.db_person.bean.PListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与共享状态
 */
public class AppConstant {

    /**
     * 微信开放平台的 AppID 和 AppSecret（占位值，发布时换成申请到的值）
     */
    public static final String Appid = "YOUR_WECHAT_APP_ID";
    public static final String AppSecret = "YOUR_WECHAT_APP_SECRET";

    /**
     * 接口服务器地址，以 "/" 结尾。系统属性 db.api.base 可以把它指向别的服务器（例如本机的替身服务器）。
     */
    public static String API_BASE = System.getProperty("db.api.base", "http://api.service.example/");

    /**
     * 支付宝支付发起后置为 true
     */
    public static boolean isAlipay;

    /**
     * 商家来源，"2" 为私厨
     */
    public static String merchantSource;

    /**
     * 私厨下单时的购物车列表；清空前可能从未赋值，所以一开始就是空列表
     */
    public static List<PListBean> plist = new ArrayList<PListBean>();
}
