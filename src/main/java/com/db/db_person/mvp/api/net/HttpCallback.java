/*
 * Callback contract that delivers a typed result on success, or a bare error signal.
 */
package com.db.db_person.mvp.api.net;

public interface HttpCallback<T> {
    void onSuccess(T data);

    void onError();

}
