package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

/**
 * Binds the Wi-Fi detail layout. It has no expressions, so it only tracks dirty flags.
 */
public class WifiDetailBindingImpl extends WifiDetailBinding {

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
        sViewsWithIds.put(R.id.wifi_detail_back, 1);
        sViewsWithIds.put(R.id.wifi_detail_title, 2);
        sViewsWithIds.put(R.id.wifi_detail_wifi_connect_times_tv, 3);
        sViewsWithIds.put(R.id.wifi_detail_wifi_signal_strength_tv, 4);
        sViewsWithIds.put(R.id.wifi_detail_wifi_devices, 5);
        sViewsWithIds.put(R.id.wifi_detail_wifi_devices_count_tv, 6);
        sViewsWithIds.put(R.id.wifi_detail_mac_tv, 7);
        sViewsWithIds.put(R.id.wifi_detail_password_detail_tv, 8);
        sViewsWithIds.put(R.id.wifi_detail_gateway_tv, 9);
        sViewsWithIds.put(R.id.wifi_detail_subnet_mask_tv, 10);
        sViewsWithIds.put(R.id.wifi_detail_ip, 11);
        sViewsWithIds.put(R.id.wifi_detail_ip_tv, 12);
        sViewsWithIds.put(R.id.wifi_detail_dns1, 13);
        sViewsWithIds.put(R.id.wifi_detail_dns1_tv, 14);
        sViewsWithIds.put(R.id.wifi_detail_dns2, 15);
        sViewsWithIds.put(R.id.wifi_detail_dns2_tv, 16);
        sViewsWithIds.put(R.id.wifi_detail_connect, 17);
        sViewsWithIds.put(R.id.wifi_detail_disconnect, 18);
        sViewsWithIds.put(R.id.wifi_detail_forget, 19);
    }

    public WifiDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 slots: the root at 0 plus the id views at 1 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private WifiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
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
