/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: a binding activity
 * that first creates the view model its first type argument names.
 */
package com.zjy.simplemodule.base.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.zjy.simplemodule.base.BaseViewModel;

import java.lang.reflect.ParameterizedType;

public abstract class VMBindingActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseBindingActivity<B> {
    protected VM viewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(type);
        super.onCreate(savedInstanceState);
    }
}
