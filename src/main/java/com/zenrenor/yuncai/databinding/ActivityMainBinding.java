/*
 * Typed holder for the three views of the activity_main layout: a FrameLayout, a TabLayout and a
 * WebView. The constructor only stores what a subclass passes in. inflate builds the layout
 * through DataBindingUtil, and bind wraps a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default.
 */
package com.zenrenor.yuncai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenrenor.yuncai.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  
    @NonNull
    public final FrameLayout mainControl;

    @NonNull
    public final TabLayout mainTab;

    @NonNull
    public final WebView mainWebView;

  /**
   * _localFieldCount is the number of observed fields for the base class; ActivityMainBindingImpl
   * passes 0.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mainControl, TabLayout mainTab, WebView mainWebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainControl = mainControl;
        this.mainTab = mainTab;
        this.mainWebView = mainWebView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attachment; the caller places the returned root.
        return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root may be null; attachToRoot decides whether the new layout joins it or only takes its
        // layout params.
        return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Resolves through the binder mapper by layout id; the cast holds only for a view rooting
        // an activity_main layout.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }

}
