/*
 * Forwards Timber log calls to Crashlytics as non-fatal reports.
 */
package com.solvivio.util

import com.crashlytics.android.Crashlytics
import timber.log.Timber

class CrashlyticsTimberTree : Timber.Tree() {
    companion object {
        const val CRASHLYTICS_KEY_PRIORITY = "priority"
        const val CRASHLYTICS_KEY_TAG = "tag"
        const val CRASHLYTICS_KEY_MSG = "msg"
    }

    /**
     * Every priority is reported, and the keys are overwritten on each call, so they hold the last
     * logged values; without a throwable, the message is wrapped in a new Exception.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Crashlytics.setInt(CRASHLYTICS_KEY_PRIORITY, priority)
        Crashlytics.setString(CRASHLYTICS_KEY_TAG, tag)
        Crashlytics.setString(CRASHLYTICS_KEY_MSG, message)
        if (t == null) {
            Crashlytics.logException(Exception(message))
        } else {
            Crashlytics.logException(t)
        }
    }
}
