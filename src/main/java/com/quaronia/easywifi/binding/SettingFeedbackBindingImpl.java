/*
 * Builds the feedback screen binding as a ConnectWifiDialogBinding. mapBindings fills a six-slot
 * array with the root FrameLayout at slot 0 and the five id-tagged views at slots 1 to 5, and the
 * private constructor passes all six to the parent. No binding expressions exist, so the dirty
 * flag only marks a requested rebind until executeBindings zeroes it.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

/**
 * Binds the feedback layout, whose root FrameLayout holds the form and the loading overlay.
 */
public class SettingFeedbackBindingImpl extends ConnectWifiDialogBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this order: address 1, message 2, submit 3, loading frame 4, progress bar
        // 5.
        sViewsWithIds.put(R.id.setting_feedback_address, 1);
        sViewsWithIds.put(R.id.setting_feedback_message, 2);
        sViewsWithIds.put(R.id.setting_feedback_submit, 3);
        sViewsWithIds.put(R.id.setting_feedback_loading, 4);
        sViewsWithIds.put(R.id.setting_feedback_progress, 5);
    }

    public SettingFeedbackBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 6 slots: the root at 0 plus the id views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SettingFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order rather than slot order:
        // address (1), loading frame (4), progress bar (5), message (2), submit (3), root (0).
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // No root field is kept here, so the tag is cleared on the root argument itself before
        // setRootTag.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 instead of OR-ing, so any earlier flag state collapses to the single
                // dirty bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing observed can report here and the result is always
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to run, so only the flags are reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
