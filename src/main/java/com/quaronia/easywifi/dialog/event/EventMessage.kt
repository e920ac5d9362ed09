/*
 * Holds an event type code with an optional list of payload values.
 */
package com.quaronia.easywifi.dialog.event

/**
 * 发布事件 信息
 */
class EventMessage(val type: Int, val listAny: ArrayList<Any>?) {

    /**
     * Returns null for a null or empty list.
     */
    fun getFirstAny(): Any? {
        if (!listAny.isNullOrEmpty()) {
            return listAny[0]
        }
        return null
    }

    override fun toString(): String {
        return "EventMessage(type=$type, listAny=$listAny)"
    }
}
