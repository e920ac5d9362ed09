package com.quaronia.easywifi.module.setting

import android.annotation.SuppressLint
import android.os.Bundle
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.ActivitySettingBinding
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.enums.SettingItem
import com.quaronia.easywifi.module.base.BaseBindingActivity
import com.quaronia.easywifi.navigation.NavigationHelper

/**
 * Settings list screen. Each row opens its own activity through NavigationHelper.
 */
class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(R.layout.activity_setting) {
    override fun onEvent(message: EventMessage) {
    }

    @SuppressLint("SetTextI18n")
    override fun initLogic(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The adapter shows only enabled SettingItem values and reports row clicks back through
        // ItemClickHandler.
        binding.settingRv.adapter = SettingAdapter(ItemClickHandler())
        binding.defineHintText.setOnClickListener {
            NavigationHelper.startDefineHackInfoActivity(this)
        }
    }

    /**
     * As a function type, it lets the adapter depend only on (SettingItem) -> Unit rather than on
     * this activity.
     */
    private inner class ItemClickHandler : (SettingItem) -> Unit {
        override fun invoke(item: SettingItem) {
            onItemClick(item)
        }

        private fun onItemClick(item: SettingItem) {
            // Items with no branch here fall to else, and clicking them does nothing.
            when (item) {
                SettingItem.SETTING_NOTIFICATION -> {
                    NavigationHelper.startSettingNotificationActivity(this@SettingActivity)
                }
                SettingItem.SETTING_FEEDBACK -> {
                    NavigationHelper.startSettingFeedbackActivity(this@SettingActivity)
                }
                SettingItem.SETTING_PERMISSION -> {
                    NavigationHelper.startSettingPermissionActivity(this@SettingActivity)
                }
                SettingItem.SETTING_ABOUT -> {
                    NavigationHelper.startAboutActivity(this@SettingActivity)
                }
                else -> {
                }
            }
        }

    }
}
