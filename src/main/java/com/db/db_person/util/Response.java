/*
 * Callback base for network requests: subclasses handle success and failure, while the cache and
 * progress hooks default to no-ops.
 */
package com.db.db_person.util;

import com.lidroid.xutils.exception.HttpException;

/**
 * @Description : 网络请求 正常回传<br>
 */

public abstract class Response {
	public abstract void onSuccess(Object object);
	
	public abstract void onFailure(HttpException e, String message);
	
	public void onCache(Object o){};
	
	public void onLoading(long total, long current){};	
}
