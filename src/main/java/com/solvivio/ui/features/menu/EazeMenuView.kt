/*
 * Drives the menu screen: it inflates a data-bound layout, hands it to an `EazeMenuPresenter`, and
 * opens a product or group first if the arguments name one. Each attach sets up the host
 * activity's toolbar and drawer, gives the presenter a new `CompositeDisposable`, and starts the
 * pending-order, cart and swipe-refresh work. Each detach stops the cart observer and disposes
 * that container. Errors show an indefinite snackbar whose retry pushes a fresh menu. The list's
 * scroll state is saved with the view state and restored to both the layout manager and the
 * presenter.
 */
package com.solvivio.ui.features.menu

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.api.util.EazeTimeoutException
import com.solvivio.databinding.ViewMenuBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.pushControllerWithTransition
import com.solvivio.ui.setLightStatusBar
import io.reactivex.disposables.CompositeDisposable

class EazeMenuView(args: Bundle? = null) : EazeController(args), BaseView {

    lateinit var dataBinding: ViewMenuBinding

    /**
     * Bundle key for the menu list's layout-manager state, written in `onSaveViewState` and read
     * in `onRestoreViewState`.
     */
    val KEY_RECYCLER_VIEW_STATE: String = "RECYCLER_VIEW_STATE"
    /**
     * Nullable, so every call to the presenter below goes through `?.`.
     */
    private var presenter: EazeMenuPresenter? = EazeMenuPresenter(this)

    companion object {
        const val KEY_PRODUCT = "product"
        const val KEY_GROUP = "group"
    }

    protected override fun onCreateView(inflater: LayoutInflater, container: ViewGroup) : View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_menu, container, false)
        dataBinding.presenter = presenter
        // A container is set before `initializeLocation` so that its subscriptions have one to
        // join; `onAttach` assigns another container later.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()

        presenter?.initializeLocation()
        dataBinding.executePendingBindings()

        val productKey = args.getString(KEY_PRODUCT)
        val groupKey = args.getString(KEY_GROUP)

        if (!productKey.isNullOrEmpty()) {
            presenter?.startProductDetails(productKey)
        } else if (!groupKey.isNullOrEmpty()) {
            presenter?.startGroupDetails(groupKey)
        }
        // A product key takes precedence over a group key. Both are cleared, so a recreated view
        // does not open the same product or group again.
        args.clear()
        return dataBinding.root
    }

    override protected fun onAttach(view: View) {
        super.onAttach(view)

        // The cast throws if the host activity is not an `EazeMenuActivity`.
        val context = activity as EazeMenuActivity
        context.setOverlayColor(null)
        context.collapseToolbar()

        dataBinding.menuList.isNestedScrollingEnabled = false

        context.setToolbarTitle(R.string.menu_browse)
        val toggle = context.toggle
        // The `!!` throws if the activity has no toggle at attach time.
        toggle!!.setDrawerIndicatorEnabled(true)

        // A new container is needed on every attach because `onDetach` disposes the previous one,
        // and a disposed `CompositeDisposable` immediately disposes anything added to it.
        presenter?.compositeDisposable = CompositeDisposable()

        presenter?.checkPendingOrder()
        presenter?.initializeCart()
        presenter?.setMenuSwipeRefreshLayoutListener()
        context.findViewById<Toolbar>(R.id.toolbar).setLightStatusBar(context)
    }

    override protected fun onDetach(view: View) {
        // Stops cart updates and cancels this attach's subscriptions before the base class
        // detaches the view.
        presenter?.removeCartObserver()
        presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // With no view, only the base handling runs and no snackbar is shown.
        if (view == null) return

        // On a timeout, the cart bar is hidden and the cart is no longer observed.
        if (e is EazeTimeoutException) {
            (context as? EazeMenuActivity)?.cartBottomNavView?.visibility = View.INVISIBLE
            presenter?.removeCartObserver()
        }

        val view = context?.findViewById<View>(android.R.id.content)
        view?.apply {
            // The snackbar is shown on the activity's content root until dismissed. Retry pushes a
            // new `EazeMenuView` with no arguments, so no product or group is reopened.
            Snackbar.make(this, e.message.toString(), Snackbar.LENGTH_INDEFINITE)
                    .setAction(resources.getString(R.string.snackbar_retry), { router.pushControllerWithTransition(EazeMenuView()) })
                    .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for the place-autocomplete request updates the delivery
        // address; cancelled or unrelated results are ignored.
        if (requestCode == EazeMenuPresenter.PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter?.updateDeliveryAddress(data)
        }
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        // If the list has no layout manager, null is stored under the key.
        outState.putParcelable(KEY_RECYCLER_VIEW_STATE, dataBinding.menuList.layoutManager?.onSaveInstanceState())
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)

        // The value is null when nothing was saved, and then nothing is restored.
        var data = savedViewState.getParcelable<Parcelable>(KEY_RECYCLER_VIEW_STATE)

        data?.let {
            dataBinding.menuList.layoutManager?.onRestoreInstanceState(it)
            // The presenter keeps the same state as well as the layout manager receiving it.
            presenter?.savedRecyclerLayoutState = it
        }
    }
}
