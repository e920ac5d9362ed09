/*
 * Represents one Wi-Fi network for lists and parceling. refreshDerivedValues must run after ssid,
 * bssid or encryptionString change, because mUniqueId, mId and mValid are plain fields that it
 * fills in. Sorting considers connect first, then signal level from WifiUtils.calcSignalLevel with
 * 101 levels, strongest first.
 */
package com.quaronia.easywifi.bean

import android.net.wifi.WifiConfiguration
import android.os.Parcel
import android.os.Parcelable
import com.quaronia.easywifi.dialog.WifiUtils
import java.util.Locale

data class WiFiBean(
    val ssid: String? = null,
    var bssid: String? = null,
    var rssi: Int? = null,
    var mac: String? = null,
    var linkSpeed: Int? = null,
    var encryptionType: Int? = null,
    var encryptionString: String? = null,
    var connect: Int = 0,
    var mId: String? = null,
    var mUniqueId: String? = null,
    var mValid: Boolean = false,
    var wifiConfiguration: WifiConfiguration? = null) : Comparable<WiFiBean>,Parcelable {

    companion object CREATOR : Parcelable.Creator<WiFiBean>{
        override fun createFromParcel(parcel: Parcel): WiFiBean {
            // Each nullable Int is preceded by a presence flag, 1 followed by the value or 0
            // alone, as writeToParcel writes it.
            return WiFiBean(
                parcel.readString(),
                parcel.readString(),
                 if(parcel.readInt() != 0 ) parcel.readInt() else null,
                parcel.readString(),
                if(parcel.readInt() != 0 ) parcel.readInt() else null,
                if(parcel.readInt() != 0 ) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(WiFiBean::class.java.classLoader)
                )
        }

        override fun newArray(size: Int): Array<WiFiBean?> {
            return arrayOfNulls(size)
        }

    }

    fun refreshDerivedValues() {
        // String concatenation turns a null part into the text "null", so ssid "Home" with a null
        // encryptionString gives "Homenull".
        mUniqueId = ssid + encryptionString
        // Normalizes the BSSID to lowercase without colons, dashes or dots, so AA:BB:CC:00:11:22
        // becomes aabbcc001122. A null bssid leaves mId null.
        mId = bssid?.toLowerCase(Locale.US)?.replace(":", "")?.replace("-", "")?.replace(".", "")
        // Valid needs a non-empty id that is neither all zeros nor all f's.
        mValid = mId!=null && mId!!.isNotEmpty() && "000000000000" != mId
                && "ffffffffffff" != mId
    }

    override fun compareTo(result: WiFiBean): Int {
        if (connect != result.connect) {
           // A positive connect on this side returns its negation so this sorts earlier; otherwise
           // the result is 1. For example, connect 2 against 0 gives -2.
           return   if (connect > 0) -connect else 1
        }
        // Equal connect values sort by descending level, so levels 80 against 50 give -30.
        return -(signalLevel - result.signalLevel)
    }

    val signalLevel: Int
        get() {
            // A missing rssi counts as level 0.
            return if(rssi != null) WifiUtils.instance.calcSignalLevel(rssi!!, 101) else 0
        }

    fun isOpenOrSaved(): Boolean {
        // A null encryptionType with no configuration gives false.
        return encryptionType == 0 || wifiConfiguration != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid)
        parcel.writeString(bssid)
        // Writes the presence flag before the value, so createFromParcel knows whether to read a
        // second int.
        if(rssi!=null){
            parcel.writeInt(1)
            parcel.writeInt(rssi!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(mac)
        if(linkSpeed!= null){
            parcel.writeInt(1)
            parcel.writeInt(linkSpeed!!)
        }else{
            parcel.writeInt(0)
        }
        if(encryptionType!=null){
            parcel.writeInt(1)
            parcel.writeInt(encryptionType!!)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(encryptionString)
        parcel.writeInt(connect)
        parcel.writeString(mId)
        parcel.writeString(mUniqueId)
        parcel.writeInt(if (mValid) 1 else 0)
        // Written last, and read back with WiFiBean's class loader.
        parcel.writeParcelable(wifiConfiguration,flags)
    }
}
