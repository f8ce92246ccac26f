package com.solvivio.analytics

/**
 * A content view.
 *
 * All content views should expose this interface.
 */
interface AnalyticsContentView {

    /**
     * The view name, which by default is the class name of the object.
     */
    fun getViewName(): String {
        // This uses the implementing class, so renaming that class changes the reported view name.
        return javaClass.simpleName
    }
}
