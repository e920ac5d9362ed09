package com.quaronia.easywifi.dialog.speedtest

/** Receives a test's figures, in bytes and bytes per second. */
interface SpeedTestListener {
    fun onStart()

    /** About once a second: the speed of the last second and the average so far. */
    fun onProgress(speed: Long, average: Long)

    /** Once at the end, whether the download ended, timed out or failed: total bytes and average. */
    fun finishSpeed(totalBytes: Long, average: Long)
}
