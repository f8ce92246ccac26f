/*
 * Drives the phone-code entry screen. It reads the mobile number from the session for display,
 * checks a submitted code locally and sends it through the user service. On success it marks the
 * stored user as verified and pushes the verify-phone screen. The request is added to
 * compositeDisposable, which the owning view must assign before any submit and disposes on detach.
 * Resend makes no request itself; it returns the user to the signup screen.
 */
package com.solvivio.ui.features.signup.verification

import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.Toast
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.showSupportDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.signup.SignupView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

open class SignupSMSPresenter(view: SignupSMSView) : BasePresenter<SignupSMSView>(view) {

    init {
        component.inject(this)
    }

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var session: Session

    @Inject lateinit var userService: UserService

    lateinit var compositeDisposable: CompositeDisposable

    private fun getPhoneNumber(): String? {
        return if (session.hasUser()) session.user?.mobilePhone else null
    }

    /**
     * Returns an empty string when there is no user or no number; otherwise the stored number is
     * formatted by the platform utility using US conventions.
     */
    fun getFormattedPhoneNumber(): String {
        return if (getPhoneNumber().isNullOrEmpty()) {
            ""
        } else {
            PhoneNumberUtils.formatNumber(getPhoneNumber(), "US")
        }
    }

    fun onContactUsClicked(view: View) {
        this.view.showSupportDialog()
    }

    fun onSubmitVerificationCode(verificationCode: String) {

        // This is tracked before validation, so codes rejected for length are counted too.
        analytics.trackEvent(Events.PhoneVerificationSubmit())

        // Only exactly four characters pass. For example, "123" or "12345" reports the
        // signup_cta_error text through the view, and no request is sent.
        if (verificationCode.length != 4) {
            view.onError(Exception(view.context?.getString(R.string.signup_cta_error)))
            return
        }

        showProgressDialog()

        // doOnTerminate hides the progress dialog on both the success and the error path.
        userService.confirmPhone(verificationCode)
                .doOnTerminate { dismissProgressDialog() }
                .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        val user = session.user
                        // With no user in the session, the flag updates and the save are skipped,
                        // but the success event and navigation still run.
                        user?.apply {
                            hasBeenSentSms = true
                            isMobilePhoneVerified = true
                        }
                        user?.apply {
                            session.saveUser(this)
                        }
                        analytics.trackEvent(Events.SignupVerificationSuccess())
                        view.router?.pushController(
                            RouterTransaction.with(SignupVerifyPhoneView())
                                .pushChangeHandler(HorizontalChangeHandler())
                                .popChangeHandler(HorizontalChangeHandler()))
                    } else {
                        Toast.makeText(view.context, R.string.signup_phone_error, Toast.LENGTH_LONG).show()
                    }
                },
                {
                    // Only errors raised by the stream record the failure event; an unsuccessful
                    // response above shows the same toast without it.
                    analytics.trackEvent(Events.PhoneVerificationFailure())
                    Toast.makeText(view.context, R.string.signup_phone_error, Toast.LENGTH_LONG).show()
                })
                .addTo(compositeDisposable)
    }

    fun onResendClicked(view: View) {
        analytics.trackEvent(Events.PhoneVerificationResend())
        this.view.router?.pushController(
            RouterTransaction.with(SignupView())
                .pushChangeHandler(HorizontalChangeHandler())
                .popChangeHandler(HorizontalChangeHandler()))
    }
}
