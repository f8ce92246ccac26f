/*
 * Sends screen views and events to Firebase Analytics through one FirebaseAnalytics instance that
 * is created while the object is constructed. A screen view is recorded against the Activity of
 * the Conductor Controller that the content view is. An event is logged with each of its
 * parameters copied into a Bundle as a String. An AddProductToCart event also logs a
 * checkout_progress event first, and identify does nothing here.
 */
package com.solvivio.analytics.firebase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.solvivio.analytics.AnalyticsContentView
import com.solvivio.analytics.AnalyticsEvent
import com.solvivio.analytics.AndroidAnalyticsDispatcher
import com.solvivio.analytics.Events
import com.solvivio.application.Session
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Dispatches screen views and events to Firebase Analytics.
 */
class FirebaseDispatcherImpl(override val context: Context) :
    AndroidAnalyticsDispatcher {

    @Inject
    lateinit var session: Session
    lateinit var analytics: FirebaseAnalytics

    /**
     * initDispatcher runs during construction, so analytics is assigned before any track call can
     * reach it.
     */
    init {
        initDispatcher()
    }

    override val dispatcherName: String
        get() = DispatcherName

    override fun identify() {}

    override fun initDispatcher() {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun trackContentView(contentView: AnalyticsContentView) {
        analytics.setCurrentScreen(getActivity(contentView), contentView.getViewName(), null)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // For AddProductToCart, Firebase receives two events in order: checkout_progress with step
        // 1, then the event itself.
        if (event is Events.AddProductToCart) {
            trackGoToWeb()
        }
        analytics.logEvent(event.getEventName(), createFirebaseAnalyticsProperties(event))
    }

    private fun trackGoToWeb() {
        val params = Bundle()
        params.putInt("checkout_step", 1)
        params.putString("checkout_option", "view_on_web")
        analytics.logEvent("checkout_progress", params)
    }

    /**
     * The cast requires the content view to be a Conductor Controller that is currently attached
     * to an Activity.
     */
    private fun getActivity(contentView: AnalyticsContentView): Activity {
        return (contentView as Controller).activity!!
    }

    private fun createFirebaseAnalyticsProperties(event: AnalyticsEvent): Bundle {
        val bundle = Bundle()
        // Each parameter becomes a String entry under its own key, so Firebase receives every
        // value as text.
        for ((key, value) in event.getParameters()) {
            bundle.putString(key, value)
        }
        return bundle
    }

    companion object {
        const val DispatcherName: String = "GoogleAnalyticsDispatcher"
    }
}
