/*
 * Drives the app from launch: the splash screen, after a second of main-looper time, starts the
 * main screen and finishes itself. The main screen is then built from that same started intent and
 * checked for its two pages, its tabs and its behaviour after recreation. Each step reads the
 * intent or binding the previous step left behind, so the steps must run in this order.
 */
package com.quaronia.easywifi

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.quaronia.easywifi.module.find.FindFragment
import com.quaronia.easywifi.module.main.MainActivity
import com.quaronia.easywifi.module.main.SplashActivity
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensMainWithTheWifiAndFindPages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advancing the main looper's clock by 1000 ms lets the splash's pending work start the
        // next activity before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = main.supportFragmentManager.fragments
        // Page order matters: index 0 is the Wi-Fi page, which the recreation check below casts
        // to, and index 1 is the find page.
        assertTrue(pages[0] is WiFiHomeFragment && pages[1] is FindFragment)
        assertTrue(pages.all { it.view != null })
        assertEquals(0, main.binding.mainViewPager.currentItem)

        // The tabs move the pager: find selects page 1 and connect returns to page 0. Settings
        // does not change the pager; it starts a separate activity, checked by its class name.
        main.binding.tabFind.performClick()
        assertEquals(1, main.binding.mainViewPager.currentItem)
        main.binding.tabSetting.performClick()
        assertEquals("com.quaronia.easywifi.module.setting.SettingActivity",
            shadowOf(main).nextStartedActivity.component!!.className)

        // Recreated after a configuration change, the screen still gets the Wi-Fi events.
        main.binding.tabConnect.performClick()
        // The binding is taken from the recreated activity's first fragment, not from the old
        // page, so the broadcast below is checked against the view that is now live.
        val page = (controller.recreate().get().supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED))
        idleUntil { page.wifiDisabledLayout.visibility == View.VISIBLE }
    }
}
