/*
 * Follows a new account with a confirmed phone to the continue button. That button must open a web
 * verification page carrying the session token, the app info, the default place id and a verify
 * redirect. Returning before an ID is on file must show a toast asking for the upload and keep the
 * sign-up activity. After putIdOnFile, the same return must reach the menu.
 */
package com.solvivio.ui.features.signup.verification

import android.content.Intent
import com.solvivio.R
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.application.EazeApplication
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.host.confirmPhone
import com.solvivio.host.createAccount
import com.solvivio.host.putIdOnFile
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignupVerifyPhoneViewTest {

    private val host = AppHost()

    @Test
    fun continueOpensTheVerificationPageAndBackInTheAppOnlyAVerifiedUserGetsTheMenu() {
        host.createAccount()
        host.confirmPhone()
        host.tap("btn_continue")

        val page = host.outside.last()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The whole address is compared as one string, so the order of the parts after the hash
        // matters as much as their values.
        assertEquals("https://www.solvivio.com/sso#token=${EazeApplicationModule.session.user!!.xAuthToken}" +
                "&referrer=${EazeApplication.instance.appInfo}&placeId=${DefaultMenuLocationType.PLACE_ID.id}&redirect=/verify",
                page.dataString)

        host.returnToApp()
        assertEquals(host.app.getString(R.string.signup_verify_complete_id_upload), ShadowToast.getTextOfLatestToast())
        assertTrue(host.top is ConductorActivity)

        host.putIdOnFile()
        host.returnToApp()
        assertTrue(host.top is EazeMenuActivity)
    }
}
