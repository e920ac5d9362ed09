package com.quaronia.easywifi.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base for a home screen binding. connectInclude and enableInclude hold the bindings of included
 * layouts, not plain views.
 */
public abstract class WifiHomeBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final LinearLayout connectedLayout;

  @NonNull
  public final LinearLayout disconnectedLayout;

  @NonNull
  public final WifiHomeFeatureBinding connectInclude;

  @NonNull
  public final LinearLayout connectContainer;

  @NonNull
  public final WifiScanFreeBinding enableInclude;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass views by position across 18 arguments. Neighbours of the same type, such as
   * connectedLayout and disconnectedLayout or titleText, subtitleText and emptyText, can be
   * swapped without a compile error.
   */
  protected WifiHomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectedButton, TextView statusText, RecyclerView wifiList,
      FrameLayout headerContainer, LinearLayout connectedLayout, LinearLayout disconnectedLayout,
      WifiHomeFeatureBinding connectInclude, LinearLayout connectContainer,
      WifiScanFreeBinding enableInclude, TextView titleText, TextView subtitleText,
      TextView emptyText, RecyclerView deviceList, ImageView scanIcon,
      LottieAnimationView scanAnimation, ImageView settingsIcon, NestedScrollView scrollContainer,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and set only here, so each reference stays fixed for the life of the
    // binding.
    this.statusText = statusText;
    this.wifiList = wifiList;
    this.headerContainer = headerContainer;
    this.connectedLayout = connectedLayout;
    this.disconnectedLayout = disconnectedLayout;
    this.connectInclude = connectInclude;
    this.connectContainer = connectContainer;
    this.enableInclude = enableInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.deviceList = deviceList;
    this.scanIcon = scanIcon;
    this.scanAnimation = scanAnimation;
    this.settingsIcon = settingsIcon;
    this.scrollContainer = scrollContainer;
    this.refreshLayout = refreshLayout;
  }
}
