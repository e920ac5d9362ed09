package com.quaronia.easywifi.cache

import android.content.Context
import android.content.SharedPreferences
import com.quaronia.easywifi.module.base.AppApplication

/**
 * The two notification switches of the settings, both on by default.
 */
object SettingPrefs {

    val instance: SettingPrefs
        get() = this

    private val prefs: SharedPreferences?
        get() = AppApplication.getAppContext()?.getSharedPreferences("setting_prefs", Context.MODE_PRIVATE)

    fun isNotificationFreeWifiEnabled(): Boolean = prefs?.getBoolean("notification_free_wifi", true) ?: true

    fun setNotificationFreeWifiEnabled(enabled: Boolean) {
        prefs?.edit()?.putBoolean("notification_free_wifi", enabled)?.apply()
    }

    fun isNotificationSoundEnabled(): Boolean = prefs?.getBoolean("notification_sound", true) ?: true

    fun setNotificationSoundEnabled(enabled: Boolean) {
        prefs?.edit()?.putBoolean("notification_sound", enabled)?.apply()
    }
}
