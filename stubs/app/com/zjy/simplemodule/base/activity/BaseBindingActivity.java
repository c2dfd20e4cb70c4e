/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: an activity that binds
 * its layout, then runs init, initEvent and initData.
 */
package com.zjy.simplemodule.base.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, layoutId());
        init(savedInstanceState);
        initEvent();
        initData();
    }

    public AppCompatActivity getSelf() {
        return this;
    }

    public abstract int layoutId();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initEvent();

    public abstract void initData();
}
