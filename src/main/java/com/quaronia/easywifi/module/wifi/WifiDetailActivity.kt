/*
 * Shows the details of one Wi-Fi network passed in the launching intent and wires its connect,
 * disconnect and forget actions through WifiController. initLogic reads the network, starts the
 * device-count blink and calls refreshDetail, which fills every label and row and sets the button
 * listeners. Each event of type 1, 2 or 3 reruns refreshDetail, so the screen follows connection
 * changes. When the network is the connected one, refreshDetail also scans the local devices off
 * the main thread, at most once per ten seconds, and stops the blink when the count arrives.
 */
package com.quaronia.easywifi.module.wifi

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.quaronia.easywifi.R
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.binding.WifiDetailBinding
import com.quaronia.easywifi.dialog.WiFiLog
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.navigation.startLocalDeviceActivity
import com.quaronia.easywifi.module.base.BaseBindingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Needs the intent extra "wifi"; without it the activity finishes before any view is bound.
 */
class WifiDetailActivity : BaseBindingActivity<WifiDetailBinding>(R.layout.activity_wifi_detail) {

    /**
     * Set from the intent, then swapped for WifiController.connectedWifi whenever the BSSIDs
     * match, so a connected network shows live values.
     */
    private var wifiBean: WiFiBean? = null

    // Time of the last finished device scan, used to skip rescans within 10 seconds
    var lastScanTime: Long = 0

