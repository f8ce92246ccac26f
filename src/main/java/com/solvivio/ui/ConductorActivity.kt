/*
 * Entry activity that decides where a launched user goes next. When the session holds a user with
 * an id, it fetches the profile through UserService and copies the fields into the stored user,
 * then saves it. It then either opens EazeMenuActivity and finishes, or falls back to a Conductor
 * router showing a login or signup screen. Without such a user it goes straight to the router.
 * Injection must run in onCreate before the fetch, and the CompositeDisposable created there
 * collects the subscription so onDestroy can dispose it.
 */
package com.solvivio.ui

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.crashlytics.android.Crashlytics
import com.solvivio.R
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.login.LoginView
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.features.preferences.NotificationPreferences
import com.solvivio.ui.features.signup.SignupView
import com.solvivio.ui.features.signup.verification.SignupVerifyPhoneView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class ConductorActivity : AppCompatActivity() {

    lateinit var router: Router

    enum class ConductorView(val layout: Int) {
        EARN_CREDIT(1),
        VIEW_MEDICAL_CARD(2),
        PHONE_VERIFICATION(3)
    }

    @Inject lateinit var session: Session
    @Inject lateinit var userService: UserService
    @Inject lateinit var notificationPreferences: NotificationPreferences
    @Inject lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    private lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nodrawer)

        // Injection has to come first: session, userService and the remote config repository are
        // lateinit and unset until this call.
        EazeApplication.graph.inject(this)
        firebaseRemoteConfigRepository.init()

        // Created before the profile fetch, which adds its subscription here.
        compositeDisposable = CompositeDisposable()

        getUserProfileAndNavigate(savedInstanceState)
    }

    fun getUserProfileAndNavigate(savedInstanceState: Bundle?) {
        // Only a stored user with a non-null id triggers the network fetch; every other case
        // builds the Conductor flow directly.
        if (session.hasUser() && session.user?.id != null) {
            showProgressDialog()
            val disposable = userService.getUserProfile(session.user?.id!!)
                    .subscribe(
                            Consumer { userProfileResponse ->
                                val user = session.user
                                // The response's basic and status sections overwrite the matching
                                // fields on the session user, which saveUser then persists.
                                user!!.birthDate = userProfileResponse.basic.birthDate
                                user.isMobilePhoneVerified = userProfileResponse.basic.isMobilePhoneVerified
                                user.contentId = userProfileResponse.basic.contentId
                                user.photoUrl = userProfileResponse.basic.photoUrl
                                user.mobilePhone = userProfileResponse.basic.mobilePhone
                                user.firstName = userProfileResponse.basic.firstName
                                user.lastName = userProfileResponse.basic.lastName
                                user.isAgreementAccepted = userProfileResponse.status.isAgreementAccepted

                                val credit = userProfileResponse.extra.inviteCredit

                                session.saveUser(user)

                                dismissProgressDialog()
                                // A complete signup leads to the menu; otherwise the login and
                                // signup screens are shown inside this activity.
                                if (session.user?.isSignupComplete!!) {
                                    val intent = Intent(this, EazeMenuActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    // only pass credit of at least one cent
                                    if (credit >= 0.01) {
                                        // For example, a credit of 0.005 is left out, while 0.01
                                        // is passed.
                                        intent.putExtra(EazeMenuActivity.EXTRA_CREDITS, credit)
                                    }

                                    startActivity(intent)
                                    // finish() removes this activity, so Back from the menu does
                                    // not return here.
                                    finish()
                                } else {
                                    setupConductor(savedInstanceState)
                                }
                            },
                            Consumer<Throwable> { error ->
                                dismissProgressDialog()
                                val view = findViewById<View>(android.R.id.content)
                                // The error stays on screen until acted on; Retry reruns the whole
                                // fetch with the same saved state.
                                Snackbar.make(view, error.message.toString(), Snackbar.LENGTH_INDEFINITE).setAction(view.resources.getString(R.string.snackbar_retry), object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        getUserProfileAndNavigate(savedInstanceState)
                                    }
                                }).show()
                                Crashlytics.logException(error)
                            })
            // Tracked so onDestroy can dispose the subscription and its callbacks no longer run
            // against a destroyed activity.
            compositeDisposable += disposable
        } else {
            setupConductor(savedInstanceState)
        }
    }

    private fun setupConductor(savedInstanceState: Bundle?) {
        router = Conductor.attachRouter(this, findViewById<ChangeHandlerFrameLayout>(R.id.controller_container_nodrawer), savedInstanceState)
        // After a configuration change the router restores its stack from savedInstanceState, so
        // the start screen is pushed only when nothing was restored.
        if (!router.hasRootController()) {
            router.pushControllerWithTransition(getStartView())
        }
    }

    private fun getStartView(): EazeController {
        // a stored user without id needs both email and password to continue
        if (session.hasUser() && (session.user?.id == null && (session.user?.email.isNullOrEmpty() || session.user?.password.isNullOrEmpty()))) {
            return LoginView()
        }

        // A stored user with an auth token goes to SignupView when the phone is not yet verified
        // and to SignupVerifyPhoneView when it is; a user that passes neither check lands on
        // LoginView.
        if (session.hasUser() && session.user?.xAuthToken != null) {
            if (!session.user?.isMobilePhoneVerified!!) {
                return SignupView()
            }
            return SignupVerifyPhoneView()
        }

        return LoginView()
    }

    override fun onDestroy() {
        // Disposing before super stops a pending profile fetch from calling back into this
        // activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
