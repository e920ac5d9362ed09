/*
 * Unit-level checks of the Wi-Fi rules with no screen involved: the WiFiBean sort order, mapping
 * scan results to beans, and collapsing a network's access points. The test also covers delivery
 * of EventLiveData and the signal-level, netmask and command-matching helpers of WifiUtils.
 */
package com.quaronia.easywifi.wifi

import android.os.Looper
import androidx.lifecycle.Observer
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.dialog.WifiBeanMapper
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.WifiUtils
import com.quaronia.easywifi.dialog.event.EventLiveData
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiRulesTest {

    @Test
    fun connectedNetworkSortsFirstThenTheStrongerSignal() {
        val weak = WiFiBean(ssid = "weak", rssi = -90)
        val strong = WiFiBean(ssid = "strong", rssi = -60)
        val connected = WiFiBean(ssid = "connected", rssi = -95, connect = 1)
        // The natural order puts connect = 1 first even at -95, then orders the rest by rssi from
        // strongest to weakest.
        assertEquals(listOf("connected", "strong", "weak"), listOf(weak, strong, connected).sorted().map { it.ssid })
    }

    @Test
    fun scanResultsMapToBeansWithTheirSecurityCode() {
        val codes = listOf("[ESS]", "[WEP][ESS]", "[WPA2-PSK-CCMP][ESS]", "[WPA2-EAP-CCMP][ESS]", "[WPA2-PSK+EAP][ESS]")
            .map { WifiBeanMapper.scanResultToBean(scanResult("n", "00:11:22:33:44:55", it, -50)).encryptionType }
        // Open is 0, WEP 1, PSK 2 and EAP 3; a capability string that names both PSK and EAP is
        // expected to map to 2, the PSK code.
        assertEquals(listOf(0, 1, 2, 3, 2), codes)
        val bean = WifiBeanMapper.scanResultToBean(scanResult("\"Home\"", "00:00:00:00:00:00", "[ESS]", -50))
        assertEquals("Home", bean.ssid)
        // The quotes are stripped from the SSID, and the all-zero BSSID leaves the bean marked not
        // valid while an [ESS]-only network still counts as open or saved.
        assertFalse(bean.mValid)
        assertTrue(bean.isOpenOrSaved())
    }

    @Test
    fun wifiListKeepsOneEntryANetworkAndDropsInvalidAccessPoints() {
        wifi.setScanResults(listOf(
            scanResult("Home", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -80),
            scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50),
            scanResult("Ghost", "ff:ff:ff:ff:ff:ff", "[ESS]", -40),
        ))
        val list = WifiController.getWifiList(false)
        // The two Home access points collapse to the one at -50, and the ff:ff:ff:ff:ff:ff entry
        // is dropped entirely.
        assertEquals(listOf("00:11:22:33:44:02"), list.map { it.bssid })
    }

    @Test
    fun eventsPostedTogetherAllArriveAndALaterObserverGetsNone() {
        val got = mutableListOf<Int?>()
        val observer = Observer<EventMessage> { got.add(it?.type) }
        EventLiveData.observeForever(observer)
        EventLiveData.post(1, true)
        EventLiveData.post(2, 3)
        shadowOf(Looper.getMainLooper()).idle()
        // Both posts were made before the looper ran, yet both types are expected to arrive, in
        // order; neither one replaces the other.
        assertEquals(listOf(1, 2), got.filterNotNull())
        EventLiveData.removeObserver(observer)
        val late = mutableListOf<EventMessage?>()
        EventLiveData.observeForever { late.add(it) }
        // A new observer gets nothing from before, or only null, so the last event is not
        // replayed.
        assertNull(late.firstOrNull())
    }

    @Test
    fun signalLevelsAndNetmasks() {
        assertEquals(0, WifiUtils.calcSignalLevel(-100, 101))
        // With 101 levels, -100 is expected at 0, -73 at 60 and -40 at the top level, 100.
        assertEquals(60, WifiUtils.calcSignalLevel(-73, 101))
        assertEquals(100, WifiUtils.calcSignalLevel(-40, 101))
        assertEquals(24, WifiUtils.maskToPrefixLength("255.255.255.0"))
        // echo prints its argument back, and the first regex group of the output is returned; a
        // command that cannot run gives null.
        assertEquals("17", WifiUtils.runCommandMatch("echo", " inet 10.0.0.5/17 brd", "inet [0-9.]+/([0-9]+)"))
        assertNull(WifiUtils.runCommandMatch("/no/such/command", "", "(.*)"))
    }
}
