/*
 * Shows the promo code entry screen. Attaching hides the cart bottom navigation when the host is
 * EazeMenuActivity and collapses and titles the toolbar. It also gives the presenter a new
 * CompositeDisposable and text watcher, binds it, and opens the keyboard on the input. Detaching
 * disposes those subscriptions and shows the navigation again. Errors reported by the presenter
 * appear as a snackbar.
 */
package com.solvivio.ui.features.cart

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.CartPromoViewBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.util.CollapsibleToolbarHelper
import com.solvivio.ui.showSoftKeyboard
import com.solvivio.ui.snackbar
import io.reactivex.disposables.CompositeDisposable

class CartPromoView : EazeController(), BaseView {

    /**
     * Evaluated once on first use; it is null when the activity does not implement
     * CollapsibleToolbarHelper, and then the toolbar calls are skipped.
     */
    private val toolbarHelper: CollapsibleToolbarHelper? by lazy {
        activity as? CollapsibleToolbarHelper
    }

    lateinit var dataBinding: CartPromoViewBinding
    private var presenter: CartPromoPresenter? = CartPromoPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.cart_promo_view, container, false)
        return dataBinding.root
    }

    override fun getContext(): Activity? = activity

    override fun onError(e: Exception) {
        super.onError(e)
        // The error is matched by a substring of its message. A null message is no match.
        if (e.message?.contains("ERROR_INVALID_PROMOCODE") == true) {
            view?.snackbar(R.string.snackbar_invalid_promocode)
        } else {
            view?.snackbar(e)
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        if(activity is EazeMenuActivity) {
            (activity as EazeMenuActivity).cartBottomNavView.visibility = View.GONE
        }

        attachCollapsibleToolbar()
        // A disposed CompositeDisposable disposes anything added to it later, so each attach needs
        // a new one before the watcher subscribes.
        presenter?.compositeDisposable = CompositeDisposable()
        presenter?.setupTextWatcher()
        dataBinding.presenter = presenter
        dataBinding.cartPromoInput.requestFocus()
        activity?.showSoftKeyboard()
    }

    override fun onDetach(view: View) {
        // Ends the subscriptions made since onAttach.
        presenter?.compositeDisposable?.dispose()
        if(activity is EazeMenuActivity) {
            (activity as EazeMenuActivity).cartBottomNavView.visibility = View.VISIBLE
        }
        super.onDetach(view)
    }

    private fun attachCollapsibleToolbar() {
        toolbarHelper?.collapseToolbar()
        // context!! throws when there is no activity; this method is called only from onAttach.
        toolbarHelper?.setTitle(context!!.getString(R.string.cart_promo))
    }
}
