/*
 * Concrete binding for activity_login. mapBindings fills a seven-slot array from the inflated
 * tree, with slot 0 for the root LinearLayout and slots 1 to 6 for the ids in sViewsWithIds, and
 * the private constructor passes those views up. No variables or observed fields exist, so the
 * dirty flag only marks that the one pending rebind has not yet run.
 */
package com.zenrenor.yuncai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Runs from login_phone at slot 1 to login_btn_forgot at slot 6; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.login_phone, 1);

        sViewsWithIds.put(R.id.login_code, 2);

        sViewsWithIds.put(R.id.login_password, 3);

        sViewsWithIds.put(R.id.login_btn, 4);

        sViewsWithIds.put(R.id.login_btn_register, 5);

        sViewsWithIds.put(R.id.login_btn_forgot, 6);

    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to fit the parent's parameters: loginBtn is slot 4 and
        // loginPhone is slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (EditText) bindings[2]
            , (EditText) bindings[3], (EditText) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Stays true until executeBindings zeroes the flags under this lock.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock is what marks the pending rebind as done; there
            // are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
