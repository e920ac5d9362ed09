/*
 * Builds the connect dialog binding from an inflated root in two steps. The public constructor has
 * mapBindings collect the root and the four id-tagged views into a slot array. The private
 * constructor then hands slots 1 to 4 to the parent and keeps slot 0 as the LinearLayout root. The
 * layout has no binding expressions, so the dirty flag only records that a rebind was requested,
 * and executeBindings clears it.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

/**
 * Binds the connect dialog layout, whose root is a LinearLayout.
 */
public class DialogConnectWifiBindingImpl extends DialogConnectWifiBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Each id maps to the slot that the private constructor reads. Changing a number here
        // without changing the matching cast puts the wrong view in that field or throws a
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_connect_wifi_ssid, 1);
        sViewsWithIds.put(R.id.dialog_connect_wifi_password, 2);
        sViewsWithIds.put(R.id.show_password, 3);
        sViewsWithIds.put(R.id.connect_tv, 4);
    }

    public DialogConnectWifiBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 slots: the root at 0 plus the id views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogConnectWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root view before setRootTag associates that view with
        // this binding.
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
        // With zero observed local fields nothing can report a change, so this always returns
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
