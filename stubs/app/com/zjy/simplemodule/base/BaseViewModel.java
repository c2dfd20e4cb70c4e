/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: a view model over the
 * repository its type argument names.
 */
package com.zjy.simplemodule.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;

public class BaseViewModel<R extends BaseRepository> extends AndroidViewModel {
    protected R repository;

    @SuppressWarnings("unchecked")
    public BaseViewModel(Application application) {
        super(application);
        try {
            repository = ((Class<R>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
