/*
 * Checks that a location permission result given to the main activity reaches the home fragment.
 * The fragment then scans, fills its open list, and swaps the no-location layout for the header.
 */
package com.quaronia.easywifi.wifi

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.quaronia.easywifi.agreePrivacy
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.grantLocation
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.later
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.scanResult
import com.quaronia.easywifi.wifi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WifiEventsTest {

    @Test
    fun permissionResultReachesThePageWhichScansAndShowsItsLists() {
        agreePrivacy()
        connectTo(null)
        wifi.setScanResults(listOf(scanResult("Cafe", "00:11:22:33:44:01", "[ESS]", -60)))
        val main = launchMain()
        val binding = (main.supportFragmentManager.fragments[0] as WiFiHomeFragment).binding!!
        // Without grantLocation the page starts on its no-location layout with the header hidden.
        assertEquals(View.VISIBLE, binding.noLocationLayout.visibility)
        assertEquals(View.GONE, binding.headerContainer.visibility)

        grantLocation()
        later(600)
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Granting alone changes nothing on the page. The test hands the result in directly with
        // request code 3210, which the activity is expected to route to the fragment.
        main.onRequestPermissionsResult(3210, location, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        idleUntil { binding.freeWifiList.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, binding.noLocationLayout.visibility)
        assertEquals(View.VISIBLE, binding.headerContainer.visibility)
    }
}
