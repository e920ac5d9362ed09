/*
 * Holds a content container, a title text and a loading animation for a news detail layout as
 * public final fields, each assigned once in the constructor.
 */
package com.quaronia.easywifi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FindNewsDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Subclasses pass the three views by position after the standard component, root and field-count
   * arguments.
   */
  protected FindNewsDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, TextView titleText, LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.loadingAnimation = loadingAnimation;
  }
}
