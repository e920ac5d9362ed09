package com.quaronia.easywifi.module.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.easywifi.binding.ItemSettingBinding
import com.quaronia.easywifi.enums.SettingItem

/**
 * Shows the SettingItem values whose enabled is true, in enum declaration order. The filter runs
 * once at construction, so later changes to enabled are not reflected.
 */
class SettingAdapter(val listener: (SettingItem) -> Unit) :
    RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {

    private val items = SettingItem.values().filter { it.enabled }

    inner class SettingViewHolder(val binding: ItemSettingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val binding = ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.iconImage.setImageResource(item.iconRes)
        holder.binding.titleText.setText(item.titleRes)
        // The clicked item is looked up by the position captured at bind time.
        holder.binding.root.setOnClickListener {
            listener.invoke(items[position])
        }
    }

    override fun getItemCount(): Int = items.size
}
