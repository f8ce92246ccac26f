/*
 * Passes each identify, event and content-view call to every dispatcher given at construction, in
 * argument order; with no dispatchers, each call does nothing.
 */
package com.solvivio.analytics

class Analytics(private vararg val dispatchers: AnalyticsDispatcher) {

    fun identify() {
        for (dispatcher in dispatchers) {
            dispatcher.identify()
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        for (dispatcher in dispatchers) {
            dispatcher.trackEvent(event)
        }
    }

    fun trackContentView(contentView: AnalyticsContentView) {
        for (dispatcher in dispatchers) {
            dispatcher.trackContentView(contentView)
        }
    }

}
