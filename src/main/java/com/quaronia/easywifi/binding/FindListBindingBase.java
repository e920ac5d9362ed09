/*
 * Holds the four views of the find list screen as non-null public final fields, so callers reach
 * them without looking each view up.
 */
package com.quaronia.easywifi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FindListBindingBase extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views arrive by position, and each is stored unchanged; FindListBinding supplies slots 4, 3, 1
   * and 2 in that order.
   */
  protected FindListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingView, TextView noDataText, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.noDataText = noDataText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
