/*
 * Hosts the add-payment form: it inflates a data-bound layout, gives the presenter to the binding
 * on attach, and wires up the card number and expiry fields. Tapping the end drawable of the card
 * number field starts the card.io scanner for a result. When the scanner returns a scan result
 * under the same request code, the card goes to the presenter, which fills in the form. When the
 * host is a PaymentActivity, its toolbar title is set for this screen.
 */
package com.solvivio.ui.features.payment

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.ViewAddPaymentBinding
import com.solvivio.ui.PaymentActivity
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.widget.CreditCardExpirationTextWatcher
import com.solvivio.ui.widget.DrawableClickListener
import com.solvivio.ui.widget.DrawableEditText
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

class AddPaymentView : EazeController(), BaseView {
    /**
     * Request code that onActivityResult matches to recognise the card.io scan result; results
     * with any other code are ignored there.
     */
    val SCAN_REQUEST_CODE = 420
    private var presenter: AddPaymentPresenter = AddPaymentPresenter(this)
    private val STATE_KEY = "STATE_KEY"
    private val stateBundle = Bundle()

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }

    lateinit var dataBinding: ViewAddPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_add_payment, container, false)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Must be assigned before setupCreditCardTextWatcher is called through the binding below;
        // if the presenter were unset, that safe call would do nothing.
        dataBinding.presenter = presenter

        // if we're being hosted by a PaymentActivity, we need to ensure we set the correct title for our actionBar
        if (activity is PaymentActivity) {
            (activity as PaymentActivity).findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.payment_add)
        }

        val cardNumberFieldText = view.findViewById<DrawableEditText>(R.id.cc)
        dataBinding.presenter?.setupCreditCardTextWatcher()
        // setup click listener for opening camera view to scan credit card
        cardNumberFieldText.setDrawableClickListener(object : DrawableClickListener {
            override fun onClick(target: DrawableClickListener.DrawablePosition) {
                // Only the trailing drawable starts a scan; taps on other drawable positions do
                // nothing.
                if (target == DrawableClickListener.DrawablePosition.END) {
                    launchScanActivity()
                }
            }
        })

        val editText = view.findViewById<DrawableEditText>(R.id.cc_expiry)
        editText.addTextChangedListener(CreditCardExpirationTextWatcher(editText))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateBundle.putBoolean(STATE_KEY, true)
    }

    /**
     * Launch the Card.io camera scan activity.
     */
    fun launchScanActivity() {
        //TODO: add support for runtime permission check
        val intent = Intent(context, CardIOActivity::class.java)
        // The scanner asks for the expiry date only; CVV and postal code are not requested, and
        // the card.io logo is hidden.
        intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
        intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
        intent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
        intent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        startActivityForResult(intent, SCAN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data, or a result without a scanned card, is ignored; resultCode itself is not
        // checked.
        if (requestCode == SCAN_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val creditCard = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
            presenter.populateScannedCreditCard(creditCard)
        }
    }
}
