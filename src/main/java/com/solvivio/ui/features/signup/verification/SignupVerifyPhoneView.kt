/*
 * Screen that shows the phone verification confirmation layout and passes its lifecycle events to
 * a SignupVerifyPhonePresenter. The presenter is created in init and handed to the data binding in
 * onAttach, together with a fresh CompositeDisposable, and is then told to setSuccess. onDetach
 * disposes that container, and every activity resume asks the presenter to check verification and
 * possibly navigate on. onCreateView has to run before the other callbacks, because they all read
 * the lateinit dataBinding.
 */
package com.solvivio.ui.features.signup.verification

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.ViewSignupVerificationConfirmationBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController

import io.reactivex.disposables.CompositeDisposable

class SignupVerifyPhoneView : EazeController(), BaseView {

    override fun getContext(): Activity? = activity

    lateinit var dataBinding: ViewSignupVerificationConfirmationBinding

    private var presenter: SignupVerifyPhonePresenter? = null

    init {
        setPresenter(SignupVerifyPhonePresenter(this))
    }

    fun setPresenter(presenter: SignupVerifyPhonePresenter) {
        this.presenter = presenter
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // Errors are always passed to super; the snackbar is shown only while a view exists.
        view?.let { it.snackbar(e) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.view_signup_verification_confirmation,
                container, false)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dataBinding.presenter = presenter
        // A new container is needed on each attach because onDetach disposes the old one, and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()
        dataBinding.presenter?.setSuccess()
    }

    override fun onDetach(view: View) {
        dataBinding.presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        dataBinding.presenter?.checkIdVerifiedAndNavToMenu()
    }

    companion object {

        fun newInstance(): SignupVerifyPhoneView {
            return SignupVerifyPhoneView()
        }
    }
}
