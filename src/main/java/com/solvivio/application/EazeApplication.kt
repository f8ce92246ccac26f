/*
 * Serves as the app's Application subclass: onCreate starts Crashlytics, publishes the instance
 * and the Dagger component through companion properties, then initializes Firebase, Joda time,
 * Timber logging, Iterable and Zopim chat. Picasso, analytics, app info and the Espresso idling
 * counter are lazy properties, each built on first access and then held for the life of the
 * process. Code such as Session reads instance and graph statically, so that code must run only
 * after onCreate has assigned them.
 */
package com.solvivio.application

import android.app.Application
import android.os.Build
import android.support.annotation.VisibleForTesting
import android.support.test.espresso.idling.CountingIdlingResource
import com.crashlytics.android.Crashlytics
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.firebase.FirebaseDispatcherImpl
import com.solvivio.analytics.segment.SegmentDispatcherImpl
import com.solvivio.application.dagger.DaggerEazeApplicationComponent
import com.solvivio.application.dagger.EazeApplicationComponent
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.util.CrashlyticsTimberTree
import com.google.firebase.FirebaseApp
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.zopim.android.sdk.api.ZopimChat
import io.fabric.sdk.android.Fabric
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber

open class EazeApplication : Application() {

    /**
     * Both properties are lateinit with private setters, so only this class assigns them, and any
     * read before onCreate throws UninitializedPropertyAccessException.
     */
    companion object {
        @JvmStatic
        lateinit var instance: EazeApplication
            private set

        @JvmStatic
        @VisibleForTesting
        lateinit var graph: EazeApplicationComponent
            private set
    }

    /**
     * Built once, on first access, which happens when onCreate assigns graph.
     */
    private val component: EazeApplicationComponent by lazy {
        DaggerEazeApplicationComponent.builder()
                .eazeApplicationModule(EazeApplicationModule)
                .build()
    }

    /**
     * With SDK level 28, for example, the format yields "ANDROID;28;230000".
     */
    val appInfo: String by lazy { String.format("%s;%s;%s", "ANDROID", Build.VERSION.SDK_INT, 230000) }
    val picasso: Picasso by lazy {
        // The second argument is the disk cache limit in bytes: 100 × 1024 × 1024 = 104,857,600.
        val downloader = OkHttp3Downloader(this, 100L * 1024 * 1024)
        Picasso.Builder(this).downloader(downloader).build()
    }

    val applicationCountingIdlingResource: CountingIdlingResource by lazy { CountingIdlingResource("ApplicationIdlingResource") }
    /**
     * Created on first use, for example when Session.saveUser calls identify.
     */
    val analytics: Analytics by lazy { Analytics(
            SegmentDispatcherImpl(this, "YOUR_SEGMENT_WRITE_KEY"),
            FirebaseDispatcherImpl(this)
    )
    }

    override fun onCreate() {
        super.onCreate()

        Fabric.with(this, Crashlytics())

        // instance and graph are assigned before inject runs, so objects that read them statically
        // during or after injection find them set.
        instance = this
        graph = component
        graph.inject(this)

        FirebaseApp.initializeApp(this)

        JodaTimeAndroid.init(this)

        Timber.plant(CrashlyticsTimberTree())

        // Initialize IterableApi so that Iterable can handle notifications and other Iterable
        // specific app activities. Pass the app context, Iterable API key and any iterable configuration.
        val config = IterableConfig.Builder()
                .setPushIntegrationName(getString(R.string.iterable_integration_name))
                .setAutoPushRegistration(false)
                .build()
        IterableApi.initialize(this, getString(R.string.iterable_api_key), config)

        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY")
    }

    protected open fun isUnitTesting(): Boolean {
        return false
    }
}
