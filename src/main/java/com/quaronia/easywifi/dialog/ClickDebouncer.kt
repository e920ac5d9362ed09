package com.quaronia.easywifi.dialog

object ClickDebouncer {

    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * True for a call within 500 ms of the last one that was let through.
     */
    fun isRapidClick(): Boolean {
        val now = System.currentTimeMillis()
        if (Math.abs(now - lastClickTime) < INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
