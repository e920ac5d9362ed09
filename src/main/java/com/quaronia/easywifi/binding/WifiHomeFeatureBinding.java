package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the connected header of the Wi-Fi page: the network row with its name, and the tools entry.
 */
public abstract class WifiHomeFeatureBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout connectLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView ssidText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout toolsLayout;
    protected WifiHomeFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout connectLayout
        , android.widget.TextView ssidText
        , android.widget.LinearLayout toolsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectLayout = connectLayout;
        this.ssidText = ssidText;
        this.toolsLayout = toolsLayout;
    }
}
