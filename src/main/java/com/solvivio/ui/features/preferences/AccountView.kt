/*
 * A Conductor controller for the account form. onCreateView inflates the data-bound layout, then
 * onAttach hands the presenter to the binding and asks it to load the user. Errors go to the base
 * handler first and then show as a snackbar on the current view.
 */
package com.solvivio.ui.features.preferences

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.PreferencesAccountBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.snackbar

class AccountView() : EazeController(), BaseView {
    lateinit var dataBinding: PreferencesAccountBinding

    private var presenter: AccountPresenter? = AccountPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.preferences_account, container, false)
        return dataBinding.root
    }

    override fun getContext(): Activity? = activity

    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // dataBinding is already set here because onCreateView runs before onAttach; the binding
        // variable gives the layout access to the presenter.
        dataBinding.presenter = presenter
        presenter?.initializeViewModel()
    }
}
