/*
 * Exposes the Wi-Fi home screen's views as non-null public final fields. These include two
 * RecyclerViews with their titles, LinearLayouts for the no-free-Wi-Fi, no-location and
 * Wi-Fi-disabled states, icons, a scan animation, a scroll container, a refresh layout, and two
 * nested bindings for included layouts. The constructor copies each stored argument into its field
 * once, and the class holds no other state.
 */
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

public abstract class WifiHomeBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView freeWifiListTitle;

  @NonNull
  public final RecyclerView freeWifiList;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * noFreeWifiLayout, noLocationLayout and wifiDisabledLayout share the LinearLayout type, so only
   * the field name tells them apart.
   */
  @NonNull
  public final LinearLayout noFreeWifiLayout;

  @NonNull
  public final LinearLayout noLocationLayout;

  /**
   * This field is a nested binding rather than a view, so callers reach the included layout's own
   * fields through it.
   */
  @NonNull
  public final WifiHomeFeatureBinding connectInclude;

  @NonNull
  public final LinearLayout wifiDisabledLayout;

  /**
   * The second nested binding; its type, WifiScanFreeBinding, differs from connectInclude's
   * WifiHomeFeatureBinding.
   */
  @NonNull
  public final WifiScanFreeBinding enableInclude;

  @NonNull
  public final TextView openLocationText;

  @NonNull
  public final TextView openWifiText;

  @NonNull
  public final TextView passwordWifiListTitle;

  @NonNull
  public final RecyclerView passwordWifiList;

  @NonNull
  public final ImageView permissionCheckIcon;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final ImageView wifiSwitchIcon;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass views by position across 18 arguments. Neighbours of the same type, such as
   * noFreeWifiLayout and noLocationLayout or openLocationText, openWifiText and
   * passwordWifiListTitle, can be swapped without a compile error.
   */
  protected WifiHomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameText, TextView freeWifiListTitle, RecyclerView freeWifiList,
      FrameLayout headerContainer, LinearLayout noFreeWifiLayout, LinearLayout noLocationLayout,
      WifiHomeFeatureBinding connectInclude, LinearLayout wifiDisabledLayout,
      WifiScanFreeBinding enableInclude, TextView openLocationText, TextView openWifiText,
      TextView passwordWifiListTitle, RecyclerView passwordWifiList, ImageView permissionCheckIcon,
      LottieAnimationView scanAnimation, ImageView wifiSwitchIcon, NestedScrollView scrollContainer,
      SmartRefreshLayout refreshLayout) {
    // Java requires the super call first, so the fields are assigned only after ViewDataBinding is
    // set up; each field is final and cannot be reassigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.freeWifiListTitle = freeWifiListTitle;
    this.freeWifiList = freeWifiList;
    this.headerContainer = headerContainer;
    this.noFreeWifiLayout = noFreeWifiLayout;
    this.noLocationLayout = noLocationLayout;
    this.connectInclude = connectInclude;
    this.wifiDisabledLayout = wifiDisabledLayout;
    this.enableInclude = enableInclude;
    this.openLocationText = openLocationText;
    this.openWifiText = openWifiText;
    this.passwordWifiListTitle = passwordWifiListTitle;
    this.passwordWifiList = passwordWifiList;
    this.permissionCheckIcon = permissionCheckIcon;
    this.scanAnimation = scanAnimation;
    this.wifiSwitchIcon = wifiSwitchIcon;
    this.scrollContainer = scrollContainer;
    this.refreshLayout = refreshLayout;
  }
}
