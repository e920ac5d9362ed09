/*
 * Exposes the about screen's version text, privacy and terms rows and back button as non-null
 * public final fields, each set once by the constructor.
 */
package com.quaronia.easywifi.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView currentVersionName;

  @NonNull
  public final LinearLayout privacyRow;

  @NonNull
  public final LinearLayout termsOfUsRow;

  @NonNull
  public final ImageView backButton;

  /**
   * Parameters are positional and several share a type. AboutBinding passes slots 4, 3, 6, 5, 2
   * and 1 in this order, so reordering either side swaps views without a compile error.
   */
  protected AboutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentVersionName, LinearLayout header, LinearLayout privacyRow,
      LinearLayout termsOfUsRow, ImageView settingBack, FrameLayout settingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentVersionName = currentVersionName;
    this.privacyRow = privacyRow;
    this.termsOfUsRow = termsOfUsRow;
    this.backButton = settingBack;
  }
}
