package com.quaronia.easywifi.dialog

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import com.google.gson.Gson
import com.quaronia.easywifi.bean.WiFiBean

/**
 * Turns system Wi-Fi records into WiFiBean, and JSON text into plain maps, lists and strings.
 */
object WifiBeanMapper {

    private val gson = Gson()

    fun scanResultToBean(result: ScanResult): WiFiBean {
        val bean = WiFiBean(
            ssid = WifiController.trimQuotes(result.SSID),
            bssid = result.BSSID,
            rssi = result.level,
            mac = result.BSSID,
            encryptionType = WifiController.getSecurityType(result),
            encryptionString = result.capabilities
        )
        bean.refreshDerivedValues()
        return bean
    }

    /**
     * WifiInfo carries no capabilities, so the security comes from the scan result of the same
     * access point; without one the security stays unknown.
     */
    fun wifiInfoToBean(info: WifiInfo): WiFiBean {
        val result = WifiController.wifiManager?.scanResults?.firstOrNull { it.BSSID == info.bssid }
        val bean = WiFiBean(
            ssid = WifiController.trimQuotes(info.ssid),
            bssid = info.bssid,
            rssi = info.rssi,
            mac = info.bssid,
            linkSpeed = info.linkSpeed,
            encryptionType = result?.let { WifiController.getSecurityType(it) },
            encryptionString = result?.capabilities
        )
        bean.refreshDerivedValues()
        return bean
    }

    fun <T> jsonToObject(json: String, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    /**
     * JSON numbers arrive as Double: a whole one is written without ".0". Null gives "".
     */
    fun toPlainString(value: Any?): String = when (value) {
        null -> ""
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }
}

@Suppress("UNCHECKED_CAST")
fun String.jsonToMap(): Map<String, Any?>? = WifiBeanMapper.jsonToObject(this, Map::class.java) as Map<String, Any?>?

fun Any?.toPlainString(): String = WifiBeanMapper.toPlainString(this)
