/*
 * Checks three rules of the Wi-Fi controller and its device bean: IPv4 text to number and back,
 * sorting devices by their numeric address, and a connect counter that stops at 100. The counter
 * test first seeds the connect_times preferences under the network's mUniqueId, then connects
 * through the controller and reads the count back.
 */
package com.quaronia.easywifi.detail

import android.content.Context
import com.quaronia.easywifi.app
import com.quaronia.easywifi.bean.LocalWifiConnectDeviceBean
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.dialog.WifiController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceRulesTest {

    @Test
    fun addressesConvertBothWays() {
        // The first octet lands in the top byte: 10 becomes 0x0a, 77 becomes 0x4d, then 0x00 and
        // 0x02.
        assertEquals(0x0a4d0002L, WifiController.ipToLong("10.77.0.2"))
        assertEquals("192.168.1.254", WifiController.longToIp(WifiController.ipToLong("192.168.1.254")))
    }

    @Test
    fun devicesSortByAddress() {
        val devices = arrayListOf(
            LocalWifiConnectDeviceBean(ip = "10.77.0.9", timestamp = WifiController.ipToLong("10.77.0.9")),
            LocalWifiConnectDeviceBean(ip = "10.77.0.10", timestamp = WifiController.ipToLong("10.77.0.10")),
            LocalWifiConnectDeviceBean(ip = "10.77.0.2", timestamp = WifiController.ipToLong("10.77.0.2")),
        )
        devices.sort()
        assertEquals(listOf("10.77.0.2", "10.77.0.9", "10.77.0.10"), devices.map { it.ip })
    }

    @Test
    fun aSuccessfulConnectCountsUpTo100() {
        val cafe = WiFiBean(ssid = "Cafe", encryptionType = 0, encryptionString = "[ESS]").apply { refreshDerivedValues() }
        val times = app.getSharedPreferences("connect_times", Context.MODE_PRIVATE)
        // Starting from 99, two successful connects would reach 101 if there were no limit; the
        // assertion expects the count to stay at 100.
        times.edit().putInt(cafe.mUniqueId, 99).commit()
        WifiController.connectWithPassword(cafe)
        WifiController.connectWithPassword(cafe)
        assertEquals(100, WifiController.getConnectTimes(cafe))
    }
}
