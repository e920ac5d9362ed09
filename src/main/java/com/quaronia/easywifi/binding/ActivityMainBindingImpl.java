/*
 * Builds the main-screen binding by collecting the tab views and the pager from an inflated tree
 * into a nine-slot array, then passing every slot, root included, to the base class. Here the root
 * is a field of the base class, so this class keeps no root field of its own. There are no
 * variables to bind, so the dirty flag only records that a rebind was requested.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers 1 to 8 follow the order of the base constructor's parameters after the
        // root, so bindings[i] lines up with the i-th view argument after it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_tab_connect, 1);
        sViewsWithIds.put(R.id.main_tab_connect_icon, 2);
        sViewsWithIds.put(R.id.main_tab_connect_tv, 3);
        sViewsWithIds.put(R.id.main_tab_find, 4);
        sViewsWithIds.put(R.id.main_tab_find_icon, 5);
        sViewsWithIds.put(R.id.main_tab_find_tv, 6);
        sViewsWithIds.put(R.id.main_tab_setting, 7);
        sViewsWithIds.put(R.id.main_vp, 8);
    }

    public ActivityMainBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 9 covers the root in slot 0 plus the eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.quaronia.easywifi.view.NoSlidingViewPager) bindings[8]
            );
        // rootLayout is already set by the base constructor, so its tag can be cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class marks invalidation with bit 0x2; any nonzero value still counts as
                // pending.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so the flag
        // stays set until then.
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
            // Clearing the flag is the whole rebind, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
