/*
 * Drives the add-card screen: it validates the typed card, expiry and billing fields, exchanges
 * the card number for a token, and saves the card for the session's user. On save,
 * handleAddPaymentClick runs validateInputFields, then requests a token and, only once that
 * succeeds, creates the card from the token, expiry, CVV and billing fields.
 * setupCreditCardTextWatcher loads the enabled card brands into enabledBrandsMap, which both the
 * brand text watcher and validation read; a brand absent from the map counts as enabled.
 * populateScannedCreditCard copies a card-scan result into the same fields.
 */
package com.solvivio.ui.features.payment

import android.arch.lifecycle.ViewModelProviders
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.view.View
import android.widget.TextView

import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.UserCardInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.hideSoftKeyboard
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.firebase.FirebaseViewModel
import com.solvivio.ui.widget.CreditCardFormatTextWatcher
import com.solvivio.ui.widget.CreditCardFormatTextWatcher.Companion.MASTERCARD_REGEX
import com.solvivio.ui.widget.CreditCardFormatTextWatcher.Companion.VISA_REGEX
import com.solvivio.util.Luhn

import io.card.payment.CreditCard

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/** Card expiry as typed: MM/YY. */
private val EXPIRATION_PATTERN = Regex("^(0[1-9]|1[0-2])/\\d{2}$")

class AddPaymentPresenter(view: AddPaymentView) : BasePresenter<AddPaymentView>(view) {
    init {
        // Fills the @Inject lateinit fields below from the component; until this runs, reading any
        // of them throws.
        component.inject(this)
    }

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var orderService: OrderService
    @Inject lateinit var session: Session

    // Scoped to the hosting activity, so every caller using that activity gets the same instance;
    // lazy so it is only built on first use.
    val firebaseViewModel: FirebaseViewModel by lazy {
        ViewModelProviders.of(view.activity as AppCompatActivity)
                .get(FirebaseViewModel::class.java)
    }

    // Brand name to enabled flag, keyed "VISA" and "MASTERCARD"; stays empty if loading the brands
    // fails, which leaves every brand accepted.
    var enabledBrandsMap: HashMap<String, Boolean> = hashMapOf()

    // Inside this method plain `view` is the clicked View parameter, while `this.view` is the
    // AddPaymentView.
    fun handleAddPaymentClick(view: View) {
        analytics.trackEvent(Events.SelectPaymentMethodSaveTap())

        this.view.activity?.hideSoftKeyboard()

        // Nothing below runs unless every field passed, which is what makes the expiry split and
        // the number conversions below well-formed.
        if (validateInputFields()) {
            showProgressDialog()
            // Both throw if the session holds no user.
            val userId = session.user?.id!!
            val email = session.user?.email!!

            val cc = this.view.dataBinding.cc.text.toString()
            val cvv = this.view.dataBinding.ccCvv.text.toString()
            val zip = this.view.dataBinding.ccZip.text.toString()
            // The expiry has already matched MM/YY, so the split always gives two parts: "07/26"
            // gives month "07" and year "26", later sent as 7 and 2026.
            val expiry = this.view.dataBinding.ccExpiry.text.toString()
                    .split("/")
            // Expiry is entered as MM/YY; the year is sent with four digits
            val expYear = "20${expiry[1]}"
            val expMonth = expiry[0]
            val address = this.view.dataBinding.ccAddress.text.toString()
            val city = this.view.dataBinding.ccCity.text.toString()
            val state = this.view.dataBinding.ccState.text.toString()

            // The save request is chained inside the token callback, so a card is created only
            // after a token arrives; the raw number goes no further than this call.
            orderService.getCreditCardToken(cc)
                    .subscribe({
                        val cardDetails = UserCardInfo.CardDetails(it.token,
                                expMonth.toInt(),
                                expYear.toInt(),
                                cvv.toInt())
                        // Positional arguments: the email comes from the session, address, city,
                        // zip and state from the form, and the three empty strings stay blank.
                        val billingDetails = UserCardInfo.BillingDetails(
                                email,
                                "",
                                "",
                                address,
                                "",
                                city,
                                zip,
                                state)
                        val userCardInfo = UserCardInfo(userId, cardDetails, billingDetails)

                        orderService.createCreditCard(userId, userCardInfo)
                                .subscribe({
                                    dismissProgressDialog()
                                    // With no external card id in the response, the cash label is
                                    // stored as the selected payment method instead.
                                    session.saveSelectedCreditCardId(it.externalCardId
                                            ?: PaymentMethodsType.PAYMENT_CASH.label)
                                    // Leaves the screen once the card is saved; the success event
                                    // is tracked afterwards.
                                    this.view.activity?.onBackPressed()
                                    analytics.trackEvent(Events.AddPaymentMethodAddCardSuccess())
                                }, {
                                    dismissProgressDialog()
                                    try {
                                        // The error message is expected to be a JSON body with a
                                        // "message" field; other text (the message the call adapter
                                        // took from the body) is shown as it is, and no message
                                        // shows the general API error.
                                        val message = JSONObject(it.message ?: "").getString("message")
                                        this.view.onError(Exception(message))
                                    } catch (e: JSONException) {
                                        // Here `view` is the clicked View parameter, used only for
                                        // its context to load the fallback string.
                                        this.view.onError(Exception(it.message ?: view.context.getString(R.string.snackbar_api_error_message)))
                                    }
                                    analytics.trackEvent(Events.AddPaymentMethodAddCardFail())
                                })
                    }, {
                        dismissProgressDialog()
                        // A token failure shows a snackbar on the clicked view rather than going
                        // through onError.
                        Snackbar.make(view, it.localizedMessage, Snackbar.LENGTH_LONG).show()
                    })
        }
    }

