/*
 * Loads the signed-in user's name, phone and email into an AccountViewModel, mirrors them into the
 * account form and sends edits back to the server. initializeViewModel must run first. It gets the
 * activity-scoped view model, fetches basic info for the session user id, then calls
 * setFieldsFromViewModel to fill the four fields and attach watchers that copy each edit into the
 * view model. onCtaTapped reads those view model values, fetches the user again, overwrites its
 * fields and posts it with setBasicInfo. On success it updates and saves the session user, then
 * closes the activity.
 */
package com.solvivio.ui.features.preferences

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.solvivio.R
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.features.BasePresenter
import javax.inject.Inject

class AccountPresenter(view: AccountView) : BasePresenter<AccountView>(view) {


    @Inject lateinit var session: Session
    @Inject lateinit var userService: UserService

    lateinit var viewModel: AccountViewModel

    /**
     * Injection runs in init so session and userService are set before any method here uses them.
     */
    init {
        component.inject(this)
    }

    /**
     * Reduces TextWatcher to a single callback that gets the final text; a null Editable arrives
     * as an empty string.
     */
    abstract inner class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val string = editable?.toString() ?: ""
            afterTextChanged(string)
        }

        abstract fun afterTextChanged(string: String)
    }

    /**
     * Fetching the user before editing means fields not held in the view model keep their server
     * values when the edited copy is sent back.
     */
    fun onCtaTapped(view: View) {

        val id = session.user?.id!!
        userService.getBasicInfo(id)
                .subscribe(
                        { user ->
                            user?.apply {
                                firstName = viewModel.firstName
                                lastName = viewModel.lastName
                                email = viewModel.email
                                mobilePhone = viewModel.phoneNumber
                            }

                            val userId = session.user?.id!!
                            userService.setBasicInfo(userId, user!!)
                                .subscribe(
                                        { response ->
                                            if (response.isSuccessful) {

                                                // The cached session user is changed only after the
                                                // server accepts the update, so a rejected update
                                                // leaves it as it was; displayName joins first and
                                                // last name with one space, so "Sam" and "Lee" give
                                                // "Sam Lee".
                                                session.user?.apply {
                                                    firstName = viewModel.firstName
                                                    lastName = viewModel.lastName
                                                    displayName = "${viewModel.firstName} ${viewModel.lastName}"
                                                    email = viewModel.email
                                                    mobilePhone = viewModel.phoneNumber
                                                }

                                                // Runs after the in-place edits above, so the object
                                                // handed to saveUser already carries the new values.
                                                session.saveUser(session.user!!)

                                                Toast.makeText(this.view.context, R.string.account_updated, Toast.LENGTH_SHORT).show()
                                                this.view.activity?.finish()
                                            } else {
                                                // A response that is not successful is reported
                                                // through the view, with the response's message as
                                                // the exception text.
                                                this.view.onError(Exception(response.message()))
                                            }
                                        },
                                        { this.view.onError(it as Exception) }
                                )
                        },
                        { this.view.onError(it as Exception) }
                )
    }

    fun initializeViewModel() {
        // Scoping the view model to the host activity rather than the controller lets it survive
        // configuration changes and be shared by any controller in that activity.
        viewModel = ViewModelProviders.of(view.activity as AppCompatActivity)
                .get(AccountViewModel::class.java)

        userService.getBasicInfo(session.user?.id!!)
                .subscribe({ user ->
                    viewModel.firstName = user.firstName.takeUnless { it.isNullOrEmpty() } ?: ""
                    viewModel.lastName = user.lastName.takeUnless { it.isNullOrEmpty() } ?: ""
                    viewModel.phoneNumber = user.mobilePhone.takeUnless { it.isNullOrEmpty() } ?: ""
                    viewModel.email = user.email.takeUnless { it.isNullOrEmpty() } ?: ""

                    setFieldsFromViewModel()
                }, {
                    view.onError(it as Exception)
                })
    }

    fun setFieldsFromViewModel() {

        // The formatting watcher is added before setText, so it also sees the phone number loaded
        // from the view model.
        view.dataBinding.accountPhone
                .addTextChangedListener(PhoneNumberFormattingTextWatcher())

        view.dataBinding.accountFirstname.apply {
            setText(viewModel.firstName, TextView.BufferType.EDITABLE)
        }
        view.dataBinding.accountLastname.apply {
            setText(viewModel.lastName, TextView.BufferType.EDITABLE)
        }

        view.dataBinding.accountPhone.apply {
            setText(viewModel.phoneNumber, TextView.BufferType.EDITABLE)
        }

        view.dataBinding.accountEmail.apply {
            setText(viewModel.email, TextView.BufferType.EDITABLE)
        }

        // The copying watchers are attached only after the initial setText calls, so filling the
        // form does not write back into the view model; after that, each edit replaces the
        // matching view model field with the whole current text.
        view.dataBinding.accountFirstname.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(string: String) {
                    viewModel.firstName = string
                }
            })
        }

        view.dataBinding.accountLastname.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(string: String) {
                    viewModel.lastName = string
                }
            })
        }

        view.dataBinding.accountPhone.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(string: String) {
                    viewModel.phoneNumber = string
                }
            })
        }

        view.dataBinding.accountEmail.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(string: String) {
                    viewModel.email = string
                }
            })
        }
    }
}
