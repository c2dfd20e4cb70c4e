/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: calls on an I/O
 * thread, unwraps the envelope into its data or an HttpResultException, answers on the main
 * thread.
 */
package com.zjy.simplemodule.retrofit;

import android.content.Context;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HttpResultTransformer<T> implements FlowableTransformer<HttpResult<T>, T> {
    public HttpResultTransformer() {
    }

    public HttpResultTransformer(Context context) {
    }

    @Override
    public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(new Function<HttpResult<T>, T>() {
                    @Override
                    public T apply(HttpResult<T> result) {
                        if (result.code != HttpResult.SUCCESS) {
                            throw new HttpResultException(result.msg);
                        }
                        return result.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