    fun populateScannedCreditCard(scanResult: CreditCard) {
        val ccNumberTV = view.dataBinding.cc
        val ccCVVTV = view.dataBinding.ccCvv
        val ccExpiryTV = view.dataBinding.ccExpiry

        val cardNumber = scanResult.cardNumber

        // A scan without a number leaves whatever is already typed.
        if (!cardNumber.isNullOrEmpty()) {
            ccNumberTV.setText(scanResult.cardNumber)
        }

        if (scanResult.isExpiryValid) {
            val context = view.context!!

            // Only the last two digits of the year are kept, e.g. expiry year 2027 becomes 27.
            ccExpiryTV.setText(context.getString(
                    R.string.credit_card_expiration_format,
                    scanResult.expiryMonth,
                    scanResult.expiryYear.toString().takeLast(2).toInt()))
        }
        // Scanning never fills the CVV, so focus moves there for the user to type it.
        ccCVVTV.isFocusableInTouchMode = true
        ccCVVTV.requestFocus()
    }

    private fun validateInputFields(): Boolean {
        // Every field is checked and its error set or cleared, rather than stopping at the first
        // failure, so all errors show at once.
        var isSuccess: Boolean = true
        val ccNumberTV = view.dataBinding.cc
        if (ccNumberTV.text.isNullOrEmpty()
                || !Luhn.isValid(ccNumberTV.text.toString())) {
            val cardErrorMessage = view.context?.getString(R.string.payment_err_cc)
            view.dataBinding.ccLayout.error = cardErrorMessage
            isSuccess = false
        } else {
            val cardValidMessage = view.context?.getString(R.string.payment_err_cc_brand)
            // The save check accepts a Visa or Mastercard number unless enabledBrandsMap
            // disables its brand.
            val isVisa = VISA_REGEX.matches(ccNumberTV.editableText)
            val isMastercard = MASTERCARD_REGEX.matches(ccNumberTV.editableText)
            // Only an explicit false disables a brand: with an empty map, a Visa number passes;
            // with {"VISA": false}, it gets the brand message.
            if (isVisa && enabledBrandsMap["VISA"] == false
                    || isMastercard && enabledBrandsMap["MASTERCARD"] == false) {
                view.dataBinding.ccLayout.error = view.context?.getString(R.string.payment_brand_msg)
                isSuccess = false
            } else if (isVisa || isMastercard) {
                view.dataBinding.ccLayout.error = null
            } else {
                // A number that passes Luhn but matches neither Visa nor Mastercard is rejected.
                view.dataBinding.ccLayout.error = cardValidMessage
                isSuccess = false
            }
        }

        val ccExpiryTV = view.dataBinding.ccExpiry
        // Must be two-digit month 01 to 12, a slash, then two digits: "07/26" passes, "7/26" and
        // "13/26" fail.
        if (ccExpiryTV.text.isNullOrEmpty() || (
                        ccExpiryTV.text?.matches(EXPIRATION_PATTERN) == false)) {
            val expiryErrorMessage = view.context?.getString(R.string.payment_err_expiry)
            view.dataBinding.ccExpiryLayout.error = expiryErrorMessage
            isSuccess = false
        } else {
            view.dataBinding.ccExpiryLayout.error = null
        }

        val ccCvvTV = view.dataBinding.ccCvv
        // Exactly three characters; four-character codes fail.
        if (ccCvvTV.text.isNullOrEmpty() || ccCvvTV.text?.length != 3) {
            val cvvErrorMessage = view.context?.getString(R.string.payment_err_cvv)
            view.dataBinding.ccCvvLayout.error = cvvErrorMessage
            isSuccess = false
        } else {
            view.dataBinding.ccCvvLayout.error = null
        }

        val ccAddressTV = view.dataBinding.ccAddress
        if (ccAddressTV.text.isNullOrEmpty()) {
            val addressErrorMessage = view.context?.getString(R.string.payment_err_address)
            view.dataBinding.ccAddressLayout.error = addressErrorMessage
            isSuccess = false
        } else {
            view.dataBinding.ccAddressLayout.error = null
        }

        val ccCityTV = view.dataBinding.ccCity
        if (ccCityTV.text.isNullOrEmpty()) {
            val cityErrorMessage = view.context?.getString(R.string.payment_err_city)
            view.dataBinding.ccCityLayout.error = cityErrorMessage
            isSuccess = false
        } else {
            view.dataBinding.ccCityLayout.error = null
        }

        val ccStateTV = view.dataBinding.ccState
        if (ccStateTV.text.isNullOrEmpty()) {
            val stateErrorMessage = view.context?.getString(R.string.payment_err_state)
            view.dataBinding.ccStateLayout.error = stateErrorMessage
            isSuccess = false
        } else {
            view.dataBinding.ccStateLayout.error = null
        }

        val ccZipTV = view.dataBinding.ccZip
        // Exactly five characters.
        if (ccZipTV.text.isNullOrEmpty() || ccZipTV.text?.length != 5) {
            val zipErrorMessage = view.context?.getString(R.string.payment_err_zip)
            view.dataBinding.ccZipLayout.error = zipErrorMessage
            isSuccess = false
        } else {
            view.dataBinding.ccZipLayout.error = null
        }

        return isSuccess
    }

