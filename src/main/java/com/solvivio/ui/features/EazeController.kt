/*
 * Base for Conductor controllers: analytics is injected at construction, a content view is tracked
 * on each attach, the keyboard is hidden on detach, and timeouts open the offline screen.
 */
package com.solvivio.ui.features

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.solvivio.analytics.Analytics
import com.solvivio.api.util.EazeTimeoutException
import com.solvivio.application.EazeApplication
import com.solvivio.ui.hideSoftKeyboard
import com.solvivio.ui.pushControllerWithTransition
import com.solvivio.ui.features.offline.OfflineView
import javax.inject.Inject

abstract class EazeController(args: Bundle? = null) : Controller(args), BaseView {

    @Inject lateinit var analytics: Analytics

    init {
        // Runs during construction, so analytics is set before onAttach reads it.
        EazeApplication.graph.inject(this)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        analytics.trackContentView(this)
    }

    override fun onDetach(view: View) {
        activity?.hideSoftKeyboard()
        super.onDetach(view)
    }

    override fun onError(e: Exception) {
        // Only timeouts are handled; any other exception falls through and is ignored here.
        when (e) {
            is EazeTimeoutException -> router.pushControllerWithTransition(OfflineView())
        }
    }
}
