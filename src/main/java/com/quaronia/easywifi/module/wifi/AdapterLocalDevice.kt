package com.quaronia.easywifi.module.wifi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.easywifi.bean.LocalWifiConnectDeviceBean
import com.quaronia.easywifi.binding.ItemLocalDeviceBinding
import com.quaronia.easywifi.module.base.BaseActivity
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each bound row may start a name lookup in the activity's lifecycleScope, so pending lookups are
 * cancelled when the activity is destroyed. Callers fill devices and notify the adapter
 * themselves.
 */
class AdapterLocalDevice(private val activity: BaseActivity) : RecyclerView.Adapter<AdapterLocalDevice.ViewHolder>() {
    
    val devices = mutableListOf<LocalWifiConnectDeviceBean>()

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = devices[position]
        holder.binding.nameText.text = item.deviceName
        holder.binding.ipText.text = item.ip
        holder.binding.macText.text = item.mac
        if (item.unknownDevice) {
            // Looks the device name up in the background, then shows it on the main thread
            activity.lifecycleScope.launch(Dispatchers.Default) {
                try {
                    // Checked again inside the coroutine because rebinding can launch several
                    // lookups for one item; later ones skip the work once an earlier one has
                    // cleared the flag.
                    if (item.unknownDevice) {
                        val name = withContext(Dispatchers.Default) {
                            // A reverse lookup that answers only the address found no name.
                            InetAddress.getByName(item.ip).canonicalHostName.takeIf { it != item.ip }.let {
                                // A literal "null" or an empty result counts as no name, so
                                // hostname ends up null.
                                if (it == "null" || it.isNullOrEmpty()) {
                                    return@let null
                                }
                                return@let it
                            }
                        }
                        // The item and the view are only touched on the main thread. The flag is
                        // cleared even when no name was found, so each item is looked up once.
                        withContext(Dispatchers.Main) {
                            item.hostname = name
                            // A recycled row may show another device by now.
                            if (!name.isNullOrEmpty() && holder.binding.ipText.text.toString() == item.ip) {
                                holder.binding.nameText.text = item.hostname
                            }
                            item.unknownDevice = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // With no hostname the deviceName set above stays visible.
            if (!item.hostname.isNullOrEmpty()) {
                holder.binding.nameText.text = item.hostname
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemLocalDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    inner class ViewHolder(val binding: ItemLocalDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