    fun setupCreditCardTextWatcher() {
        val textView = view.dataBinding.cc
        showProgressDialog()
        // The progress dialog is dismissed on both the success and the failure path.
        firebaseViewModel.getEnabledCardBrands().subscribe({
            enabledBrandsMap = it
            textView.addTextChangedListener(CreditCardBrandTextWatcher(textView))
            dismissProgressDialog()
        },
                {
                    // On failure only formatting is attached, with no brand warning while typing.
                    textView.addTextChangedListener(CreditCardFormatTextWatcher(textView))
                    dismissProgressDialog()
                })
    }

    // Inner so it reads the presenter's current enabledBrandsMap on every text change.
    inner class CreditCardBrandTextWatcher(textView: TextView) : CreditCardFormatTextWatcher(textView) {

        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // Mastercard is tested before Visa; a matched brand that is enabled leaves the current
            // error as it is.
            if (MASTERCARD_REGEX.matches(s)) {
                if (enabledBrandsMap["MASTERCARD"] == false) {
                    view.dataBinding.ccLayout.error = view.context?.getString(R.string.payment_brand_msg)
                }
            } else if (VISA_REGEX.matches(s)) {
                if (enabledBrandsMap["VISA"] == false) {
                    view.dataBinding.ccLayout.error = view.context?.getString(R.string.payment_brand_msg)
                }
            } else {
                // A number matching neither brand clears the error while typing;
                // validateInputFields rejects it on save.
                view.dataBinding.ccLayout.error = null
            }
        }
    }
}
