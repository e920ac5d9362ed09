/*
 * Turns Wi-Fi broadcasts into EventLiveData posts. A scan-results broadcast becomes event 1 with a
 * flag saying whether results were updated. A Wi-Fi state change becomes event 2 with the
 * WifiManager state code. Any other action is only logged.
 */
package com.quaronia.easywifi.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import com.quaronia.easywifi.dialog.WiFiLog
import com.quaronia.easywifi.dialog.event.EventLiveData

/**
 *
 * wifi变化电台
 */

class WifiStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {


        if (intent?.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
            //扫描wifi更新
            val resultsUpdated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the broadcast reports whether the scan produced new results, and a
                // missing extra counts as not updated. Older versions always post true.
                intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            } else {
                true
            }
            EventLiveData.post(1, resultsUpdated)
        } else if (intent?.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
            //wifi状态发生变化
            val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING)
            // A broadcast without the state extra is read as DISABLING. This block only logs, and
            // it is skipped when logging is off.
            if (WiFiLog.isEnabled()) {
                when (wifiState) {
                    WifiManager.WIFI_STATE_DISABLING -> {
                        WiFiLog.info("WIFI 正在关闭")
                    }
                    WifiManager.WIFI_STATE_DISABLED -> {
                        WiFiLog.info("WIFI 已经关闭")
                    }
                    WifiManager.WIFI_STATE_ENABLING -> {
                        WiFiLog.info("WIFI 正在打开")
                    }
                    WifiManager.WIFI_STATE_ENABLED -> {
                        WiFiLog.info("WIFI 已打开")
                    }
                    WifiManager.WIFI_STATE_UNKNOWN -> {
                        WiFiLog.info("WIFI 未知状态")
                    }
                }
            }
            // The raw state code is posted even when it matches none of the logged cases.
            EventLiveData.post(2, wifiState)
        } else {
            // A null intent or null action posts nothing and logs nothing.
            intent?.action?.apply {
                WiFiLog.info(this)
            }
        }
    }
}
