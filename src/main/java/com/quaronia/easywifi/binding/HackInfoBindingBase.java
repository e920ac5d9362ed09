/*
 * Base class for the hack-info binding. It keeps no view fields and forwards only the component,
 * root and field count to ViewDataBinding.
 */
package com.quaronia.easywifi.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HackInfoBindingBase extends ViewDataBinding {
  protected HackInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout settingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
