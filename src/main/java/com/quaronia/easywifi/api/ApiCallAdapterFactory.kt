/*
 * Lets Retrofit service methods return Requester<T>. get recognizes that return type and takes T
 * as the body type. It then builds an adapter that wraps each Call, together with Retrofit's
 * callback executor, in a CallRequester.
 */
package com.quaronia.easywifi.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * ApiCallAdapterFactory is a factory for generating Requester objects for API requests.
 *
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit asks
        // the next registered factory.
        if (resolveRawType(type) != Requester::class.java) {
            return null
        }

        // A raw Requester with no type argument ends here, because error() throws
        // IllegalStateException.
        val castedType: ParameterizedType =
            type as? ParameterizedType ?: error("Requester must have generic type (e.g., Requester<ResponseBody>)")
        // Takes the upper bound of the first type argument, so Requester<ResponseBody> and
        // Requester<out ResponseBody> both yield ResponseBody.
        val responseType: Type = resolveResponseType(0, castedType)
        val executor = retrofit.callbackExecutor()
        return ApiCallAdapter<Any?>(responseType, executor)
    }

    companion object {
        private fun resolveResponseType(index: Int, type: ParameterizedType): Type {
            return getParameterUpperBound(index, type)
        }

        private fun resolveRawType(type: Type): Class<*> {
           return getRawType(type)
        }
    }

    private class ApiCallAdapter<R>(
        private val responseType: Type,
        private val executor: Executor?
    ) :
        CallAdapter<R, Requester<R>> {
        override fun responseType(): Type {
            return responseType
        }
        override fun adapt(call: Call<R>): Requester<R> {
            return CallRequester(call, executor)
        }
    }
}
