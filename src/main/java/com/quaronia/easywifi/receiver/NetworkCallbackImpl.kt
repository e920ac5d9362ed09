/*
 * Listens to system connectivity callbacks and logs each one. Capability changes, link-property
 * changes and network loss also refresh Wi-Fi state on the IO dispatcher and then post event 3
 * from the main thread. onAvailable, onLosing and onUnavailable only log and trigger no refresh.
 * The callback holds no state of its own.
 */
package com.quaronia.easywifi.receiver

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.quaronia.easywifi.dialog.WiFiLog
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * 网络变化监听实现类
 */

class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        WiFiLog.info("网络连接成功，通知可以使用的时候调用")
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // The validation and transport checks only choose a log line. The refresh below runs for
        // every capability change, validated or not.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            //网络已通过验证
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                //使用了wifi
                WiFiLog.info("onCapabilitiesChanged: 网络类型为wifi")
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                //使用了数据流量
                WiFiLog.info("onCapabilitiesChanged: 蜂窝网络")
            } else {
                WiFiLog.info("onCapabilitiesChanged: 其他网络")
            }
        }
        // This callback can fire many times for one network, so each call starts its own refresh
        // coroutine.
        sendNetworkChanged()
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        WiFiLog.info("当网络连接的属性被修改时调用")
        sendNetworkChanged()
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        WiFiLog.info("当网络正在断开连接时调用")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        WiFiLog.info("网络断开")
        sendNetworkChanged()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        WiFiLog.info("当网络连接超时或网络请求达不到可用要求时调用")
    }

    private fun sendNetworkChanged() {
        // GlobalScope ties the coroutine to no lifecycle. Overlapping callbacks can therefore run
        // their refreshes at the same time, and a refresh outlives the component that registered
        // the callback.
        GlobalScope.launch(Dispatchers.IO) { // launch a new coroutine and continue
            WiFiLog.info("sendNetworkChanged")
            // Each step has its own try, so if the connection-state update throws, the scan-range
            // setup and the event post still run.
            try {
                WifiController.updateConnectionState()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                WifiController.initScanRange()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // This child coroutine starts only after both refresh calls have returned or thrown,
            // so event 3 always follows the refresh.
            launch(Dispatchers.Main) {
                EventLiveData.post(3)
            }
        }
    }
}
