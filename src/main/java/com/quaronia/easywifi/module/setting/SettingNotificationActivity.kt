/*
 * Shows notification switches bound to a SettingViewModel. The view model comes from
 * ViewModelProvider with the application factory, so it keeps its state across configuration
 * changes of this activity.
 */
package com.quaronia.easywifi.module.setting

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.SettingSwitchBinding
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity

class SettingNotificationActivity :
    BaseBindingActivity<SettingSwitchBinding>(R.layout.activity_setting_notification) {

    override fun onEvent(message: EventMessage) {
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        binding.config = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(SettingViewModel::class.java)
    }

}
