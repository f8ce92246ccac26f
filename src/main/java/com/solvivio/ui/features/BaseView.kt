package com.solvivio.ui.features

import android.app.Activity
import com.solvivio.analytics.AnalyticsContentView

interface BaseView : AnalyticsContentView {
    /**
     * Nullable; BasePresenter asserts it is non-null before starting activities.
     */
    val context: Activity?

    fun onError(e: Exception)
}
