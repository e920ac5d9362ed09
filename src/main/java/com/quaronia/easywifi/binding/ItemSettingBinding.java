/*
 * Exposes a setting row's icon and title as public final fields and provides static inflate
 * helpers that build the row from R.layout.item_setting. A subclass fills the fields through the
 * protected constructor.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public abstract class ItemSettingBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    /**
     * The icon comes before the title; the two have different types, so a wrong order fails at
     * compile time.
     */
    protected ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static ItemSettingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemSettingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast relies on the data binding library producing a binding of this type for the
        // item_setting layout.
        return (ItemSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_setting, root, attachToRoot, bindingComponent);
    }
}
