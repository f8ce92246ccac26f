/*
 * Shows the cart screen as a controller: it inflates the cart layout, binds a view model shared
 * across the host activity, and hands itself to a presenter created once per controller. On attach
 * it adjusts the host's drawer toggle and collapsible toolbar, sets up the list, then asks the
 * presenter to load cart items and check for a pending order. On detach it clears the bottom bar's
 * in-progress state, removes the presenter's observer and disposes its subscriptions. Errors go to
 * a snackbar or, inside EazeMenuActivity, to the cart bottom bar.
 */
package com.solvivio.ui.features.cart

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.api.util.EazeTimeoutException
import com.solvivio.databinding.ViewCartDetailsBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.snackbar
import com.solvivio.util.CollapsibleToolbarHelper

class CartView : EazeController(), BaseView {
    private var presenter: CartPresenter? = null
    lateinit var dataBinding: ViewCartDetailsBinding
    var viewModel: CartDetailsViewModel? = null
    /**
     * Resolved once on first use; it stays null when the host activity doesn't implement
     * CollapsibleToolbarHelper, so the toolbar calls become no-ops.
     */
    private val toolbarHelper: CollapsibleToolbarHelper? by lazy {
        activity as? CollapsibleToolbarHelper
    }

    init {
        presenter = CartPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_cart_details, container, false)
        // Scoped to the host activity, so the same view model instance is shared with other
        // controllers there and outlives this view; the cast throws if the activity isn't an
        // AppCompatActivity.
        viewModel = ViewModelProviders.of(activity as AppCompatActivity).get(CartDetailsViewModel::class.java)
        dataBinding.viewmodel = viewModel

        return dataBinding.root
    }

    override fun onDestroyView(view: View) {
        // Only this reference is dropped; the activity-scoped view model itself lives on.
        viewModel = null
        super.onDestroyView(view)
    }

    /**
     * Get context
     */
    override fun getContext(): Activity? {
        return activity
    }

    /**
     * Called when an error occurs
     */
    override fun onError(e: Exception) {
        super.onError(e)
        // Timeouts hide the cart bottom bar and show a snackbar; other errors are shown on that
        // bar when hosted in EazeMenuActivity, else in a snackbar.
        if (e is EazeTimeoutException) {
            if (activity is EazeMenuActivity) {
                (activity as EazeMenuActivity).cartBottomNavView.visibility = View.INVISIBLE
            }

            view?.snackbar(e)
        } else if (activity is EazeMenuActivity) {
            (activity as EazeMenuActivity).cartBottomNavView.setError(e.message ?: context!!.getString(R.string.snackbar_api_error_message))
        } else {
            view?.snackbar(e)
        }
    }

    /**
     * Clear any errors
     */
    private fun clearError() {
        if (activity is EazeMenuActivity) {
            (activity as EazeMenuActivity).cartBottomNavView.clearInProgress()
        }
    }

    /**
     * On attach
     */
    override fun onAttach(view: View) {
        super.onAttach(view)

        dataBinding.presenter = presenter

        if (activity is EazeMenuActivity) {
            // hide menu nav icon
            (activity as EazeMenuActivity).apply {
                // Force-unwrapped, so this throws if the menu activity's toggle hasn't been
                // created yet.
                toggle!!.isDrawerIndicatorEnabled = false
                toggle!!.syncState()
                setToolbarTitle(R.string.cart_title)
            }
        }

        attachCollapsibleToolbar()

        dataBinding.cartItemsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.cartItemsList.itemAnimator = DefaultItemAnimator()

        // Called after the layout manager is set, so the list is ready for whatever the presenter
        // supplies.
        presenter?.populateCartItems()
        presenter?.checkPendingOrder()
    }

    /**
     * On detach
     */
    override fun onDetach(view: View) {
        // clear any errors
        clearError()

        presenter?.removeObserver()
        // Disposed before super so no pending callbacks reach the detached view.
        presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    /**
     * Attach collapsible toolbar
     */
    private fun attachCollapsibleToolbar() {
        toolbarHelper?.collapseToolbar()
        toolbarHelper?.setTitle(context!!.getString(R.string.cart_title))

        // Turned off so the item list scrolls with the enclosing nested scroll view instead of
        // separately.
        dataBinding.nestedScrollView.isNestedScrollingEnabled = false
    }
}
