/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: a fragment that binds
 * its layout, then runs init, initEvent and initData.
 */
package com.zjy.simplemodule.base.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        init(savedInstanceState);
        initEvent();
        initData();
        return binding.getRoot();
    }

    public FragmentActivity getSelfActivity() {
        return getActivity();
    }

    public abstract int layoutId();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initEvent();

    public abstract void initData();
}
