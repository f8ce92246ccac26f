/*
 * Controller for the password screen that inflates the data-bound layout and owns its presenter.
 * The binding is created in onCreateView and the presenter is attached to it in onAttach, so that
 * order must hold.
 */
package com.solvivio.ui.features.preferences

import android.app.Activity
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.PreferencesPasswordBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.snackbar

class PasswordView : EazeController(), BaseView {
  lateinit var dataBinding: PreferencesPasswordBinding;
  private val presenter = PasswordPresenter(this)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    dataBinding =
        DataBindingUtil.inflate(inflater, R.layout.preferences_password, container, false)
    return dataBinding.root
  }

  override fun getContext(): Activity? {
    return activity
  }

  override fun onError(e: Exception) {
    super.onError(e)
    // The snackbar appears only while a view exists; otherwise only the inherited handling runs.
    view?.let {
      it.snackbar(e)
    }
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    // Requires dataBinding from onCreateView, since reading an unset lateinit throws.
    dataBinding.presenter = presenter;
  }
}
