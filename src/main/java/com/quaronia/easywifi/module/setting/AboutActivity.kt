/*
 * Shows the about screen, with a back button, two rows that open policy pages and a label for the
 * current version.
 */
package com.quaronia.easywifi.module.setting

import android.annotation.SuppressLint
import android.os.Bundle
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.AboutBindingBase
import com.quaronia.easywifi.dialog.WifiUtils
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity

class AboutActivity : BaseBindingActivity<AboutBindingBase>(R.layout.activity_about) {

    @SuppressLint("SetTextI18n")
    override fun initLogic(savedInstanceState: Bundle?) {
        // Back goes through onBackPressed, so it acts the same as the system back key.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The privacy row and the terms row each open a fixed web page through WifiUtils.openUrl.
        binding.privacyRow.setOnClickListener {
            WifiUtils.instance.openUrl(asContext(), "https://policy-host.example/wifi/Privacy-Policy.html")
        }
        binding.termsOfUsRow.setOnClickListener {
            WifiUtils.instance.openUrl(asContext(), "http://policy-host.example/wifi/Term-of-use.html")
        }
        // The version name is the first element of the pair returned by getVersionInfo, placed
        // into the current_version_name format string.
        binding.currentVersionName.text = String.format(
            getString(R.string.current_version_name),
            WifiUtils.instance.getVersionInfo(this).first
        )
    }

    override fun onEvent(message: EventMessage) {

    }
}
