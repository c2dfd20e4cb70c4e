/*
 * Concrete binding for activity_control. mapBindings walks the inflated tree once and fills a slot
 * array, with slot 0 for the root LinearLayout and slots 1 to 15 for the ids in sViewsWithIds; the
 * private constructor hands those views to the parent class. The layout has no variables or
 * observed fields, so the dirty flag only marks that a rebind is pending, and executeBindings just
 * clears it.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrenor.yuncai.R;

public class ActivityControlBindingImpl extends ActivityControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers here must match the indexes the private constructor reads; slot 0 is kept for
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so a binding starts with work pending; invalidateAll narrows it to the
     * single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.btn_green_group, 1);

        sViewsWithIds.put(R.id.btn_b_1, 2);

        sViewsWithIds.put(R.id.btn_b_2, 3);

        sViewsWithIds.put(R.id.btn_b_3, 4);

        sViewsWithIds.put(R.id.btn_b_4, 5);

        sViewsWithIds.put(R.id.btn_b_5, 6);

        sViewsWithIds.put(R.id.btn_red_group, 7);

        sViewsWithIds.put(R.id.btn_a_1, 8);

        sViewsWithIds.put(R.id.btn_a_2, 9);

        sViewsWithIds.put(R.id.btn_a_3, 10);

        sViewsWithIds.put(R.id.btn_a_4, 11);

        sViewsWithIds.put(R.id.btn_a_5, 12);

        sViewsWithIds.put(R.id.btn_down, 13);

        sViewsWithIds.put(R.id.level, 14);

        sViewsWithIds.put(R.id.btn_up, 15);

    }

    public ActivityControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the 15 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by number, not by parameter order: btnA1 is slot 8 because btn_a_1 is
        // put at 8 above, and btnB1 is slot 2.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (RadioButton) bindings[11]
            , (RadioButton) bindings[12], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4]
            , (RadioButton) bindings[5], (RadioButton) bindings[6], (ImageView) bindings[13], (RadioGroup) bindings[1]
            , (RadioGroup) bindings[7], (ImageView) bindings[15], (TextView) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, where DataBindingUtil.getBinding can find it.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs; after that only
            // invalidateAll sets the flag again.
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
        // No field is observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
