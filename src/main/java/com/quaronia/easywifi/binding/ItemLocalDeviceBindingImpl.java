/*
 * Builds the local device row binding. mapBindings puts the name, IP and MAC texts in slots 1 to 3
 * under a ConstraintLayout root in slot 0, and the private constructor passes them to the base
 * class as IP, MAC, name. The binding has no variables, so its cycle is only setting and clearing
 * a dirty flag.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class ItemLocalDeviceBindingImpl extends ItemLocalDeviceBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slot numbers follow this table: name 1, IP 2, MAC 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_local_device_name_tv, 1);
        sViewsWithIds.put(R.id.item_local_device_ip_tv, 2);
        sViewsWithIds.put(R.id.item_local_device_mac_tv, 3);
    }

    public ItemLocalDeviceBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 4 is the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLocalDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing slot 2 first makes it the IP field, and passing slot 1 last makes it the name
        // field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 before requestRebind keeps hasPendingBindings true until
                // executeBindings resets it.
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
        // No fields are observed, so nothing here triggers a rebind.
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
