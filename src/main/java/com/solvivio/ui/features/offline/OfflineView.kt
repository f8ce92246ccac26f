/*
 * Shows the offline screen as a controller: it inflates a layout, keeps a reference to its root
 * ConstraintLayout, and on attach adjusts the host activity. The host is cast lazily to a toolbar
 * helper, or to one of two activities that expose a cart bottom nav. With any other host these
 * values are null, and the matching steps on attach are skipped.
 */
package com.solvivio.ui.features.offline

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.checkout.CheckoutInterface
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.setLightStatusBar
import com.solvivio.ui.snackbar
import com.solvivio.util.CollapsibleToolbarHelper

class OfflineView : EazeController(), BaseView {

    private var presenter: OfflinePresenter = OfflinePresenter(this)

    private val toolbarHelper: CollapsibleToolbarHelper? by lazy {
        activity as? CollapsibleToolbarHelper
    }

    /**
     * Resolved once, on first use after attach. A host that is neither a CheckoutInterface nor an
     * EazeMenuActivity leaves no bottom nav to hide.
     */
    private val cartBottomNavView: CartBottomNavView? by lazy {
        when (activity) {
            is CheckoutInterface -> (activity as CheckoutInterface).bottomNav
            is EazeMenuActivity -> (activity as EazeMenuActivity).cartBottomNavView
            else -> null
        }
    }

    private var constraintLayout: ConstraintLayout? = null

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        // If no view is attached, view is null and the error is not shown.
        view?.snackbar(e)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.view_offline_first, container, false)
        constraintLayout = view.findViewById(R.id.root)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        view.setLightStatusBar(activity!!)
        toolbarHelper?.collapseToolbar()
        // INVISIBLE rather than GONE, so the nav keeps its space in the host layout.
        cartBottomNavView?.visibility = View.INVISIBLE
    }

    @Suppress("unused")
    private fun addAnimationOperations() {
        val cs: ConstraintSet = ConstraintSet()
        cs.clone(activity, R.layout.view_offline_second)
        TransitionManager.beginDelayedTransition(constraintLayout!!)
        cs.applyTo(constraintLayout)
    }
}
