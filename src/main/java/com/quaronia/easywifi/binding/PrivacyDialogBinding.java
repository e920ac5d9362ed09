/*
 * Binds the privacy dialog, whose root FrameLayout holds title, description, disagree and agree
 * texts. The constructor maps these views by id into five slots, passes four to
 * PrivacyDialogBindingBase, tags the root with this binding, and schedules a rebind.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class PrivacyDialogBinding extends PrivacyDialogBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are title 1, description 2, disagree 3 and agree 4; slot 0 is the root.
        sViewsWithIds.put(R.id.dialog_privacy_title, 1);
        sViewsWithIds.put(R.id.dialog_privacy_desc, 2);
        sViewsWithIds.put(R.id.dialog_privacy_disagree, 3);
        sViewsWithIds.put(R.id.dialog_privacy_agree, 4);
    }

    // views
    @NonNull
    private  final FrameLayout rootLayout;

    // utility class members
    private  long mDirtyFlags = -1L;
    // end utility class members

    
    public PrivacyDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true until executeBindings clears the flag, which starts at -1.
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
     * Setting the flag together with the rebind request makes executeBindings run later, and that
     * method only clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    private PrivacyDialogBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // The order matches the base constructor: agree (slot 4), description (2), disagree (3),
        // title (1). All four are TextViews, so a swapped index still compiles and casts without
        // error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root must be a FrameLayout; any other root type fails this cast.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
