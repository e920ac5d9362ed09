/*
 * Lists the enabled settings in a RecyclerView and opens the matching screen for the one tapped.
 * SettingAdapter reports a tap through a (SettingItem) -> Unit callback, here an ItemClickHandler,
 * which maps each item to its activity. A separate hint text opens DefineHackInfoActivity.
 */
package com.quaronia.easywifi.module.setting

import android.annotation.SuppressLint
import android.os.Bundle
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.ActivitySettingBinding
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.enums.SettingItem
import com.quaronia.easywifi.module.base.BaseBindingActivity
import com.quaronia.easywifi.navigation.startAboutActivity
import com.quaronia.easywifi.navigation.startDefineHackInfoActivity
import com.quaronia.easywifi.navigation.startSettingFeedbackActivity
import com.quaronia.easywifi.navigation.startSettingNotificationActivity
import com.quaronia.easywifi.navigation.startSettingPermissionActivity

class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(R.layout.activity_setting) {
    override fun onEvent(message: EventMessage) {
    }

    @SuppressLint("SetTextI18n")
    override fun initLogic(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.settingList.adapter = SettingAdapter(ItemClickHandler())
        binding.defineHintText.setOnClickListener {
            this.startDefineHackInfoActivity()
        }
    }

    /**
     * Implements the function type as an inner class, so it can reach the activity through
     * this@SettingActivity.
     */
    private inner class ItemClickHandler : (SettingItem) -> Unit {
        override fun invoke(item: SettingItem) {
            onItemClick(item)
        }

        private fun onItemClick(item: SettingItem) {
            // Each of the four named items opens its own screen; any other SettingItem value does
            // nothing when tapped.
            when (item) {
                SettingItem.SETTING_NOTIFICATION -> {
                    this@SettingActivity.startSettingNotificationActivity()
                }
                SettingItem.SETTING_FEEDBACK -> {
                    this@SettingActivity.startSettingFeedbackActivity()
                }
                SettingItem.SETTING_PERMISSION -> {
                    this@SettingActivity.startSettingPermissionActivity()
                }
                SettingItem.SETTING_ABOUT -> {
                    this@SettingActivity.startAboutActivity()
                }
                else -> {
                }
            }
        }

    }
}
