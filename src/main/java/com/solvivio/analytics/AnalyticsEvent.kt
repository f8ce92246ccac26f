package com.solvivio.analytics

/**
 * A simple event used with the [Analytics] object.  All analytics clients should be using these events.
 */
interface AnalyticsEvent {

    /**
     * The name of the event.
     */
    fun getEventName(): String

    /**
     * Optional parameters.  Will be empty if not set.
     */
    fun getParameters(): Map<String, String> {
        // A new empty map is built on each call, so no parameter map instance is shared between
        // events.
        return mutableMapOf()
    }
}
