/*
 * Drives the login and signup screen: it checks the typed fields, calls the user service, stores
 * results in the shared session, and sends the user on to the menu, the signup flow, or an error
 * snackbar with a retry action. Login chains two requests, credentials first and then the profile,
 * and merges profile fields into the session user before it picks the next screen. Signup creates
 * the account and then pushes the signup controller. Both flows collect their subscriptions in
 * compositeDisposable, which must be assigned before doLogin or doSignup runs.
 */
package com.solvivio.ui.features.login

import android.content.Intent
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.User
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.launchChromeTab
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.features.preferences.NotificationPreferences
import com.solvivio.ui.features.signup.SignupView
import com.solvivio.util.ValidationUtils

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class LoginPresenter(view: LoginView) : BasePresenter<LoginView>(view) {
    @Inject lateinit var notificationPreferences: NotificationPreferences
    @Inject lateinit var userService: UserService
    @Inject lateinit var session: Session
    @Inject lateinit var analytics: Analytics

    /**
     * Lateinit and set outside this class, so reading it before it is assigned throws.
     */
    lateinit var compositeDisposable: CompositeDisposable

    init {
        // Fills the four injected lateinit fields, so no action method may run before construction
        // finishes.
        component.inject(this)
    }

    fun doLogin(email: String, password: String) {
        // On invalid input, the field errors are already set on the view and no network call is
        // made.
        if (!validateLoginFields(email, password)) return

        showProgressDialog()

        // Clears any earlier session before the new user is saved, so data from a previous account
        // is not merged into this one.
        session.signOut()

        val loginRequest = userService.getUser(email, password)
                .subscribe({ user ->
                    session.saveUser(user)

                    // The profile request starts only after the credential request succeeds, and
                    // it uses the id returned by that request.
                    userService.getUserProfile(user.id!!).subscribe({ userProfile ->
                        val currentUser = session.user!!
                        currentUser.birthDate = userProfile.basic.birthDate
                        currentUser.isMobilePhoneVerified = userProfile.basic.isMobilePhoneVerified
                        currentUser.contentId = userProfile.basic.contentId
                        currentUser.photoUrl = userProfile.basic.photoUrl
                        currentUser.mobilePhone = userProfile.basic.mobilePhone
                        session.saveUser(currentUser)

                        dismissProgressDialog()

                        // Incomplete accounts go to the signup flow. Complete ones go to the menu,
                        // after a push registration only when promo notifications are enabled.
                        if (!session.user?.isSignupComplete!!) {
                            launchSignup(currentUser)
                        } else {
                            if (notificationPreferences.shouldShowPromoNotifs()) {
                                // Register the device for promo push notifications before opening the menu
                                val apiKey = view.context?.getString(R.string.iterable_api_key) ?: ""
                                // Missing values fall back to empty strings, so the registration
                                // call is still made, for example with a blank push token.
                                val email = session.user?.email ?: ""
                                val pushKey = FirebaseInstanceId.getInstance().token ?: ""
                                val integrationName = view.context?.getString(R.string.iterable_integration_name) ?: ""

                                // Every outcome opens the menu. A non-successful response or an
                                // error also clears the promo-asked preference first.
                                userService.registerDeviceForIterable(
                                        apiKey = apiKey,
                                        email = email,
                                        token = pushKey,
                                        applicationName = integrationName)
                                        .subscribe(
                                                { response -> if (response.isSuccessful) launchMenu() else { notificationPreferences.clearIsAskedShowPromo(); launchMenu() } },
                                                { _ -> notificationPreferences.clearIsAskedShowPromo().also { launchMenu() } })
                            } else {
                                launchMenu()
                            }
                        }
                    }, { error ->
                        dismissProgressDialog()
                        // Retry re-runs the whole login, including validation and sign-out, with
                        // the same email and password.
                        view.view!!.let {
                            Snackbar.make(it, error.message.toString(), Snackbar.LENGTH_INDEFINITE).setAction(it.resources.getString(R.string.snackbar_retry)) {
                                doLogin(email, password)
                            }.show()
                        }
                    })
                }, { error ->
                    dismissProgressDialog()
                    // A failure here means the credential request failed, so nothing new has been
                    // saved to the session.
                    view.view!!.let {
                        Snackbar.make(it, error.message.toString(), Snackbar.LENGTH_INDEFINITE).setAction(it.resources.getString(R.string.snackbar_retry)) {
                            doLogin(email, password)
                        }.show()
                    }
                })

        // Only the outer credential subscription is added, so disposing the container cancels that
        // request.
        compositeDisposable += loginRequest
    }

    internal fun launchMenu() {
        val intent = Intent(view.activity, EazeMenuActivity::class.java)
        // Clearing the task removes the login screen from the back stack, so Back does not return
        // to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openActivity(intent)
        view.activity?.finish()
    }

    fun doSignup(email: String, password: String, zipCode: String) {
        if (!validateSignupFields(email, password, zipCode)) return

        showProgressDialog()

        // The typed values are stored in the session before the request, and the server's user
        // replaces them on success.
        val user = User()
        user.email = email
        user.password = password
        user.zipCode = zipCode
        session.saveUser(user)

        analytics.trackEvent(Events.SignupBasicInfo())

        // doOnTerminate hides the progress dialog on both success and error.
        userService.createUser(email = email, password = password, zipCode = zipCode)
                .doOnTerminate { dismissProgressDialog() }
                .subscribe({ user ->
                    session.saveUser(user)

                    analytics.trackEvent(Events.SignupSuccess())

                    // Pushes the signup controller onto the current router, with a horizontal
                    // slide for both push and pop.
                    view.router?.pushController(RouterTransaction.with(SignupView())
                            .pushChangeHandler(HorizontalChangeHandler())
                            .popChangeHandler(HorizontalChangeHandler()))
                }, {
                    // The error is shown only while the view is attached.
                    error -> view.view?.let {
                        it.snackbar(error)
                    }
                }).addTo(compositeDisposable)
    }

    internal fun launchSignup(user: User?) {
        // Opens the host activity as a new task with clear-top.
        openActivity(Intent(view.context,
                ConductorActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP })
    }

    /**
     * Opens the password-reset page in a custom tab. The cast requires the host activity to be an
     * AppCompatActivity.
     */
    fun doForgotPassword(view: View) {
        (this.view.activity as AppCompatActivity).launchChromeTab("https://www.dispensary.example/reset-password")
    }

    private fun validateLoginFields(email: String, password: String): Boolean {
        // Both validators run before either result is checked, so a bad email and an empty
        // password show two errors at once.
        val emailValidation = ValidationUtils.validateEmail(view.context!!, email)
        val passwordValidation = ValidationUtils.validatePassword(view.context!!, password)

        if (!emailValidation.isValid || !passwordValidation.isValid) {
            if (!emailValidation.isValid) view.dataBinding.inputEmail.error = emailValidation.message
            if (!passwordValidation.isValid) view.dataBinding.inputPassword.error = passwordValidation.message

            return false
        } else {
            return true
        }
    }

    private fun validateSignupFields(email: String, password: String, zipCode: String): Boolean {
        // This sets the email and password errors itself, and the zip code is still checked, so
        // all three fields can show errors in one pass.
        val credentialValidation = validateLoginFields(email, password)
        val zipValidation = ValidationUtils.validateZipCode(view.context!!, zipCode)

        if (!credentialValidation || !zipValidation.isValid) {
            if (!zipValidation.isValid) view.dataBinding.inputZipcode.error = zipValidation.message

            return false
        } else {
            return true
        }
    }
}
