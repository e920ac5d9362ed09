/*
 * Shows a list of WiFiBean entries as rows with the SSID, a status label and an icon chosen from
 * saved state, encryption type and signal level. Callers fill wifiList directly and then notify
 * the adapter themselves. Taps on a row and on its menu image are passed back through the two
 * optional callbacks.
 */
package com.quaronia.easywifi.module.wifi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.easywifi.R
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.binding.ItemHomeFreeWifiBinding

class WifiListAdapter : RecyclerView.Adapter<WifiListAdapter.ViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it is changed from outside, so each
     * change needs a notify call on this adapter for rows to update.
     */
    val wifiList = mutableListOf<WiFiBean>()
    /**
     * Receives the bean of a tapped row; while null, row taps do nothing.
     */
    var onItemClickListener:((WiFiBean)->Unit)?=null
    /**
     * Receives the bean when a row's menu image is tapped; while null, those taps do nothing.
     */
    var onDetailClickListener:((WiFiBean)->Unit)?=null
    class ViewHolder(
        val binding: ItemHomeFreeWifiBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The parent is passed only for layout params; RecyclerView attaches the row view itself.
         */
        val binding = ItemHomeFreeWifiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = wifiList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = wifiList[position]

        // 设置WiFi名称
        holder.binding.ssidText.text = if (data.ssid.isNullOrEmpty()) "<空>" else data.ssid

        // 设置WiFi状态及图标
        // A saved configuration or an encryptionType of exactly 0 takes the open branch, and a null
        // encryptionType falls to the password branch. For the label, saved takes precedence over
        // free.
        if (data.wifiConfiguration != null || data.encryptionType == 0) {
            holder.binding.descriptionText.text =  if (data.wifiConfiguration != null) holder.binding.descriptionText.context.getString(R.string.i_linked_and_saved) else holder.binding.descriptionText.context.getString(R.string.free_link)
            // A signal level below 55 swaps in the weak variant of each icon.
            holder.binding.iconImage.setImageResource(if (data.signalLevel < 55) R.drawable.weak_signal_ic else R.drawable.free_wifi_ic)
        } else {
            holder.binding.descriptionText.text = holder.binding.descriptionText.context.getString(R.string.use_password_link)
            holder.binding.iconImage.setImageResource(if (data.signalLevel < 55) R.drawable.weak_wifi_lock_ic else R.drawable.wifi_lock_ic)
        }
        // Listeners are set again on every bind, so a recycled row replaces its old callbacks; the
        // bean is read from wifiList by the bound position when the click happens.
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(wifiList[position])
        }
        holder.binding.menuImage.setOnClickListener {
            onDetailClickListener?.invoke(wifiList[position])
        }
    }

}
