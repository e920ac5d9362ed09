package com.quaronia.easywifi

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.os.Looper
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.module.main.MainActivity
import com.quaronia.easywifi.module.main.SplashActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiManager

/** Test helpers: the app's start, the device the shadows stand in for, and waiting for work. */

val app: Context get() = RuntimeEnvironment.getApplication()

/** Starts the app as Android does: the launcher activity, then after its delay MainActivity. */
fun launchMain(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** Runs the main looper, and lets background work go on, until done() or `seconds` of real time pass. */
fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
    val end = System.nanoTime() + seconds * 1_000_000_000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.nanoTime() > end) break
        Thread.sleep(20)
    }
    check(done()) { "timed out" }
}

/**
 * Lets millis pass: the app times its debounce (0.5 s) and repeat (10 s) windows by the real clock,
 * its delayed messages by the main looper's.
 */
fun later(millis: Long) {
    Thread.sleep(millis)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

fun agreePrivacy() = app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("is_agree", true).commit()

fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication())
    .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

val wifi: ShadowWifiManager get() = shadowOf(WifiController.wifiManager)

fun scanResult(ssid: String, bssid: String, capabilities: String, level: Int): ScanResult =
    ShadowScanResult.newInstance(ssid, bssid, capabilities, level, 2412)

/** The device's networks: connected to ssid over Wi-Fi, or (null) to nothing at all. */
fun connectTo(ssid: String?, bssid: String = "") {
    val cm = shadowOf(WifiController.connectivityManager)
    cm.clearAllNetworks()
    if (ssid == null) {
        wifi.setConnectionInfo(WifiInfo.Builder().setNetworkId(-1).build())
        cm.setActiveNetworkInfo(null)
        return
    }
    wifi.setDhcpInfo(DhcpInfo().apply { netmask = 0x00ffffff })
    wifi.setConnectionInfo(
        WifiInfo.Builder().setSsid(ssid.toByteArray()).setBssid(bssid).setRssi(-50).setNetworkId(1).build()
    )
    val info = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
    )
    cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info)
    cm.setActiveNetworkInfo(info)
}
