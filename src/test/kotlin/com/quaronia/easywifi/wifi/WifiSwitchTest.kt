/*
 * Checks the home page's Wi-Fi switch. The status icon turns Wi-Fi off, and a second tap within a
 * short window is refused with a toast naming 10s. When enabling is not allowed, the open-Wi-Fi
 * text shows a dialog and Wi-Fi stays off; once it is allowed again, the same text turns Wi-Fi on.
 */
package com.quaronia.easywifi.wifi

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.app
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.later
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiSwitchTest {

    @Test
    fun statusIconTurnsWifiOffAndOpenWifiTextTurnsItOn() {
        agreePrivacy()
        grantLocation()
        connectTo(null)
        val page = launchMain().supportFragmentManager.fragments[0] as WiFiHomeFragment
        val binding = page.binding!!

        binding.wifiSwitchIcon.performClick()
        idleUntil { !WifiController.isWifiEnabled() }
        // The disabled-state broadcast is sent by the test, and the page is expected to show its
        // disabled layout only after receiving it.
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED))
        idleUntil { binding.wifiDisabledLayout.visibility == View.VISIBLE }

        binding.wifiSwitchIcon.performClick()
        // The second tap comes right after the first, so the test expects the refusal toast
        // instead of a state change.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10s"))

        // When Wi-Fi cannot be turned on, a dialog leads to the app's settings.
        later(10_000)
        wifi.setWifiModifiable(false)
        binding.openWifiText.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // setWifiModifiable(false) makes the enable request fail, so Wi-Fi stays off while the
        // dialog is up.
        assertEquals(false, WifiController.isWifiEnabled())

        later(10_000)
        wifi.setWifiModifiable(true)
        binding.openWifiText.performClick()
        idleUntil { WifiController.isWifiEnabled() }
    }
}
