/*
 * Holds the checkout payment state (loading flag, enabled methods, selected method type, saved
 * card, enabled card brands) and derives the bindable icon, label, text color, CVC visibility and
 * clickability from it. Every setter calls `notifyChange`, so all derived getters are re-read
 * together. Each derived value first checks `isLoading`, then whether the selected type is in
 * `enabledPaymentMethods`, then, for card payments, whether the card passes `isInvalidCard`.
 */
package com.solvivio.ui.features.checkout

import android.app.Application
import android.databinding.Bindable
import android.graphics.drawable.Drawable
import android.support.annotation.ColorRes
import android.view.View

import com.solvivio.R
import com.solvivio.api.model.StoredCardInfo
import com.solvivio.ui.features.payment.PaymentMethodsType
import com.solvivio.util.ObservableAndroidViewModel

class CheckoutViewModel(val context: Application) : ObservableAndroidViewModel(context) {

    /**
     * Starts empty. While empty, no type is contained, so the text asks the user to select a
     * method and the icon is null.
     */
    private var enabledPaymentMethods: Array<String> = emptyArray()

    /**
     * Keys are upper-case brands, because lookups upper-case the card brand. An empty map means
     * every brand is accepted.
     */
    var enabledCardBrands = HashMap<String, Boolean>()
        set(value) {
            field = value
            notifyChange()
        }

    var paymentMethodsType: String? = null
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Starts true, so the bar shows the loading text and is not clickable until a caller clears
     * it. The `JvmName` annotations give the accessor names `getIsLoading` and `setIsLoading`.
     */
    @get:JvmName("getIsLoading")
    @set:JvmName("setIsLoading")
    var isLoading: Boolean = true
        set(value) {
            field = value
            notifyChange()
        }

    private var card: StoredCardInfo? = null

    val savedCardId: String?
        get() {
            // Null when no card is set.
            return card?.externalCardId
        }

    fun setCard(card: StoredCardInfo?) {
        this.card = card
        notifyChange()
    }

    fun setEnabledPaymentMethods(enabledPaymentMethods: Array<String>) {
        this.enabledPaymentMethods = enabledPaymentMethods
        notifyChange()
    }

    @get:Bindable
    val isClickable: Boolean
        get() {
            return !isLoading
        }

    @get:Bindable
    val leftIcon: Drawable?
        get() {
            // A null `paymentMethodsType` is never contained, so it also yields no icon.
            return if (isLoading || !enabledPaymentMethods.contains(paymentMethodsType)) {
                null
            } else when {
                paymentMethodsType == PaymentMethodsType.PAYMENT_CASH.label -> context.getDrawable(R.drawable.ic_baseline_money)
                paymentMethodsType == PaymentMethodsType.PAYMENT_CARD_PRESENT.label -> {
                    context.getDrawable(R.drawable.ic_credit_card_black)
                }
                // Debit-PIN shares the card-present icon when card-present is also enabled. `text`
                // applies the same rule to its label.
                paymentMethodsType == PaymentMethodsType.PAYMENT_DEBIT_PIN.label -> {
                    if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD_PRESENT.label)) {
                        context.getDrawable(R.drawable.ic_credit_card_black)
                    } else {
                        context.getDrawable(R.drawable.ic_local_atm_black)
                    }
                }
                paymentMethodsType == PaymentMethodsType.PAYMENT_CARD.label -> {
                    // Upper-casing lets "visa" match. A null card or null brand gives no icon.
                    // Brands other than Visa and Mastercard get the generic card icon without the
                    // brand check.
                    when (card?.brand?.toUpperCase()) {
                        null -> null
                        "VISA" -> {
                            if (isInvalidCard())
                                null
                            else
                                context.getDrawable(R.drawable.ic_visa)
                        }
                        "MASTERCARD" -> {
                            if (isInvalidCard())
                                null
                            else
                                context.getDrawable(R.drawable.ic_mastercard)
                        }
                        else -> context.getDrawable(R.drawable.ic_credit_card_black)
                    }
                }
                else -> {
                    null
                }
            }
        }

    // No card is invalid; with no brand list every card is accepted, otherwise its brand must be enabled
    private fun isInvalidCard(): Boolean = card?.let {
        if (enabledCardBrands.isEmpty()) {
            false
        } else {
            // Example: with `{"VISA": true}`, brand "visa" looks up `true` and is valid. Brand
            // "Amex" looks up null, which becomes `false`, so the card is invalid.
            !((it.brand?.toUpperCase()?.let {
                enabledCardBrands[it]
            } ?: false) ?: false)
        }
    } ?: true


    @get:Bindable
    val cvcVisibility: Int
        get() {
            // The CVC field appears only for a card-type payment whose card exists and passes the
            // brand check.
            return if (paymentMethodsType == (PaymentMethodsType.PAYMENT_CARD.label) && !isInvalidCard())
                View.VISIBLE
            else
                View.GONE
        }

    @get:Bindable
    val text: String
        get() {
            return when {
                isLoading -> context.getString(R.string.checkout_loading_payment)
                !enabledPaymentMethods.contains(paymentMethodsType) -> context.getString(R.string.checkout_select_method)
                paymentMethodsType == PaymentMethodsType.PAYMENT_CARD.label -> {
                    // `card!!` is reached only when `isInvalidCard` is false, and that requires a
                    // non-null card.
                    if (isInvalidCard()) context.getString(R.string.checkout_select_method) else String.format(context.getString(R.string.cc_last_four), card!!.last4Digits)
                }
                paymentMethodsType == PaymentMethodsType.PAYMENT_CASH.label -> context.getString(R.string.checkout_cash)
                paymentMethodsType == PaymentMethodsType.PAYMENT_CARD_PRESENT.label -> context.getString(R.string.checkout_card)
                paymentMethodsType == PaymentMethodsType.PAYMENT_DEBIT_PIN.label -> {
                    if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD_PRESENT.label)) {
                        context.getString(R.string.checkout_card)
                    } else {
                        context.getString(R.string.checkout_debit)
                    }
                }
                else -> context.getString(R.string.checkout_select_method)
            }
        }

    @get:ColorRes
    @get:Bindable
    val textColor: Int
        get() {
            // Example: not loading with a null type gives the selector color. Loading gives
            // silver_chalice whatever the selection. A valid, enabled selection gives cape_cod.
            return if ((paymentMethodsType.isNullOrEmpty() ||
                        (paymentMethodsType == PaymentMethodsType.PAYMENT_CARD.label && isInvalidCard()) ||
                        !enabledPaymentMethods.contains(paymentMethodsType)) && !isLoading) {
                context.resources.getColor(R.color.eaze_blue_selector)
            } else if (isLoading) {
                context.resources.getColor(R.color.silver_chalice)
            } else {
                context.resources.getColor(R.color.cape_cod)
            }
        }
}
