/*
 * Typed holder for the three views of the device_list layout: a LinearLayout named list and scan
 * and stopScan Buttons. The constructor only stores what a subclass passes in. inflate builds the
 * layout through DataBindingUtil, and bind wraps a view already inflated from it. Any call without
 * a component uses DataBindingUtil's default.
 */
package com.zenrenor.yuncai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrenor.yuncai.R;

public abstract class DeviceListBinding extends ViewDataBinding {
  
    @NonNull
    public final LinearLayout list;

    @NonNull
    public final Button scan;

    @NonNull
    public final Button stopScan;

  /**
   * The subclass passes the views already cast; the base class keeps the component, root and
   * observed-field count.
   */
  protected DeviceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout list, Button scan, Button stopScan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.scan = scan;
        this.stopScan = stopScan;
    }

    @NonNull
    public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attachment; the caller adds the returned root itself.
        return (DeviceListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.device_list, null, false, component);
    }

    @NonNull
    public static DeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the layout is added under root, otherwise root only supplies
        // layout params.
        return (DeviceListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.device_list, root, attachToRoot, component);
    }

    public static DeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Resolves through the binder mapper by layout id; the cast needs a view that roots a
        // device_list layout.
        return (DeviceListBinding)bind(component, view, R.layout.device_list);
    }

}
