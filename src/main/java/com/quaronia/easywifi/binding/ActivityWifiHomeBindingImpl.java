/*
 * Builds the Wi-Fi home screen binding, which holds two nested bindings for included layouts
 * besides its own views. mapBindings fills a 19-slot array in which slots 2 and 3 hold the
 * included connect and enable-but-not-connected layouts, both placed inside the view at slot 1.
 * Those nested bindings are the class's two observable local fields. A change in either sets a
 * dirty bit, invalidation and pending checks reach into both, and running bindings here also runs
 * theirs.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public class ActivityWifiHomeBindingImpl extends WifiHomeBindingBase {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The size 19 must match the size given to mapBindings below; setIncludes records that the
        // view at slot 1 contains both included layouts, with slot 2 for the connect layout and
        // slot 3 for the enable layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[] {"wifi_home_layout_wifi_connect", "wifi_home_layout_wifi_enable_but_not_connect"}, new int[] {2, 3}, new int[] {R.layout.wifi_home_layout_wifi_connect, R.layout.wifi_home_layout_wifi_enable_but_not_connect});
        // Plain views take slots 4 to 18, after the root, the container and the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_home_app_name, 4);
        sViewsWithIds.put(R.id.wifi_home_status_change_iv, 5);
        sViewsWithIds.put(R.id.wifi_home_permission_check, 6);
        sViewsWithIds.put(R.id.wifi_home_wifi_refresh_layout, 7);
        sViewsWithIds.put(R.id.wifi_home_wifi_list, 8);
        sViewsWithIds.put(R.id.wifi_home_layout_no_free_wifi, 9);
        sViewsWithIds.put(R.id.wifi_home_free_wifi_list_title, 10);
        sViewsWithIds.put(R.id.wifi_home_free_wifi_rv, 11);
        sViewsWithIds.put(R.id.wifi_home_password_wifi_list_title, 12);
        sViewsWithIds.put(R.id.wifi_home_password_wifi_rv, 13);
        sViewsWithIds.put(R.id.wifi_home_scan_animation_view, 14);
        sViewsWithIds.put(R.id.wifi_home_layout_no_location, 15);
        sViewsWithIds.put(R.id.wifi_home_open_location_tv, 16);
        sViewsWithIds.put(R.id.wifi_home_layout_wifi_disable, 17);
        sViewsWithIds.put(R.id.wifi_home_open_wifi_tv, 18);
    }

    public ActivityWifiHomeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityWifiHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because the two included bindings are observed; onFieldChange
        // expects id 0 to be the enable binding and id 1 the connect binding.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (com.quaronia.easywifi.binding.WifiHomeFeatureBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (com.quaronia.easywifi.binding.WifiScanFreeBinding) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout, which only this class keeps.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer.setTag(null);
        // Linking each included binding to this one means that a rebind requested by a nested
        // binding is routed through this parent binding.
        setContainedBinding(connectInclude);
        setContainedBinding(enableInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation; bits 0x1 and 0x2 are used for changes in the
                // enable and connect layouts.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, so their views are refreshed on the same
        // rebind.
        connectInclude.invalidateAll();
        enableInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, so a caller waiting on this binding
        // sees the nested state as well.
        if (connectInclude.hasPendingBindings()) {
            return true;
        }
        if (enableInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id falls through and returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutWifiEnable((com.quaronia.easywifi.binding.WifiScanFreeBinding) object, fieldId);
            case 1 :
                return onChangeLayoutWifiConnect((com.quaronia.easywifi.binding.WifiHomeFeatureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutWifiEnable(com.quaronia.easywifi.binding.WifiScanFreeBinding object, int fieldId) {
        // Only property id 0, which stands for all properties of the nested binding, sets bit 0x1
        // and asks for a rebind; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutWifiConnect(com.quaronia.easywifi.binding.WifiHomeFeatureBinding object, int fieldId) {
        // Same rule for the connect layout with bit 0x2; for example a change with id 0 turns
        // flags 0x0 into 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means any dirty bit set while the nested bindings run stays set for
            // the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the nested binding's pending work now instead of scheduling it,
        // so both included layouts are current when this method returns.
        ViewDataBinding.executeBindingsOn(connectInclude);
        ViewDataBinding.executeBindingsOn(enableInclude);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
