/*
 * Holds the splash screen's single progress bar, which the layout-specific subclass passes in
 * through the protected constructor and which never changes afterwards.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the splash screen, exposing its progress bar.
 */
public abstract class SplashBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar splashPb;
    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar splashPb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashPb = splashPb;
    }
}
