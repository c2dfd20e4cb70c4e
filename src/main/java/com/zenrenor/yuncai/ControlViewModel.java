/*
 * Declares a BaseViewModel typed to ControlRepository that only passes the Application to its
 * base.
 */
package com.zenrenor.yuncai;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zjy.simplemodule.base.BaseViewModel;

public class ControlViewModel extends BaseViewModel<ControlRepository> {

    public ControlViewModel(@NonNull Application application) {
        super(application);
    }

}
