/*
 * Shows the captured ID photo and, when the user confirms, uploads it, links it to the signed-in
 * user, refreshes a few profile fields in the session and opens the menu activity. The view
 * supplies `compositeDisposable` on each attach and disposes it on detach. It disposes
 * `linkRequest` only on destroy, so linking can finish even if the screen is detached. Both the
 * upload and the link step dismiss the progress dialog and show a snackbar on error.
 */
package com.solvivio.ui.features.signup

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView

import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.menu.EazeMenuActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class SignupIdConfirmationPresenter(view: SignupIdConfirmationView) : BasePresenter<SignupIdConfirmationView>(view) {

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var userService: UserService
    /**
     * Lateinit and assigned by the view on every attach, so any use before the first attach
     * throws.
     */
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * The request that links the uploaded ID to the user. It goes on while the activity is stopped
     * and is disposed when the view's controller is destroyed.
     */
    val linkRequest = CompositeDisposable()

    init {
        component.inject(this)
    }

    fun setImageBackground(imageView: ImageView) {
        val path = session.user?.idPhotoFile?.path
        val imageBitmap: Bitmap = BitmapFactory.decodeFile(path)
        val matrix = Matrix()
        // Landscape bitmaps are turned 90 degrees; e.g. 4000x3000 becomes 3000x4000, while
        // 3000x4000 is left unrotated.
        matrix.postRotate(fixOrientation(imageBitmap))

        imageView.setImageBitmap(Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.width, imageBitmap.height, matrix, true))
    }

    fun doCancel(button: View) {
        analytics.trackEvent(Events.SignupStateIdCancelUpload())
        view.router.popCurrentController()
    }

    fun doConfirm(button: View) {
        // Needs the photo stored on the session user by the identification screen.
        val file = session.user?.idPhotoFile ?: throw NullPointerException()
        val observable = userService.uploadId(file)
        showProgressDialog()
        analytics.trackEvent(Events.SignupStateIdUpload())
        observable.subscribe({
            val idReference = it[0]?.id ?: throw NullPointerException()
            val userId = session.user?.id ?: throw NullPointerException()
            val email = session.user?.email ?: throw NullPointerException()
            // Added to `linkRequest`, not `compositeDisposable`, so detaching the view does not
            // cancel the link.
            userService.addIdToUser(userId, idReference, email).subscribe({
                // This refresh copies four basic fields into the session user and saves it; its
                // errors are swallowed, and navigation below does not wait for it.
                userService.getUserProfile(session.user?.id!!).subscribe({
                    val sessionUser = session.user!!
                    sessionUser.birthDate = it.basic.birthDate
                    sessionUser.isMobilePhoneVerified = it.basic.isMobilePhoneVerified
                    sessionUser.contentId = it.basic.contentId
                    sessionUser.photoUrl = it.basic.photoUrl
                    session.saveUser(sessionUser)
                    analytics.trackEvent(Events.SignupStateIdConfirmUpload())
                }, {

                })

                // Runs as soon as linking succeeds, finishing the current activity after starting
                // the menu.
                dismissProgressDialog()
                openActivity(Intent(view.context, EazeMenuActivity::class.java))
                view.activity?.finish()
            }, {
                dismissProgressDialog()
                view.view!!.snackbar(it)
            }).addTo(linkRequest)
        }, {
            dismissProgressDialog()
            view.view!!.snackbar(it)
        }).addTo(compositeDisposable)
    }

    /**
     * Width greater than height means 90, so a square image gets 0.
     */
    private fun fixOrientation(imageBitmap: Bitmap): Float {
        return if (imageBitmap.width > imageBitmap.height) {
            90f
        } else {
            0f
        }
    }
}
