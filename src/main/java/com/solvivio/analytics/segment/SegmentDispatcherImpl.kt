/*
 * Sends screen views, events and user identity to Segment, with the Adjust integration attached to
 * the client. The constructor injects dependencies from the application graph and then builds the
 * Analytics client. initDispatcher reads session to identify an already signed-in user, first by
 * id and then with name and email traits. identify repeats the id step later on demand. Tracked
 * events carry their parameters as Segment Properties.
 */
package com.solvivio.analytics.segment

import android.content.Context
import com.solvivio.analytics.AnalyticsContentView
import com.solvivio.analytics.AnalyticsEvent
import com.solvivio.analytics.AndroidAnalyticsDispatcher
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.dagger.EazeApplicationModule
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.adjust.AdjustIntegration
import javax.inject.Inject

/**
 * Dispatches events to segment
 * @param apiKey The Segment.io write key
 */
class SegmentDispatcherImpl(
    override val context: Context,
    private val apiKey: String
) : AndroidAnalyticsDispatcher {

    @Inject
    lateinit var session: Session
    lateinit var analytics: Analytics

    /**
     * Injection must come first: initDispatcher reads the lateinit session, and reading it before
     * injection throws.
     */
    init {
        EazeApplication.graph.inject(this)
        initDispatcher()
    }

    override val dispatcherName: String
        get() = DispatcherName

    override fun identify() {
        // The id is sent, in its string form, only when the session has a user whose id, read
        // through EazeApplicationModule.session, is non-null.
        if (session.hasUser()) {
            if (session.user != null && EazeApplicationModule.session.user!!.id != null)
                analytics.identify(EazeApplicationModule.session.user?.id.toString())
        }
    }

    override fun initDispatcher() {
        // The write key given to the constructor selects the Segment source, and
        // collectDeviceId(true) lets Segment attach a device identifier.
        analytics = Analytics.Builder(context, apiKey)
            .use(AdjustIntegration.FACTORY)
            .collectDeviceId(true)
            .build()

        if (session.hasUser()) {
            if (session.user != null && EazeApplicationModule.session.user!!.id != null)
                analytics.identify(EazeApplicationModule.session.user?.id.toString())
            // Traits are sent whenever hasUser is true, even when the id step above was skipped.
            analytics.identify(
                Traits()
                    .putName(session.user?.displayName)
                    .putEmail(session.user?.email)
            )
        }
    }

    override fun trackContentView(contentView: AnalyticsContentView) {
        analytics.screen(contentView.getViewName())
    }

    override fun trackEvent(event: AnalyticsEvent) {
        analytics.track(event.getEventName(), createSegmentAnalyticsProperties(event))
    }

    /**
     * Values are added unchanged under their keys, one property per parameter.
     */
    private fun createSegmentAnalyticsProperties(event: AnalyticsEvent): Properties {
        val props = Properties()
        for ((key, value) in event.getParameters()) {
            props.putValue(key, value)
        }
        return props
    }

    companion object {
        const val DispatcherName = "SegmentDispatcher"
    }
}
