/*
 * Holds typed references to the views of the local-device screen: a back button, a device list and
 * a text for the device count. A subclass looks the views up and passes them to the protected
 * constructor, which keeps three of them in public final fields.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLocalDeviceBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    @androidx.annotation.NonNull
    public final android.widget.TextView deviceNumberText;
    protected ActivityLocalDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , androidx.recyclerview.widget.RecyclerView deviceList
        , android.widget.TextView titleText
        , android.widget.FrameLayout localDeviceToolbar
        , android.widget.LinearLayout localDeviceTopHeader
        , android.widget.TextView localDeviceTopHeaderDeviceNumberTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.deviceList = deviceList;
        // The device-count field is filled from the header's device-number text view argument, not
        // from the title text argument.
        this.deviceNumberText = localDeviceTopHeaderDeviceNumberTv;
    }
}
