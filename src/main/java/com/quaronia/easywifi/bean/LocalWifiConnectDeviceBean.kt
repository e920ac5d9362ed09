/*
 * Describes one device seen on the local Wi-Fi network and makes it Parcelable and sortable.
 * CREATOR reads the ten constructor fields back in the order writeToParcel writes them, so the two
 * must change together. getDisplayName tries customName first. It then tries the phone's own
 * translated brand for the local entry, or the hostname for others, then deviceName, then a fixed
 * fallback label. It records in unknownDevice whether the fallback was chosen.
 */
package com.quaronia.easywifi.bean

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.HashMap

data class LocalWifiConnectDeviceBean(
    var  mac:String? = null, var ip:String? = null, var hostname:String? = null, var customName:String? = null ,var deviceName: String? = null,
    private var brand: String?=null, var unknownDevice: Boolean = true,
    var flags: Int = 0, var local: Boolean = false, var timestamp: Long = 0) :Comparable<Any?>, Parcelable {

    /**
     * It is named CREATOR so the Android Parcelable machinery finds it, and it also holds the
     * brand table that all instances share.
     */
    companion object CREATOR : Parcelable.Creator<LocalWifiConnectDeviceBean> {
        override fun createFromParcel(parcel: Parcel): LocalWifiConnectDeviceBean {
            // Booleans travel as ints, where nonzero means true, matching writeToParcel.
            return LocalWifiConnectDeviceBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readLong())
        }

        override fun newArray(size: Int): Array<LocalWifiConnectDeviceBean?> {
            return arrayOfNulls(size)
        }

        /**
         * Keys are lowercase because translateBrand lowercases its input before lookup, and
         * several keys map to the same display name.
         */
        private val brandNames = HashMap<String, String>()

         init {
            brandNames["samsung"] = "三星"
            brandNames["xiaomi"] = "小米"
            brandNames["huawei"] = "华为"
            brandNames["oppo"] =  "OPPO"
            brandNames["coolpad"] = "酷派"
            brandNames["lenovo"] = "联想"
            brandNames["vivo"] = "Vivo"
            brandNames["meizu"] = "魅族"
            brandNames["zte"] = "中兴"
            brandNames["htc"] = "HTC"
            brandNames["gionee"] = "金立"
            brandNames["honor"] = "华为荣耀"
            brandNames["sony"] = "索尼"
            brandNames["doov"] ="朵唯"
            brandNames["semc"] = "索尼爱立信"
            brandNames["nubia"] = "努比亚"
            brandNames["tcl"] = "TCL"
            brandNames["yulong"] = "酷派"
            brandNames["k-touch"] = "天宇"
            brandNames["yusun"] = "语信"
            brandNames["htccn_chs_cu"] = "HTC"
            brandNames["htccn_chs_ct"] = "HTC"
            brandNames["htc_asia_wwe"] = "HTC"
            brandNames["moto"] = "摩托罗拉"
            brandNames["htccn_chs"] = "HTC"
            brandNames["eton"] = "亿通"
            brandNames["amoi"] = "夏新"
            brandNames["motorola"] = "摩托罗拉"
            brandNames["konka"] = "诺基亚"
            brandNames["meitu"] = "美图手机"
            brandNames["koobee"] = "酷比"
            brandNames["asus"] = "华硕"
            brandNames["hisense"] = "海信"
            brandNames["oneplus"] = "一加"
            brandNames["boway"] = "邦华"
            brandNames["philips"] = "飞利浦"
            brandNames["haier"] = "海尔"
            brandNames["htc_europe"] = "HTC"
            brandNames["changhong"] = "长虹"
            brandNames["aux"] = "奥克斯"
            brandNames["pioneer"] = "先锋"
            brandNames["letv"] = "乐视"
            brandNames["hasee"] = "神舟"
        }

    }

    /**
     * Returns the table's name for the brand, or the brand itself when it is empty or has no
     * entry. For example, "Xiaomi" lowercases to "xiaomi" and hits the table, while "Acme" comes
     * back unchanged.
     */
    private fun translateBrand(brand: String): String {

        val value = if(TextUtils.isEmpty(brand)) null else brandNames[brand.toLowerCase()]

        return if (TextUtils.isEmpty(value)) {
            brand
        } else {
            value!!
        }
    }

    /**
     * Any argument that is neither null nor a LocalWifiConnectDeviceBean makes the cast throw
     * ClassCastException.
     */
    override fun compareTo( device: Any?): Int {
        return compareByTimestamp(device as LocalWifiConnectDeviceBean?)
    }

    /**
     * A local device always returns -1, whatever it is compared with. Others order by ascending
     * timestamp, so 100 against 250 gives a negative result. device must be non-null unless this
     * is local.
     */
    fun compareByTimestamp(device: LocalWifiConnectDeviceBean?): Int {
        if (local) {
            return -1
        }
        return timestamp.compareTo(device!!.timestamp)
    }

    fun getDisplayName(): String? {
        var value = customName
        if (TextUtils.isEmpty(value)) {
            value = if (local) {
                "${translateBrand(Build.BRAND)}(本机)"
            } else {
                hostname
            }
            if (TextUtils.isEmpty(value)) {
                value = deviceName
                if (TextUtils.isEmpty(value)) {
                    value = "未知设备"
                }
            }
        }
        // This is recomputed on every call, so unknownDevice reflects only the latest result. That
        // includes a customName that happens to equal the fallback text.
        unknownDevice = TextUtils.equals("未知设备", value)
        return value
    }

    /**
     * Only mac, ip, the local flag and timestamp appear; names and brand are left out.
     */
    override fun toString(): String {
        return "LocalWifiConnectDeviceBean{mac='$mac'" +
                ", ip='$ip'" +
                ", local=$local" +
                ", timestamp=$timestamp}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. The flags parameter shadows the field,
     * hence this.flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeString(ip)
        parcel.writeString(hostname)
        parcel.writeString(customName)
        parcel.writeString(deviceName)
        parcel.writeString(brand)
        parcel.writeInt(if (unknownDevice) 1 else 0)
        parcel.writeInt(this.flags)
        parcel.writeInt(if (local) 1 else 0)
        parcel.writeLong(timestamp)
    }
}
