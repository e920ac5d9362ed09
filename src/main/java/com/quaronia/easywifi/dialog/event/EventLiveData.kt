package com.quaronia.easywifi.dialog.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * page 事件通信中心  依赖 EventMessage.kt
 */
object EventLiveData : LiveData<EventMessage>() {

    /** 清空值 */
    fun postEmpty() {
        // Observers must accept null.
        postValue(null)
    }

    fun post(type: Int, vararg any: Any) {
        val list = arrayListOf<Any>()
        any.forEach { one ->
            list.add(one)
        }
        // Each message is set on the main thread and cleared at once: observers get every message,
        // and one that registers later does not get an old one.
        Handler(Looper.getMainLooper()).post {
            value = EventMessage(type, list)
            value = null
        }
    }

}
