/*
 * Declares the notification screen binding: two public switch fields fixed at construction, plus a
 * bindable config variable. The subclass for this layout implements setConfig. getConfig returns
 * whatever mConfig holds, which stays null until a config is set.
 */
package com.quaronia.easywifi.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.module.setting.SettingViewModel;

/**
 * Binding for the notification settings screen. Its variable config holds the two switch states.
 */
public abstract class SettingSwitchBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat settingNotificationFreeWifiSwitch;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat settingNotificationSoundSwitch;
    // variables
    @Bindable
    protected SettingViewModel mConfig;
    /**
     * The free-Wi-Fi switch comes first, then the sound switch. Both are SwitchCompat, so the
     * order is not type-checked.
     */
    protected SettingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat settingNotificationFreeWifiSwitch
        , androidx.appcompat.widget.SwitchCompat settingNotificationSoundSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingNotificationFreeWifiSwitch = settingNotificationFreeWifiSwitch;
        this.settingNotificationSoundSwitch = settingNotificationSoundSwitch;
    }

    public abstract void setConfig(@androidx.annotation.Nullable SettingViewModel config);

    @androidx.annotation.Nullable
    public SettingViewModel getConfig() {
        // Null before the first setConfig call, or after a null config is passed.
        return mConfig;
    }
}
