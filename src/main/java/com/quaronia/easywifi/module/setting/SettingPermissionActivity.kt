/*
 * Shows the notification state and the usage access state, and opens the system settings page for
 * each when its label is tapped. The labels are refreshed in onResume, so returning from the
 * settings page updates them.
 */
package com.quaronia.easywifi.module.setting

import android.os.Bundle
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.SettingPermissionBinding
import com.quaronia.easywifi.dialog.PermissionUtils
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity

class SettingPermissionActivity :
    BaseBindingActivity<SettingPermissionBinding>(R.layout.activity_setting_permission) {

    override fun onEvent(message: EventMessage) {
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        // The click handlers are set once and stay active even after a label reads has_set.
        binding.settingPermissionNotificationTv.setOnClickListener {
            PermissionUtils.instance.openNotificationSettings(this)
        }
        binding.settingPermissionUsageStateTv.setOnClickListener {
            PermissionUtils.instance.openUsageAccessSettings(this)
        }
    }

    /**
     * onResume also runs when the screen is first shown, so the labels are checked at start
     * without any call in initLogic.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

    /**
     * 刷新权限状态（文案显示）
     */
    private fun refreshPermissionStatus() {
        // Each label changes to has_set only when its check passes; otherwise its text is left as
        // it was.
        // Notification Access
        if (PermissionUtils.instance.areNotificationsEnabled(this)) {
            binding.settingPermissionNotificationTv.text = getString(R.string.has_set)
        }
        // Usage Access
        if (PermissionUtils.instance.hasUsageAccess(this)) {
            binding.settingPermissionUsageStateTv.text = getString(R.string.has_set)
        }
    }

}
