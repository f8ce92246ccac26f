/*
 * Singleton that shows a one-time app rating prompt and reports the user's answer to analytics.
 * showPromptIfRequired waits 1500 ms on a Handler, then checks that the activity is still alive
 * and that AppUsageHelper says the prompt is due, and only then builds the dialog. After a
 * successful show it logs the shown event and marks the prompt as shown in AppUsageHelper. From
 * then on showAppRatingsPrompt returns false.
 */
package com.solvivio.ui.widget

import android.app.Activity
import android.net.Uri
import android.content.Intent
import android.os.Handler
import android.support.v7.app.AlertDialog

import com.crashlytics.android.Crashlytics
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.application.EazeApplication

import javax.inject.Inject

object AppRatingDialog {

    @set:Inject
    lateinit var analytics: Analytics

    init {
        // Injection runs when the object is first touched, so analytics is filled before any
        // method can use it.
        EazeApplication.graph.inject(this)
    }

    fun showPromptIfRequired(activity: Activity) {

        // Handler() with no argument binds to the calling thread's Looper, so this must be called
        // on a thread that has one, such as the main thread.
        Handler().postDelayed({
            // The activity may have been finished during the delay; showing a dialog then would
            // target a dead window.
            if (!activity.isDestroyed && !activity.isFinishing && AppUsageHelper.showAppRatingsPrompt()) {
                showSimpleDialog(activity)
            }
        }, 1500)
    }

    private fun showSimpleDialog(activity: Activity) {

        try {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.app_rating_prompt_title).setMessage(R.string.app_rating_prompt_message)
                    .setNegativeButton(R.string.app_rating_prompt_rate_no) { _, _ ->
                        analytics.trackEvent(Events.AppRaterDeclined())
                    }
                    .setPositiveButton(R.string.app_rating_prompt_rate) { _, _ ->
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.resources.getString(R.string.app_rating_prompt_rate_url)))
                            activity.startActivity(intent)
                            analytics.trackEvent(Events.AppRaterAccepted())
                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                        }
                    }
                    .setOnCancelListener { analytics.trackEvent(Events.AppRaterDeclined()) }
            builder.create().show()
            analytics.trackEvent(Events.AppRaterShown())
            // The flag is set only after show succeeds; if building or showing throws, the catch
            // logs it and the prompt can come up again later.
            AppUsageHelper.setAppRatingsPromptAsShown()
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }
}
