/*
 * One lazily made shared instance keeps every activity passed to addActivity in a stack.
 * finishActivity takes one out and finishes it, and findActivity searches the stack.
 */
package com.db.db_person.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录打开的 Activity
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 加入堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 找到堆栈里这个类的 Activity，没有则为 null
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // The stack is walked from the oldest entry, so the first-added instance of exactly
            // this class wins; subclasses do not match.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 移出堆栈并关闭
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity already finishing is only taken off the stack.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
