/*
 * Validates checkout input and places an order when invoked as a no-argument callback. It reads
 * the CVC, payment method type and saved card from the presenter's bound view. A card payment with
 * an empty CVC only gets a field error. Otherwise it clears the error, shows progress, builds a
 * ProductRequest and subscribes to placeOrder with handlers that receive this action.
 */
package com.solvivio.ui.features.checkout

import com.solvivio.R
import com.solvivio.api.model.ProductRequest
import com.solvivio.ui.features.payment.PaymentMethodsType
import com.solvivio.ui.features.payment.PaymentMethodsMap
import com.solvivio.ui.showProgressDialog
import com.solvivio.util.NetworkUtils
import com.solvivio.util.utcDateFromMilliseconds

class SetupHandleCheckoutAction(val presenter: CheckoutPresenter) : () -> Unit {
    override fun invoke() {
        val cvc = presenter.view.dataBinding.checkoutCvc.text.toString()
        val paymentMethodType = presenter.view.dataBinding.viewModel?.paymentMethodsType
        val savedCardId = presenter.view.dataBinding.viewModel?.savedCardId

        // Only card payments need a CVC; if the view's context is null, nothing is shown and no
        // order is placed.
        if (paymentMethodType == PaymentMethodsType.PAYMENT_CARD.label && cvc.isEmpty()){
            presenter.view.context?.let {
                presenter.view.dataBinding.checkoutCvcLabel.error = it.getString(R.string.checkout_cvc_error)
            }
        }
        else{
            presenter.view.dataBinding.checkoutCvcLabel.error = null
            presenter.showProgressDialog()
            val quoteDate = utcDateFromMilliseconds(presenter.quoteTime)

            // null the string if empty string
            var deliveryInstructions: String? = presenter.view.dataBinding.checkoutDeliveryInstructions.text.toString()

            // Whitespace-only instructions are not empty, so they are still sent.
            if (deliveryInstructions.isNullOrEmpty()){
                deliveryInstructions = null
            }


            // card payments send the CVC and the client IP address
            val productRequest = when (paymentMethodType) {
                PaymentMethodsType.PAYMENT_CARD.label -> {
                    // Falls back to 1 when the map has no entry for the card label.
                    val paymentMethodId = PaymentMethodsMap[PaymentMethodsType.PAYMENT_CARD.label] ?: 1
                    ProductRequest(presenter.cartId, quoteDate, savedCardId, "EazeWeb", paymentMethodId, cvc, NetworkUtils.getIPAddress(true) ?: "127.0.0.1", presenter.promoCode, deliveryInstructions)
                }
                else -> {
                    // A null or unmapped payment type sends 0, with no saved card, CVC or IP
                    // address.
                    ProductRequest(presenter.cartId, quoteDate, null, "EazeWeb", PaymentMethodsMap[paymentMethodType] ?: 0, null, null, presenter.promoCode, deliveryInstructions)
                }
            }

            presenter.orderService.placeOrder(productRequest)
                    .subscribe(PlaceOrderSuccess(this), PlaceOrderError(this))
        }
    }
}
