/*
 * Checks where the home page's entry points lead. The row menu and the connected header each open
 * the detail screen with the network as a WiFiBean extra. The tools area opens the speed test, and
 * the permission icon opens settings.
 */
package com.quaronia.easywifi.wifi

import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.setting.SettingActivity
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.module.wifi.WifiDetailActivity
import com.quaronia.easywifi.module.wifi.WifiSpeedTestActivity
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiNavigationTest {

    @Test
    fun rowMenuConnectedHeaderToolsAndPermissionIconOpenTheirScreens() {
        agreePrivacy()
        grantLocation()
        connectTo("Home", "00:11:22:33:44:02")
        wifi.setScanResults(listOf(
            scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50),
            scanResult("Office", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -60),
        ))
        val main = launchMain()
        val binding = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        // Both scanned networks are WPA2 with no saved configuration, so both rows are expected in
        // the password list. The connected Home sits at position 0 and Office at 1.
        idleUntil { binding.passwordWifiList.layoutManager!!.childCount == 2 }
        assertEquals("Home", binding.connectInclude.ssidText.text.toString())

        // Each call takes the next started intent off the shadow, so every click is checked
        // against its own intent.
        fun opened() = shadowOf(main).nextStartedActivity
        binding.passwordWifiList.layoutManager!!.findViewByPosition(1)!!.findViewById<android.view.View>(com.quaronia.easywifi.R.id.item_home_free_wifi_menu)!!.performClick()
        opened().let {
            assertEquals(WifiDetailActivity::class.java.name, it.component!!.className)
            assertEquals("Office", it.getParcelableExtra<WiFiBean>("wifi")!!.ssid)
        }
        binding.connectInclude.connectLayout.performClick()
        // The connected header is expected to carry the connected network, Home, in the same
        // "wifi" extra the row menu uses.
        assertEquals("Home", opened().getParcelableExtra<WiFiBean>("wifi")!!.ssid)
        binding.connectInclude.toolsLayout.performClick()
        assertEquals(WifiSpeedTestActivity::class.java.name, opened().component!!.className)
        binding.permissionCheckIcon.performClick()
        assertEquals(SettingActivity::class.java.name, opened().component!!.className)
    }
}
