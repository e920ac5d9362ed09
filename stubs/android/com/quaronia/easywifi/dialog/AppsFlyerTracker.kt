package com.quaronia.easywifi.dialog

import android.app.Application
import android.content.Context

/**
 * Plain stand-in of the attribution (ad) service's tracker: it starts no SDK and sends nothing,
 * it only logs the events the app reports.
 */
class AppsFlyerTracker private constructor() {

    fun trackEvent(context: Context, name: String) {
        WiFiLog.info("event $name")
    }

    companion object {
        val instance = AppsFlyerTracker()

        fun initAppsFlyer(application: Application) {
            WiFiLog.info("attribution stand-in for ${application.packageName}")
        }
    }
}
