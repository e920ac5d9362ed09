package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

/**
 * Binds the speed test layout. It has no expressions, so it only tracks dirty flags.
 */
public class WifiSpeedBindingImpl extends SpeedTestBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speed_icon, 1);
        sViewsWithIds.put(R.id.wifi_speed_title, 2);
        sViewsWithIds.put(R.id.wifi_speed_top_bg_view, 3);
        sViewsWithIds.put(R.id.wifi_speed_top_progress_view, 4);
        sViewsWithIds.put(R.id.wifi_speed_result, 5);
        sViewsWithIds.put(R.id.wifi_speed_result_tv, 6);
        sViewsWithIds.put(R.id.wifi_speed_result_unit_tv, 7);
        sViewsWithIds.put(R.id.upload_text, 8);
        sViewsWithIds.put(R.id.wifi_speed_joke_title_tv, 9);
        sViewsWithIds.put(R.id.wifi_speed_joke_tv, 10);
    }

    public WifiSpeedBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots: the root at 0 plus the id views at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WifiSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.quaronia.easywifi.view.SpeedBgView) bindings[3]
            , (com.quaronia.easywifi.view.SpeedProgressView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
