/*
 * Exposes the privacy dialog's agree, description and disagree texts and inflates the
 * dialog_privacy layout into a binding. Inflation goes through ViewDataBinding.inflateInternal,
 * which resolves dialog_privacy through the mapper, where it is case 14 and yields a
 * PrivacyDialogBinding.
 */
package com.quaronia.easywifi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;

public abstract class PrivacyDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView disagreeButton;

  /**
   * Four TextViews arrive by position; PrivacyDialogBinding passes slots 4, 2, 3 and 1.
   */
  protected PrivacyDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeButton, TextView descriptionText, TextView disagreeButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.descriptionText = descriptionText;
    this.disagreeButton = disagreeButton;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated view is
   * added to root.
   */
  @NonNull
  public static PrivacyDialogBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyDialogBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws when the inflated root lacks the tag "layout/dialog_privacy_0", as getDataBinder does
    // for case 14.
    return ViewDataBinding.<PrivacyDialogBindingBase>inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, component);
  }
}
