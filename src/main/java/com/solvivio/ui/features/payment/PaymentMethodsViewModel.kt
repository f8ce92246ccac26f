/*
 * Holds two inputs, edit mode and the list of enabled method labels. Every other property is
 * derived from them on each read. Each setter calls notifyChange, so all bound properties are read
 * again whenever either input changes. The card-present and debit-PIN labels map to three mutually
 * exclusive rows: both together, card-present only, or debit only.
 */
package com.solvivio.ui.features.payment

import android.app.Application
import android.databinding.Bindable
import android.view.View

import com.solvivio.R
import com.solvivio.util.ObservableAndroidViewModel

class PaymentMethodsViewModel(context: Application) : ObservableAndroidViewModel(context) {

    var isEditMode = false
        set(value) {
            field = value
            notifyChange()
        }

    var enabledPaymentMethods = arrayOf<String>()
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    val listCtaText: String
        get() {
            // Edit mode shows the "done" text and normal mode the call-to-action text.
            return if (isEditMode)
                getApplication<Application>().getString(R.string.payment_list_done)
            else
                getApplication<Application>().getString(R.string.payment_list_cta)
        }

    @get:Bindable
    val isSavePaymentEnabled: Boolean
        get() = !isEditMode

    @get:Bindable
    val creditCardVisibility: Int
        get() = if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD.label)) View.VISIBLE else View.GONE

    @get:Bindable
    val cashVisibility: Int
        get() = if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CASH.label)) View.VISIBLE else View.GONE

    @get:Bindable
    val creditDebitVisibility: Int
        get() {
            // Shown only when both in-person labels are present, e.g. ["CreditPresent",
            // "DebitPinPresent"].
            return if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD_PRESENT.label)
                && enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_DEBIT_PIN.label)
            ) View.VISIBLE else View.GONE
        }

    @get:Bindable
    val inPersonCreditVisibility: Int
        get() {
            // Card-present without debit-PIN; with both present, the combined row above shows
            // instead.
            return if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD_PRESENT.label)
                && !enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_DEBIT_PIN.label)
            ) View.VISIBLE else View.GONE
        }

    @get:Bindable
    val debitVisibility: Int
        get() {
            // Debit-PIN without card-present, the last of the three exclusive cases.
            return if (!enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD_PRESENT.label)
                && enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_DEBIT_PIN.label)
            ) View.VISIBLE else View.GONE
        }

    @get:Bindable
    val inPersonPaymentVisibility: Int
        get() = if (arrayListOf(cashVisibility, inPersonCreditVisibility, debitVisibility).contains(View.VISIBLE))
            View.VISIBLE else View.GONE

    /**
     * Needs the card label plus at least one other entry: ["CreditCard", "Cash"] shows the
     * divider, while ["CreditCard"] alone hides it.
     */
    @get:Bindable
    val dividerVisibility: Int
        get() = if (enabledPaymentMethods.contains(PaymentMethodsType.PAYMENT_CARD.label)
            && enabledPaymentMethods.size > 1
        ) View.VISIBLE else View.GONE
}
