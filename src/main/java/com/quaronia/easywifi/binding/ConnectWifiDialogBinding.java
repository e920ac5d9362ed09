/*
 * Keeps typed handles to five views, so callers can read the two inputs, toggle the loading frame
 * and react to the submit view without looking views up by id. A subclass supplies the views
 * through the protected constructor, which stores each one in a final field.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feedback screen, covering the address and message fields, the loading overlay
 * with its progress bar and the submit button.
 */
public abstract class ConnectWifiDialogBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.EditText settingFeedbackAddress;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout settingFeedbackLoading;
    /**
     * Typed as ContentLoadingProgressBar, whose show and hide calls apply a short delay and a
     * minimum display time instead of acting at once.
     */
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.EditText settingFeedbackMessage;
    @androidx.annotation.NonNull
    public final android.widget.TextView settingFeedbackSubmit;
    /**
     * Arguments are stored by position; the two EditText parameters share a type, so swapping them
     * would compile but mix up the address and message fields.
     */
    protected ConnectWifiDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText settingFeedbackAddress
        , android.widget.FrameLayout settingFeedbackLoading
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.EditText settingFeedbackMessage
        , android.widget.TextView settingFeedbackSubmit
        , android.widget.FrameLayout rootContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingFeedbackAddress = settingFeedbackAddress;
        this.settingFeedbackLoading = settingFeedbackLoading;
        this.progressBar = progressBar;
        this.settingFeedbackMessage = settingFeedbackMessage;
        this.settingFeedbackSubmit = settingFeedbackSubmit;
    }
}
