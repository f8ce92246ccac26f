/*
 * Runs the app through signup with the shared host steps, then relaunches it to see where a stored
 * user lands. Once the phone is confirmed and an ID is on file, it opens the menu; otherwise it
 * returns to the signup step still open. Each test creates its own account, so nothing carries
 * over between them.
 */
package com.solvivio.ui

import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.host.confirmPhone
import com.solvivio.host.createAccount
import com.solvivio.host.putIdOnFile
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConductorActivityTest {

    private val host = AppHost()

    @Test
    fun aStoredUserIsRefreshedAndWithSignupCompleteOpensTheMenuWithTheCredit() {
        host.createAccount()
        host.confirmPhone()
        // Verified outside the app: only the server knows of the ID until the next start.
        host.putIdOnFile()
        // The relaunch must come after putIdOnFile. The assertions then expect the stored user to
        // carry a contentId and the menu to receive 10.0 in credits.
        host.launch()

        assertTrue(host.top is EazeMenuActivity)
        assertEquals(10.0, host.top.intent.getDoubleExtra(EazeMenuActivity.EXTRA_CREDITS, 0.0), 0.001)
        assertNotNull(EazeApplicationModule.session.user!!.contentId)
    }

    @Test
    fun anUnfinishedSignupResumesAtItsStep() {
        host.createAccount()
        // Relaunching right after creating the account, before any phone step, must come back to
        // the phone number screen.
        host.launch()
        assertTrue(host.top is ConductorActivity)
        assertNotNull(host.find("input_phone"))

        // Phone verified but no ID on file: not complete, so the verification page.
        host.confirmPhone()
        host.launch()
        assertTrue(host.top is ConductorActivity)
        assertNotNull(host.find("signup_verify_title"))
    }
}
