/*
 * Exposes the views of the main screen as public final fields: a root layout, the connect and find
 * tabs with their icons and labels, a settings tab and a pager of the NoSlidingViewPager type. A
 * subclass finds the views and passes them, in declaration order, to the protected constructor,
 * which stores each argument unchanged.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.view.NoSlidingViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabConnect;
    @androidx.annotation.NonNull
    public final android.widget.ImageView tabConnectIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView tabConnectText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabFind;
    @androidx.annotation.NonNull
    public final android.widget.ImageView tabFindIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView tabFindText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabSetting;
    @androidx.annotation.NonNull
    public final NoSlidingViewPager mainViewPager;
    /**
     * Arguments must arrive in this exact order; same-typed pairs such as the two icons or the two
     * labels would compile but swap silently if a caller mixed them up.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout tabConnect
        , android.widget.ImageView tabConnectIcon
        , android.widget.TextView tabConnectText
        , android.widget.LinearLayout tabFind
        , android.widget.ImageView tabFindIcon
        , android.widget.TextView tabFindText
        , android.widget.LinearLayout tabSetting
        , NoSlidingViewPager mainViewPager
    ) {
        // The base class receives the binding component, root view and local field count before
        // any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabConnect = tabConnect;
        this.tabConnectIcon = tabConnectIcon;
        this.tabConnectText = tabConnectText;
        this.tabFind = tabFind;
        this.tabFindIcon = tabFindIcon;
        this.tabFindText = tabFindText;
        this.tabSetting = tabSetting;
        this.mainViewPager = mainViewPager;
    }
}
