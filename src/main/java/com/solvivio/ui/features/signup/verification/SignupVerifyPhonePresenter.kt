/*
 * Backs the screen shown after the code is confirmed. setSuccess switches the texts to the
 * verified state and sets isSuccessful. That flag decides whether the continue button opens an SSO
 * verification link through an ACTION_VIEW intent or returns to signup. A separate check fetches
 * the user's basic info and moves to the menu only when verification is reported.
 */
package com.solvivio.ui.features.signup.verification

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.features.signup.SignupView
import com.solvivio.util.LinkUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class SignupVerifyPhonePresenter constructor(view: SignupVerifyPhoneView) : BasePresenter<SignupVerifyPhoneView>(view) {

    init {
        component.inject(this)
    }

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var session: Session

    @Inject lateinit var userService: UserService

    /**
     * This is lateinit and is not assigned in this class; it must be set before
     * checkIdVerifiedAndNavToMenu runs, or adding the subscription throws.
     */
    lateinit var compositeDisposable: CompositeDisposable

    private var isSuccessful: Boolean = false

    fun doContinue(view: View) {
        if (isSuccessful) {
            // The link needs both the user's auth token and the default place id; if either is
            // missing, the method throws NullPointerException and opens no link.
            val authToken = session.user?.xAuthToken ?: throw NullPointerException()
            val placeId = DefaultMenuLocationType.PLACE_ID.id ?: throw NullPointerException()
            val url = LinkUtils.getRedirectUrlWithSSO(authToken, "/verify", EazeApplication.instance.appInfo, placeId)
            // Uses the context of the clicked View, not the presenter's view, so the context is
            // non-null here.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            // pushController returns nothing, so the elvis branch throws only when the router is
            // null.
            this.view.router?.pushController(RouterTransaction.with(SignupView()))
                    ?: throw NullPointerException()
        }
    }

    fun setSuccess() {
        // Tracked once, though every attach calls this.
        if (!isSuccessful) analytics.trackEvent(Events.PhoneVerificationSuccess())
        isSuccessful = true
        view.dataBinding.signupVerifyTitle.text = view.context?.getString(R.string.signup_verify_title)
        view.dataBinding.signupVerifyBody.text = view.context?.getString(R.string.signup_verify_body)
        view.dataBinding.btnContinue.text = view.context?.getString(R.string.signup_verify_cta)
    }

    /**
     * Does nothing when the session has no user or the user has no id.
     */
    fun checkIdVerifiedAndNavToMenu() {
        session.user?.id?.let {
            userService.getBasicInfo(it)
                .subscribe({
                    user ->
                    if (user.isVerified == true) {
                        openActivity(Intent(view.context, EazeMenuActivity::class.java))
                        // Finishing the current activity removes it from the back stack beneath
                        // the menu.
                        view.activity?.finish()
                    } else {
                        Toast.makeText(view.context, view.context?.getString(R.string.signup_verify_complete_id_upload), Toast.LENGTH_LONG).show()
                    }
                }, {}) // Errors are ignored
                .addTo(compositeDisposable)
        }

    }
}
