/*
 * Declares the Wi-Fi detail screen's nineteen public views. They are the back button and title,
 * the connection-count and signal texts, the device row with its count, and the MAC, password,
 * gateway and subnet texts. Then come the IP row and two DNS rows, each paired with a text, and
 * the connect, disconnect and forget texts. The layout-specific subclass passes every view through
 * the protected constructor, which assigns each one once after the parent constructor returns.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the Wi-Fi detail screen: the network rows, the device row and the three actions.
 */
public abstract class WifiDetailBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailWifiConnectTimesTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailWifiSignalStrengthTv;
    /**
     * A LinearLayout row; the device count itself sits in a separate TextView field.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout wifiDetailWifiDevices;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailWifiDevicesCountTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailMacTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailPasswordDetailTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailGatewayTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailSubnetMaskTv;
    /**
     * The IP and both DNS entries each come as a LinearLayout row plus a TextView, so the row and
     * its text can be reached separately.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout wifiDetailIp;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailIpTv;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout wifiDetailDns1;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailDns1Tv;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout wifiDetailDns2;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailDns2Tv;
    /**
     * The three actions are plain TextViews.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailConnect;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailDisconnect;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiDetailForget;
    /**
     * Nineteen view arguments follow the field declaration order. Most are TextViews, so positions
     * must be kept exactly: a swap between same-typed views compiles but binds the wrong view.
     */
    protected WifiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView wifiDetailTitle
        , android.widget.TextView wifiDetailWifiConnectTimesTv
        , android.widget.TextView wifiDetailWifiSignalStrengthTv
        , android.widget.LinearLayout wifiDetailWifiDevices
        , android.widget.TextView wifiDetailWifiDevicesCountTv
        , android.widget.TextView wifiDetailMacTv
        , android.widget.TextView wifiDetailPasswordDetailTv
        , android.widget.TextView wifiDetailGatewayTv
        , android.widget.TextView wifiDetailSubnetMaskTv
        , android.widget.LinearLayout wifiDetailIp
        , android.widget.TextView wifiDetailIpTv
        , android.widget.LinearLayout wifiDetailDns1
        , android.widget.TextView wifiDetailDns1Tv
        , android.widget.LinearLayout wifiDetailDns2
        , android.widget.TextView wifiDetailDns2Tv
        , android.widget.TextView wifiDetailConnect
        , android.widget.TextView wifiDetailDisconnect
        , android.widget.TextView wifiDetailForget
    ) {
        // As Java requires, the parent constructor runs before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.wifiDetailTitle = wifiDetailTitle;
        this.wifiDetailWifiConnectTimesTv = wifiDetailWifiConnectTimesTv;
        this.wifiDetailWifiSignalStrengthTv = wifiDetailWifiSignalStrengthTv;
        this.wifiDetailWifiDevices = wifiDetailWifiDevices;
        this.wifiDetailWifiDevicesCountTv = wifiDetailWifiDevicesCountTv;
        this.wifiDetailMacTv = wifiDetailMacTv;
        this.wifiDetailPasswordDetailTv = wifiDetailPasswordDetailTv;
        this.wifiDetailGatewayTv = wifiDetailGatewayTv;
        this.wifiDetailSubnetMaskTv = wifiDetailSubnetMaskTv;
        this.wifiDetailIp = wifiDetailIp;
        this.wifiDetailIpTv = wifiDetailIpTv;
        this.wifiDetailDns1 = wifiDetailDns1;
        this.wifiDetailDns1Tv = wifiDetailDns1Tv;
        this.wifiDetailDns2 = wifiDetailDns2;
        this.wifiDetailDns2Tv = wifiDetailDns2Tv;
        this.wifiDetailConnect = wifiDetailConnect;
        this.wifiDetailDisconnect = wifiDetailDisconnect;
        this.wifiDetailForget = wifiDetailForget;
    }
}
