/*
 * An end-to-end test of tapping network rows on the home page. An open row is expected to save an
 * open configuration at once, while a second tap right after it is refused. A password row opens a
 * popup that checks for an empty password, toggles visibility, and saves the quoted key. Once a
 * network is connected, a tap asks first through an AlertDialog. later(600) comes before each tap
 * that is meant to go through.
 */
package com.quaronia.easywifi.wifi

import android.content.DialogInterface
import android.net.wifi.WifiConfiguration
import android.view.View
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
import com.quaronia.easywifi.later
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiConnectTest {

    /**
     * Reads back the SSIDs the WifiManager holds, in its quoted form, such as "\"Cafe\"".
     */
    private fun configured() = WifiController.wifiManager!!.configuredNetworks.map { it.SSID }

    @Test
    fun tapConnectsAnOpenNetworkAndAPasswordNetworkThroughItsDialog() {
        agreePrivacy()
        grantLocation()
        connectTo(null)
        wifi.setScanResults(listOf(
            scanResult("Cafe", "00:11:22:33:44:01", "[ESS]", -60),
            scanResult("Office", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -60),
        ))
        val binding = (launchMain().supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        // The password list is checked by laid-out children rather than adapter count, because
        // findViewByPosition(0) below needs a row view that exists.
        idleUntil { binding.freeWifiList.adapter!!.itemCount == 1 && binding.passwordWifiList.layoutManager!!.childCount == 1 }

        later(600)
        binding.freeWifiList.layoutManager!!.findViewByPosition(0)!!.performClick()
        assertEquals(app.getString(R.string.link_wifi_now), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("\"Cafe\""), configured())
        val cafe = WifiController.wifiManager!!.configuredNetworks[0].allowedAuthAlgorithms
        // allowedAuthAlgorithms is a BitSet; streaming it lists the set bit indexes, so the
        // expected list means OPEN is the only bit set.
        assertEquals(listOf(WifiConfiguration.AuthAlgorithm.OPEN), cafe.stream().boxed().toList())
        binding.freeWifiList.layoutManager!!.findViewByPosition(0)!!.performClick()
        // This tap comes without a later call, so the test expects the quick repeat to be refused
        // with the try-again toast.
        assertEquals(app.getString(R.string.please_try_again_later), ShadowToast.getTextOfLatestToast())

        later(600)
        binding.passwordWifiList.layoutManager!!.findViewByPosition(0)!!.performClick()
        // The connect form is a popup window, not a Dialog, so it is found through the application
        // shadow.
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val password = dialog.findViewById<EditText>(R.id.dialog_connect_wifi_password)!!
        assertEquals(app.getString(R.string.link) + " Office", dialog.findViewById<TextView>(R.id.dialog_connect_wifi_ssid)!!.text.toString())
        dialog.findViewById<TextView>(R.id.connect_tv)!!.performClick()
        assertEquals(app.getString(R.string.plase_input_password), ShadowToast.getTextOfLatestToast())
        password.setText("secret")
        dialog.findViewById<View>(R.id.show_password)!!.performClick()
        // 0x90 equals InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, with no class bit set. The
        // test expects exactly that value after the toggle.
        assertEquals(0x90, password.inputType)
        dialog.findViewById<TextView>(R.id.connect_tv)!!.performClick()
        assertEquals(app.getString(R.string.link_wifi_now), ShadowToast.getTextOfLatestToast())
        assertEquals("\"secret\"", WifiController.wifiManager!!.configuredNetworks.first { it.SSID == "\"Office\"" }.preSharedKey)

        // With a network connected, the app asks before it connects another.
        connectTo("Office", "00:11:22:33:44:03")
        later(600)
        // Clearing toasts first lets the null check below show that the tap raised no toast of its
        // own before the question was answered.
        ShadowToast.reset()
        binding.freeWifiList.layoutManager!!.findViewByPosition(0)!!.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertNull(ShadowToast.getLatestToast())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !ask.isShowing }
        assertEquals(app.getString(R.string.link_wifi_now), ShadowToast.getTextOfLatestToast())
    }
}
