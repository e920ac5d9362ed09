/*
 * Binds the about screen. The constructor collects the root and six child views by id, passes six
 * of them to AboutBindingBase, and then marks everything dirty. With no variables or observable
 * fields, executeBindings only clears the dirty flag.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class AboutBinding extends AboutBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array. Slot 0 is the root, so the ids use 1 to 6 and
        // mapBindings needs 7 slots.
        sViewsWithIds.put(R.id.setting_toolbar, 1);
        sViewsWithIds.put(R.id.setting_back, 2);
        sViewsWithIds.put(R.id.about_header, 3);
        sViewsWithIds.put(R.id.about_current_version_name, 4);
        sViewsWithIds.put(R.id.about_terms_of_us, 5);
        sViewsWithIds.put(R.id.about_privacy, 6);
    }

    // views
    @NonNull
    private  final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // utility class members
    private  long mDirtyFlags = -1L;
    // end utility class members

    
    public AboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction until executeBindings runs, because the flag starts at -1 and
     * invalidateAll sets it to 1.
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

    /**
     * Sets the flag under the same lock that executeBindings uses, then asks the framework to
     * schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    private AboutBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // Arguments follow AboutBindingBase's parameter order, not slot order: slot 4 is the
        // version text, 3 the header, 6 privacy, 5 terms, 2 back and 1 toolbar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * The local field count is 0, so nothing observable is tracked and no change triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
