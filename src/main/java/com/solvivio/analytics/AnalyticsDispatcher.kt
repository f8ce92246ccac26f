package com.solvivio.analytics

/**
 * Our abstraction of an analytics library.
 */
interface AnalyticsDispatcher {

    /**
     * All analytics dispatchers should expose a name.
     */
    val dispatcherName: String

    /**
     * Optional initialization, if the analytics library needs it.
     */
    fun initDispatcher()

    /**
     * Issue an identify call.
     */
    fun identify()

    /**
     * Dispatch the event.
     */
    fun trackEvent(event: AnalyticsEvent)

    /**
     * Dispatch the content view.
     */
    fun trackContentView(contentView: AnalyticsContentView)
}
