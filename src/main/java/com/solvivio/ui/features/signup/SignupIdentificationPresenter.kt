/*
 * Handles a captured ID photo: it registers the file with the media scanner, stores it on the
 * session user for the confirmation screen, and then pushes that screen onto the router.
 */
package com.solvivio.ui.features.signup

import android.media.MediaScannerConnection
import android.os.Handler

import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.application.Session
import com.solvivio.ui.features.BasePresenter

import java.io.File

import javax.inject.Inject

class SignupIdentificationPresenter(view: SignupIdentificationView) : BasePresenter<SignupIdentificationView>(view) {
    @Inject
    lateinit var session: Session

    init {
        component.inject(this)
    }

    fun saveCapturedImage(file: File) {
        // Notify that the photo has been saved
        MediaScannerConnection.scanFile(view.activity, arrayOf<String>(file.absolutePath), null, null)
        // If there is no session user, nothing is stored and the confirmation screen later can't
        // find the photo.
        session.user?.idPhotoFile = file

        // Update the UI, on the UI thread
        Handler(view.context?.mainLooper)
                .post {
                    view.router.pushController(RouterTransaction.with(SignupIdConfirmationView()))
                }
    }
}
