/*
 * Conductor controller for the signup phone-number screen, backed by the view_signup_phone
 * data-binding layout. It builds its SignupPresenter in init. On each attach it binds that
 * presenter to the layout, gives the presenter a new CompositeDisposable and adds phone-number
 * formatting to the input. On detach it disposes those subscriptions.
 */
package com.solvivio.ui.features.signup

import android.app.Activity
import android.databinding.DataBindingUtil
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.ViewSignupPhoneBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import io.reactivex.disposables.CompositeDisposable

class SignupView : EazeController(), BaseView {
    lateinit var dataBinding: ViewSignupPhoneBinding
    private var presenter: SignupPresenter? = null

    init {
        setPresenter(SignupPresenter(this))
    }

    override fun onError(e: Exception) {
        super.onError(e)
        view?.let {
            it.snackbar(e)
        }

    }

    /**
     * The presenter uses this Activity for validation and for its main looper.
     */
    override fun getContext(): Activity? {
        return activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_signup_phone, container, false)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The layout reaches the presenter's click handlers through this binding variable.
        dataBinding.presenter = this.presenter
        // A new container is needed on every attach because the previous one was disposed in
        // onDetach and cannot accept further subscriptions.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()

        dataBinding.inputPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }

    override fun onDetach(view: View) {
        // Disposing before super.onDetach cancels any pending phone update, so its callbacks
        // cannot touch a detached view.
        dataBinding.presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    override fun getViewName() = "Signup.PhoneNumber.View"

    fun setPresenter(presenter: SignupPresenter) {
        this.presenter = presenter
    }
}
