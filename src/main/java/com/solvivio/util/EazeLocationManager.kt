/*
 * Provides the device location as RxJava streams backed by the fused location client: a cached
 * last fix, a single fresh update, and getLocation, which tries the cached fix first and falls
 * back to a live request on any error. Both single-shot sources time out after 10 seconds,
 * subscribe on the io scheduler and deliver on the main thread. Dependencies come from the
 * application graph at construction. Because the permission lint check is suppressed, callers have
 * to hold location permission before subscribing.
 */
package com.solvivio.util

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.solvivio.application.EazeApplication
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EazeLocationManager {

    @Inject lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    @Inject lateinit var locationRequest: LocationRequest

    init {
        // Fills both injected fields, so the application graph must already exist when an instance
        // is constructed.
        EazeApplication.graph.inject(this)
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): Single<Location> {
        // Only a success listener is attached, so the single ends either with that listener's
        // result or with the timeout below.
        return Single.create<Location> { emitter ->
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    emitter.onSuccess(location)
                } else {
                    // A missing cached fix is reported as an error, and getLocation takes that
                    // error as its cue to request a fresh fix.
                    emitter.onError(NoSuchElementException("No recent location found"))
                }
            }
        }
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    @SuppressLint("MissingPermission")
    fun getUpdatedLocationAsync(): Single<Location> {
        return Single.create<Location> { emitter ->
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
                init {
                    // A timeout or an early dispose stops the updates as well.
                    emitter.setCancellable { fusedLocationProviderClient.removeLocationUpdates(this) }
                }

                override fun onLocationResult(locationResult: LocationResult?) {
                    // Only a single result is needed, so stop listening once one arrives
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    if (locationResult != null) {
                        emitter.onSuccess(locationResult.lastLocation)
                    } else {
                        emitter.onError(Exception("Location not found"))
                    }
                }
            }, Looper.getMainLooper())
        }
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    @SuppressLint("MissingPermission")
    fun getLocation(): Observable<Location> {
        // Emits exactly one location and then completes, or ends with the error from the fresh
        // request.
        return Observable.create { emitter ->
            getLastKnownLocation().subscribe({ location ->
                if (!emitter.isDisposed) {
                    emitter.onNext(location)
                    emitter.onComplete()
                }
            }, {
                // Any error from the cached lookup leads here, including its timeout, so a
                // subscriber can wait about 20 seconds (two 10-second timeouts) before seeing an
                // error.
                getUpdatedLocationAsync().subscribe({ location ->
                    fusedLocationProviderClient.removeLocationUpdates(LocationCallback())
                    // The subscriber may have disposed during the wait, in which case nothing is
                    // emitted.
                    if (!emitter.isDisposed) {
                        emitter.onNext(location)
                        emitter.onComplete()
                    }
                }, { error ->
                    emitter.tryOnError(error)
                })
            })
        }
    }
}
