package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the enabled-but-not-connected header of the Wi-Fi page: its two texts.
 */
public abstract class WifiScanFreeBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;
    protected WifiScanFreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
