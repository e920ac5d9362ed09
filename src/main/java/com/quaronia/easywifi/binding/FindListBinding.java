/*
 * Binds the find list screen, whose root ConstraintLayout holds a refresh layout, a RecyclerView,
 * a no-data text and a loading animation. The constructor maps those four views by id along with
 * the root, passes them to FindListBindingBase, and schedules a first rebind. Because nothing is
 * bound to data, executeBindings only clears the dirty flag.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.easywifi.R;

public class FindListBinding extends FindListBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 4 follow the root's slot 0, which gives the count of 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.find_list_refresh_layout, 1);
        sViewsWithIds.put(R.id.find_list_rv, 2);
        sViewsWithIds.put(R.id.find_list_no_data, 3);
        sViewsWithIds.put(R.id.find_list_loading_view, 4);
    }

    // views
    @NonNull
    private  final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // utility class members
    private  long mDirtyFlags = -1L;
    // end utility class members

    
    public FindListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Stays true after construction until the first executeBindings, because the flag starts at -1
     * and invalidateAll sets it to 1.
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

    private FindListBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // Slots are passed in base-constructor order: 4 loading view, 3 no-data text, 1 refresh
        // layout, 2 list. Each cast throws ClassCastException if the layout's view type differs.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping is done, the root's layout tag is cleared and setRootTag attaches the
        // binding itself to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
