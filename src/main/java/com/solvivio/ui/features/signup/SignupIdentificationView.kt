/*
 * Camera screen for capturing the ID photo; it gives the camera base its layout, shutter and
 * gallery resource ids. It passes each captured file to its presenter, which stores it and moves
 * on to confirmation.
 */
package com.solvivio.ui.features.signup

import com.solvivio.R
import com.solvivio.ui.camera.Camera2BasicView

import java.io.File

class SignupIdentificationView : Camera2BasicView() {
    private var presenter: SignupIdentificationPresenter? = null

    init {
        setPresenter(SignupIdentificationPresenter(this))
    }

    override fun getViewName(): String {
        return "Signup.StateId.View"
    }

    fun setPresenter(presenter: SignupIdentificationPresenter) {
        this.presenter = presenter
    }

    /**
     * Hands the file over unchanged; the presenter saves it and navigates.
     */
    override fun onImageCaptured(file: File) {
        presenter?.saveCapturedImage(file)
    }

    override fun getGalleryResId(): Int {
        return R.id.imglib
    }

    override fun getShutterResId(): Int {
        return R.id.picture
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_camera_id_capture
    }
}
