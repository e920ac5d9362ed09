/*
 * Wraps Android's WifiManager and ConnectivityManager in one shared singleton for scanning,
 * listing, connecting to and forgetting WiFi networks, and for finding other devices on the local
 * subnet. getWifiList turns scan results into WiFiBean objects, marks the connected one in
 * connectedWifi and caches beans by ssid plus bssid; updateConnectionState later reads that cache
 * to re-mark the connection. Connecting goes from handleWifiClick either to connectWifiReflective
 * with a saved configuration or to connectWithPassword, which builds one with
 * createWifiConfiguration or createOpenConfiguration; each successful attempt raises a per-network
 * count in shared preferences. Device discovery needs initScanRange first to fill the local
 * address, MAC and scan bounds; scanDevices then probes every address over UDP and reads the ARP
 * table through getConnectedDevices. registerReceivers and releaseReceivers are a pair that attach
 * and detach the same listener instances.
 */
package com.quaronia.easywifi.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.quaronia.easywifi.R
import com.quaronia.easywifi.bean.LocalWifiConnectDeviceBean
import com.quaronia.easywifi.bean.WiFiBean
import com.quaronia.easywifi.module.base.AppApplication
import com.quaronia.easywifi.module.base.BaseActivity
import com.quaronia.easywifi.receiver.NetworkCallbackImpl
import com.quaronia.easywifi.receiver.WifiStateReceiver
import java.io.BufferedReader
import java.io.FileReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Every field below is shared by all callers of this object; only scanResultCache is a concurrent
 * map.
 */
object WifiController {

    
    /**
     * The receiver, callback and request are each created once on first access, so
     * registerReceivers and releaseReceivers hand the same instances to the system, which
     * unregistering requires.
     */
    private val wifiReceiverLazy = lazy { WifiStateReceiver() }
    private val networkCallbackLazy = lazy { NetworkCallbackImpl() }
    private val networkRequestLazy = lazy { NetworkRequest.Builder().build() }
    /**
     * Cached result of getMacAddress; initScanRange resets it to null so that it is read again.
     */
    private var macAddress: String? = null
    /**
     * Time in milliseconds of the last requestLocationPermission call, used for the 500 ms window
     * in needsLocationPermission.
     */
    private var lastPermissionRequestTime : Long = 0
    /**
     * Numeric form (see ipToLong) of this device's IPv4 address; 0 means initScanRange found none,
     * and getConnectedDevices then adds no entry for this device.
     */
    private var localIpLong: Long = 0L
    private var scanStartIp: Long = 0L
    private var scanEndIp: Long = 0L
    /**
     * Within this object only initScanRange writes it: false at the start, true when the prefix is
     * longer than 30. scanDevices and getScanIpList end their loops once it is true.
     */
    private var scanStopped: Boolean = false
    /**
     * Dotted IPv4 of this device picked by initScanRange; scanDevices calls initScanRange again
     * while it is null or empty.
     */
    private var localIp: String?=null
    val wifiReceiver by wifiReceiverLazy
    val networkCallback by networkCallbackLazy
    val networkRequest by networkRequestLazy

    /**
     * Null when AppApplication has no context yet; callers use safe calls and treat a null manager
     * as false or failure.
     */
    private val wifiManagerLazy = lazy {
        AppApplication.getAppContext()?.let { it.getSystemService(Context.WIFI_SERVICE) as WifiManager }
    }
    val wifiManager by wifiManagerLazy


    private val connectivityManagerLazy = lazy {
        AppApplication.getAppContext()?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    }
    val connectivityManager by connectivityManagerLazy
    /**
     * The bean currently marked with connect 1. It is set only by getWifiList and
     * updateConnectionState, and cleared by releaseReceivers and updateConnectionState.
     */
    var connectedWifi: WiFiBean? = null
        private set
    /**
     * Keyed by ssid followed by bssid, filled by getWifiList and read by updateConnectionState;
     * entries are added or replaced but not removed in this object.
     */
    private var scanResultCache = ConcurrentHashMap<String, WiFiBean>()


