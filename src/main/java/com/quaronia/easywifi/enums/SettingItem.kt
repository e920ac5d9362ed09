/*
 * Lists the settings-screen entries in declaration order, each with a drawable icon, a title
 * string resource and an enabled flag.
 */
package com.quaronia.easywifi.enums

import com.quaronia.easywifi.R

/**
 *
 * 设置项
 */

enum class SettingItem(code: Int, iconRes: Int, titleRes: Int, enabled: Boolean) {

    SETTING_NOTIFICATION(1, R.drawable.notice_setting_ic, R.string.setting_notification, enabled = true),
    SETTING_PERMISSION(2, R.drawable.permission_settings_ic, R.string.setting_permission, enabled = true),
    SETTING_QUESTION(3, R.drawable.common_problem_ic, R.string.setting_question, enabled = false),

    SETTING_FEEDBACK(4, R.drawable.email_ic, R.string.setting_feedback, enabled = true),
    SETTING_ABOUT(5, R.drawable.about_wifi_ic, R.string.setting_about, enabled = true);

    val iconRes: Int = iconRes

    val titleRes: Int = titleRes

    /**
     * This is a var on an enum constant, so a change made anywhere is seen by every user of that
     * constant for the rest of the process.
     */
    var enabled: Boolean = enabled

}
