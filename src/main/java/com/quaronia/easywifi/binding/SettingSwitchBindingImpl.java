/*
 * Keeps the two notification switches in step with a SettingViewModel in both directions.
 * setConfig and property changes on the registered config set bit 0x1, invalidateAll sets bit 0x2,
 * and each requests a rebind. executeBindings takes and clears the flags under the lock, then
 * copies the config's two values onto the switches when either bit is set and a config exists.
 * Only on 0x2 does it install the listeners that write user changes back into whatever config is
 * current.
 */
package com.quaronia.easywifi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.R;
import com.quaronia.easywifi.module.setting.SettingViewModel;

/**
 * Binds the notification settings layout both ways: config's values check the two switches, and
 * a flipped switch writes its value back to config.
 */
public class SettingSwitchBindingImpl extends SettingSwitchBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_notification_free_wifi_switch, 1);
        sViewsWithIds.put(R.id.setting_notification_sound_switch, 2);
    }

    public SettingSwitchBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 slots: the root at 0 plus the two switches at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: config, as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor's invalidateAll sets 0x2, so the first executeBindings installs the
        // listeners even if no config has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is config, 0x2 marks everything dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConfig(@androidx.annotation.Nullable SettingViewModel config) {
        // Registers config as observed local field 0, the id that onFieldChange checks, before
        // storing it.
        updateRegistration(0, config);
        this.mConfig = config;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only 0x1 is set, so a new config updates the checked states but does not reinstall the
        // listeners, which already read mConfig when they fire.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of config rebinds both switches.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means flags set while the rest of this method
            // runs wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel config = mConfig;
        // 0x3 covers both bits: flags of 0x1 after setConfig or 0x2 after invalidateAll both
        // refresh the switches. With a null config the switches keep their current state.
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            settingNotificationFreeWifiSwitch.setChecked(config.getNotificationEnabled());
            settingNotificationSoundSwitch.setChecked(config.getPopupEnabled());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The inverse bindings: each switch writes its state back to the current config.
            settingNotificationFreeWifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // mConfig is read when the switch changes, not captured at install time, so a
                    // later setConfig takes effect without new listeners. With a null config the
                    // change is dropped.
                    if (mConfig != null) {
                        mConfig.setNotificationEnabled(isChecked);
                    }
                }
            });
            settingNotificationSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mConfig != null) {
                        mConfig.setPopupEnabled(isChecked);
                    }
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