    /**
     * Returns the cached MAC when present. Before Android M it comes from the connection info;
     * from M on, the interface named wlan0 is found and each hardware byte is written as two
     * uppercase hex digits with a colon, so bytes 02 AB 3C become 02:AB:3C. Any exception gives
     * null.
     */
    @SuppressLint("HardwareIds")
    fun getMacAddress(): String? {
        try {
            if (macAddress.isNullOrEmpty()) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    val mWifiInfo = wifiManager?.connectionInfo
                    macAddress = mWifiInfo?.macAddress
                } else {
                    val e: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                    while (e.hasMoreElements()) {
                        val ni: NetworkInterface = e.nextElement()
                        val macBytes: ByteArray? = ni.hardwareAddress
                        if ("wlan0" == ni.name && macBytes != null) {
                            val res1 = StringBuilder()
                            for (b in macBytes) {
                                val v :String= String.format("%02X:", b)
                                res1.append(v)
                            }
                            // Removes the colon after the last byte; the length check covers an
                            // interface with an empty hardware address.
                            if (res1.length > 0) {
                                res1.deleteCharAt(res1.length - 1)
                            }
                            macAddress = res1.toString()
                        }
                    }
                }
            }
            return macAddress
        }catch (e:Exception){}
        return null
    }

    /**
     * Clears connectedWifi, then unregisters both listeners. Each unregister has its own try so
     * that one never registered does not keep the other from being removed.
     */
    fun releaseReceivers() {
        connectedWifi=null
        val context = AppApplication.getAppContext()
        if (context != null) {
            try {
                context.unregisterReceiver(wifiReceiver)
            } catch (e: Exception) {
                // Ignore if receiver was not registered
            }
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {
                // Ignore if network callback was not registered
            }
        }
    }

    /**
     * Listens for scan results and WiFi on/off changes through wifiReceiver and for network
     * changes through networkCallback. Nothing is registered when the app context is null;
     * releaseReceivers undoes both.
     */
    fun registerReceivers() {
        val context = AppApplication.getAppContext()
        if (context != null) {
            val filter = IntentFilter()
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            context.registerReceiver(wifiReceiver, filter)
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    /**
     * Returns null when there is no network id (-1), when the BSSID is all zeros above KitKat, or
     * when the SSID is empty or is contained in one of the two placeholder strings. If a check
     * throws, the info read so far is returned without the remaining checks.
     */
    fun getCurrentWifiInfo(): WifiInfo? {
        var wifiInfo: WifiInfo? = null
        try {
            wifiInfo = wifiManager?.connectionInfo
            // 检查wifiInfo是否有效
            if (wifiInfo == null || wifiInfo.networkId == -1) {
                return null
            }

            // 过滤无效的BSSID
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && "00:00:00:00:00:00" == wifiInfo.bssid) {
                return null
            }
            val ssid = wifiInfo.ssid
            if (TextUtils.isEmpty(ssid)
                || "<unknown ssid>".contains(ssid)
                || "0x".contains(ssid)
            ) {

                return null
            }
            return wifiInfo
        }catch (e:Exception){

        }
        return wifiInfo
    }

    fun getInterfaceIp(networkInterface : NetworkInterface?):String   {
        var ip:String="0.0.0.0"
        if (networkInterface != null) {
            val addr: Enumeration<InetAddress> = networkInterface.getInetAddresses()
            while (addr.hasMoreElements()) {
                val address = addr.nextElement()
                if (!address.isLoopbackAddress && address !is Inet6Address) {
                    ip=address.hostAddress
                    return ip
                }
            }
        }
        return ip
    }

    /**
     * Null until initScanRange has found an address, and reset to null at the start of each
     * initScanRange.
     */
    fun getLocalIp(): String? {
       return  localIp
    }


    /**
     *
     * @param arg xxx.xxx.xxx.xxx
     */
    fun ipToLong( arg:String): Long {

        val addrs = Regex("\\.").split(arg, 0)
        return (addrs[3].toInt() + addrs[2].toInt() * 256 + addrs[1].toInt() * 256 * 256 + addrs[0].toInt() * 256 * 256 * 256).toLong()

    }


    /**
     * Inverse of ipToLong: shifts out bytes 3 down to 0 and masks each with 0xFF, so 167772165
     * gives 10.0.0.5. The dot added after the last byte is cut off at the end.
     */
    fun longToIp( i:Long): String {
        var sb = ""
        var byteIndex :Int=3
        while (byteIndex>=0) {
            sb = sb + (i shr byteIndex*8 and 0xFF)+"."
            byteIndex--

        }
        sb = sb.substring(0, sb.length - 1)
        return sb
    }

    /**
     * 是否有权限
     */
    fun hasLocationPermission(activity: Activity): Boolean {
        // Both fine and coarse location are passed to PermissionUtils; startScan refuses to scan
        // when this returns false.
        return PermissionUtils.hasPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    fun needsLocationPermission(activity: Activity) : Boolean {
        val now = System.currentTimeMillis()
        // abs makes the check hold within 500 ms on either side of the recorded time, so a request
        // made just before still counts as pending.
        val hasRecentRequest = Math.abs(lastPermissionRequestTime - now) < 500
        if (hasRecentRequest) {
            return true
        }
        // Otherwise true only when the system reports that a rationale should be shown for either
        // location permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ||
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true
        }
        return false
    }

    /**
     * 请求定位权限
     */
    fun requestLocationPermission(activity: Activity, doNext: () -> Unit) {
        // Stamped before the request so needsLocationPermission returns true for the next 500 ms.
        // The request code and doNext go to PermissionUtils unchanged.
        lastPermissionRequestTime = System.currentTimeMillis()
        PermissionUtils.requestPermission(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            3210,
            doNext
        )
    }

    /**
     * Starts a scan only with location permission; its results are announced by the scan results
     * broadcast that registerReceivers listens for. A null manager also gives false.
     */
    fun startScan(activity: Activity) : Boolean {
        if (hasLocationPermission(activity)) {
            return wifiManager?.startScan() ?: false
        } else {
            return false
        }
    }
    
    

    /**
     * 获取当前WiFi信息
     */
    fun getCurrentWifi(): WiFiBean? {
        // Null whenever getCurrentWifiInfo filters the connection out; otherwise the info is
        // mapped to a WiFiBean.
        return getCurrentWifiInfo()?.let {
            WifiBeanMapper.wifiInfoToBean(it)
        }
    }

    /**
     * 获取WiFi列表
     */
    fun getWifiList(excludeConnected: Boolean = true): Array<WiFiBean> {
        // Builds the network list from the last scan results: each becomes a WiFiBean, the
        // connected one is marked and given its saved configuration, and valid ones are
        // deduplicated by key and cached for updateConnectionState.
        val list = mutableListOf<WiFiBean>()
        try {

            // Read once before the loop so every scan result is compared with the same connection.
            val current = getCurrentWifi()
            val results = wifiManager?.scanResults
            if (results.isNullOrEmpty()) {
                return list.toTypedArray()
            }
            // Sorted by signal level ascending, weakest first, so when two results share a map key
            // the later, stronger one overwrites the earlier.
            results.sortWith(
                Comparator<ScanResult> { o1, o2 -> o1.level - o2.level })
            val map = HashMap<String, WiFiBean>()
            for (result in results) {
                val bean = WifiBeanMapper.scanResultToBean(result)
                // The connected network is matched by both bssid and ssid. The previous connected
                // bean is reset with connect 0 before the new one is marked with connect 1.
                if (bean.bssid == current?.bssid
                    && bean.ssid == current?.ssid) {
                    connectedWifi?.connect = 0
                    connectedWifi = bean
                    bean.connect = 1
                    bean.wifiConfiguration = findConfiguredNetwork(bean)
                }
                if (bean.mValid) {
                    val key = bean.mId
                    if (!key.isNullOrEmpty()) {
                        // Entries are keyed by mUniqueId, falling back to ssid. Only results with mValid
                        // true and a non-empty mId are listed.
                        map[bean.mUniqueId ?: bean.ssid!!] = bean
                        // This key (ssid followed by bssid) must match the lookup in
                        // updateConnectionState.
                        scanResultCache["${bean.ssid}${bean.bssid}"] = bean
                    }
                }
            }
            if (excludeConnected) {
                // With excludeConnected the connected network is left out of the list. It stays
                // reachable through connectedWifi.
                map.remove(connectedWifi?.mUniqueId)
            }
            for (entry in map.values) {
                list.add(entry)
            }
            // Ordered by WiFiBean's own comparison, then capped at 50 entries; 73 unique networks
            // give the first 50.
            list.sort()
            return list.subList(0, if (list.size > 50) 50 else list.size).toTypedArray()
        } catch (e: Exception) {
            // On any exception the beans collected so far, possibly none, are returned.
            e.printStackTrace()
            return list.toTypedArray()
        }
    }


    /**
     * 设置WiFi状态
     */
    fun setWifiEnabled(enabled: Boolean): Boolean {
        try {
            // Exceptions and a null manager both give false.
            return wifiManager?.setWifiEnabled(enabled) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    /**
     * 刷新WiFi状态
     */
    fun updateConnectionState() {
        // Re-marks the connected bean after a connection change: the old bean is cleared first,
        // then the bean cached by getWifiList under ssid plus bssid is marked.
        getCurrentWifi()?.let {
            connectedWifi?.connect = 0
            // A miss in the cache rebuilds the list with excludeConnected false, which sets
            // connectedWifi again.
            connectedWifi = scanResultCache["${it.ssid}${it.bssid}"]
            connectedWifi?.connect = 1
            if (connectedWifi == null) {
                //未获取到，从列表中获取
                getWifiList(false)
            }

        } ?: run {
            // Without a connection no network stays marked as connected.
            connectedWifi?.connect = 0
            connectedWifi = null
        }
    }

    /**
     * 忘记WiFi网络
     */
    fun forgetNetwork(context: Context, networkId: Int?,doNext: () -> Unit) {
        // With no id given, the saved configuration matching the current network supplies it; no
        // current network or no match leaves it null and leads to the dialog.
        var netId= networkId
        if (netId == null) {
            val configuration = getCurrentWifi()?.let {
                findConfiguredNetwork(it)
            }
            netId = configuration?.networkId
        }
        var result: Boolean? = false
        if (netId != null) {
            result = wifiManager?.removeNetwork(netId)
        }
        // Success disconnects and runs doNext at once; false, null or a missing id shows a dialog
        // instead.
        if (result == true) {
            wifiManager?.disconnect()
            doNext()
        } else {
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.connot_forget_wifi))
                .setMessage("由于安卓6.0以上系统限制，需要到系统设置中操作")
                .setPositiveButton("立即前往") { dialog, which ->
                    try {
                        // Opens the system WiFi settings screen by component, falling back to the
                        // generic settings action if that start throws. doNext runs after either
                        // start; the cancel button does nothing.
                        val intent = Intent()
                        intent.component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.wifi.WifiSettings"
                        )
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        context.startActivity(intent)
                    }
                    doNext()
                }
                .setNegativeButton("取消",null)
                .show()
        }


    }

    /**
     * 查找已配置的WiFi网络
     */
    fun findConfiguredNetwork(bean: WiFiBean): WifiConfiguration? {
        // Returns the first saved configuration whose unquoted SSID equals the bean's and whose
        // getKeyType code equals the bean's encryptionType. A null encryptionType never matches,
        // and a null list or an exception gives null.
        try {
            val configuredNetworks = wifiManager?.configuredNetworks
            if (configuredNetworks != null) {
                for (config in configuredNetworks) {
                    val targetSSID = trimQuotes(bean.ssid)
                    val configSSID = trimQuotes(config.SSID)
                    val targetKeyType = bean.encryptionType
                    val configKeyType = getKeyType(config)
                    if (TextUtils.equals(targetSSID, configSSID)
                        && targetKeyType != null
                        && configKeyType == targetKeyType
                    ) {

                        return config
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Strips one pair of surrounding double quotes, so "Home" becomes Home. Null or empty gives an
     * empty string, and a lone quote character stays as it is because last is 0.
     */
    fun trimQuotes(ssid: String?): String {
        if (ssid.isNullOrEmpty()) {
            return ""
        } else {
            val last: Int = ssid.length - 1
            return if (last > 0 && ssid.get(0) == '"' && ssid.get(last) == '"') {
                ssid.substring(1, last)
            } else {
                ssid
            }
        }
    }


    /**
     * 连接WiFi
     */
    fun connectWithPassword(bean: WiFiBean, password: String = ""): Boolean {
        try {
            // A encryptionType of 0 builds an open configuration, and a null encryptionType is treated as 2 (PSK).
            val newConfig = if (bean.encryptionType == 0) {
                createOpenConfiguration(bean.ssid!!)
            } else {
                createWifiConfiguration(
                    bean.ssid!!,
                    password,
                    bean.encryptionType ?: 2
                )
            }
            // addNetwork returns -1 on failure, so both -1 and a null manager end with false. The
            // true argument of enableNetwork asks to connect to this network in place of others,
            // and only a true result raises the connect count.
            val netId = wifiManager?.addNetwork(newConfig)
            if (netId != null && netId != -1) {
                val result = wifiManager?.enableNetwork(netId, true)
                WiFiLog.info("开始连接 $result ${bean.toString()}")
                if (result == true) {
                    recordConnectTimes(bean)
                }
                return result ?: false
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Calls WifiManager's non-public connect(int, ActionListener) through reflection with a null
     * listener. When that method is absent getDeclaredMethod throws and false is returned.
     */
    fun connectWifiReflective(netId: Int,bean: WiFiBean): Boolean {
        wifiManager ?: return false
        try {
            val method = wifiManager?.javaClass?.getDeclaredMethod(
                "connect",
                Int::class.java,
                Class.forName("android.net.wifi.WifiManager\$ActionListener")
            )
            if (method != null) {
                // The count is recorded before the call, so it rises even when the connect fails.
                recordConnectTimes(bean)
                method.isAccessible = true
                val r= method.invoke(wifiManager, netId, null)
                // A void method invoked by reflection returns null, so that case falls back to
                // enableNetwork; a non-Boolean, non-null result counts as success.
                if (r == null || r == "null"){
                    return wifiManager?.enableNetwork(netId, true) ?: false
                }
                return (r as? Boolean ) ?: true
            }
        }catch (e:Exception){
            e.printStackTrace()
            return false

        }
        return false

    }

    fun isWifiEnabled(): Boolean {
        return wifiManager?.isWifiEnabled ?: false
    }

    /**
     * Reads the deprecated per-type NetworkInfo; a null info or any exception gives false.
     */
    fun isWifiConnected(): Boolean {
        var connected = false
        try {
            val info = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (info != null) {
                connected = info.isConnected
            }
        }catch (e:Exception){

        }
        return connected
    }

    /**
     * True as soon as any network reports connected; a null array or an exception gives false.
     */
    fun isAnyNetworkConnected(): Boolean {
        try {
            val allNetworkInfo = connectivityManager?.allNetworkInfo
            if (allNetworkInfo != null) {
                for (networkInfo in allNetworkInfo) {
                    if (networkInfo.isConnected) {
                        return true
                    }
                }
            }
        }catch (e:Exception){}
        return false
    }

    /**
     * With an id, that network is first enabled with false as the second argument; the manager
     * disconnects either way.
     */
    fun disconnectNetwork(netId: Int?) {
        if (netId != null) {
           wifiManager?.enableNetwork(netId, false)
        }
        wifiManager?.disconnect()

    }

    // 获取已连接设备列表
    fun getConnectedDevices(): ArrayList<LocalWifiConnectDeviceBean> {
        // Builds the device list from the kernel ARP table at /proc/net/arp, then adds this device
        // last. Each matching line gives the IP in group 1 and the MAC in group 3; lines with an
        // all-zero MAC or the gateway's IP are skipped. Entries are keyed by MAC in onLineMap.
        val onLineMap: MutableMap<String, LocalWifiConnectDeviceBean> = mutableMapOf<String, LocalWifiConnectDeviceBean>()
        val success = ArrayList<LocalWifiConnectDeviceBean>()
        try {
            val noSuccess: MutableList<LocalWifiConnectDeviceBean> = mutableListOf()
            val br: BufferedReader = BufferedReader(FileReader("/proc/net/arp"), 8 * 1024)
            var line: String?
            val localPattren: Pattern = Pattern.compile("\\s*([0-9\\.]+)([\\s\\S]*)(\\S{2}:\\S{2}:\\S{2}:\\S{2}:\\S{2}:\\S{2})([\\s\\S]*)")
            try {
                while (true) {
                    line = br.readLine()
                    // The loop ends at end of file or at an empty line; only then are MACs that
                    // appeared on more than one line removed from the result, so such a device is
                    // left out entirely. If reading throws, that removal is skipped.
                    if (line.isNullOrEmpty()) {
                        success.removeAll(noSuccess)
                        break
                    }
                    val matcher: Matcher = localPattren.matcher(line)
                    // The header line starts with letters, so it fails the pattern, which needs
                    // digits or dots at the start.
                    if (matcher.matches() && "00:00:00:00:00:00" != matcher.group(3)) {
                        val macAddress: String = matcher.group(3)
                        val ipStr: String = matcher.group(1)
                        var isBroadCast = false
                        if (macAddress.isNullOrEmpty()) {
                            continue
                        }
                        if (ipStr.isNullOrEmpty()) {
                            isBroadCast = true
                        }
                        if (isBroadCast) {
                            continue
                        }
                        // getGatewayIp reads the DHCP info again for each line.
                        if (ipStr == getGatewayIp()) {
                            continue
                        }
                        if (!onLineMap.containsKey(macAddress)) {
                            val deviceInfo = LocalWifiConnectDeviceBean()
                            deviceInfo.mac = macAddress
                            deviceInfo.ip = ipStr
                            // timestamp holds the numeric address from ipToLong, not a time.
                            deviceInfo.timestamp = ipToLong(ipStr)
                            success.add(deviceInfo)
                            onLineMap[macAddress] = deviceInfo


                        } else {
                            if (!noSuccess.contains(onLineMap[macAddress])) {
                                onLineMap[macAddress]?.let { noSuccess.add(it) }

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                br.close()
            }catch (e:Exception){}
        }catch (e:Exception){
        }
        //添加自己
        try {
            // This device's own entry uses the MAC and address cached by initScanRange and is
            // marked local; it is skipped when no address was found.
            if (localIpLong != 0L) {
                val deviceInfo = LocalWifiConnectDeviceBean()
                deviceInfo.mac = macAddress
                deviceInfo.ip = localIp
                deviceInfo.timestamp = localIpLong
                deviceInfo.local = true
                success.add(deviceInfo)
            }
        }catch (e:Exception){}


        return success
    }


    fun sendUdpPacket(socket: DatagramSocket, str: String,port: Int) {

        try {
            // Sends 100 zero bytes to the address; sending to a local host makes the system
            // resolve it, so reachable hosts show up in the ARP table that getConnectedDevices
            // reads later. Failures are only logged.
            socket.send(DatagramPacket(ByteArray(100), 0, InetAddress.getByName(str), port))
        } catch (e: Exception) {
            WiFiLog.debug("sendUDP exception $e ip is $str port is $port")
        }
    }

    /**
     * Probes every address from getScanIpList with a UDP packet to port 80, waits up to three
     * seconds, then returns getConnectedDevices. The calling thread is blocked for the whole probe
     * and wait.
     */
    fun scanDevices() : ArrayList<LocalWifiConnectDeviceBean> {
        // initScanRange fills localIp, the scan range and the MAC; once localIp is set those
        // earlier values are reused.
        if (localIp.isNullOrEmpty()) {
            initScanRange()
        }
        var socket = DatagramSocket()
        val begin = System.currentTimeMillis()
        val list = getScanIpList()
        WiFiLog.info("step1 filter is ${System.currentTimeMillis() - begin}")
        for (element in list) {
            if (scanStopped){
                break
            }
            sendUdpPacket(socket, longToIp(element),80)
        }
        try {
            socket.close()
        }catch (e:Exception){
            //ignore
        }
        // Waits in one-second steps so a true scanStopped ends the wait early; the wait is at most
        // three seconds.
        var sec = 0
        while (scanStopped.not() && sec < 3) {
            Thread.sleep(1000)
            sec++
            WiFiLog.debug("wait for ls")
        }
        return getConnectedDevices()
    }

    fun getScanIpList():ArrayList<Long> {
        var list = ArrayList<Long>()
        try {
            var ip = scanStartIp
            while (ip <= scanEndIp && scanStopped.not()) {
                list.add(ip)
                ip++
            }
            val br = BufferedReader(FileReader("/proc/net/arp"), 8 * 1024)
            val localPattren: Pattern = Pattern.compile("\\s*([0-9\\.]+)([\\s\\S]*)(\\S{2}:\\S{2}:\\S{2}:\\S{2}:\\S{2}:\\S{2})([\\s\\S]*)")
            try {
                var matcher: Matcher? = null
                var line: String?
                do {
                    // Reads lines until one matches the pattern, the file ends or the scan stops.
                    line = br.readLine()
                    if (line == null || scanStopped) {
                        break
                    }
                    matcher = localPattren.matcher(line)
                } while (matcher?.matches() != true)

                // If the loop ended without a match, group throws and the exception is ignored, so
                // nothing is removed.
                if (matcher != null && matcher.groupCount() > 1) {
                    val group = matcher.group(1)
                    val ipLong = ipToLong(group!!)
                    list.remove(ipLong)
                }
            }catch (e:Exception){
                //ignore

            }
            br.close()
        }catch (e:Exception){

        }
        return list
    }

    /**
     * Resets all scan state, refills the MAC cache, picks this device's address and derives the
     * scan range from the interface's prefix length. It has to run before getScanIpList uses the
     * bounds and before getConnectedDevices adds this device.
     */
    fun initScanRange() {
        scanStopped = false
        macAddress =null
        localIp = null
        // Its result is discarded here.
        getGatewayIp()
        localIpLong= 0L
        scanStartIp = 0L
        scanEndIp= 0L
        getMacAddress()

        var ip: String? = null
        val nets: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
        var name: String? = null
        // Stops at the first interface with a non-zero IPv4 address that does not start with
        // 10.0.2. If none qualifies, localIp, localIpLong and name keep the values of the last
        // interface visited.
        while (nets.hasMoreElements()) {
            val networkInterface: NetworkInterface = nets.nextElement()
            name = networkInterface.name
            ip = getInterfaceIp(networkInterface)
            localIp = ip
            localIpLong = if (ip != null) ipToLong(ip) else 0
            if (localIp != null && localIpLong != 0L  && localIp!!.startsWith("10.0.2").not()) {
                break
            }
        }
        if (name != null) {
            getPrefixLength(name)
        }
        WiFiLog.info(name.toString())
        try {
            if (name.isNullOrEmpty().not()) {
                val originalCidr = getPrefixLength(name.toString())
                // A prefix above 30 sets scanStopped and leaves both bounds at 0.
                if (originalCidr > 30) {
                    scanStopped = true
                    return
                }
                var cidr = originalCidr
                // Prefixes shorter than 24 are raised to 24, so at most 254 addresses are probed.
                if (cidr < 24) {
                    cidr = 24
                }
                val b : Int = 32 - cidr


                if (cidr < 31) {
                    scanStartIp =  (localIpLong shr b shl b).plus(1L)
                    scanEndIp = ((1L shl b) - 1L or scanStartIp) - 1
                }else{
                    scanStartIp = localIpLong shr b shl b
                    scanEndIp = scanStartIp or ((1L shl b) - 1)
                }

                WiFiLog.info("original cidr is ${originalCidr} cidr is $cidr mScanStartIp is ${longToIp(scanStartIp)} Scan end is ${longToIp(scanEndIp)}")
            }
        }catch (e:Exception){}
    }

    /**
     * Returns the prefix length for the named interface. No manager gives 24; a DHCP netmask of -1
     * has all 32 bits set and gives 32, which makes initScanRange stop. Otherwise it tries two
     * forms of ip command output, then ifconfig, and falls back to 24.
     */
    fun getPrefixLength(str: String): Int {
        if (wifiManager == null) {
            return 24
        }
        val netMask = wifiManager!!.getDhcpInfo().netmask
        if (netMask == -1) {
            return Integer.bitCount(wifiManager!!.getDhcpInfo().netmask)
        }
        // 依次尝试通过ip和ifconfig命令获取前缀长度
        try {
            if (!TextUtils.isEmpty(str)) {
                val format = String.format(" -f inet addr show %s", str)
                val format2 = String.format("\\s*inet [0-9\\.]+\\/([0-9]+) brd [0-9\\.]+ scope global %s$", str)
                val result = WifiUtils.runCommandMatch("/system/xbin/ip", format, format2)
                if (result != null) {
                    return Integer.parseInt(result)
                }
                val result2 = WifiUtils.runCommandMatch("/system/xbin/ip", String.format(" -f inet addr show %s", str), String.format("\\s*inet [0-9\\.]+ peer [0-9\\.]+\\/([0-9]+) scope global %s$", str))
                if (result2 != null) {
                    return Integer.parseInt(result2)
                }
                // ifconfig reports a dotted mask, which WifiUtils.maskToPrefixLength turns into a
                // prefix length.
                val result3 = WifiUtils.runCommandMatch("/system/bin/ifconfig", " " + str, String.format("^%s: ip [0-9\\.]+ mask ([0-9\\.]+) flags.*", str))
                if (result3 != null) {
                    return WifiUtils.maskToPrefixLength(result3)
                }
            }
        } catch (e: Exception) {
        }
        return 24
    }
    // WiFi操作实现
    fun handleWifiClick(context: BaseActivity, wifi: WiFiBean, view: ViewGroup?){
        // Open or saved networks connect without asking: a saved configuration goes through
        // connectWifiReflective by its id, otherwise connectWithPassword runs with an empty
        // password, and the connecting toast is shown whatever the result. Other networks open the
        // password dialog, which needs a non-null view.
        if (wifi.isOpenOrSaved()) {
            // 已保存的网络不需要密码
            if (wifi.wifiConfiguration !=null) {
                connectWifiReflective(wifi.wifiConfiguration!!.networkId,wifi)
            }else {
                connectWithPassword(wifi)
            }
            val link = context.getString(R.string.link_wifi_now)
            link.toast()
        }else {
            view?.apply {
                DialogHelper.showConnectDialog(context, this, wifi) { wifiBean, pass ->
                    val link =if (connectWithPassword(wifiBean,pass)){
                        context.getString(R.string.link_wifi_now)
                    }else{
                        context.getString(R.string.error_passord)
                    }
                    link.toast()

                }
            }
        }
    }

    fun getKeyType(config: WifiConfiguration): Int {
        // The returned codes match getSecurityType (0 open, 1 WEP, 2 PSK, 3 EAP), so
        // findConfiguredNetwork can compare them with encryptionType.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 2
        }
        // WPA_PSK is checked first, so a configuration allowing both PSK and EAP counts as 2; a
        // WEP key in slot 0 counts as 1 only when neither is set.
        return if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
            || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            3
        } else if (config.wepKeys[0] != null) {
            1
        } else {
            0
        }
    }

    fun getGatewayIp(): String? {
        try {
            val dhcpInfo = wifiManager?.dhcpInfo ?: return null
            val ipAddress = Formatter.formatIpAddress(dhcpInfo.serverAddress)
            return if (ipAddress.isNullOrEmpty()) {
                null
            } else if ("0.0.0.0" == ipAddress) {
                null
            } else {
                ipAddress
            }
        } catch (exception: Exception) {
            return null
        }
    }

    fun getNetmask(): String? {
        try {
            val netmaskInfo = wifiManager?.dhcpInfo ?: return null
            val netmask = Formatter.formatIpAddress(netmaskInfo.netmask)
            return if (netmask.isNullOrEmpty()) {
                null
            } else if ("0.0.0.0" == netmask) {
                null
            } else {
                netmask
            }
        } catch (exception: Exception) {
            return null
        }
    }

    fun getDnsPair(): Pair<String?, String?>? {
        try {
            val dhcpInfo = wifiManager?.dhcpInfo ?: return null
            // A DNS address of 0 is a missing one.
            val dns1 = dhcpInfo.dns1.takeIf { it != 0 }?.let { ipv4ToString(it) }
            val dns2 = dhcpInfo.dns2.takeIf { it != 0 }?.let { ipv4ToString(it) }
            return Pair(dns1, dns2)
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     * The lowest byte is the first octet, as in DhcpInfo values: 0x0500000A gives 10.0.0.5.
     * Masking with 0xFF keeps each octet in 0..255 even for a negative int.
     */
    private fun ipv4ToString(intIp: Int): String {
            return "${intIp and 0xFF}.${(intIp shr 8) and 0xFF}.${(intIp shr 16) and 0xFF}.${(intIp shr 24) and 0xFF}"
    }

    fun getConnectTimes(bean: WiFiBean?): Int {
        // Zero for a null bean or when there is no app context.
        if (bean != null) {
            // The same file recordConnectTimes writes.
            return AppApplication.getAppContext()
                ?.getSharedPreferences("connect_times", Context.MODE_PRIVATE)
                ?.getInt(bean.mUniqueId, 0) ?: 0
        }
        return 0
    }

    private fun recordConnectTimes(bean :WiFiBean?) {
        // Any failure here is swallowed, so a connect attempt never fails because of counting.
        try {
            if (bean != null) {
                val pref = AppApplication.getAppContext()
                    ?.getSharedPreferences("connect_times", Context.MODE_PRIVATE)
                var n = pref?.getInt(bean.mUniqueId, 0) ?: 0
                // The per-network count stops at 100. The key is mUniqueId, the same key getConnectTimes
                // reads.
                if (n < 100) {
                    // ++n stores the incremented value, so 4 becomes 5; apply writes the change
                    // asynchronously.
                    pref?.edit()?.putInt(bean.mUniqueId, ++n)?.apply()
                }
            }
        }catch (e:Exception){}
    }

    /**
     * Matches substrings of the capabilities text in the order WEP, PSK, EAP, so
     * [WPA2-PSK-CCMP][ESS] gives 2, a string with both PSK and EAP also gives 2, and none of them
     * gives 0.
     */
    fun getSecurityType(result : ScanResult) : Int {
        return when {
            result.capabilities.contains("WEP") -> 1
            result.capabilities.contains("PSK") -> 2
            result.capabilities.contains("EAP") -> 3
            else -> 0
        }
    }

    /**
     * Builds a configuration for the type code 0 (open), 1 (WEP) or 2 (PSK). Any other code, such
     * as 3, gets only the quoted SSID with every bit set cleared. The log line carries the SSID
     * and type but not the password.
     */
    fun createWifiConfiguration(ssid: String, password: String, type: Int): WifiConfiguration {
        WiFiLog.info("passowrd configuration: $ssid $type")
        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        // WifiConfiguration expects a plain-text SSID in double quotes, so Home is stored as
        // "Home".
        config.SSID = "\"" + ssid + "\""
        when (type) {
            0 -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            1 -> {
                config.hiddenSSID = true
                // The WEP key is stored as quoted text, as the PSK is below.
                config.wepKeys[0] = "\"" + password + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }
            2 -> {
                config.preSharedKey = "\"" + password + "\""
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.status = WifiConfiguration.Status.ENABLED
            }
            else -> {}
        }
        return config
    }

    /**
     * Same cleared start and quoted SSID as createWifiConfiguration, with KeyMgmt.NONE and no key;
     * connectWithPassword uses it when encryptionType is 0.
     */
    fun createOpenConfiguration(ssid: String): WifiConfiguration {
        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        config.SSID = "\"" + ssid + "\""
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        return config
    }

}
