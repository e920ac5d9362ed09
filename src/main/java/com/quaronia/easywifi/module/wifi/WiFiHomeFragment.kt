/*
 * Runs the Wi-Fi home screen. It shows the connection state and a Wi-Fi switch, and sorts scan
 * results into two lists whose entries connect when tapped. requestScan asks for location
 * permission and then starts a scan. It also posts handler messages that hide the scan animation
 * after 5 s and check for a rescan after 10 s. Event messages of type 1 and 3 call
 * refreshScanResult, which rebuilds both adapters from the controller's list. updateUiState picks
 * the visible layouts from permission, Wi-Fi state and connection, and the fragment itself is the
 * item-tap callback for both lists.
 */
package com.quaronia.easywifi.module.wifi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.easywifi.R
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.binding.WifiHomeBindingBase
import com.quaronia.easywifi.dialog.ClickDebouncer
import com.quaronia.easywifi.dialog.DialogHelper
import com.quaronia.easywifi.dialog.PermissionUtils
import com.quaronia.easywifi.dialog.toast
import com.quaronia.easywifi.dialog.WiFiLog
import com.quaronia.easywifi.dialog.WifiBeanMapper
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingFragment
import com.quaronia.easywifi.navigation.startSettingActivity
import com.quaronia.easywifi.navigation.startWifiDetail
import com.quaronia.easywifi.navigation.startWifiSpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.math.abs

// The fragment itself handles taps on a Wi-Fi entry of the lists.
class WiFiHomeFragment : BaseBindingFragment<WifiHomeBindingBase>("wifi_home", R.layout.fragment_wifi_home), (WiFiBean) -> Unit {
    /**
     * Set to true only when the user is sent to app settings after a location denial; onResume
     * just clears it again.
     */
    var pendingPermissionCheck = false
    /**
     * Time of the last scan started through requestScan. Handler message 1 compares it with now,
     * so a scan that ran within 10 s suppresses the rescan.
     */
    var lastRefreshTime = 0L
    /**
     * Shared by wifiSwitchIcon and openWifiText, so a tap on either one blocks both for 10 s.
     */
    private var lastClickTime = 0L

