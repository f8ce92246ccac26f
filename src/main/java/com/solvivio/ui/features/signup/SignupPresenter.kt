/*
 * Handles the phone-number step of signup: onNext reads the bound phone field, validates it, and
 * sends it through UserService. On success it marks the session user as sent an SMS, saves that
 * user, tracks an analytics event and pushes the SMS verification screen. Each request
 * subscription is added to compositeDisposable, which SignupView creates on attach and disposes on
 * detach, so onNext relies on the view being attached. onLogout clears the session and shows the
 * login screen.
 */
package com.solvivio.ui.features.signup

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.login.LoginView
import com.solvivio.ui.features.signup.verification.SignupSMSView
import com.solvivio.util.ValidationUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import org.json.JSONObject

class SignupPresenter(view: SignupView) : BasePresenter<SignupView>(view) {
    init {
        // Injection runs in init so userService, session and analytics are filled before any click
        // handler can use them.
        component.inject(this)
    }

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var analytics: Analytics

    /**
     * This is not injected; SignupView.onAttach assigns a fresh instance, and reading it before
     * then throws.
     */
    lateinit var compositeDisposable: CompositeDisposable

    fun onLogout(view: View) {
        session.signOut()

        // The router push is posted to the main looper of the view's context, so it runs on the UI
        // thread whatever thread signOut leaves us on.
        val main = Handler(this.view.context?.mainLooper)

        main.post {
            this.view.router.pushController(
                RouterTransaction.with(LoginView())
            )
        }
    }

    fun onNext(view: View) {
        // Drop the country code before validating the number
        val phone = this.view.dataBinding.inputPhone.text.toString().replaceFirst("+1", "").trim()
        // For example, the formatted input "+1 415-555-0100" becomes "415-555-0100" before it is
        // validated and stored.
        if (validateField( phone )) {
            session.user?.mobilePhone = phone

            showProgressDialog()

            // The non-null assertion on the id requires a signed-in session user; doOnTerminate
            // hides the progress dialog on both success and error.
            val disposable = userService.updatePhone(session.user?.id!!, phone).doOnTerminate{
                dismissProgressDialog()
            }.subscribe({ response ->
                if(response.isSuccessful) {
                    session.user?.hasBeenSentSms = true
                    session.user?.mobilePhone = phone
                    session.saveUser(session.user!!)
                    analytics.trackEvent(Events.SignupPhoneNumberSubmit())
                    navigateToNextScreen(view)
                } else {
                    // A failed response carries a JSON body whose "message" field is shown as a
                    // long toast, and only when it is non-empty.
                    val error = JSONObject(response.errorBody()?.string()).getString("message")
                    if(!error.isNullOrEmpty()) {
                        Toast.makeText(this.view.view!!.context, error, Toast.LENGTH_LONG).show()
                    }
                }
            },{ e ->
                this.view.view!!.snackbar(e)
            })

            // Tracking the subscription lets SignupView.onDetach cancel an in-flight request.
            disposable.addTo(compositeDisposable)
        }
    }

    /**
     * On failure the validator's message is set as the input's inline error and no request is
     * sent.
     */
    private fun validateField(phone: String): Boolean {
        val checkPhone = ValidationUtils.validatePhoneNumber(view.context!!, phone)
        if (!checkPhone.isValid) {
            view.dataBinding.inputPhone.error = checkPhone.message
            return false
        }
        return true
    }

    private fun navigateToNextScreen(view: View) {
        this.view.router?.pushController(RouterTransaction.with(SignupSMSView())
            .pushChangeHandler(HorizontalChangeHandler())
            .popChangeHandler(HorizontalChangeHandler()))
        dismissProgressDialog()

        // The keyboard is hidden using the window token of the clicked view passed in from onNext.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
