/*
 * Checks the rows of the network detail screen, which combines a scan result with the controller's
 * connection and DHCP data. The first test compares the connected network, whose connection rows
 * are filled in, with a scanned network whose connection rows are hidden. It then checks an unset
 * DHCP record and an intent that carries no network. The second test keeps one detail screen open
 * and drives it through the connectivity callbacks the controller registered, checking that rows
 * appear on connect and disappear on loss.
 */
package com.quaronia.easywifi.detail

import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.LinkProperties
import android.net.Network
import android.view.View
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.app
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.module.wifi.WifiDetailActivity
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiDetailTest {

    @Test
    fun detailShowsTheRowsOfAConnectedAndOfAnotherNetwork() {
        agreePrivacy()
        grantLocation()
        connectTo("Home", "00:11:22:33:44:02")
        wifi.setDhcpInfo(DhcpInfo().apply {
            // DhcpInfo ints hold the first octet in the lowest byte: reading 0x0101a8c0 from the
            // low end gives c0, a8, 01, 01, which is 192.168.1.1.
            serverAddress = 0x0101a8c0 // 192.168.1.1
            // Read the same way, the three low ff bytes become the first three octets:
            // 255.255.255.0.
            netmask = 0x00ffffff // 255.255.255.0
            dns1 = 0x0808_0808
        })
        wifi.setScanResults(listOf(
            scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -55),
            scanResult("Office", "00:11:22:33:44:03", "[WEP][ESS]", -100),
        ))
        val main = launchMain()
        val page = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        idleUntil { page.passwordWifiList.layoutManager!!.childCount == 2 }
        // refreshDerivedValues fills mUniqueId, which serves as the key in connect_times. The
        // count seeded there is what the detail reads.
        val home = WiFiBean(ssid = "Home", encryptionString = "[WPA2-PSK-CCMP][ESS]").apply { refreshDerivedValues() }
        // 100 is the value the counter stops at, and the detail shows it with a trailing >.
        app.getSharedPreferences("connect_times", Context.MODE_PRIVATE).edit().putInt(home.mUniqueId, 100).commit()

        page.connectInclude.connectLayout.performClick()
        val detail = Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val b = detail.binding
        assertEquals("Home", b.wifiDetailTitle.text.toString())
        assertEquals("100>", b.wifiDetailWifiConnectTimesTv.text.toString())
        // Signal mapping: -55 dBm shows as 100% here, and -100 dBm shows as 0% for Office below.
        assertEquals("100%", b.wifiDetailWifiSignalStrengthTv.text.toString())
        assertEquals("00:11:22:33:44:02", b.wifiDetailMacTv.text.toString())
        // The capability string [WPA2-PSK-CCMP] shows as WPA/WPA2 PSK, and [WEP] shows as WEP
        // below.
        assertEquals("WPA/WPA2 PSK", b.wifiDetailPasswordDetailTv.text.toString())
        assertEquals("192.168.1.1", b.wifiDetailGatewayTv.text.toString())
        assertEquals("255.255.255.0", b.wifiDetailSubnetMaskTv.text.toString())
        assertEquals("8.8.8.8", b.wifiDetailDns1Tv.text.toString())
        // dns2 is left at 0 in the DhcpInfo above, so its row is hidden while dns1's row is filled
        // in.
        assertEquals(View.GONE, b.wifiDetailDns2.visibility)
        assertEquals(View.VISIBLE, b.wifiDetailWifiDevices.visibility)

        page.passwordWifiList.layoutManager!!.findViewByPosition(1)!!.findViewById<View>(com.quaronia.easywifi.R.id.item_home_free_wifi_menu)!!.performClick()
        val other = Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().binding
        assertEquals("0%", other.wifiDetailWifiSignalStrengthTv.text.toString())
        assertEquals("WEP", other.wifiDetailPasswordDetailTv.text.toString())
        // For a network that is not the connection, every connection-bound row is hidden,
        // including forget and disconnect.
        for (row in listOf(other.wifiDetailWifiDevices, other.wifiDetailIp, other.wifiDetailDns1, other.wifiDetailDns2, other.wifiDetailForget, other.wifiDetailDisconnect)) {
            assertEquals(View.GONE, row.visibility)
        }

        // An unset gateway and netmask (0) show nothing, as an unset DNS does.
        wifi.setDhcpInfo(DhcpInfo())
        page.connectInclude.connectLayout.performClick()
        val unset = Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().binding
        assertEquals("", unset.wifiDetailGatewayTv.text.toString())
        assertEquals("", unset.wifiDetailSubnetMaskTv.text.toString())

        // An intent with no network extra makes the detail finish at once.
        val empty = Robolectric.buildActivity(WifiDetailActivity::class.java, Intent(app, WifiDetailActivity::class.java)).setup().get()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun detailFollowsTheNetworkAsItConnectsAndDisconnects() {
        agreePrivacy()
        grantLocation()
        // With no connection, Office opens as an unconnected network, so the IP row starts hidden.
        connectTo(null)
        wifi.setScanResults(listOf(scanResult("Office", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -60)))
        val main = launchMain()
        val page = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        idleUntil { page.passwordWifiList.layoutManager!!.childCount == 1 }
        page.passwordWifiList.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(com.quaronia.easywifi.R.id.item_home_free_wifi_menu)!!.performClick()
        val b = Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().binding
        assertEquals(View.GONE, b.wifiDetailIp.visibility)

        // The callbacks the controller registered are invoked by hand below, in place of the
        // system's connect and loss events. The list is read before the connection changes.
        val callbacks = shadowOf(WifiController.connectivityManager).networkCallbacks
        connectTo("Office", "00:11:22:33:44:03")
        wifi.setDhcpInfo(DhcpInfo().apply { netmask = 0x00ffffff; dns1 = 0x0808_0808 })
        // Order matters: the connection and DHCP data are changed before the callback runs,
        // because the screen re-reads them when it is notified. Network(7) is an arbitrary handle.
        callbacks.forEach { it.onLinkPropertiesChanged(Network(7), LinkProperties()) }
        idleUntil { b.wifiDetailConnect.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.wifiDetailIp.visibility)
        assertEquals(View.VISIBLE, b.wifiDetailDns1.visibility)

        connectTo(null)
        // The connection is dropped before onLost, so the screen's re-read finds no network and
        // shows the connect button again.
        callbacks.forEach { it.onLost(Network(7)) }
        idleUntil { b.wifiDetailConnect.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.wifiDetailIp.visibility)
    }
}
