package com.quaronia.easywifi.dialog.speedtest

/** Receives the tester's progress messages: ping times and errors. */
interface SpeedTestCallback {
    fun onMessage(message: String?)
}
