/*
 * Shows a full-screen breakdown of the fees and taxes on an order. onViewCreated reads the
 * parcelable price info from the arguments, fills the safety-fee row, then walks the tax line
 * items and routes each one by its type id to its own row. setLineItem is the single place a row
 * is changed: it reveals the row and writes a currency amount only when the amount is positive.
 * Separately, the remote-config live data sets the safety label's title and description each time
 * it emits while the fragment's lifecycle is active.
 */
package com.solvivio.ui.features.cart

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.api.model.TaxLineItemType
import com.solvivio.application.EazeApplication
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.widget.ExpandableTextView
import com.solvivio.ui.widget.FullScreenDialogFragment

import java.text.NumberFormat

import javax.inject.Inject

class TaxesFeesDialogFragment : FullScreenDialogFragment() {
    companion object {
        const val KEY_PRICE_INFO = "PRICE_INFO"
    }

    /**
     * Injection runs at construction, so the lateinit repository is set before onViewCreated reads
     * it.
     */
    init {
        EazeApplication.graph.inject(this)
    }

    @Inject lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
    private var priceInfo: OrderInfo.PriceInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null emission clears both the title and the description, since each takes its half of
        // the pair through a safe call.
        firebaseRemoteConfigRepository.feeTitleAndDescriptionLiveData.observe(this, Observer {
            requireView().findViewById<ExpandableTextView>(R.id.fees_safety_label).title = it?.first
            requireView().findViewById<ExpandableTextView>(R.id.fees_safety_label).description = it?.second
        })

        // With no arguments or no parcel under this key, priceInfo stays null, every amount passed
        // below is null, and no row is touched.
        priceInfo = arguments?.getParcelable(KEY_PRICE_INFO)

        setLineItem(
                container = requireView().findViewById(R.id.fees_safety_container),
                amountView = requireView().findViewById(R.id.fees_safety_amt),
                amount = priceInfo?.safetyFee)

        // Type ids that match no branch are skipped; if two items share a type, the later one
        // overwrites that row's amount text.
        priceInfo?.taxLineItems?.let {
            for (taxLineItem in it) {
                // Each known tax type fills its own row of the layout
                when (taxLineItem.taxTypeId) {
                    TaxLineItemType.SALES.id -> {
                        setLineItem(
                                container = requireView().findViewById(R.id.fees_sales_tax_container),
                                amountView = requireView().findViewById(R.id.fees_sales_tax_amt),
                                amount = taxLineItem.amount)
                    } // end sales tax
                    TaxLineItemType.LOCAL.id -> {
                        setLineItem(
                                container = requireView().findViewById(R.id.fees_local_tax_container),
                                amountView = requireView().findViewById(R.id.fees_local_tax_amt),
                                amount = taxLineItem.amount)
                    } // end local tax
                    TaxLineItemType.EXCISE.id -> {
                        setLineItem(
                                container = requireView().findViewById(R.id.fees_excise_container),
                                amountView = requireView().findViewById(R.id.fees_excise_amt),
                                amount = taxLineItem.amount)
                    } // end excise tax
                    TaxLineItemType.STATE.id -> {
                        setLineItem(
                                container = requireView().findViewById(R.id.fees_state_tax_container),
                                amountView = requireView().findViewById(R.id.fees_state_tax_amt),
                                amount = taxLineItem.amount)
                    } // end state tax
                } // end when
            } // end taxLineItems
        } // end taxLineItems let
    } // end onViewCreated

    /**
     * Rows are only ever made visible, never hidden, so a null, zero or negative amount leaves the
     * layout's own visibility in place. For example, 3.5 under a US default locale becomes
     * "$3.50".
     */
    private fun setLineItem(container: ViewGroup, amountView: TextView, amount: Double?) {
        amount?.let {
            if (it > 0) {
                container.visibility = View.VISIBLE
                amountView.text = NumberFormat.getCurrencyInstance().format(it)
            }
        }
    }

    /**
     * This layout must hold every view id looked up above, or a null view reaches setLineItem's
     * non-null parameters and throws.
     */
    override val layout = R.layout.dlg_taxes_fees
} // end Fragment
