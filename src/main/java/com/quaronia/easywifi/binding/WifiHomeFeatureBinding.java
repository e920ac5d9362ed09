package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the connected header of the Wi-Fi page: the network row with its name, and the tools entry.
 */
public abstract class WifiHomeFeatureBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutInclude;
    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout firstLayout;
    protected WifiHomeFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutInclude
        , android.widget.TextView firstText
        , android.widget.LinearLayout firstLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutInclude = layoutInclude;
        this.firstText = firstText;
        this.firstLayout = firstLayout;
    }
}
