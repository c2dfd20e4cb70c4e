/*
 * Typed holder for the six views of the activity_login layout: phone, code and password EditTexts,
 * a login Button and register and forgot TextViews. The constructor only stores what a subclass
 * passes in. inflate builds the layout through DataBindingUtil, standalone or under a parent, and
 * bind wraps a view already inflated from it, using DataBindingUtil's default component when none
 * is given.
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
import android.widget.EditText;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  
    @NonNull
    public final Button loginBtn;

    @NonNull
    public final TextView loginBtnForgot;

    @NonNull
    public final TextView loginBtnRegister;

    @NonNull
    public final EditText loginCode;

    @NonNull
    public final EditText loginPassword;

    @NonNull
    public final EditText loginPhone;

  /**
   * The views arrive already found and cast by the subclass; only the component, root and
   * observed-field count go to the base class.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button loginBtn, TextView loginBtnForgot, TextView loginBtnRegister, EditText loginCode
        , EditText loginPassword, EditText loginPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginBtn = loginBtn;
        this.loginBtnForgot = loginBtnForgot;
        this.loginBtnRegister = loginBtnRegister;
        this.loginCode = loginCode;
        this.loginPassword = loginPassword;
        this.loginPhone = loginPhone;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, so the caller must place the root, for
        // example with setContentView.
        return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, null, false, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Resolves through the binder mapper by layout id; the cast needs view to be the root of
        // an activity_login layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }

}
