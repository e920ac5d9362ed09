/*
 * Only shows the define_hack_info layout; it handles no events and initLogic adds no behavior, so
 * the screen offers only what the layout itself declares.
 */
package com.quaronia.easywifi.module.setting

import android.os.Bundle
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.HackInfoBindingBase
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity

class DefineHackInfoActivity : BaseBindingActivity<HackInfoBindingBase>(R.layout.activity_define_hack_info) {
    override fun onEvent(message: EventMessage) {
    }

    override fun initLogic(savedInstanceState: Bundle?) {
    }

}
