package com.quaronia.easywifi.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import java.util.regex.Pattern

object WifiUtils {

    val instance: WifiUtils
        get() = this

    /** Opens url in the browser; a missing browser is ignored. */
    fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The app's version name and version code. */
    fun getVersionInfo(context: Context): Pair<String, Long> {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return Pair(info.versionName ?: "", PackageInfoCompat.getLongVersionCode(info))
    }

    /** Maps rssi linearly from -100 dBm (level 0) to -55 dBm (the top level, levels - 1). */
    fun calcSignalLevel(rssi: Int, levels: Int): Int = when {
        rssi <= -100 -> 0
        rssi >= -55 -> levels - 1
        else -> (rssi + 100) * (levels - 1) / 45
    }

    /**
     * Runs cmd with args and returns the first group of the first output line that regex matches,
     * or null when none does or the command fails.
     */
    fun runCommandMatch(cmd: String, args: String, regex: String): String? {
        try {
            val process = Runtime.getRuntime().exec(cmd + args)
            val pattern = Pattern.compile(regex)
            process.inputStream.bufferedReader().useLines { lines ->
                for (line in lines) {
                    val matcher = pattern.matcher(line)
                    if (matcher.find()) {
                        return matcher.group(1)
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /** "255.255.255.0" gives 24. */
    fun maskToPrefixLength(mask: String): Int =
        mask.split(".").sumOf { Integer.bitCount(it.toInt() and 0xFF) }
}