    private fun updateUiState() {
        try {
            // Without a host activity nothing changes. Any later exception is swallowed, so a
            // failure partway through leaves some views in their old state.
            val activity = getHostActivity() ?: return
            val hasLocation = WifiController.hasLocationPermission(activity)
            // Without location permission only noLocationLayout is shown. Otherwise the header
            // appears and Wi-Fi state picks the inner layout.
            if (!hasLocation) {
                binding?.headerContainer?.setVisibility(View.GONE)
                binding?.noLocationLayout?.setVisibility(View.VISIBLE)
            } else {
                binding?.headerContainer?.setVisibility(View.VISIBLE)
                binding?.noLocationLayout?.setVisibility(View.GONE)

                // With Wi-Fi off only the switch is updated, and connectInclude and enableInclude
                // keep whatever visibility they had before.
                val wifiEnabled = WifiController.isWifiEnabled()
                if (wifiEnabled) {
                    updateWifiSwitch(true)
                    val hasWifi = WifiController.isAnyNetworkConnected()
                    if (hasWifi) {
                        binding?.connectInclude?.root?.setVisibility(View.VISIBLE)
                        binding?.enableInclude?.root?.setVisibility(View.GONE)
                        val wi = WifiController.getCurrentWifiInfo()
                        // A null WifiInfo or bean leaves the previous SSID text on screen. An
                        // empty or null SSID is replaced by a fixed placeholder.
                        val b = wi?.let { WifiBeanMapper.wifiInfoToBean(it) }
                        if (b != null) {
                            var name: String? = b.ssid
                            if (name.isNullOrEmpty()) {
                                name = "<未知>"
                            }
                            binding?.connectInclude?.ssidText?.text = name
                        }
                    } else {
                        binding?.connectInclude?.root?.setVisibility(View.GONE)
                        binding?.enableInclude?.root?.setVisibility(View.VISIBLE)
                        // The count comes from the first adapter, so it reflects the last
                        // refreshScanResult rather than a fresh scan. For example, 3 entries are
                        // passed as the argument of find_free_wifi.
                        val size = freeWifiAdapter.wifiList.size
                        if (size > 0) {
                            binding?.enableInclude?.secondText?.text = String.format(getString(R.string.find_free_wifi), size)
                            binding?.enableInclude?.firstText?.text = getString(R.string.auto_link_wifi)
                        } else {
                            binding?.enableInclude?.firstText?.text = getString(R.string.scan_free_wifi)
                            binding?.enableInclude?.secondText?.text = getString(R.string.no_free_use_wifi)
                        }
                    }
                } else {
                    updateWifiSwitch(false)
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Holds the first list from refreshScanResult. passwordWifiAdapter holds the second, and both
     * share the same tap and detail handlers.
     */
    private val freeWifiAdapter by lazy {
        WifiListAdapter().apply {
            onItemClickListener = this@WiFiHomeFragment
            onDetailClickListener = onWifiClick
        }
    }

    private val passwordWifiAdapter by lazy {
        WifiListAdapter().apply {
            onItemClickListener = this@WiFiHomeFragment
            onDetailClickListener = onWifiClick
        }
    }

    /**
     * The adapters are lazy and first read in loadData, after construction, so this property is
     * already set when they copy it. Without a host activity a tap does nothing.
     */
    val onWifiClick: (WiFiBean) -> Unit = { wifi ->
        getHostActivity()?.startWifiDetail(wifi)
    }

    /**
     * Start time of the last refreshScanResult. It throttles that method to one run per 5 s.
     */
    private var lastScanTime = 0L

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshScanResult() {
        val now = System.currentTimeMillis()
        // Example: calls at 0 ms and 3000 ms run once, and a call at 5000 ms runs again. The time
        // is stored before the coroutine runs, so even a failed fetch blocks refreshes for 5 s.
        if (abs(now - lastScanTime) < 5000) return
        lastScanTime = now
        WiFiLog.info("refreshScanResult")
        // The coroutine is in lifecycleScope, so it is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val newFree = ArrayList<WiFiBean>()
            val newPassword = ArrayList<WiFiBean>()
            // An exception partway through the loop is swallowed, and whatever was collected so
            // far still replaces the adapters' contents below.
            try {
                val results = WifiController.getWifiList(false)
                for (r in results) {
                    // Open networks (encryptionType 0) always go to the first list. A secured one
                    // joins it only when a configured network matches, and that configuration is
                    // attached so invoke can connect by networkId. Without a match it goes to the
                    // second list.
                    if (r.encryptionType != 0) {
                        val cfg = WifiController.findConfiguredNetwork(r)
                        if (cfg != null) {
                            r.wifiConfiguration = cfg
                            newFree.add(r)
                        } else {
                            newPassword.add(r)
                        }
                    } else {
                        newFree.add(r)
                    }
                }
                // The order comes from WiFiBean's own compareTo.
                newFree.sort()
                newPassword.sort()
            } catch (_: Exception) {}
            withContext(Dispatchers.Main) {
                // The container scrolls to the top before the lists change, so the new first
                // entries are in view.
                try { binding?.scrollContainer?.scrollTo(0, 0) } catch (_: Exception) {}
                try {
                    // Clear plus addAll replaces the contents in place, because each adapter keeps
                    // its own list object.
                    freeWifiAdapter.wifiList.clear()
                    freeWifiAdapter.wifiList.addAll(newFree)
                    freeWifiAdapter.notifyDataSetChanged()

                    passwordWifiAdapter.wifiList.clear()
                    passwordWifiAdapter.wifiList.addAll(newPassword)
                    passwordWifiAdapter.notifyDataSetChanged()
                } catch (_: Exception) {}
                try {
                    // An empty first list shows noFreeWifiLayout and hides freeWifiListTitle. A
                    // non-empty one does the reverse.
                    if (newFree.isEmpty()) {
                        binding?.noFreeWifiLayout?.setVisibility(View.VISIBLE)
                        binding?.freeWifiListTitle?.setVisibility(View.GONE)
                    } else {
                        binding?.noFreeWifiLayout?.setVisibility(View.GONE)
                        binding?.freeWifiListTitle?.setVisibility(View.VISIBLE)
                    }
                    if (newPassword.isEmpty()) {
                        binding?.passwordWifiListTitle?.setVisibility(View.GONE)
                    } else {
                        binding?.passwordWifiListTitle?.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Debounced, and nothing runs until location permission is granted. silent = true skips the
     * scan animation but still schedules the 10 s recheck.
     */
    private fun requestScan(silent: Boolean = false) {
        // A rapid repeat, as judged by ClickDebouncer, drops the whole call, including the 10 s
        // recheck.
        if (ClickDebouncer.isRapidClick()) return
        val activity = getHostActivity() ?: return
        // The scan, the timestamp and both timers sit in the callback passed to
        // requestLocationPermission, so they depend on that call running it.
        WifiController.requestLocationPermission(activity) {
            WifiController.startScan(activity)
            lastRefreshTime = System.currentTimeMillis()
            if (!silent) {
                binding?.scanAnimation?.let { animView ->
                    if (animView.visibility != View.VISIBLE) {
                        animView.progress = 0f
                        animView.visibility = View.VISIBLE
                        animView.playAnimation()
                        // Removing message 2 before sending keeps a single pending hide.
                        handler.removeMessages(2)
                        handler.sendEmptyMessageDelayed(2, 5000)
                    }
                }
            }
            // Each scan replaces the pending message 1. When it arrives more than 10 s after
            // lastRefreshTime it calls requestScan again, which posts another message 1. Rescans
            // can therefore repeat about every 10 s while the handler runs.
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 10000)
        }
    }

    override fun loadData() {
        binding?.freeWifiList?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = freeWifiAdapter
            rv.isNestedScrollingEnabled = true
        }

        binding?.passwordWifiList?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = passwordWifiAdapter
            rv.isNestedScrollingEnabled = true
        }

        // Visibility is set once before any scan, from permission and Wi-Fi state alone.
        updateUiState()

        // This runs after the current main-thread work. An existing location grant starts a scan
        // at once, and the privacy dialog appears until is_agree is stored.
        binding?.root?.post {
            val activity = getHostActivity()!!
            if (WifiController.hasLocationPermission(activity)) {
                WifiController.startScan(activity)
            }
            val prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE)
            val isAgree = prefs.getBoolean("is_agree", false)
            if (!isAgree) {
                val ctx = getHostActivity()!!
                // Agreeing stores is_agree and then asks for location with an empty callback. Any
                // scan after that comes from onRequestPermissionsResult, an event or onResume.
                DialogHelper.showPrivacyDialog(ctx, binding!!.root as ViewGroup) {
                    prefs.edit { putBoolean("is_agree", true) }
                    WifiController.requestLocationPermission(getHostActivity()!!) {}
                }
            }
        }

        binding?.wifiSwitchIcon?.setOnClickListener { _ ->
            if (abs(System.currentTimeMillis() - lastClickTime) < 10000) {
                "操作频繁，请10s后再稍后再试".toast()
            } else {
                // The timestamp is set before the async toggle, so a second tap while it runs is
                // rejected.
                lastClickTime = System.currentTimeMillis()
                lifecycleScope.launch {
                    val successfulOperation = withContext(Dispatchers.IO) {
                        // The toggle asks for the opposite of the current state. A false result
                        // means the controller reported failure.
                        WifiController.setWifiEnabled(!WifiController.isWifiEnabled())
                    }
                    withContext(Dispatchers.Main) {
                        if (!successfulOperation) {
                            // After a failure the state is read again: still enabled means a
                            // disable failed, otherwise an enable failed.
                            if (WifiController.isWifiEnabled()) {
                                "关闭WiFi失败, 请检查WiFi启动权限".toast()
                            } else {
                                "启动WiFi失败, 请检查WiFi启动权限".toast()
                            }
                        } else {
                            // On success the 10 s window restarts from completion rather than from
                            // the tap.
                            lastClickTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        binding?.openWifiText?.setOnClickListener { _ ->
            if (abs(System.currentTimeMillis() - lastClickTime) < 10000) {
                "操作频繁，请10s后再稍后再试".toast()
            } else {
                lastClickTime = System.currentTimeMillis()
                lifecycleScope.launch {
                    // This only turns Wi-Fi on. On failure a dialog offers to open app settings
                    // with a help toast.
                    val successfulOperation = withContext(Dispatchers.IO) { WifiController.setWifiEnabled(true) }
                    withContext(Dispatchers.Main) {
                        if (!successfulOperation) {
                            AlertDialog.Builder(getHostActivity()!!)
                                .setMessage("开启WiFi失败，请检查WiFi启动权限")
                                .setNegativeButton(getString(R.string.cancel), null)
                                .setPositiveButton(R.string.to_set) { _, _ ->
                                    PermissionUtils.openAppSettings(getHostActivity()!!)
                                    getString(R.string.setting_wifi_permission_help).toast()
                                }
                                .show()
                        }
                    }
                }
            }
        }

        binding?.enableInclude?.firstText?.setOnClickListener { requestScan(false) }
        binding?.openLocationText?.setOnClickListener { requestScan(false) }
        binding?.connectInclude?.connectLayout?.setOnClickListener {
            // connectedWifi is preferred, getCurrentWifi is the fallback, and when both are null
            // the tap does nothing.
            val b = WifiController.connectedWifi ?: WifiController.getCurrentWifi() ?: return@setOnClickListener
            getHostActivity()?.startWifiDetail(b)
        }
        binding?.enableInclude?.firstText?.setOnClickListener { requestScan(false) }
        // Setting a listener makes the view clickable, so taps on this layout are consumed here
        // instead of reaching views behind it.
        binding?.noLocationLayout?.setOnClickListener { }
        binding?.connectInclude?.toolsLayout?.setOnClickListener {
            getHostActivity()?.startWifiSpeedTestActivity()
        }
        binding?.permissionCheckIcon?.setOnClickListener {
            getHostActivity()?.startSettingActivity()
        }

        binding?.refreshLayout?.let {
            it.setOnRefreshListener {
                // The pull indicator is closed at once; scan progress is shown by scanAnimation
                // instead.
                binding?.refreshLayout?.finishRefresh()
                requestScan(false)
            }
        }

    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (activity != null) {
                // If permission is now held, a scan starts with the animation, whatever the result
                // array says.
                if (WifiController.hasLocationPermission(activity!!)) {
                    requestScan(false)
                } else {
                    if (grantResults.isNotEmpty()) {
                        for (r in grantResults) {
                            // Only the first denied entry matters. The dialog appears if
                            // needsLocationPermission is true, and the break keeps it to at most
                            // one dialog.
                            if (r == PackageManager.PERMISSION_DENIED) {
                                val a = getHostActivity()!!
                                if (WifiController.needsLocationPermission(a)) {
                                    AlertDialog.Builder(getHostActivity()!!)
                                        .setMessage(R.string.must_open_location)
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .setPositiveButton(R.string.to_set) { _, _ ->
                                            PermissionUtils.openAppSettings(getHostActivity()!!)
                                            pendingPermissionCheck = true
                                            getString(R.string.setting_permission_help).toast()
                                        }
                                        .show()
                                }
                                break
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {}
        // This sits outside the try, so the layouts are refreshed even when the handling above
        // threw.
        updateUiState()
    }

    override fun invoke(wifi: WiFiBean) {
        // The same debouncer also guards requestScan and event type 3.
        if (ClickDebouncer.isRapidClick()) {
            getString(R.string.please_try_again_later).toast()
            return
        }
        // For these networks no password is asked. A configuration attached in refreshScanResult
        // lets it connect by networkId; otherwise connectWithPassword gets the bean alone.
        if (wifi.isOpenOrSaved()) {
            val connect = {
                val cfg = wifi.wifiConfiguration
                if (cfg != null) {
                    WifiController.connectWifiReflective(cfg.networkId, wifi)
                } else {
                    WifiController.connectWithPassword(wifi)
                }
                getString(R.string.link_wifi_now).toast()
            }
            // While any network is connected, a confirmation dialog appears first. It has no
            // negative button, so dismissing it cancels the connect.
            if (WifiController.isAnyNetworkConnected()) {
                val a: Activity = getHostActivity()!!
                AlertDialog.Builder(a)
                    .setTitle(wifi.ssid)
                    .setMessage("您当前已经连接WiFi，确定要连接其他WiFi？")
                    .setPositiveButton("确定") { _, _ -> connect() }
                    .show()
            } else {
                connect()
            }
        } else {
            // The dialog needs the binding root as its parent, so without a view nothing is shown.
            if (binding == null) return
            // The callback gets the bean and the typed password. A false result shows the
            // error_passord toast, and true shows the same connecting toast as the direct path.
            DialogHelper.showConnectDialog(getHostActivity()!!, binding!!.root as ViewGroup, wifi) { wb, pwd ->
                val ok = WifiController.connectWithPassword(wb, pwd)
                if (!ok) {
                    getString(R.string.error_passord).toast()
                } else {
                    getString(R.string.link_wifi_now).toast()
                }
            }
        }
    }

    // Message 1: rescan if the last scan is older than 10s; other messages hide the scan animation.
    val handler = Handler(Handler.Callback {
        try {
            // Messages that arrive after the host activity is gone or finishing are ignored.
            if (getHostActivity() == null || getHostActivity()!!.isFinishing) return@Callback false
                if (it.what == 1) {
                    if (abs(lastRefreshTime - System.currentTimeMillis()) > 10000) {
                        requestScan(false)
                    }
                } else {
                    binding?.scanAnimation?.let { av -> av.pauseAnimation(); av.visibility = View.GONE }
                }
        } catch (_: Exception) {
        }
        // Returning false passes the message on to the Handler's own handleMessage.
        false
    })

    override fun onDestroy() {
        // Pending rescans and animation hides are removed so none run after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onEvent(msg: EventMessage) {
        when (msg.type) {
            2 -> {
                // Type 2 carries a WifiManager state. Only disabled and enabled change the UI.
                // Other values and non-Int payloads are ignored.
                val state = msg.getFirstAny() as? Int ?: return
                when (state) {
                    WifiManager.WIFI_STATE_DISABLING -> {}
                    WifiManager.WIFI_STATE_DISABLED -> updateWifiSwitch(false)
                    WifiManager.WIFI_STATE_ENABLING -> {}
                    WifiManager.WIFI_STATE_ENABLED -> updateWifiSwitch(true)
                    WifiManager.WIFI_STATE_UNKNOWN -> {}
                }
            }
            3 -> {
                // Type 3 is debounced. When it passes, it redraws the layouts, rebuilds the lists
                // (subject to the 5 s throttle) and starts a scan.
                if (ClickDebouncer.isRapidClick()) return
                updateUiState()
                refreshScanResult()
                requestScan(false)
            }
            1 -> {
                // Type 1 rebuilds the lists and hides the animation 500 ms later, sooner than the
                // 5 s timer from requestScan.
                refreshScanResult()
                msg.getFirstAny()
                binding?.scanAnimation?.let { view ->
                    view.postDelayed({
                        try {
                            view.pauseAnimation()
                            view.visibility = View.GONE } catch (_: Exception) {}
                    }, 500)
                }
            }
            5 -> {
                try {
                    // Type 5 expects a list of request code, permissions and results. A shorter
                    // list is ignored, and an entry of the wrong type fails the cast, which is
                    // caught and logged.
                    val ans = msg.listAny ?: return
                    if (ans.size < 3) return
                    val reqCode = ans[0] as Int
                    val perms = ans[1] as Array<String>
                    val results = ans[2] as IntArray
                    onRequestPermissionsResult(reqCode, perms, results)
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val a = getHostActivity()
            // permissionCheckIcon is updated on every resume, so changes made in system settings
            // show when the user returns.
            if (a != null) {
                // permissionCheckIcon stays visible until both notifications and usage access are
                // enabled.
                binding?.permissionCheckIcon?.setVisibility(
                    if (PermissionUtils.areNotificationsEnabled(a) &&
                        PermissionUtils.hasUsageAccess(a)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                )
            }
        } catch (_: Exception) {}

        try {
            if (pendingPermissionCheck) {
                pendingPermissionCheck = false
            }
            // Scans on every resume without the animation, which also covers returning from the
            // settings screen. Location is asked for by the privacy dialog and the location text,
            // not here.
            if (getHostActivity()?.let { WifiController.hasLocationPermission(it) } == true) {
                // This scan is silent, so no animation plays on resume, but the 10 s recheck is
                // still scheduled.
                requestScan(true)
            }
            updateUiState()
        } catch (_: Exception) {}
        getHostActivity()?.setLightStatusBar(false)
    }

     /**
      * Besides the icon, wifiDisabledLayout is shown only while Wi-Fi is off.
      */
     fun updateWifiSwitch(on: Boolean) {
        // Called from updateUiState and from event type 2, so both the icon and wifiDisabledLayout
        // follow the reported Wi-Fi state.
        binding?.wifiSwitchIcon?.setImageResource(if (on) R.drawable.wifi_enable else R.drawable.wifi_disable)
        if (on) {
            binding?.wifiDisabledLayout?.visibility = View.GONE
        } else {
            binding?.wifiDisabledLayout?.visibility = View.VISIBLE
        }
    }
}
