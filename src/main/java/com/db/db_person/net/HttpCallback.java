/*
 * Reports an asynchronous result: onSuccess with the decoded value, onError with no detail.
 */
package com.db.db_person.net;

public interface  HttpCallback<T> {
    public void onSuccess(T object);

    public void onError();
}
