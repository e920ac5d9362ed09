/*
 * Builds the free Wi-Fi item binding from a view tree whose root is a LinearLayout. The icon,
 * SSID, description and menu views occupy slots 1 to 4, and the private constructor reorders them
 * to the base class's order. No variables are bound, so the only state is a dirty flag set on
 * invalidation and cleared when bindings run.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class ItemHomeFreeWifiBindingImpl extends ItemHomeFreeWifiBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slot order follows this table, not the field order: icon 1, SSID 2, description 3, menu
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_home_free_wifi_icon, 1);
        sViewsWithIds.put(R.id.item_home_free_wifi_ssid, 2);
        sViewsWithIds.put(R.id.item_home_free_wifi_desc, 3);
        sViewsWithIds.put(R.id.item_home_free_wifi_menu, 4);
    }

    public ItemHomeFreeWifiBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 5 is the root slot plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemHomeFreeWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: slot 3 becomes the description, slot 1 the icon, slot 4 the menu and slot 2 the
        // SSID.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and this binding is then set as its root tag, so later lookups
        // by view return this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Always false, as there are no observed fields.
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
