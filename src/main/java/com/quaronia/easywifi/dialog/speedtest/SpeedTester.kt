package com.quaronia.easywifi.dialog.speedtest

import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

/**
 * One speed test: pings the host pingCount times, then downloads the URL until it ends or the
 * timeout passes, and reports through the listener. start() blocks, so it runs off the main thread.
 */
class SpeedTester private constructor(private val builder: SpeedTesterBuilder) {

    fun start() {
        val listener = builder.listener
        listener?.onStart()
        ping()
        var total = 0L
        val begin = System.currentTimeMillis()
        try {
            val connection = URL(builder.url).openConnection() as HttpURLConnection
            connection.connectTimeout = builder.timeout.toInt()
            connection.readTimeout = builder.timeout.toInt()
            connection.inputStream.use { input ->
                val buffer = ByteArray(64 * 1024)
                var second = begin
                var secondBytes = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    total += read
                    secondBytes += read
                    val now = System.currentTimeMillis()
                    if (now - second >= 1000) {
                        listener?.onProgress(secondBytes * 1000 / (now - second), average(total, begin, now))
                        second = now
                        secondBytes = 0
                    }
                    if (now - begin >= builder.timeout) break
                }
            }
            connection.disconnect()
        } catch (e: Exception) {
            builder.callback?.onMessage("download failed: $e")
        }
        listener?.finishSpeed(total, average(total, begin, System.currentTimeMillis()))
    }

    private fun ping() {
        try {
            val address = InetAddress.getByName(builder.host)
            repeat(builder.pingCount) {
                val begin = System.currentTimeMillis()
                val reached = address.isReachable(builder.timeout.toInt())
                builder.callback?.onMessage(
                    if (reached) "ping ${builder.host}: ${System.currentTimeMillis() - begin} ms"
                    else "ping ${builder.host}: no answer"
                )
            }
        } catch (e: Exception) {
            builder.callback?.onMessage("ping failed: $e")
        }
    }

    private fun average(bytes: Long, begin: Long, now: Long): Long = bytes * 1000 / maxOf(1L, now - begin)

    class SpeedTesterBuilder {
        internal var host: String = ""
        internal var url: String = ""
        internal var pingCount: Int = 0
        internal var timeout: Long = 0
        internal var callback: SpeedTestCallback? = null
        internal var listener: SpeedTestListener? = null

        fun setHost(host: String) = apply { this.host = host }
        fun setUrl(url: String) = apply { this.url = url }
        fun setPingCount(pingCount: Int) = apply { this.pingCount = pingCount }
        fun setTimeout(timeout: Long) = apply { this.timeout = timeout }
        fun setCallback(callback: SpeedTestCallback) = apply { this.callback = callback }
        fun setListener(listener: SpeedTestListener) = apply { this.listener = listener }
        fun build(): SpeedTester = SpeedTester(this)
    }
}
