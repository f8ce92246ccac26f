/*
 * OkHttp interceptor that adds the signed-in user's X-Auth-Token header to each outgoing request.
 * Session comes from the application graph during construction, so that graph must exist before an
 * instance is created.
 */
package com.solvivio.api.util

import com.solvivio.application.EazeApplication
import com.solvivio.application.Session

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AddAuthTokenInterceptor : Interceptor {

    @Inject lateinit var session: Session

    init {
        EazeApplication.graph.inject(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val updatedRequest = request.newBuilder()

        // With no session user id, the request proceeds unchanged and without the header.
        if (session.hasUser() && session.user?.id != null) {
            updatedRequest.addHeader("X-Auth-Token", session.user!!.xAuthToken!!)
        }

        return chain.proceed(updatedRequest.build())
    }
}
