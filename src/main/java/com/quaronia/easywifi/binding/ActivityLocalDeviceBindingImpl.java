/*
 * Builds the local-device screen binding from an inflated view tree. The public constructor has
 * the data binding library collect views into an array whose slots come from the static id table.
 * The private constructor then hands those slots to the base class, cast to the types it expects.
 * The binding has no variables or expressions, so its dirty-flag cycle only sets a flag on
 * invalidation and clears it when bindings run.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class ActivityLocalDeviceBindingImpl extends ActivityLocalDeviceBinding {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
        // this table fills slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.local_device_toolbar, 1);
        sViewsWithIds.put(R.id.local_device_back, 2);
        sViewsWithIds.put(R.id.local_device_title, 3);
        sViewsWithIds.put(R.id.local_device_top_header, 4);
        sViewsWithIds.put(R.id.local_device_top_header_device_number_tv, 5);
        sViewsWithIds.put(R.id.local_device_rv, 6);
    }

    public ActivityLocalDeviceBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 7 is one root slot plus the six ids above; a smaller size would leave no room
        // for the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLocalDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to track. Slots are passed by
        // parameter position, for example slot 2 (the back view) first and slot 6 (the list)
        // second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used during lookup; setRootTag then
        // ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; 0x1 is the only bit this class
                // uses.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so running bindings only resets the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
