/*
 * Holds the permission screen's two status TextViews, which the layout-specific subclass assigns
 * once through the protected constructor.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the permission settings screen, exposing the two status texts.
 */
public abstract class SettingPermissionBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView settingPermissionNotificationTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView settingPermissionUsageStateTv;
    /**
     * Arguments come in field order, notification text then usage-state text. Both are TextViews,
     * so the compiler would not catch a swap.
     */
    protected SettingPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView settingPermissionNotificationTv
        , android.widget.TextView settingPermissionUsageStateTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingPermissionNotificationTv = settingPermissionNotificationTv;
        this.settingPermissionUsageStateTv = settingPermissionUsageStateTv;
    }
}
