/*
 * Binds the activity_define_hack_info layout, mapping only its root ConstraintLayout and one
 * toolbar FrameLayout. The constructor forwards the toolbar to HackInfoBindingBase, clears the
 * root tag, registers the binding on the root, and schedules a rebind. With no bound data,
 * executeBindings only resets the dirty flag.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class HackInfoBinding extends HackInfoBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar takes slot 1 after the root's slot 0, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.setting_toolbar, 1);
    }

    // views
    @NonNull
    private  final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // utility class members
    private  long mDirtyFlags = -1L;
    // end utility class members

    
    public HackInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reports pending work from construction until the first executeBindings; the flag starts at
     * -1 and invalidateAll sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    private HackInfoBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * The field count is 0, so no observable reports a change and this method returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
