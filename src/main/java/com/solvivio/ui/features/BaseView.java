package com.solvivio.ui.features;

import android.app.Activity;

import com.solvivio.analytics.AnalyticsContentView;

/**
 * A Java interface, so that the views' `override fun getContext()` and the presenters'
 * `view.context` both reach the same getter.
 */
public interface BaseView extends AnalyticsContentView {
    /**
     * Nullable; BasePresenter asserts it is non-null before starting activities.
     */
    Activity getContext();

    /** Kotlin's default body of AnalyticsContentView isn't reachable through a Java interface, so it is repeated here. */
    @Override
    default String getViewName() {
        return getClass().getSimpleName();
    }

    void onError(Exception e);
}
