/*
 * Holds the speed test screen's ten public views: the icon and title, the custom background and
 * progress gauge views, the result container and its texts, the upload text and the joke texts.
 * The layout-specific subclass supplies all ten through the protected constructor, and they stay
 * fixed for the binding's life.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the speed test screen: the gauge, the result, the retest text and the joke.
 */
public abstract class SpeedTestBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView speedIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiSpeedTitle;
    /**
     * Custom views from com.quaronia.easywifi.view; the gauge background and the progress are two
     * separate views.
     */
    @androidx.annotation.NonNull
    public final com.quaronia.easywifi.view.SpeedBgView wifiSpeedTopBgView;
    @androidx.annotation.NonNull
    public final com.quaronia.easywifi.view.SpeedProgressView wifiSpeedTopProgressView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout wifiSpeedResult;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiSpeedResultTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiSpeedResultUnitTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView uploadText;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiSpeedJokeTitleTv;
    @androidx.annotation.NonNull
    public final android.widget.TextView wifiSpeedJokeTv;
    /**
     * Arguments map to fields by position in declaration order. Six of them are TextViews, so a
     * swapped pair would compile but would bind the wrong views.
     */
    protected SpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView speedIcon
        , android.widget.TextView wifiSpeedTitle
        , com.quaronia.easywifi.view.SpeedBgView wifiSpeedTopBgView
        , com.quaronia.easywifi.view.SpeedProgressView wifiSpeedTopProgressView
        , android.widget.LinearLayout wifiSpeedResult
        , android.widget.TextView wifiSpeedResultTv
        , android.widget.TextView wifiSpeedResultUnitTv
        , android.widget.TextView uploadText
        , android.widget.TextView wifiSpeedJokeTitleTv
        , android.widget.TextView wifiSpeedJokeTv
    ) {
        // The parent constructor runs first; the ten fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.speedIcon = speedIcon;
        this.wifiSpeedTitle = wifiSpeedTitle;
        this.wifiSpeedTopBgView = wifiSpeedTopBgView;
        this.wifiSpeedTopProgressView = wifiSpeedTopProgressView;
        this.wifiSpeedResult = wifiSpeedResult;
        this.wifiSpeedResultTv = wifiSpeedResultTv;
        this.wifiSpeedResultUnitTv = wifiSpeedResultUnitTv;
        this.uploadText = uploadText;
        this.wifiSpeedJokeTitleTv = wifiSpeedJokeTitleTv;
        this.wifiSpeedJokeTv = wifiSpeedJokeTv;
    }
}
