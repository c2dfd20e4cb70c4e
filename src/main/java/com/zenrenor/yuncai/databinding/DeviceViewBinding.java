/*
 * Gives typed access to the two TextViews of the device_view layout, and creates or attaches that
 * binding. Each inflate overload without a component fills in DataBindingUtil's default one and
 * delegates to the overload that inflates R.layout.device_view. The bind overloads instead wrap a
 * view that has already been inflated. The found views reach the fields only through the protected
 * constructor, which a concrete subclass calls.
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
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public abstract class DeviceViewBinding extends ViewDataBinding {
  
    /**
     * Set once by the constructor and never reassigned; the subclass passes connect before name.
     */
    @NonNull
    public final TextView connect;

    @NonNull
    public final TextView name;

  protected DeviceViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView connect, TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connect = connect;
        this.name = name;
    }

    @NonNull
    public static DeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the inflated root is returned detached and
        // its layout params are not resolved against any container, so the caller must add it to a
        // parent.
        return (DeviceViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.device_view, null, false, component);
    }

    @NonNull
    public static DeviceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DeviceViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.device_view, root, attachToRoot, component);
    }

    public static DeviceViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passes the device_view layout id so the library can choose the binding class; the cast
        // then narrows the result to this type.
        return (DeviceViewBinding)bind(component, view, R.layout.device_view);
    }

}
