/*
 * Exercises the detail screen's actions on the connected Home network and on the scanned Office
 * network. Connecting while another network is up first asks for confirmation, then shows a
 * password popup. Disconnecting and forgetting both close the screen, and forgetting a network
 * that is no longer saved leads to the system Wi-Fi settings. One MainActivity is stored in main,
 * and openDetail builds each detail screen from the intent the home page's click leaves behind.
 */
package com.quaronia.easywifi.detail

import android.content.DialogInterface
import android.net.wifi.WifiConfiguration
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaronia.easywifi.R
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.app
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.main.MainActivity
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.module.wifi.WifiDetailActivity
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiDetailActionsTest {

    /**
     * Set once by the test before any openDetail call, since openDetail reads it.
     */
    private lateinit var main: MainActivity

    /**
     * null taps the connected-network block. A number taps the menu of that row in the protected
     * list, whose only row here is Office: two networks are scanned, Home is the connection, and
     * the list holds one entry.
     */
    private fun openDetail(row: Int?): WifiDetailActivity {
        val page = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        if (row == null) page.connectInclude.connectLayout.performClick()
        else page.passwordWifiList.layoutManager!!.findViewByPosition(row)!!.findViewById<android.view.View>(R.id.item_home_free_wifi_menu)!!.performClick()
        return Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Configured SSIDs keep their surrounding quotes, so callers compare against the quoted name.
     */
    private fun saved() = WifiController.wifiManager!!.configuredNetworks.map { it.SSID }

    @Test
    fun connectForgetAndDisconnect() {
        agreePrivacy()
        grantLocation()
        connectTo("Home", "00:11:22:33:44:02")
        // Saves Home so the forget step below has something to remove. Bit 1 of
        // allowedKeyManagement is WifiConfiguration.KeyMgmt.WPA_PSK.
        WifiController.wifiManager!!.addNetwork(WifiConfiguration().apply { SSID = "\"Home\""; allowedKeyManagement.set(1) })
        wifi.setScanResults(listOf(
            scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50),
            scanResult("Office", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -60),
        ))
        main = launchMain()
        val page = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        idleUntil { page.passwordWifiList.layoutManager!!.childCount == 1 }

        // Connect, with another network connected: asked first, then the password dialog.
        val office = openDetail(0)
        office.binding.wifiDetailConnect.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The password prompt is a popup window, not a dialog, so it is found through the
        // application shadow's latest popup. The test waits until that popup is showing.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        dialog.findViewById<EditText>(R.id.dialog_connect_wifi_password)!!.setText("secret")
        dialog.findViewById<TextView>(R.id.connect_tv)!!.performClick()
        // A password entered and confirmed gives the link_wifi_now toast and adds Office to the
        // saved networks.
        assertEquals(app.getString(R.string.link_wifi_now), ShadowToast.getTextOfLatestToast())
        assertTrue(saved().contains("\"Office\""))

        val disconnect = openDetail(null)
        disconnect.binding.wifiDetailDisconnect.performClick()
        assertTrue(disconnect.isFinishing)

        val forget = openDetail(null)
        forget.binding.wifiDetailForget.performClick()
        assertFalse(saved().contains("\"Home\""))
        assertTrue(forget.isFinishing)

        // Home is still the connection, but no longer saved (as the next scan finds): the system
        // settings must forget it.
        WifiController.getWifiList(false)
        val cannot = openDetail(null)
        cannot.binding.wifiDetailForget.performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.connot_forget_wifi), shadowOf(ask).title)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes only after the dialog's positive button is pressed, and the activity
        // it starts is the system settings' Wi-Fi page.
        idleUntil { cannot.isFinishing }
        assertEquals("com.android.settings.wifi.WifiSettings", shadowOf(cannot).nextStartedActivity.component!!.className)
    }
}
