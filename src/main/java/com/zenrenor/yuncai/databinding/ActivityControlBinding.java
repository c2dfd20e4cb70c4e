/*
 * Typed holder for the fifteen views of the activity_control layout: ten RadioButtons, two
 * RadioGroups, two ImageViews and a level TextView. The constructor only stores the views a
 * subclass passes in. The static inflate overloads build the layout through DataBindingUtil,
 * either standalone or under a parent, and bind wraps a view already inflated from it. Any
 * overload called without a component falls back to DataBindingUtil's default, which may be null.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public abstract class ActivityControlBinding extends ViewDataBinding {
  
    @NonNull
    public final RadioButton btnA1;

    @NonNull
    public final RadioButton btnA2;

    @NonNull
    public final RadioButton btnA3;

    @NonNull
    public final RadioButton btnA4;

    @NonNull
    public final RadioButton btnA5;

    @NonNull
    public final RadioButton btnB1;

    @NonNull
    public final RadioButton btnB2;

    @NonNull
    public final RadioButton btnB3;

    @NonNull
    public final RadioButton btnB4;

    @NonNull
    public final RadioButton btnB5;

    @NonNull
    public final ImageView btnDown;

    @NonNull
    public final RadioGroup btnGreenGroup;

    @NonNull
    public final RadioGroup btnRedGroup;

    @NonNull
    public final ImageView btnUp;

    @NonNull
    public final TextView level;

  /**
   * _localFieldCount tells the base class how many observed fields to track;
   * ActivityControlBindingImpl passes 0 because the layout observes none.
   */
  protected ActivityControlBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButton btnA1, RadioButton btnA2, RadioButton btnA3, RadioButton btnA4
        , RadioButton btnA5, RadioButton btnB1, RadioButton btnB2, RadioButton btnB3
        , RadioButton btnB4, RadioButton btnB5, ImageView btnDown, RadioGroup btnGreenGroup
        , RadioGroup btnRedGroup, ImageView btnUp, TextView level
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnA1 = btnA1;
        this.btnA2 = btnA2;
        this.btnA3 = btnA3;
        this.btnA4 = btnA4;
        this.btnA5 = btnA5;
        this.btnB1 = btnB1;
        this.btnB2 = btnB2;
        this.btnB3 = btnB3;
        this.btnB4 = btnB4;
        this.btnB5 = btnB5;
        this.btnDown = btnDown;
        this.btnGreenGroup = btnGreenGroup;
        this.btnRedGroup = btnRedGroup;
        this.btnUp = btnUp;
        this.level = level;
    }

    @NonNull
    public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and no attachment, the root gets no layout params from a container; the
        // caller must add the returned root view itself.
        return (ActivityControlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_control, null, false, component);
    }

    @NonNull
    public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the inflated layout is added to root as a child; with false, root
        // only supplies layout params.
        return (ActivityControlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_control, root, attachToRoot, component);
    }

    public static ActivityControlBinding bind(@NonNull View view) {
        // Same as the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityControlBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Resolves through the binder mapper by layout id; the cast assumes view is the root of an
        // inflated activity_control layout.
        return (ActivityControlBinding)bind(component, view, R.layout.activity_control);
    }

}
