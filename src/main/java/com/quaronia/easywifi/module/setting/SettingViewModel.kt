/*
 * Holds two notification switches for data binding and reads their starting values from
 * SettingPrefs once, when the view model is created. Each setter writes through to SettingPrefs
 * and raises a property change only when the value actually changes, so setting the same value
 * again causes no write and no notification.
 */
package com.quaronia.easywifi.module.setting

import com.quaronia.easywifi.cache.SettingPrefs
import com.quaronia.easywifi.dialog.BindableViewModel

class SettingViewModel : BindableViewModel() {

    private var notificationEnabled: Boolean = SettingPrefs.instance.isNotificationFreeWifiEnabled()
    private var popupEnabled: Boolean = SettingPrefs.instance.isNotificationSoundEnabled()

    fun getNotificationEnabled(): Boolean = notificationEnabled

    fun getPopupEnabled(): Boolean = popupEnabled

    fun setNotificationEnabled(value: Boolean) {
        if (value != notificationEnabled) {
            notificationEnabled = value
            SettingPrefs.instance.setNotificationFreeWifiEnabled(value)
            notifyPropertyChanged(1)
        }
    }

    fun setPopupEnabled(value: Boolean) {
        if (value != popupEnabled) {
            popupEnabled = value
            SettingPrefs.instance.setNotificationSoundEnabled(value)
            notifyPropertyChanged(1)
        }
    }
}
