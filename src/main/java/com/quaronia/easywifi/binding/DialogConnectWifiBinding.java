/*
 * Declares the connect dialog's four public view fields and the static inflate entry points that
 * produce this binding. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.dialog_connect_wifi and cast the result to this type. The concrete subclass for that
 * layout fills the fields once, through the protected constructor, and because they are final they
 * never change afterwards.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

/**
 * Binding for the connect dialog: the network name, the password field, the eye icon and the connect text.
 */
public abstract class DialogConnectWifiBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView dialogConnectWifiSsid;
    @androidx.annotation.NonNull
    public final android.widget.EditText dialogConnectWifiPassword;
    @androidx.annotation.NonNull
    public final android.widget.ImageView showPassword;
    @androidx.annotation.NonNull
    public final android.widget.TextView connectTv;
    /**
     * Takes the views already cast by the subclass, in field order: name text, password field, eye
     * icon, connect text. The two TextViews share a type, so swapping them would still compile but
     * would bind the wrong views.
     */
    protected DialogConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dialogConnectWifiSsid
        , android.widget.EditText dialogConnectWifiPassword
        , android.widget.ImageView showPassword
        , android.widget.TextView connectTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogConnectWifiSsid = dialogConnectWifiSsid;
        this.dialogConnectWifiPassword = dialogConnectWifiPassword;
        this.showPassword = showPassword;
        this.connectTv = connectTv;
    }

    @androidx.annotation.NonNull
    public static DialogConnectWifiBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers without a custom component need
        // only the inflater, the parent and the attach flag.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static DialogConnectWifiBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (DialogConnectWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_connect_wifi, root, attachToRoot, bindingComponent);
    }
}
