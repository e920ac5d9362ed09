/*
 * Builds the settings binding. mapBindings gathers the root and four id-tagged views into a
 * five-slot array, and the private constructor casts each slot to the type the base class expects.
 * With no bound variables, invalidation only sets a dirty flag and running bindings only clears
 * it.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slots follow this id order, not the base constructor's order, so the hint text in slot 4
        // is passed second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_toolbar, 1);
        sViewsWithIds.put(R.id.setting_back, 2);
        sViewsWithIds.put(R.id.setting_rv, 3);
        sViewsWithIds.put(R.id.setting_define_hind_info, 4);
    }

    public ActivitySettingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 5 is the root plus the four ids; mapBindings stores each found view at its mapped
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root is cast from slot 0 and kept here because the base class has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the binding on the root lets the data binding library return this same
        // binding for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation sets 0x1 and then asks for a rebind, so hasPendingBindings reports
                // true until executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
