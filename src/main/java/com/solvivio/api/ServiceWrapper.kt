/*
 * Creates Retrofit service proxies. Each wrapService call reads the base URLs at that moment and
 * builds a fresh OkHttpClient whose auth interceptor runs before a host-rewriting one. It then
 * adds Gson conversion and a call adapter given the IO and main-thread schedulers. Nothing is
 * cached, so a staging switch reaches only services created after it.
 */
package com.solvivio.api

import com.solvivio.R
import com.solvivio.api.util.AddAuthTokenInterceptor
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. The base URL is the production or the staging setting, as the
 * session chooses. Calls to an absolute URL on another host go through the outside-API setting
 * when it is set, with that host as the first path segment.
 */
class ServiceWrapper {

    @Inject lateinit var session: Session

    init {
        // Must run before wrapService, which reads the lateinit session; reading it uninjected
        // throws.
        EazeApplication.graph.inject(this)
    }

    fun <T> wrapService(service: Class<T>): T {
        val context = EazeApplication.instance
        val baseUrl = context.getString(if (session.shouldUseStaging()) R.string.api_staging_base_url else R.string.api_base_url)
        val outsideUrl = HttpUrl.parse(context.getString(R.string.outside_api_base_url))
        // If the base URL doesn't parse, baseHost is null and no request host matches it, so every
        // request is rewritten while the outside URL is set.
        val baseHost = HttpUrl.parse(baseUrl)?.host()

        val client = OkHttpClient.Builder()
                .addInterceptor(AddAuthTokenInterceptor())
                .addInterceptor(Interceptor { chain ->
                    val url = chain.request().url()
                    if (outsideUrl == null || url.host() == baseHost) {
                        chain.proceed(chain.request())
                    } else {
                        // Example: a request for host h, path /a/b and query x=1 becomes the
                        // outside URL with the segments h, a and b added and the query x=1. The
                        // request's own scheme and port are not carried over.
                        val rewritten = outsideUrl.newBuilder()
                                .addPathSegment(url.host())
                                .addEncodedPathSegments(url.encodedPath().removePrefix("/"))
                                .encodedQuery(url.encodedQuery())
                                .build()
                        chain.proceed(chain.request().newBuilder().url(rewritten).build())
                    }
                })
                .build()

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(EazeRetrofitCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
                .build()
                .create(service)
    }
}
