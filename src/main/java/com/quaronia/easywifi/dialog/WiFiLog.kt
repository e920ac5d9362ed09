/*
 * Writes debug and info log lines that start with the caller's simple class name, method, file and
 * line, found by walking the current thread's stack trace. Each call goes through callerElement,
 * which uses findCallerIndex to skip this object's own frames. Then buildMessage formats the text,
 * and tagFor builds a tag unless one is passed in. Both entry points return at once while
 * isEnabled is false, as it is here.
 */
package com.quaronia.easywifi.dialog

import android.util.Log

/**
 * @description 日志
 */
object WiFiLog {

    const val Tag = "WiFiLog_"
    fun isEnabled() = false

    @JvmStatic
    fun debug(message: String, tag: String? = null) {

        if (!isEnabled()) {
            return
        }

        val element = callerElement()
        val str = buildMessage(element, message)
        Log.d(tag ?: tagFor(element), str)
    }


    private fun buildMessage(element: StackTraceElement, msg: String): String {
        return "${simpleClassName(element.className)}.${element.methodName}  (${element.fileName}:${element.lineNumber}) | $msg"
    }

    private fun simpleClassName(className: String): String {
        // A name with no dot gives lastIndexOf -1, so the whole name is kept.
        return className.substring(className.lastIndexOf(".") + 1)
    }

    private fun findCallerIndex(stackTrace: Array<StackTraceElement>): Int {
        // The search starts at index 2 to pass the stack-trace call's own frames. It returns one
        // less than the first frame outside this object, or -1 when there is none, and
        // callerElement adds the one back.
        var i = 2
        while (i < stackTrace.size) {
            val element = stackTrace[i]
            if (element.className == WiFiLog::class.java.name) {
                i++
                continue
            }
            return i - 1
        }
        return -1
    }

    @JvmStatic
    fun tagFor(element: StackTraceElement): String {
        val simpleClassName = simpleClassName(element.className)
        return truncateTag(simpleClassName)
    }

    @JvmStatic
    fun truncateTag(className: String): String {
        // Names of 15 characters or fewer are kept whole, and longer ones keep only 14; for
        // example "ConnectClickListener" (20) becomes "WiFiLog_ConnectClickLis".
        return if (className.length > 15) Tag + className.substring(0, 14) else Tag + className
    }

    @JvmStatic
    fun callerElement(): StackTraceElement {
        val stackTrace = Thread.currentThread().stackTrace
        var callerIndex = findCallerIndex(stackTrace)
        callerIndex++
        callerIndex = if (callerIndex > stackTrace.size) stackTrace.size - 1 else callerIndex
        return stackTrace[callerIndex]
    }

    /**
     * 打印 信息日志
     * @param message String
     */
    @JvmStatic
    fun info(message: String, tag: String? = null) {
        if (!isEnabled()) {
            return
        }

        val element = callerElement()
        val msg = buildMessage(element, message)
        Log.i(tag ?: tagFor(element), msg)
    }

}
