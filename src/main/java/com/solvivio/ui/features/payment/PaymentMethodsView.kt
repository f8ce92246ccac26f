/*
 * A controller screen for choosing a payment method. onCreateView inflates the layout and attaches
 * a view model shared at activity level. Each onAttach sets the toolbar title, hands the presenter
 * to the binding and asks it to load the cards again. Errors reach the user as a snackbar on the
 * current view.
 */
package com.solvivio.ui.features.payment

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.ViewPaymentMethodsBinding
import com.solvivio.ui.PaymentActivity
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController

class PaymentMethodsView : EazeController(), BaseView {

    lateinit var dataBinding: ViewPaymentMethodsBinding
    private val presenter = PaymentMethodsPresenter(this)
    private var viewModel: PaymentMethodsViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_payment_methods, container, false)
        // Scoped to the activity, so the same instance outlives this view and is shared with
        // anything else in that activity; the cast fails if the host is not an AppCompatActivity.
        viewModel = ViewModelProviders.of(activity as AppCompatActivity).get(PaymentMethodsViewModel::class.java)
        dataBinding.viewmodel = viewModel
        return dataBinding.root
    }

    override fun onDestroyView(view: View) {
        // Only this controller's reference is dropped; the activity-scoped instance lives on and
        // is fetched again on the next onCreateView.
        viewModel = null
        super.onDestroyView(view)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        if (activity is PaymentActivity) {
            val toolbar = (activity as PaymentActivity).findViewById<Toolbar>(R.id.toolbar)
            toolbar.setTitle(R.string.checkout_select_method)
        }
        dataBinding.presenter = presenter
        // Runs on every attach, so the card list is reloaded each time this screen comes back into
        // view.
        presenter.populateCardsList()
    }

    /**
     * Returns null while the controller has no host activity.
     */
    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }
}
