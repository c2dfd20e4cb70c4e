/*
 * Locates the root ConstraintLayout and the two TextViews of device_view once, at construction,
 * and hands them to DeviceViewBinding. A static id table tells mapBindings which slot each view
 * lands in. No variables or observed fields are kept, so invalidateAll, hasPendingBindings and
 * executeBindings only set and clear one dirty bit.
 */
package com.zenrenor.yuncai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public class DeviceViewBindingImpl extends DeviceViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so ids start at 1: the view with R.id.name ends up in
        // bindings[1], and R.id.connect in bindings[2].
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.name, 1);

        sViewsWithIds.put(R.id.connect, 2);

    }

    public DeviceViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields. The superclass takes connect before name, so slot 2 is passed
        // ahead of slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2], (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag, then stores this binding on the root so it can be looked up from
        // the view.
        setRootTag(root);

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
        // Takes and clears the flags under the lock, so a hasPendingBindings call made afterwards
        // sees none pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
