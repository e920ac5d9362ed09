/*
 * Covers the settings screen and each screen its rows open. settings() launches the main screen
 * and follows its settings tab. row() taps a list position, checks the class that is started and
 * builds that screen, so each test starts from a fresh settings screen. The tests check the rows
 * shown, the stored notification switches, and the permission rows against the notification and
 * app-ops shadows. They also check the feedback form's field checks with their network outcome,
 * and the about page.
 */
package com.quaronia.easywifi.setting

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.quaronia.easywifi.R
import com.quaronia.easywifi.app
import com.quaronia.easywifi.cache.SettingPrefs
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.setting.AboutActivity
import com.quaronia.easywifi.module.setting.DefineHackInfoActivity
import com.quaronia.easywifi.module.setting.SettingActivity
import com.quaronia.easywifi.module.setting.SettingFeedbackActivity
import com.quaronia.easywifi.module.setting.SettingNotificationActivity
import com.quaronia.easywifi.module.setting.SettingPermissionActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Goes through the main screen's tab, so the settings screen is started with the same intent
     * the app itself builds.
     */
    private fun settings(): SettingActivity {
        val main = launchMain()
        main.binding.tabSetting.performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps the settings row at position and starts the screen it opens. */
    private fun <T : Activity> row(settings: SettingActivity, position: Int, type: Class<T>): ActivityController<T> {
        // Runs queued main-looper work first, so the list's rows exist before findViewByPosition
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.settingList.layoutManager!!.findViewByPosition(position)!!.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // Fails early if the row at position opens a screen other than type.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun settingsListsTheEnabledRowsAndTheHackInfoPage() {
        val settings = settings()
        idle()
        val rows = settings.binding.settingList
        // Four rows, in the order notification, permission, feedback, about. The positions passed
        // to row() in the other tests rely on this order.
        assertEquals(4, rows.adapter!!.itemCount)
        val titles = (0 until 4).map { rows.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.item_setting_title)!!.text.toString() }
        assertEquals(listOf(R.string.setting_notification, R.string.setting_permission, R.string.setting_feedback, R.string.setting_about).map { app.getString(it) }, titles)
        // The hint text opens the hack info page, which is checked only for a visible toolbar.
        settings.binding.defineHintText.performClick()
        val hack = Robolectric.buildActivity(DefineHackInfoActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(hack.findViewById<View>(R.id.setting_toolbar)!!.isShown)
        settings.binding.backButton.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun notificationSwitchesAreStored() {
        val settings = settings()
        val screen = row(settings, 0, SettingNotificationActivity::class.java).get()
        idle()
        // With fresh preferences, the free-Wi-Fi switch starts checked.
        assertTrue(screen.binding.settingNotificationFreeWifiSwitch.isChecked)
        // Turning that switch off must leave the sound setting on.
        screen.binding.settingNotificationFreeWifiSwitch.performClick()
        assertFalse(SettingPrefs.isNotificationFreeWifiEnabled())
        assertTrue(SettingPrefs.isNotificationSoundEnabled())
        // A second, newly built notification screen must read the stored values back rather than
        // reuse the first screen's view state.
        val again = row(settings, 0, SettingNotificationActivity::class.java).get()
        idle()
        assertFalse(again.binding.settingNotificationFreeWifiSwitch.isChecked)
        assertTrue(again.binding.settingNotificationSoundSwitch.isChecked)
    }

    @Test
    fun permissionRowsOpenTheSystemScreensAndShowWhatIsGranted() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val appOps = app.getSystemService(AppOpsManager::class.java)!!
        // Both permissions start denied: notifications are off and the usage-stats mode is
        // errored, so neither row shows has_set.
        notifications.setNotificationsEnabled(false)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val settings = settings()
        val controller = row(settings, 1, SettingPermissionActivity::class.java)
        val screen = controller.get()
        assertFalse(screen.binding.settingPermissionNotificationTv.text == app.getString(R.string.has_set))
        screen.binding.settingPermissionNotificationTv.performClick()
        // Each row opens its system settings page, matched by the intent action.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        screen.binding.settingPermissionUsageStateTv.performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).nextStartedActivity.action)

        notifications.setNotificationsEnabled(true)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming the same screen makes it read both permissions again; they are now
        // granted and both rows show has_set.
        controller.pause().resume()
        assertEquals(app.getString(R.string.has_set), screen.binding.settingPermissionNotificationTv.text.toString())
        assertEquals(app.getString(R.string.has_set), screen.binding.settingPermissionUsageStateTv.text.toString())
    }

    @Test
    fun feedbackNeedsAddressAndMessageThenANetwork() {
        val settings = settings()
        val screen = row(settings, 2, SettingFeedbackActivity::class.java).get()
        val b = screen.binding
        b.settingFeedbackSubmit.performClick()
        // On an empty form, the address is checked first and the message second, each with its own
        // toast.
        assertEquals(app.getString(R.string.hind_address), ShadowToast.getTextOfLatestToast())
        b.settingFeedbackAddress.setText("me@example.org")
        b.settingFeedbackSubmit.performClick()
        assertEquals(app.getString(R.string.hint_feedback_message), ShadowToast.getTextOfLatestToast())
        b.settingFeedbackMessage.setText("The scan is slow.")

        // With no connection, the submit fails but the screen stays open and keeps the message, so
        // it can be sent again.
        connectTo(null)
        b.settingFeedbackSubmit.performClick()
        assertEquals(View.VISIBLE, b.settingFeedbackLoading.visibility)
        // Moves the main looper 3 s ahead so the submit's pending work ends before its outcome is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, b.settingFeedbackLoading.visibility)
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals("The scan is slow.", b.settingFeedbackMessage.text.toString())

        // Once connected, the same form succeeds: it shows the thanks toast and closes the screen.
        connectTo("Home", "00:11:22:33:44:02")
        b.settingFeedbackSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(app.getString(R.string.thanks_your_feedback), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePages() {
        val settings = settings()
        val about = row(settings, 3, AboutActivity::class.java).get()
        // The version name 1.0.0 is inserted into the current_version_name format string.
        assertEquals(app.getString(R.string.current_version_name, "1.0.0"), about.binding.currentVersionName.text.toString())
        about.binding.privacyRow.performClick()
        // Privacy and terms rows open view intents whose data ends with each page's file name.
        assertTrue(shadowOf(about).nextStartedActivity.let { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("Privacy-Policy.html") })
        about.binding.termsOfUsRow.performClick()
        assertTrue(shadowOf(about).nextStartedActivity.dataString!!.endsWith("Term-of-use.html"))
        about.binding.backButton.performClick()
        assertTrue(about.isFinishing)
    }
}
