/*
 * Handler for RxJava retryWhen: each upstream error becomes either a delayed timer tick, which
 * triggers another attempt, or an error that ends the stream.
 */
package com.solvivio.api.util

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Retries a failed stream after a delay, except for unknown hosts and HTTP client/server errors.
 */
class RetryWithDelay(
        private val maxRetries: Int = 1,
        private val retryStrategy: (Int) -> Int = { 1000 },
        private val scheduler: Scheduler = Schedulers.computation()
) : Function<Observable<out Throwable>, Observable<*>> {
    // Kept on the instance and never reset, so one instance shares its retry budget across every
    // error it sees.
    private var retryCount = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> =
            attempts.flatMap { throwable ->
                when {
                    // && binds tighter than ||: unknown host, or HTTP status 400 or higher, fails
                    // at once.
                    throwable is UnknownHostException ||
                            throwable is HttpException && throwable.code() >= 400 ->
                        Observable.error<Long>(throwable)
                    // Increments before comparing: with the defaults (max 1, 1000 ms), the first
                    // other error retries after 1000 ms and the second fails.
                    ++retryCount <= maxRetries ->
                        Observable.timer(retryStrategy(retryCount).toLong(), TimeUnit.MILLISECONDS, scheduler)
                    else ->
                        Observable.error<Long>(throwable)
                }
            }
}
