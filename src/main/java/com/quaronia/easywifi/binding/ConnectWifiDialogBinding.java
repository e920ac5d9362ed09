package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the connect-Wi-Fi dialog, covering the name and password fields, the progress views
 * and the connect button.
 */
public abstract class ConnectWifiDialogBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.EditText wifiNameEdit;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout progressContainer;
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.EditText passwordEdit;
    @androidx.annotation.NonNull
    public final android.widget.TextView connectButton;
    /**
     * Parameter order is fixed. The two EditTexts and the two FrameLayouts can be swapped
     * silently.
     */
    protected ConnectWifiDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText wifiNameEdit
        , android.widget.FrameLayout progressContainer
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.EditText passwordEdit
        , android.widget.TextView connectButton
        , android.widget.FrameLayout rootContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiNameEdit = wifiNameEdit;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.passwordEdit = passwordEdit;
        this.connectButton = connectButton;
    }
}