    /**
     * Rebuilds the whole screen from wifiBean and may run many times, so each visibility and
     * listener is set again rather than assumed from an earlier pass; any exception is printed and
     * leaves the views as they were.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDetail() {
        val currentWifi = WifiController.connectedWifi
        if (wifiBean?.bssid == currentWifi?.bssid) {
            wifiBean = WifiController.connectedWifi
        }
        try {
            val detail = wifiBean ?: return
            WiFiLog.info(detail.toString())
            binding.wifiDetailTitle.text = detail.ssid
            val times = WifiController.getConnectTimes(detail)
            // Counts of 100 or more get a trailing ">", so 120 shows as "120>" and 7 as "7".
            binding.wifiDetailWifiConnectTimesTv.text = times.toString() + if (times < 100) "" else ">"
            binding.wifiDetailWifiSignalStrengthTv.text = detail.signalLevel.toString() + "%"
            binding.wifiDetailMacTv.text = detail.mac
            try {
                // A null encryptionType uses index 2. An index outside the array is swallowed and
                // the label keeps its previous text.
                binding.wifiDetailPasswordDetailTv.text =
                    resources.getStringArray(R.array.security_array)[detail.encryptionType ?: 2]
            } catch (e: Exception) {
            }
            // Gateway and netmask are those of the connected network, so only it shows them.
            binding.wifiDetailGatewayTv.text = WifiController.getGatewayIp().takeIf { detail.connect == 1 }
            binding.wifiDetailSubnetMaskTv.text = WifiController.getNetmask().takeIf { detail.connect == 1 }
            binding.wifiDetailIpTv.text = WifiController.getLocalIp()
            val dns = WifiController.getDnsPair()
            // Each DNS row shows only when its entry of the pair is non-null; a null pair hides
            // both.
            dns?.first?.let { binding.wifiDetailDns1Tv.text = it; binding.wifiDetailDns1.visibility = View.VISIBLE } ?: run { binding.wifiDetailDns1.visibility = View.GONE }
            dns?.second?.let { binding.wifiDetailDns2Tv.text= it; binding.wifiDetailDns2.visibility = View.VISIBLE } ?: run { binding.wifiDetailDns2.visibility = View.GONE }
            // Forget and disconnect are hidden only for a network that has no saved configuration
            // and is not connected; otherwise forget shows, and both act on the saved network id,
            // which may be null.
            if (detail.wifiConfiguration == null && detail.connect != 1) {
                if (detail.connect != 1) {
                    binding.wifiDetailForget.visibility = View.GONE
                    binding.wifiDetailDisconnect.visibility = View.GONE
                }
            } else {
                binding.wifiDetailForget.visibility = View.VISIBLE
                binding.wifiDetailForget.setOnClickListener {
                    WifiController.forgetNetwork(
                        getBaseActivity(), detail.wifiConfiguration?.networkId
                    ) { onBackPressed() }
                }
                binding.wifiDetailDisconnect.setOnClickListener {
                    WifiController.disconnectNetwork(detail.wifiConfiguration?.networkId)
                    onBackPressed()
                }
            }
            if (detail.connect == 1) {
                binding.wifiDetailConnect.visibility = View.GONE
                binding.wifiDetailDisconnect.visibility=View.VISIBLE
                binding.wifiDetailWifiDevices.visibility = View.VISIBLE
                binding.wifiDetailIp.visibility = View.VISIBLE
                try {
                    lifecycleScope.launch {
                        // lastScanTime starts at 0, so the first refresh always scans; a refresh
                        // from an event within 10000 ms of a finished scan keeps the count already
                        // shown.
                        if (abs(System.currentTimeMillis() - lastScanTime) <= 10000) {
                            return@launch
                        }
                        // The scan runs on the IO dispatcher and its results are applied on Main,
                        // since the binding views must be touched from the UI thread.
                        val devices = withContext(Dispatchers.IO) { WifiController.scanDevices() }
                        withContext(Dispatchers.Main) {
                            binding.wifiDetailWifiDevicesCountTv.text = devices.size.toString()
                            binding.wifiDetailWifiDevicesCountTv.clearAnimation()
                            binding.wifiDetailWifiDevices.setOnClickListener {
                                // The device row opens the list from this scan; a later scan
                                // replaces the listener with its own result.
                                this@WifiDetailActivity.startLocalDeviceActivity(devices)
                            }
                            lastScanTime = System.currentTimeMillis()
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // Without a connection the device, IP and DNS rows do not apply; connect does.
                binding.wifiDetailConnect.visibility = View.VISIBLE
                binding.wifiDetailWifiDevices.visibility = View.GONE
                binding.wifiDetailIp.visibility = View.GONE
                binding.wifiDetailDns1.visibility = View.GONE
                binding.wifiDetailDns2.visibility = View.GONE
            }
            // Connect always gets a listener; when any network is already connected, a dialog must
            // be confirmed before handleWifiClick switches networks.
            binding.wifiDetailConnect.setOnClickListener {
                if (WifiController.isAnyNetworkConnected()) {
                    AlertDialog.Builder(asContext()).apply {
                        setTitle(detail.ssid)
                        setMessage("您当前已经连接WiFi，确定要连接其他WiFi？")
                        setPositiveButton("确定") { _, _ ->
                            WifiController.handleWifiClick(
                                this@WifiDetailActivity,
                                detail,
                                binding.root as ViewGroup
                            )
                        }
                    }.show()
                } else {
                    WifiController.handleWifiClick(this, detail, binding.root as ViewGroup)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initLogic(savedInstanceState: Bundle?) {
        // 安全获取传递的对象
        try {
            // An extra of another type or a failed read leaves wifiBean null, which the next check
            // treats as missing.
            val extra = intent.getParcelableExtra<WiFiBean>("wifi")
            if (extra is WiFiBean) {
                wifiBean = extra
            }
        } catch (e: Exception) {
            // ignore
        }
        if (wifiBean == null) {
            finish()
            return
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // Blink the device count until the device scan has finished
        val blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink)
        binding.wifiDetailWifiDevicesCountTv.startAnimation(blinkAnimation)
        refreshDetail()
    }

    /**
     * Types 1, 2 and 3 all redraw the screen; any other type is ignored.
     */
    override fun onEvent(event: EventMessage) {
        when (event.type) {
            1 -> {
                refreshDetail()
            }

            2 -> {
                refreshDetail()
            }

            3 -> {
                refreshDetail()
            }

        }

    }

    override fun onDestroy() {
        // Stops a blink that is still running, for instance when no scan has finished before the
        // screen closes.
        binding.wifiDetailWifiDevicesCountTv.clearAnimation()
        super.onDestroy()
    }
}
