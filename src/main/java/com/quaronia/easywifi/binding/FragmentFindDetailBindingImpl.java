/*
 * Builds the find-detail binding on top of FindNewsDetailBindingBase, handing it a container, a
 * title text and a Lottie loading animation gathered from an inflated tree. The root
 * ConstraintLayout is kept in this class. No variables are bound, so the dirty flag only tracks
 * whether a requested rebind has run.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class FragmentFindDetailBindingImpl extends FindNewsDetailBindingBase {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // The container, title and loading animation take slots 1 to 3, the same order the base
        // constructor expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.find_detail_container, 1);
        sViewsWithIds.put(R.id.find_detail_title, 2);
        sViewsWithIds.put(R.id.find_news_detail_loading_view, 3);
    }

    public FragmentFindDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 4 is the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFindDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's lookup tag is cleared first, then setRootTag stores this binding on the same
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Calling invalidateAll at the end means that after construction executeBindings runs once
        // on the next rebind.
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
        // Only the flag is checked because there are no nested bindings to ask.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, any change notice is ignored.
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
