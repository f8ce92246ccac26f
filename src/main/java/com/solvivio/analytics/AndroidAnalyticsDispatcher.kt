package com.solvivio.analytics

import android.content.Context

/**
 * An [AnalyticsDispatcher] that receives a [Context].  Useful for services that need a [Context].
 */
interface AndroidAnalyticsDispatcher : AnalyticsDispatcher {

    /**
     * Returns the context.
     */
    val context: Context
}
