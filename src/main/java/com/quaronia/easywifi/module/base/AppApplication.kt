/*
 * Keeps the running Application in a companion field and hands it to
 * AppsFlyerTracker.initAppsFlyer on startup.
 */
package com.quaronia.easywifi.module.base

import android.app.Application
import android.content.Context
import com.quaronia.easywifi.dialog.AppsFlyerTracker

class AppApplication : Application() {

    companion object {
        private var appContext: Context? = null

        /**
         * Returns null until onCreate has run.
         */
        fun getAppContext() : Context? {
            return appContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        AppsFlyerTracker.initAppsFlyer(this)
    }
}
