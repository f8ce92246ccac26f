package com.solvivio.ui.features.cart

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.ui.CartBottomNavActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.payment.PaymentMethodsMap
import com.solvivio.ui.features.payment.PaymentMethodsType
import com.solvivio.ui.showProgressDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Promo code entry: the code is checked by quoting the user's cart with it, and only a code the
 * server accepts is kept for the cart screen.
 */
class CartPromoPresenter(view: CartPromoView) : BasePresenter<CartPromoView>(view) {

    @Inject lateinit var orderService: OrderService
    @Inject lateinit var session: Session
    @Inject lateinit var analytics: Analytics

    /**
     * Renewed by the view on every attach and disposed on detach.
     */
    var compositeDisposable: CompositeDisposable? = null

    init {
        component.inject(this)
    }

    /**
     * The apply button is enabled only while the field holds a code.
     */
    fun setupTextWatcher() {
        val input = view.dataBinding.cartPromoInput
        view.dataBinding.cartPromoCta.isEnabled = input.text.isNotBlank()
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                view.dataBinding.cartPromoCta.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Apply tap: quotes the current cart with the code; on success the code is stored on the host
     * activity (read by CartPresenter) and this screen closes, otherwise the server's error shows.
     */
    fun handleApplyPromo(view: View) {
        analytics.trackEvent(Events.CartPromoApplyTap())
        val code = this.view.dataBinding.cartPromoInput.text.toString().trim()
        val disposables = compositeDisposable ?: return
        if (code.isEmpty()) return

        showProgressDialog()
        orderService.generateCart(session.user!!.id!!, session.currentDeliveryPlaceId!!)
            .flatMap { cart ->
                orderService.postCartForQuote(cart.id!!.toInt(), PaymentMethodsMap[PaymentMethodsType.PAYMENT_CARD.label] ?: 1, code)
            }
            .subscribe({
                dismissProgressDialog()
                (this.view.activity as CartBottomNavActivity).promoString = code
                this.view.router.popCurrentController()
            }, { e ->
                dismissProgressDialog()
                this.view.onError(e as? Exception ?: Exception(e.message))
            })
            .addTo(disposables)
    }
}
