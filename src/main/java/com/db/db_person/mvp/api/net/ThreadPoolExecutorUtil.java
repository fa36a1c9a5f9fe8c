/*
 * Lazily creates one shared pool of five fixed threads and hands the same instance to every
 * caller.
 */
package com.db.db_person.mvp.api.net;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 该类用于返回线程池
 */
public class ThreadPoolExecutorUtil {

    //线程池
    private volatile static ThreadPoolExecutor cacheThreadPool;

    //返回线程池，固定5个线程
    public static ThreadPoolExecutor getCacheThreadPool(){
        // Double-checked locking: the volatile field and the second null check inside the lock
        // stop two first callers from each creating a pool.
        if (cacheThreadPool==null){
            synchronized (ThreadPoolExecutorUtil.class){
                if (cacheThreadPool==null){
                    cacheThreadPool=(ThreadPoolExecutor) Executors.newFixedThreadPool(5);
                }
            }
        }
        return cacheThreadPool;
    }
}
