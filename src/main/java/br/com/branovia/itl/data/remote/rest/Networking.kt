/*
 * Holds the HTTP setup shared by the API clients. One function builds an OkHttpClient with
 * timeouts and logging. Another wraps a given client in Retrofit with a Gson converter and returns
 * the service interface. A third checks connectivity.
 */
package br.com.branovia.itl.data.remote.rest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the REST APIs. The base URL must end in "/".
 */
object Networking {

    fun <T> createService(baseUrl: String, okHttpClient: OkHttpClient, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)

    /**
     * Connecting gives up after 30 s, and reads and writes each after 60 s. BASIC logging prints
     * only request lines and response codes, not headers or bodies.
     */
    fun createOkHttpClientForApis(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, getNetworkCapabilities returns null, which counts as offline.
        // The INTERNET capability alone does not show that the network has been validated.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
