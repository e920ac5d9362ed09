package com.quaronia.easywifi.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.c.b.k
import retrofit2.d.u

interface ApiService {
    @retrofit2.d.f_2("qp/qabrowser/infolist")
    fun getNewsList(
        @u(encoded = true) queryMap: Map<String, String>
    ): Requester<String>

    @retrofit2.d.f_2("qp/qabrowser/infolist/content")
    fun getNewsContent(
        @u(encoded = true) queryMap: Map<String, String>
    ): Requester<String>

    /**
     * Retrofit and the service are built on the first access to service, once per process.
     */
    companion object ServiceHolder {
        private val retrofitLazy = lazy {
            val builder = OkHttpClient().newBuilder()
            val okHttpClient = builder.build()
            // Retrofit consults converter factories in the order they were added, and the first
            // that can handle a type is used.
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://api.newsfeed.example/")
                .addCallAdapterFactory(CallAdapterFactory())
                .addConverterFactory(k.a())
                .addConverterFactory(retrofit2.c.a.a.a())
                .build()
        }

        private val serviceLazy = lazy { retrofit.create(ApiService::class.java) }

        private val retrofit: Retrofit
            get() {
                return retrofitLazy.value
            }

        val service: ApiService
            get() = serviceLazy.value
    }
}
