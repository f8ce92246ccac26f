/*
 * A Conductor controller for the code-entry screen. It creates its presenter in init and inflates
 * the data-bound layout. On each attach it binds the presenter and gives it a fresh
 * CompositeDisposable, then disposes that container on detach so pending requests stop when the
 * screen leaves.
 */
package com.solvivio.ui.features.signup.verification

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.ViewSignupSmsBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import io.reactivex.disposables.CompositeDisposable

class SignupSMSView : EazeController(), BaseView {

    lateinit var dataBinding: ViewSignupSmsBinding
    private var presenter: SignupSMSPresenter? = null

    init {
        setPresenter(SignupSMSPresenter(this))
    }

    fun setPresenter(presenter: SignupSMSPresenter) {
        this.presenter = presenter
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // view is null when no view has been created, and then no snackbar is shown.
        view?.snackbar(e)
    }

    override fun getViewName(): String {
        return "Signup.VerificationCode.View"
    }

    /**
     * Returns null while the controller is not attached to an activity.
     */
    override fun getContext(): Activity? {
        return activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_signup_sms, container, false)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dataBinding.presenter = presenter
        // A new container is needed on every attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()
    }

    override fun onDetach(view: View) {
        dataBinding.presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }
}
