/*
 * Checks the lists the home page builds from a scan. A saved secured network and an open one are
 * expected in the first list, ordered by signal, and an unsaved secured one in the password list,
 * with each row's description text. Losing a network on the connectivity callbacks switches the
 * header to the enable view and shows the first list's count.
 */
package com.quaronia.easywifi.wifi

import android.net.Network
import android.net.wifi.WifiConfiguration
import android.view.View
import android.widget.TextView
import com.quaronia.easywifi.R
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.app
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.later
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.module.wifi.WifiListAdapter
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiScanTest {

    @Test
    fun scanFillsOpenOrSavedAndPasswordListsAndTheHeaderCount() {
        agreePrivacy()
        grantLocation()
        connectTo(null)
        // Bit 1 of allowedKeyManagement is KeyMgmt.WPA_PSK. Saving Home this way moves the secured
        // Home into the open-or-saved list.
        WifiController.wifiManager!!.addNetwork(WifiConfiguration().apply { SSID = "\"Home\""; allowedKeyManagement.set(1) })
        wifi.setScanResults(listOf(
            scanResult("Cafe", "00:11:22:33:44:01", "[ESS]", -80),
            scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50),
            scanResult("Office", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -60),
        ))
        val main = launchMain()
        val page = main.supportFragmentManager.fragments[0] as WiFiHomeFragment
        val binding = page.binding!!
        val free = binding.freeWifiList.adapter as WifiListAdapter
        val locked = binding.passwordWifiList.adapter as WifiListAdapter
        // The page scanned on resume; the system answers with its scan results broadcast.
        idleUntil { free.itemCount == 2 }
        // Home at -50 is expected ahead of Cafe at -80.
        assertEquals(listOf("Home", "Cafe"), free.wifiList.map { it.ssid })
        assertEquals(listOf("Office"), locked.wifiList.map { it.ssid })
        val rows = binding.freeWifiList.layoutManager!!
        assertEquals(app.getString(R.string.i_linked_and_saved), rowText(rows.findViewByPosition(0)!!, R.id.item_home_free_wifi_desc))
        assertEquals(app.getString(R.string.free_link), rowText(rows.findViewByPosition(1)!!, R.id.item_home_free_wifi_desc))
        assertEquals(View.VISIBLE, binding.passwordWifiListTitle.visibility)

        // A network change brings the header up to date with the first list's count.
        later(600)
        // Every registered network callback is told a network was lost; the handle 7 is only a
        // value to pass.
        shadowOf(WifiController.connectivityManager).networkCallbacks.forEach { it.onLost(Network(7)) }
        // The header text is formatted with 2, the number of entries in the first list.
        idleUntil { binding.enableInclude.secondText.text == app.getString(R.string.find_free_wifi, 2) }
        assertEquals(View.VISIBLE, binding.enableInclude.root.visibility)
        assertEquals(View.GONE, binding.connectInclude.root.visibility)
    }

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
}
