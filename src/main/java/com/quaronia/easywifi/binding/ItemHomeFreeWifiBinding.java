/*
 * Exposes the views of one free Wi-Fi list item, a description text, an icon, a menu image and an
 * SSID text, as public final fields. The static inflate methods build the item from
 * R.layout.item_home_free_wifi and return it as this type, the three-argument form using the
 * default binding component.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public abstract class ItemHomeFreeWifiBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView menuImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView ssidText;
    /**
     * Both ImageView parameters and both TextView parameters share types, so their order must
     * match what the subclass passes: description, icon, menu, SSID.
     */
    protected ItemHomeFreeWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView descriptionText
        , android.widget.ImageView iconImage
        , android.widget.ImageView menuImage
        , android.widget.TextView ssidText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.menuImage = menuImage;
        this.ssidText = ssidText;
    }

    @androidx.annotation.NonNull
    public static ItemHomeFreeWifiBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemHomeFreeWifiBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // For a RecyclerView item, root is the parent and attachToRoot must be false, since the
        // RecyclerView adds item views itself.
        return (ItemHomeFreeWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_free_wifi, root, attachToRoot, bindingComponent);
    }
}
