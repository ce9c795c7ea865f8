/*
 * Stores the application context and fills ServiceLocator with a Retrofit-built AdApiService and
 * an AdRepositoryImpl. init must run before AdCore.context() or any cache property is read,
 * because the lateinit context throws until it is set; calling init again replaces both registered
 * services.
 */
package com.caldario.android.ad.core

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AdApiService
import unnamed.AdRepository
import unnamed.AdRepositoryImpl
import unnamed.ServiceLocator

/**
 * The SDK's start: keeps the application context and registers the backend service and the
 * repository that calls it.
 */
object AdCore {
    private lateinit var context: Context

    fun context() = context

    /** baseUrl is the ad backend's address, ending in "/". */
    fun init(context: Context, baseUrl: String) {
        this.context = context.applicationContext
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        ServiceLocator.container().put(retrofit.create(AdApiService::class.java))
        // The explicit type argument keys this entry by AdRepository, the type callers ask
        // ServiceLocator for, rather than by the implementation class.
        ServiceLocator.container().put<AdRepository>(AdRepositoryImpl())
    }
}
