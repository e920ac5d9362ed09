/*
 * Exposes a local device row's IP, MAC and name texts as public final fields, with static inflate
 * helpers that build the row from R.layout.item_local_device. The three-argument inflate supplies
 * the default binding component and defers to the four-argument one.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public abstract class ItemLocalDeviceBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView ipText;
    @androidx.annotation.NonNull
    public final android.widget.TextView macText;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;
    /**
     * All three parameters are TextViews, so only their order tells them apart; the subclass
     * passes slot 2, then 3, then 1.
     */
    protected ItemLocalDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ipText
        , android.widget.TextView macText
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ipText = ipText;
        this.macText = macText;
        this.nameText = nameText;
    }

    @androidx.annotation.NonNull
    public static ItemLocalDeviceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemLocalDeviceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Root may be null, in which case the row is not attached and gets no layout parameters
        // from a parent.
        return (ItemLocalDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_local_device, root, attachToRoot, bindingComponent);
    }
}
