/*
 * Takes a new account past phone confirmation, pushes the ID photo screen onto the activity's
 * router, and feeds it a photo picked from the gallery. The test checks that a landscape picture
 * is shown upright and that try again returns to the picker. It also checks that confirming
 * uploads the photo, opens the menu and leaves a content id on the session's user.
 */
package com.solvivio.ui.features.signup

import android.graphics.Bitmap
import android.widget.ImageView
import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.host.confirmPhone
import com.solvivio.host.createAccount
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignupIdentificationViewTest {

    private val host = AppHost()

    @Test
    fun aPickedPhotoIsConfirmedUploadedAndAttachedToTheUser() {
        host.createAccount()
        host.confirmPhone()
        (host.top as ConductorActivity).router.pushController(RouterTransaction.with(SignupIdentificationView()))
        host.settle()

        // A landscape photo from the gallery is shown upright.
        val photo = File(host.app.cacheDir, "card.jpg")
        // The JPEG is 40 wide and 30 high, so shown upright its drawable's intrinsic width is 30,
        // the original height.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        host.tap("imglib")
        host.pickPicture(photo)
        val shown = (host.find("signup_id_verify_bg") as ImageView).drawable
        assertEquals(30, shown.intrinsicWidth)

        // Try again goes back to the camera; looks good uploads.
        host.tap("signup_id_verify_try_again_btn")
        assertNotNull(host.find("imglib"))
        host.tap("imglib")
        host.pickPicture(photo)
        host.tap("signup_id_verify_looks_good_btn")

        assertTrue(host.top is EazeMenuActivity)
        assertNotNull(EazeApplicationModule.session.user!!.contentId)
    }
}
