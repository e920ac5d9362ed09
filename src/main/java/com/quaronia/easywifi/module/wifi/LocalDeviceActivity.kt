/*
 * Shows the devices passed in through the intent's "device" extra, and closes at once when that
 * list is missing or empty. Every list goes through updateDeviceList, which sorts it, copies it
 * into the adapter's own list and shows the count. Events of type 1, 2 or 3 rescan devices on the
 * IO dispatcher and push the result through the same method on the main thread, dropping rapid
 * repeats.
 */
package com.quaronia.easywifi.module.wifi

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quaronia.easywifi.R
import com.quaronia.easywifi.bean.LocalWifiConnectDeviceBean
import com.quaronia.easywifi.binding.ActivityLocalDeviceBinding
import com.quaronia.easywifi.dialog.ClickDebouncer
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.module.base.BaseBindingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalDeviceActivity :
    BaseBindingActivity<ActivityLocalDeviceBinding>(R.layout.activity_local_device) {

    /**
     * Built on first access and kept for the activity's life, so every update refills the same
     * list.
     */
    val adapter: AdapterLocalDevice by lazy { AdapterLocalDevice(this) }

    override fun initLogic(savedInstanceState: Bundle?) {
        val devices =
            intent.getParcelableArrayListExtra<LocalWifiConnectDeviceBean>("device")
        if (devices.isNullOrEmpty()) {
            finish()
            return
        }
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.deviceList.adapter = adapter
        updateDeviceList(devices)
    }

    override fun onEvent(event: EventMessage) {
        // Event types 1, 2 and 3 trigger a reload of the device list
        if (event.type == 1 || event.type == 2 || event.type == 3) {
            if (ClickDebouncer.isRapidClick()) {
                return
            }
            try {
                lifecycleScope.launch {
                    val devices = withContext(Dispatchers.IO) {
                        WifiController.scanDevices()
                    }
                    withContext(Dispatchers.Main) {
                        updateDeviceList(devices)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    fun updateDeviceList(devices: ArrayList<LocalWifiConnectDeviceBean>) {
        try {
            // Sorts the caller's list in place by the bean's natural ordering.
            devices.sort()
            // Clearing first leaves the adapter holding only the latest scan.
            adapter.devices.clear()
            adapter.devices.addAll(devices)
            adapter.notifyDataSetChanged()
            binding.deviceNumberText.text = "${devices.size}"
        } catch (_: Exception) {
        }
    }
}
