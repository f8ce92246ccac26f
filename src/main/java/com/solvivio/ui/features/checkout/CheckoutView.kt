/*
 * Builds the checkout screen as a controller that receives the cart id, delivery-fee waiver, quote
 * time and promo code as Bundle arguments and passes them to a `CheckoutPresenter`. `onCreateView`
 * inflates the binding, hands the arguments to the presenter and binds the activity-scoped
 * `CheckoutViewModel`. `onAttach` gives the presenter a fresh `CompositeDisposable`, wires the
 * presenter and address click, then starts loading. `onDetach` and `resetView` dispose that
 * container. Errors and address-picker results come back through the controller and go to the host
 * activity or the presenter.
 */
package com.solvivio.ui.features.checkout

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.ViewCheckoutBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.menu.EazeMenuPresenter
import com.solvivio.ui.hideSoftKeyboard
import com.solvivio.ui.snackbar

import io.reactivex.disposables.CompositeDisposable

class CheckoutView(args:Bundle) : EazeController(args), BaseView {

    companion object {
        const val KEY_CART_ID = "CART_ID"
        const val KEY_IS_DELIVERY_FEE_WAIVED = "IS_DELIVERY_FEE_WAIVED"
        const val KEY_QUOTE_TIME = "QUOTE_TIME"
        const val KEY_PROMO_CODE = "PROMO_CODE"

        /**
         * Each value is stored under the key that `onCreateView` reads back. The screen's inputs
         * reach the presenter only through this Bundle.
         */
        fun newInstance(cartId:String, isDeliveryFeeWaived: Boolean, quoteTime: Long, promoCode: String): CheckoutView {
            val bundle = Bundle()
            bundle.putString(KEY_CART_ID, cartId)
            bundle.putBoolean(KEY_IS_DELIVERY_FEE_WAIVED, isDeliveryFeeWaived)
            bundle.putLong(KEY_QUOTE_TIME, quoteTime)
            bundle.putString(KEY_PROMO_CODE, promoCode)
            return CheckoutView(bundle)
        }
    }

    /**
     * The presenter exists before any view does. Its cart fields stay unset until `onCreateView`
     * copies them from args.
     */
    private var presenter: CheckoutPresenter? = CheckoutPresenter(this)

    private var viewModel:CheckoutViewModel? = null

    lateinit var dataBinding: ViewCheckoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_checkout, container, false)
        // The fields are copied again each time the view is inflated, so the presenter always
        // matches the Bundle, even after the view is recreated.
        presenter?.cartId = args.getString(KEY_CART_ID)
        presenter?.isDeliveryFeeWaived = args.getBoolean(KEY_IS_DELIVERY_FEE_WAIVED)
        presenter?.quoteTime = args.getLong(KEY_QUOTE_TIME)
        presenter?.promoCode = args.getString(KEY_PROMO_CODE)

        val activity = activity as AppCompatActivity
        // The model is scoped to the activity, not to this controller. It outlives this view and
        // is shared with anything else that fetches `CheckoutViewModel` from the same activity.
        viewModel = ViewModelProviders.of(activity).get(CheckoutViewModel::class.java)
        dataBinding.viewModel = viewModel

        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // A new container is needed on every attach because `onDetach` disposes the old one. A
        // disposed `CompositeDisposable` disposes anything added to it at once.
        presenter?.compositeDisposable = CompositeDisposable()

        dataBinding.presenter = presenter
        dataBinding.checkoutAddress.setOnClickListener { presenter?.showLocationPicker() }

        // Runs only after the fresh disposable and the presenter binding are in place.
        initView()
    }

    /**
     * Loads the ETA, payment choice and quote, and sets up the place-order bar.
     */
    fun initView() {
        presenter?.getDeliveryInfo()
        presenter?.setupHandleCheckout()
    }

    /**
     * Drops requests still running for the previous address and the quote-based license text.
     */
    fun resetView() {
        // Dispose first, then replace. Reusing the disposed container would cancel the new
        // address's requests as soon as they are added.
        presenter?.compositeDisposable?.dispose()
        presenter?.compositeDisposable = CompositeDisposable()
        dataBinding.checkoutLicense.text = null
    }

    /**
     * Shows the session's delivery address in the address field and the header map.
     */
    fun updateCheckoutAddress() {
        dataBinding.checkoutAddress.setText(presenter?.session?.currentDeliveryAddress)
        (activity as? CheckoutInterface)?.loadMap()
    }

    override fun onDetach(view: View) {
        activity?.hideSoftKeyboard()
        // Ends the presenter's subscriptions while the view is detached. `onAttach` creates a new
        // container.
        presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // When the host implements `CheckoutInterface`, the error goes to its bottom bar;
        // otherwise a snackbar appears on this view. A null message becomes the text "null".
        if (activity is CheckoutInterface) {
            (activity as CheckoutInterface).bottomNav.setError(e.message.toString())
        } else {
            this.view?.snackbar(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the delivery address picker
        if (requestCode == EazeMenuPresenter.PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only a successful picker result is forwarded. `data` is passed on as received.
            presenter?.handleDeliveryAddressUpdate(data)
        }
    }

    fun showAlertDialog(dialogBuilder: (AlertDialog.Builder) -> Unit) {
        // The builder uses the activity returned by `getContext`, and the caller configures it
        // through the lambda before it is shown.
        AlertDialog.Builder(context).apply {
            dialogBuilder(this)
        }.create().show()

    }
}
