/*
 * Supplies the application graph's bindings from a Kotlin object whose @JvmStatic provider methods
 * Dagger can call statically. Most bindings are @Reusable, which lets Dagger cache an instance but
 * can still yield several instances, so Session and NotificationPreferences sit in lazy properties
 * to give every injection the same object. Several providers read EazeApplication.instance, so
 * that must be set before the first injection that needs them.
 */
package com.solvivio.application.dagger

import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.preference.PreferenceManager
import android.support.annotation.Nullable
import android.support.test.espresso.idling.CountingIdlingResource

import com.solvivio.analytics.Analytics
import com.solvivio.api.service.location.LocationService
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.features.preferences.NotificationPreferences
import com.solvivio.util.EazeLocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

@Module
object EazeApplicationModule {

    /**
     * By default lazy is synchronized, so the first thread to read this creates the only Session
     * and every later read returns it.
     */
    val session by lazy { Session() }

    val notificationPreferences by lazy { NotificationPreferences() }

    @Provides
    @Reusable
    @JvmStatic
    fun provideApplication(): EazeApplication {
        return EazeApplication.instance
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideSession(): Session {
        return session
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesNotificationPreferences(): NotificationPreferences {
        return notificationPreferences
    }

    @Provides
    @Nullable
    fun provideNetworkInfo(application: EazeApplication): NetworkInfo? {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideDialogIdlingResource(): CountingIdlingResource {
        // The counter lives on the application, so every injection site shares one idling resource
        // for Espresso to wait on.
        return EazeApplication.instance.applicationCountingIdlingResource
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideAnalytics(): Analytics {
        return EazeApplication.instance.analytics
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideUserService(): UserService {
        // A new service is built whenever Dagger has no cached copy, so two injection sites may
        // hold different UserService objects.
        return UserService()
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideLocationService(): LocationService {
        return LocationService()
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideOrderService(): OrderService {
        return OrderService()
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesSharedPreferences(application: EazeApplication): SharedPreferences {
        // Returns the default preferences file of the application's package, so all consumers read
        // and write the same store.
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesPicasso(): Picasso {
        return EazeApplication.instance.picasso
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesLocationManager(application: EazeApplication): LocationManager {
        return application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @Provides
    @Reusable
    @JvmStatic
    internal fun providesFusedLocationManager(application: EazeApplication): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesEazeLocationManager(): EazeLocationManager {
        // Built with a plain constructor, so Dagger does not fill its @Inject fields here; that
        // needs the component's inject(eazeLocationManager).
        return EazeLocationManager()
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesLocationRequest(context: EazeApplication): LocationRequest {
        // Interval values are in milliseconds: updates are wanted about every 10 s (10000) but may
        // arrive as often as every 2 s (2000).
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

        // The returned Task is not kept, so the request handed back does not depend on the outcome
        // of the settings check.
        LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        return locationRequest
    }

    @Provides
    @Reusable
    @JvmStatic
    fun providesFirebaseRemoteConfigRepository(): FirebaseRemoteConfigRepository {
        // apply runs init() before the repository is returned, so every injection site receives it
        // after init() has been called.
        return FirebaseRemoteConfigRepository().apply {
            init()
        }
    }

}
