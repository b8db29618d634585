/*
 * Builds one OkHttpClient per instance: connect and read each time out after 30 seconds, a whole
 * call after two minutes.
 */
package eu.kanade.tachiyomi.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The app's shared HTTP client.
 */
class NetworkHelper {

    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .callTimeout(2, TimeUnit.MINUTES)
        .build()
}
