/*
 * Extension functions on BaseActivity that each open one screen with an explicit Intent and attach
 * at most one extra under a fixed string key. No intent flags are set here, so the launch mode
 * declared for each target activity decides whether a new instance is stacked on the caller's
 * task. Callers must be BaseActivity instances, because the functions use the activity itself as
 * the Intent's context.
 */
package com.quaronia.easywifi.navigation

import android.content.Intent
import com.quaronia.easywifi.bean.LocalWifiConnectDeviceBean
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.dialog.WiFiLog
import com.quaronia.easywifi.module.base.BaseActivity
import com.quaronia.easywifi.module.find.FindNewsDetailActivity
import com.quaronia.easywifi.module.main.MainActivity
import com.quaronia.easywifi.module.setting.AboutActivity
import com.quaronia.easywifi.module.setting.DefineHackInfoActivity
import com.quaronia.easywifi.module.setting.SettingActivity
import com.quaronia.easywifi.module.setting.SettingFeedbackActivity
import com.quaronia.easywifi.module.setting.SettingNotificationActivity
import com.quaronia.easywifi.module.setting.SettingPermissionActivity
import com.quaronia.easywifi.module.wifi.LocalDeviceActivity
import com.quaronia.easywifi.module.wifi.WifiDetailActivity
import com.quaronia.easywifi.module.wifi.WifiSpeedTestActivity

/**
 *
 * 页面跳转
 */

fun BaseActivity.startMainActivity() {
    val intent = Intent(this, MainActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startWifiDetail(wiFiBean: WiFiBean) {
    val intent = Intent(this, WifiDetailActivity::class.java)
    // The target reads the bean back under this exact key, so renaming it on one side alone loses
    // the data.
    intent.putExtra("wifi", wiFiBean)
    startActivity(intent)
}

fun BaseActivity.startWifiSpeedTestActivity() {
    val intent = Intent(this, WifiSpeedTestActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startLocalDeviceActivity(deviceList: ArrayList<LocalWifiConnectDeviceBean>) {
    try {
        // An empty list makes index 0 throw. The catch swallows that, so an empty list is still
        // passed on and the screen opens.
        WiFiLog.info(deviceList[0].toString())
    } catch (e: Exception) {

    }
    val intent = Intent(this, LocalDeviceActivity::class.java)
    // This overload only takes an ArrayList of Parcelable, so LocalWifiConnectDeviceBean must stay
    // Parcelable for this call to compile.
    intent.putParcelableArrayListExtra("device", deviceList)
    startActivity(intent)
}

fun BaseActivity.startFindNewsDetailActivity(newsTitleBean: NewsTitleBean) {
    val intent = Intent(this, FindNewsDetailActivity::class.java)
    // The bean goes under the key "news". It carries the clicked title entry to the detail screen.
    intent.putExtra("news", newsTitleBean)
    startActivity(intent)
}

fun BaseActivity.startSettingActivity() {
    val intent = Intent(this, SettingActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startAboutActivity() {
    val intent = Intent(this, AboutActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startSettingNotificationActivity() {
    val intent = Intent(this, SettingNotificationActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startSettingFeedbackActivity() {
    val intent = Intent(this, SettingFeedbackActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startSettingPermissionActivity() {
    val intent = Intent(this, SettingPermissionActivity::class.java)
    startActivity(intent)
}

fun BaseActivity.startDefineHackInfoActivity() {
    val intent = Intent(this, DefineHackInfoActivity::class.java)
    startActivity(intent)
}
