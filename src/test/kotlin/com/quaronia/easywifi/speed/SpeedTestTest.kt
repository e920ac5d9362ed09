/*
 * An end-to-end Robolectric check of the speed-test screen, driven from the home page's tools
 * entry. The test first points the speed test at a local FileServer through two system properties.
 * It then feeds the device receive counter by hand while advancing the main looper one second at a
 * time. Finally it reads the peak, a joke, the rerun through the upload text, and the close
 * through the speed icon.
 */
package com.quaronia.easywifi.speed

import android.content.Intent
import android.os.Looper
import android.view.View
import com.quaronia.easywifi.R
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.app
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.module.wifi.WifiSpeedTestActivity
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.stub.FileServer
import com.quaronia.easywifi.wifi
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {

    @Test
    fun testShowsThePeakAndAJokeAndRunsAgain() {
        val files = FileServer()
        // Both properties are set before any speed-test activity is built. 3L shl 20 is 3,145,728
        // bytes and 1L shl 20 is 1,048,576.
        System.setProperty("easywifi.speedtest.host", "127.0.0.1")
        System.setProperty("easywifi.speedtest.url", files.url(3L shl 20, 1L shl 20))
        connectTo(null)
        // After connectTo(null), the test expects the activity to be finishing as soon as setup
        // returns.
        assertTrue(Robolectric.buildActivity(WifiSpeedTestActivity::class.java, Intent(app, WifiSpeedTestActivity::class.java)).setup().get().isFinishing)

        agreePrivacy()
        grantLocation()
        connectTo("Home", "00:11:22:33:44:02")
        wifi.setScanResults(listOf(scanResult("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50)))
        val main = launchMain()
        val page = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        idleUntil { page.connectInclude.ssidText.text.toString() == "Home" }
        page.connectInclude.toolsLayout.performClick()
        // The activity is built from the intent the tools click started, so it receives whatever
        // extras the home page put there.
        val speed = Robolectric.buildActivity(WifiSpeedTestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val b = speed.binding
        assertEquals("Home", b.wifiSpeedTitle.text.toString())

        // The device's counters, sampled once a second while the download (3 MiB at 1 MiB/s) runs.
        val looper = shadowOf(Looper.getMainLooper())
        ShadowTrafficStats.setTotalRxBytes(1000)
        // Running what is due now lets the first sample read 1000 before the counter moves.
        looper.idle()
        // Worked peak: the first second adds 2,097,152 bytes (2 MiB) and the next adds 1 MiB. The
        // larger step is expected as "2.0" with unit "MB/S".
        ShadowTrafficStats.setTotalRxBytes(1000 + (2 shl 20))
        looper.idleFor(Duration.ofSeconds(1))
        ShadowTrafficStats.setTotalRxBytes(1000 + (3 shl 20))
        looper.idleFor(Duration.ofSeconds(1))
        idleUntil(10) { b.wifiSpeedResult.visibility == View.VISIBLE }
        assertEquals("2.0", b.wifiSpeedResultTv.text.toString())
        assertEquals("MB/S", b.wifiSpeedResultUnitTv.text.toString())
        assertEquals(View.GONE, b.wifiSpeedTopProgressView.visibility)
        assertEquals(app.getString(R.string.test_over_say_a_joke_again), b.wifiSpeedJokeTitleTv.text.toString())
        assertTrue(app.resources.getStringArray(R.array.joke).contains(b.wifiSpeedJokeTv.text.toString()))

        b.uploadText.performClick()
        assertEquals(View.VISIBLE, b.wifiSpeedTopProgressView.visibility)
        assertEquals(View.GONE, b.wifiSpeedResult.visibility)
        idleUntil(10) { b.wifiSpeedResult.visibility == View.VISIBLE }
        // The counter no longer moves after the rerun, so every sample delta is zero and the
        // expected result is "0".
        assertEquals("0", b.wifiSpeedResultTv.text.toString())

        b.speedIcon.performClick()
        assertTrue(speed.isFinishing)
        files.stop()
    }
}
