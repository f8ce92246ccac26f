/*
 * Handles the password screen's actions. It checks that the new and verify fields match, and shows
 * an inline error when they differ. When they match, it sends the change through the injected user
 * service. Success shows a toast and closes the activity, while a failed response or a stream
 * error goes to the view's onError.
 */
package com.solvivio.ui.features.preferences

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.solvivio.R
import com.solvivio.api.service.user.UserService
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.launchChromeTab

import javax.inject.Inject

class PasswordPresenter(view: PasswordView) : BasePresenter<PasswordView>(view) {
  @Inject
  lateinit var userService: UserService

  init {
    // Must run before any call that uses userService, which stays uninitialized until injected
    // here.
    component.inject(this)
  }

  fun doChangePassword(v: View) {
    // Exact string comparison, so any difference in case or spacing counts as a mismatch.
    if (view.dataBinding.passwordNew.text.toString() != view.dataBinding.passwordVerify.text.toString()) {
      view.dataBinding.passwordVerify.setError(view.context?.getString(R.string.password_nomatch),
          view.context?.getDrawable(R.drawable.ic_error_outline_black))
    } else {
      userService
          .changePassword(view.dataBinding.passwordNew.text.toString(), view.dataBinding.passwordVerify.text.toString(), view.dataBinding.passwordOld.text.toString())
          .subscribe({
            if (it.isSuccessful) {
              Toast.makeText(view.context, R.string.password_changed, Toast.LENGTH_LONG).show()
              view.activity?.finish()
            } else {
              // Wraps the response message in an Exception so failures share the view's single
              // error path.
              view.onError(Exception(it.message()))
            }
          }, {
            view.onError(it as Exception)
          })
    }
  }

  fun doForgotPassword(view: View) {
    val activity = this.view.activity as AppCompatActivity
    activity.launchChromeTab("https://www.shop.example/reset-password")
  }
}
