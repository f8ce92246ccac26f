/*
 * Fetches the signed-in user's profile and fills the earn-credit screen from it. The invite code
 * goes into the promo text field as a lowercase share URL, and the invite credit goes to the view
 * model. The copy and share handlers later read that same text field back. compositeDisposable has
 * to be assigned before getUserExtraInfo runs, and EarnCreditView does this in onAttach.
 */
package com.solvivio.ui.features.earncredit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.application.Session
import com.solvivio.api.service.user.UserService
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.launchShareIntent
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.visible
import com.solvivio.ui.features.BasePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

open class EarnCreditPresenter(view: EarnCreditView) : BasePresenter<EarnCreditView>(view) {
    @Inject lateinit var userService: UserService
    @Inject lateinit var session: Session
    @Inject lateinit var analytics: Analytics
    /**
     * This is lateinit and EarnCreditView assigns it on each attach. Calling getUserExtraInfo
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var compositeDisposable: CompositeDisposable

    init {
        // Injection runs during construction, so the three @Inject fields are ready as soon as the
        // view creates the presenter.
        component.inject(this)
    }

    fun getUserExtraInfo() {
        // With no user or no id, nothing runs, including the progress dialog.
        if (session.hasUser() && session.user?.id != null) {
            showProgressDialog()
            // The subscription joins compositeDisposable, so disposing it in onDetach cancels the
            // request. On success, setModel makes the bound credit views redraw.
            userService.getUserProfile(session.user?.id!!).subscribe({ userProfile ->
                view.dataBinding.earnCreditPromoCodeText.text = view.context?.getString(R.string.earn_credit_share_menu_base_url, userProfile.extra.inviteCode)?.toLowerCase()
                view.dataBinding.earnCreditPromoCode.visible()
                view.dataBinding.viewModel?.setModel(EarnCreditViewModel.EarnCreditModel(userProfile.extra.inviteCredit))
                dismissProgressDialog()
            }, {
                // The dialog is dismissed on both the success and error paths, so it never stays
                // up.
                dismissProgressDialog()
                view.onError(it as Exception)
            }).addTo(compositeDisposable)
        }
    }

    fun handlePromoCodeClicked(view: View) {
        analytics.trackEvent(Events.CopyPromoCode())
        val clipboard = view.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The parameter view shadows the presenter's view, so the binding is reached through
        // this.view. The code copies whatever the field currently shows.
        clipboard.primaryClip = ClipData.newPlainText("Referral Code", this.view.dataBinding.earnCreditPromoCodeText.text.toString().toLowerCase())
        Toast.makeText(view.context, R.string.copied_to_clipboard, Toast.LENGTH_LONG).show()
    }

    fun handleShare(view: View) {
        analytics.trackEvent(Events.SharePromoCodeWithIntent())
        val text = this.view.dataBinding.earnCreditPromoCodeText.text.toString().toLowerCase()
        this.view.activity?.launchShareIntent(
                view.context.getString(R.string.earn_credit_share_menu_body) + " http://" + text,
                view.context?.getString(R.string.earn_credit_share_menu_subject)
        )
    }
}
