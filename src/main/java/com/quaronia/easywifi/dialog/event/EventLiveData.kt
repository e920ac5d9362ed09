package com.quaronia.easywifi.dialog.event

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
        // Every message is followed by a null post.
        postValue(EventMessage(type, list))
        postEmpty()
    }

}
