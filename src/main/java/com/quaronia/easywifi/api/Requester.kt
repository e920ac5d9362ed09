/*
 * Starts an asynchronous request and reports its outcome to callback.
 */
package com.quaronia.easywifi.api

interface Requester<T> {
    fun enqueue(callback: ResultCallback<T>)
}
