/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: onSuccess with the
 * data, onFailure with the message, shown as a toast where there is a context.
 */
package com.zjy.simplemodule.retrofit;

import android.content.Context;

import com.zjy.simplemodule.utils.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    private Context context;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public void onFailure(HttpResultException e) {
        if (context != null) {
            ToastUtils.showToastShort(context, e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t instanceof HttpResultException ? (HttpResultException) t : new HttpResultException(t.toString()));
    }

    @Override
    public void onComplete() {
    }
}
