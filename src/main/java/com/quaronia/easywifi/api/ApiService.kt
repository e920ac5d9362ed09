/*
 * Declares the two news GET endpoints and builds, on the first use of service, one shared Retrofit
 * instance whose calls are returned as Requester objects.
 */
package com.quaronia.easywifi.api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * With encoded = true, Retrofit puts the map values into the URL without encoding them again.
     */
    @GET("qp/qabrowser/infolist")
    fun getNewsList(
        @QueryMap(encoded = true) queryMap: Map<String, String>
    ): Requester<String>

    @GET("qp/qabrowser/infolist/content")
    fun getNewsContent(
        @QueryMap(encoded = true) queryMap: Map<String, String>
    ): Requester<String>

    companion object ServiceHolder {
        // Scalars is added before Gson, so a String body is passed through raw rather than parsed
        // as JSON. The base URL comes from the easywifi.api.url system property when it is set.
        private val retrofitLazy = lazy {
            val builder = OkHttpClient().newBuilder()
            val okHttpClient = builder.build()
            Retrofit.Builder()
                .client(okHttpClient)
                // Results reach their callbacks on the main thread, as Retrofit does on Android by
                // default; a plain JVM has no default executor.
                .callbackExecutor(Handler(Looper.getMainLooper())::post)
                .baseUrl(System.getProperty("easywifi.api.url", "https://api.newsfeed.example/"))
                .addCallAdapterFactory(ApiCallAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        // Both lazies use Kotlin's default synchronized mode, so the client and the service are
        // each built once, even under concurrent first access.
        private val serviceLazy = lazy { retrofit.create(ApiService::class.java) }

        private val retrofit: Retrofit
            get() {
                return retrofitLazy.value
            }

        val service: ApiService
            get() = serviceLazy.value
    }
}
