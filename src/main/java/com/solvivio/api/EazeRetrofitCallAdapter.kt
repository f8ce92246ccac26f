/*
 * Wraps Retrofit's RxJava 2 call adapter so that every Observable-based API call gets the same
 * handling. That handling is retries with delay, a 300 ms debounce and a 30 second timeout. It
 * also subscribes and observes on the two schedulers given to the factory, and rewrites errors
 * into user-facing forms. The factory leaves type matching to an internal
 * RxJava2CallAdapterFactory and wraps the adapter it returns in ThreadCallAdapter.
 * ThreadCallAdapter is an inner class so it can read the factory's schedulers. For HTTP failures,
 * the error body is parsed as JSON and its message field becomes the exception text.
 */
package com.solvivio.api

import com.solvivio.R
import com.solvivio.api.util.EazeTimeoutException
import com.solvivio.api.util.RetryWithDelay
import com.solvivio.application.EazeApplication
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.lang.reflect.Type
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Handed to RetryWithDelay as the limit of resubscriptions before an error passes on to
 * onErrorResumeNext.
 */
private const val RETRY_COUNT = 5
/**
 * 30 seconds converted to milliseconds gives 30000, the value passed to timeout.
 */
private val TIMEOUT_MILLIS = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.SECONDS)

/**
 * [CallAdapter.Factory] for [EazeRetrofitCallAdapter.ThreadCallAdapter] call adapters and RxJava 2.x.
 *
 * @param subscribeScheduler the subscribe scheduler
 * @param observerScheduler the observer scheduler
 * @see CallAdapter.Factory for more information
 */
class EazeRetrofitCallAdapter(private var subscribeScheduler: Scheduler, private var observerScheduler: Scheduler) :
    CallAdapter.Factory() {

    /** Internal RxCallAdapterFactory */
    private var rxFactory: RxJava2CallAdapterFactory? = null

    init {
        rxFactory = RxJava2CallAdapterFactory.create()
    }

    /**
     * Get ThreadCallAdapter
     *
     * @param returnType the return type
     * @param annotations the annotations
     * @param retrofit the retrofit
     * @return a [ThreadCallAdapter] wrapping the RxJava 2 adapter for the given type
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Whatever adapter RxJava2CallAdapterFactory picks for this return type is only wrapped,
        // so the response type and call execution still come from it.
        val delegateAdapter = rxFactory?.get(
            returnType,
            annotations,
            retrofit
        ) as CallAdapter<Observable<*>, Observable<*>>
        return ThreadCallAdapter(delegateAdapter)
    }

    /**
     * CallAdapter for Call
     *
     */
    inner class ThreadCallAdapter
    /**
     * @constructor
     *
     * @param delegateAdapter the adapter to wrap
     */(
        /** the wrapped adapter */
        var delegateAdapter: CallAdapter<Observable<*>, Observable<*>>
    ) : CallAdapter<Observable<*>, Observable<*>> {


        override fun responseType(): Type {
            return delegateAdapter.responseType()
        }

        override fun adapt(call: Call<Observable<*>>): Observable<*> {
            // Order matters: timeout sits after retryWhen, so the 30 s limit covers the whole
            // retry sequence. onErrorResumeNext sits after observeOn, so the error mapping runs on
            // the observer scheduler.
            return (delegateAdapter.adapt(call) as Observable<Any>)
                .retryWhen(RetryWithDelay(RETRY_COUNT))
                .debounce(300, TimeUnit.MILLISECONDS)
                .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeScheduler)
                .observeOn(observerScheduler)
                .onErrorResumeNext { throwable: Throwable ->

                    if (throwable is TimeoutException || throwable is UnknownHostException) {
                        // Timeouts and unresolved hosts both become an EazeTimeoutException
                        // carrying the localized no-connection text.
                        Observable.error<Any>(
                            EazeTimeoutException(
                                EazeApplication.instance.getString(R.string.snackbar_no_connection_message)
                            )
                        )
                    } else if (throwable is HttpException) {
                        val response = throwable.response()
                        var errorBody: String? = null
                        if (response != null) {
                            val responseBody = response.errorBody()
                            if (responseBody != null) {
                                // string() reads the response body stream, so the body is consumed
                                // at this point.
                                errorBody = responseBody.string()
                            }
                        }
                        // Example: a body of {"message":"Out of stock"} becomes Exception("Out of
                        // stock"). An empty body, a non-JSON body or a blank message leaves the
                        // original HttpException in place.
                        if (errorBody != null && errorBody.isNotEmpty()) {
                            val errMsg = getErrorMsgFromJson(errorBody)
                            if (errMsg != null && errMsg.isNotEmpty()) {
                                Observable.error<Any>(Exception(errMsg))
                            } else {
                                Observable.error<Any>(throwable)
                            }
                        } else {
                            Observable.error<Any>(throwable)
                        }
                    } else {
                        Observable.error<Any>(throwable)
                    }
                }
        }

        // Returns the top-level message field of the body, or null when parsing fails. A null
        // result makes adapt keep the original HttpException.
        internal fun getErrorMsgFromJson(errorBody: String): String? {
            try {
                val json = JSONObject(errorBody)
                return json.getString("message")
            } catch (e: JSONException) {
                // Body is not JSON or has no message
                return null
            }

        }
    }
}
