package com.quaronia.easywifi.api

import java.io.IOException
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallRequester<T>(private val call: Call<T>, executor: Executor) : Requester<T> {

    override fun enqueue(callback: ResultCallback<T>) {
        call.enqueue(CallbackAdapter(callback))
    }

    private class CallbackAdapter<T>(private val callback: ResultCallback<T>?) :
        Callback<T> {

        /**
         * An IOException means no response arrived, so it is reported as a network error. Any
         * other throwable is reported as unexpected.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            // Exceptions thrown by the callback are printed and never propagate into Retrofit.
            try {
                when (t) {
                    is IOException -> callback?.onNetworkError(t)
                    else -> callback?.onUnexpectedError(t)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            try {
                // 401 is matched before the 400..499 range, so it reaches onUnauthorized, not
                // onClientError. Codes outside 200..599 are reported as unexpected.
                when (response.code()) {
                    in 200..299 -> callback?.onSuccess(response)
                    401 -> callback?.onUnauthorized(response)
                    in 400..499 -> callback?.onClientError(response)
                    in 500..599 -> callback?.onServerError(response)
                    else -> callback?.onUnexpectedError(RuntimeException("Unexpected response $response"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
