/*
 * Declares typed handles for each id-bearing view in the fragment_control layout, plus the entry
 * points that inflate it or attach to it. The handles are a set of text views, a BLE name and
 * status icon, up and down image views, two LinearLayout groups, and ten RadioButtons in an A
 * series and a B series. Inflate overloads without a component supply DataBindingUtil's default
 * one and delegate to the versions that inflate R.layout.fragment_control. The bind overloads wrap
 * a view already inflated from that layout. The views reach the fields only through the protected
 * constructor.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public abstract class FragmentControlBinding extends ViewDataBinding {
  
    /**
     * Every view field is final and is set once by the constructor. The constructor's parameters
     * follow the alphabetical order of the field names, not the slot numbers of the subclass's id
     * table, so a caller must pass views in this order.
     */
    @NonNull
    public final TextView age;

    @NonNull
    public final TextView bleName;

    @NonNull
    public final ImageView blueStatus;

    /**
     * btnA1 to btnA5 and btnB1 to btnB5 are separate fields, and each is filled from its own id.
     */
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
    public final LinearLayout btnGreenGroup;

    @NonNull
    public final LinearLayout btnRedGroup;

    @NonNull
    public final ImageView btnUp;

    @NonNull
    public final TextView electricityCount;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView sex;

  /**
   * Copies each parameter into the field of the same name and does nothing else; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FragmentControlBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView age, TextView bleName, ImageView blueStatus, RadioButton btnA1
        , RadioButton btnA2, RadioButton btnA3, RadioButton btnA4, RadioButton btnA5
        , RadioButton btnB1, RadioButton btnB2, RadioButton btnB3, RadioButton btnB4
        , RadioButton btnB5, ImageView btnDown, LinearLayout btnGreenGroup, LinearLayout btnRedGroup
        , ImageView btnUp, TextView electricityCount, TextView level, TextView name
        , TextView sex
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.age = age;
        this.bleName = bleName;
        this.blueStatus = blueStatus;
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
        this.electricityCount = electricityCount;
        this.level = level;
        this.name = name;
        this.sex = sex;
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns the inflated root detached, without layout
        // params from a container, so the caller must add it to a parent.
        return (FragmentControlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_control, null, false, component);
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root supplies the parent for layout params, and attachToRoot decides whether the
        // inflated view is also added to it.
        return (FragmentControlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_control, root, attachToRoot, component);
    }

    public static FragmentControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentControlBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passes the fragment_control layout id so the library can choose the binding class; the
        // cast then narrows the result to this type.
        return (FragmentControlBinding)bind(component, view, R.layout.fragment_control);
    }

}
