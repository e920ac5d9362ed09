/*
 * Registers the Wi-Fi receivers, which MainActivity releases when it finishes, then opens the main
 * screen one second later.
 */
package com.quaronia.easywifi.module.main

import android.os.Bundle
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.SplashBinding
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity
import com.quaronia.easywifi.navigation.startMainActivity

class SplashActivity : BaseBindingActivity<SplashBinding>(R.layout.activity_splash) {

    override fun onEvent(message: EventMessage) {
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        WifiController.registerReceivers()
        binding.splashPb.postDelayed({
            // The check stops a splash screen that was left early from still launching the main
            // screen.
            if (!isFinishing) {
                this.startMainActivity()
                finish()
            }
        }, 1000L)
    }

}
