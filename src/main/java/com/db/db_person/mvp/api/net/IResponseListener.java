/*
 * Listener contract that gets the typed result and a message on success, or the throwable and a
 * message on failure.
 */
package com.db.db_person.mvp.api.net;

public interface IResponseListener<T> {
    public void onSuccess(T data, String msg);

    public void onFail(Throwable e, String msg);

}
