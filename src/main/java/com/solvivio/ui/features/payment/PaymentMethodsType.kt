/*
 * Gives each payment method a string label, and PaymentMethodsMap maps each label to an index from
 * 0 to 3 in declaration order.
 */
package com.solvivio.ui.features.payment

enum class PaymentMethodsType(val label: String) {
    PAYMENT_CASH("Cash"),
    PAYMENT_CARD("CreditCard"),
    PAYMENT_CARD_PRESENT("CreditPresent"),
    PAYMENT_DEBIT_PIN("DebitPinPresent")
}

val PaymentMethodsMap = hashMapOf(
    Pair(PaymentMethodsType.PAYMENT_CASH.label, 0),
    Pair(PaymentMethodsType.PAYMENT_CARD.label, 1),
    Pair(PaymentMethodsType.PAYMENT_CARD_PRESENT.label, 2),
    Pair(PaymentMethodsType.PAYMENT_DEBIT_PIN.label, 3)
)
