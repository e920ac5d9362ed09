/*
 * Holds the settings screen's back button, hint text and list as public final fields, filled by a
 * subclass through the protected constructor.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView defineHintText;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView settingList;
    /**
     * Parameter order differs from slot order in the subclass, which passes slot 2, then 4, 3 and
     * 1.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView defineHintText
        , androidx.recyclerview.widget.RecyclerView settingList
        , android.widget.FrameLayout settingToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.defineHintText = defineHintText;
        this.settingList = settingList;
    }
}
