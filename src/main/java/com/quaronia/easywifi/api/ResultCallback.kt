/*
 * Each specific error hook forwards to onError. onError and onSuccess in turn default to
 * onRequestFinished, the only abstract member, so an implementation that overrides either must
 * call onRequestFinished itself.
 */
package com.quaronia.easywifi.api

import java.io.IOException
import retrofit2.Response

interface ResultCallback<T> {
    fun onNetworkError(t: IOException) {
        onError(null, t)
    }

    fun onServerError(response: Response<*>) {
        onError(response)
    }

    fun onUnauthorized(response: Response<*>) {
        onError(response)
    }

    fun onClientError(response: Response<*>) {
        onError(response)
    }

    fun onUnexpectedError(t: Throwable) {
        onError(null, t)
    }

    fun onError(
        response: Response<*>? = null,
        t: Throwable? = null
    ) {
        onRequestFinished()
    }

    fun onSuccess(response: Response<T>) {
        onRequestFinished()
    }

    fun onRequestFinished()
}
