/*
 * Adapts a Retrofit Call to Requester by turning Retrofit's two outcomes, response and failure,
 * into the finer ResultCallback hooks.
 */
package com.quaronia.easywifi.api

import java.io.IOException
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallRequester<T>(private val call: Call<T>, private val executor: Executor?) : Requester<T> {

    override fun enqueue(callback: ResultCallback<T>) {
        call.enqueue(CallbackAdapter(callback, executor))
    }

    /**
     * Hands each result to the callback on Retrofit's callback executor, or on the calling thread
     * when there is none.
     */
    private class CallbackAdapter<T>(private val callback: ResultCallback<T>?, private val executor: Executor?) :
        Callback<T> {

        private fun deliver(block: () -> Unit) {
            if (executor != null) executor.execute(block) else block()
        }

        /**
         * An IOException, a transport failure, goes to onNetworkError, and any other throwable
         * goes to onUnexpectedError. Exceptions thrown by the callback are printed, not rethrown.
         */
        override fun onFailure(call: Call<T>, t: Throwable) = deliver {
            try {
                when (t) {
                    is IOException -> callback?.onNetworkError(t)
                    else -> callback?.onUnexpectedError(t)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onResponse(call: Call<T>, response: Response<T>) = deliver {
            try {
                // Branches are tried in order, so 401 reaches onUnauthorized before the 400..499
                // range, while 404 reaches onClientError. Codes outside 200..599, such as 302,
                // become onUnexpectedError.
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
