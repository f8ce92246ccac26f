/*
 * Controller for the ID confirmation screen: it inflates the bound layout, hands the presenter to
 * the binding and loads the captured photo into the background image on attach. It also manages
 * the presenter's two disposables across the lifecycle.
 */
package com.solvivio.ui.features.signup

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.solvivio.R
import com.solvivio.databinding.ViewSignupConfirmIdBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController

import io.reactivex.disposables.CompositeDisposable

class SignupIdConfirmationView : EazeController(), BaseView {
    lateinit var dataBinding: ViewSignupConfirmIdBinding
    private var presenter: SignupIdConfirmationPresenter? = null

    init {
        setPresenter(SignupIdConfirmationPresenter(this))
    }

    fun setPresenter(presenter: SignupIdConfirmationPresenter) {
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate<ViewSignupConfirmIdBinding>(inflater, R.layout.view_signup_confirm_id, container, false)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        dataBinding.presenter = presenter
        // A new container each attach, since one disposed on detach can't take new subscriptions;
        // this must precede any `doConfirm` call.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()
        presenter?.setImageBackground(view.findViewById<ImageView>(R.id.signup_id_verify_bg))
    }

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }

    override fun onDetach(view: View) {
        // Cancels a running upload when the screen leaves the window.
        dataBinding.presenter?.compositeDisposable?.dispose()

        super.onDetach(view)
    }

    override fun onDestroy() {
        // The link request is kept through detach and cancelled only when the controller is
        // destroyed.
        presenter?.linkRequest?.dispose()
        super.onDestroy()
    }
}
