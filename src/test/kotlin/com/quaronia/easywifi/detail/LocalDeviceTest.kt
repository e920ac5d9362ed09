/*
 * Follows the connected network's devices from the detail screen's counter to the device list
 * screen. The counter carries an animation until the scan finds two addresses. The list shows each
 * address, a MAC-shaped string and a name looked up after the row is bound, and a Wi-Fi state
 * broadcast rescans the network. The expected count of 2 is this host's own address plus its
 * single neighbour in the environment described below.
 */
package com.quaronia.easywifi.detail

import android.content.Intent
import android.net.wifi.WifiManager
import android.widget.TextView
import com.quaronia.easywifi.R
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.app
import com.quaronia.easywifi.bean.LocalWifiConnectDeviceBean
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.later
import com.quaronia.easywifi.module.wifi.AdapterLocalDevice
import com.quaronia.easywifi.module.wifi.LocalDeviceActivity
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.module.wifi.WifiDetailActivity
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs where ./run puts the tests: a namespace whose wlan0 (10.77.0.1/24) has one neighbour,
 * 10.77.0.2, named neighbour-device in its hosts file.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDeviceTest {

    @Test
    fun detailCountsTheDevicesAndListsThemWithTheirNames() {
        agreePrivacy()
        grantLocation()
        // The scan result repeats the connected SSID and BSSID, so tapping the connected block
        // opens the detail for the current connection. Only in that case is the device row shown.
        connectTo("Home", "00:11:22:33:44:02")
        wifi.setScanResults(listOf(scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50)))
        val main = launchMain()
        (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!.connectInclude.connectLayout.performClick()
        val detail = Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val count = detail.binding.wifiDetailWifiDevicesCountTv
        // The counter is animated while the scan runs. The next two assertions check that the
        // count is written and the animation is cleared once the scan ends.
        assertNotNull(count.animation)
        idleUntil(10) { count.text.toString() == "2" }
        assertNull(count.animation)

        detail.binding.wifiDetailWifiDevices.performClick()
        val devices = Robolectric.buildActivity(LocalDeviceActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val rows = devices.binding.deviceList
        assertEquals("2", devices.binding.deviceNumberText.text.toString())
        // Names arrive after the rows are bound, so the test waits for row 1's name before reading
        // any row. Position 0 holds the host's own address, 10.77.0.1.
        idleUntil { rows.layoutManager!!.findViewByPosition(1)?.findViewById<TextView>(R.id.item_local_device_name_tv)?.text.toString() == "neighbour-device" }
        fun row(position: Int, id: Int) = rows.layoutManager!!.findViewByPosition(position)!!.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("10.77.0.1", "10.77.0.2"), listOf(row(0, R.id.item_local_device_ip_tv), row(1, R.id.item_local_device_ip_tv)))
        // Only the MAC's shape is checked, since its value depends on the environment the test
        // runs in.
        assertTrue(row(1, R.id.item_local_device_mac_tv).matches(Regex("([0-9a-f]{2}:){5}[0-9a-f]{2}")))

        // A row recycled for another device while its lookup runs keeps that device's name.
        val neighbour = devices.adapter.devices[1].copy(hostname = null, unknownDevice = true)
        devices.adapter.devices[1] = neighbour
        val holder = rows.findViewHolderForAdapterPosition(1) as AdapterLocalDevice.ViewHolder
        devices.adapter.onBindViewHolder(holder, 1)
        // Rebinding the same holder to position 0 before the lookup ends acts as recycling. The
        // late result must not overwrite the name now shown for device 0.
        devices.adapter.onBindViewHolder(holder, 0)
        val own = holder.binding.nameText.text.toString()
        idleUntil { !neighbour.unknownDevice }
        assertEquals("neighbour-device", neighbour.hostname)
        assertEquals(own, holder.binding.nameText.text.toString())

        // A Wi-Fi event rescans the network.
        devices.binding.deviceNumberText.text = ""
        later(600)
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        idleUntil(10) { devices.binding.deviceNumberText.text.toString() == "2" }

        devices.binding.backButton.performClick()
        assertTrue(devices.isFinishing)
        // An empty device list makes the screen finish as soon as it is set up.
        val none = Intent(app, LocalDeviceActivity::class.java).putParcelableArrayListExtra("device", ArrayList<LocalWifiConnectDeviceBean>())
        assertTrue(Robolectric.buildActivity(LocalDeviceActivity::class.java, none).setup().get().isFinishing)
    }
}
