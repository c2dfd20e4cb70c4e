/*
 * Finds the root LinearLayout and its 21 id-bearing child views once, at construction, and passes
 * them to FragmentControlBinding. A static table maps each view id to a slot in the array filled
 * by mapBindings, with slot 0 holding the root. No variables or observed fields are kept, so the
 * dirty-flag methods only set, test and clear one bit.
 */
package com.zenrenor.yuncai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public class FragmentControlBindingImpl extends FragmentControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 21 because slot 0 is the root; for example,
        // R.id.btn_green_group lands in bindings[13].
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.blue_status, 1);

        sViewsWithIds.put(R.id.ble_name, 2);

        sViewsWithIds.put(R.id.name, 3);

        sViewsWithIds.put(R.id.sex, 4);

        sViewsWithIds.put(R.id.age, 5);

        sViewsWithIds.put(R.id.electricity_count, 6);

        sViewsWithIds.put(R.id.btn_red_group, 7);

        sViewsWithIds.put(R.id.btn_a_1, 8);

        sViewsWithIds.put(R.id.btn_a_2, 9);

        sViewsWithIds.put(R.id.btn_a_3, 10);

        sViewsWithIds.put(R.id.btn_a_4, 11);

        sViewsWithIds.put(R.id.btn_a_5, 12);

        sViewsWithIds.put(R.id.btn_green_group, 13);

        sViewsWithIds.put(R.id.btn_b_1, 14);

        sViewsWithIds.put(R.id.btn_b_2, 15);

        sViewsWithIds.put(R.id.btn_b_3, 16);

        sViewsWithIds.put(R.id.btn_b_4, 17);

        sViewsWithIds.put(R.id.btn_b_5, 18);

        sViewsWithIds.put(R.id.btn_down, 19);

        sViewsWithIds.put(R.id.level, 20);

        sViewsWithIds.put(R.id.btn_up, 21);

    }

    public FragmentControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 ids registered in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass's alphabetical parameters. For example,
        // btnGreenGroup comes after btnDown, so bindings[13] is passed right after bindings[19],
        // followed by bindings[7] for btnRedGroup.
        super(bindingComponent, root, 0
            , (TextView) bindings[5], (TextView) bindings[2], (ImageView) bindings[1]
            , (RadioButton) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (RadioButton) bindings[11]
            , (RadioButton) bindings[12], (RadioButton) bindings[14], (RadioButton) bindings[15], (RadioButton) bindings[16]
            , (RadioButton) bindings[17], (RadioButton) bindings[18], (ImageView) bindings[19], (LinearLayout) bindings[13]
            , (LinearLayout) bindings[7], (ImageView) bindings[21], (TextView) bindings[6], (TextView) bindings[20]
            , (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag, then stores this binding on the root so it can be looked up from
        // the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Marks one pending bit before requesting a rebind; hasPendingBindings then
                // reports true until executeBindings runs.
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
        // Returns true for any id; nothing is stored.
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
        // Copies and resets the flags under the lock, so no pending state is left after this call.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
