/*
 * Checks the starting values of the remote settings that the menu screen reads, and checks that
 * the menu acts on the onboarding flag. The settings object is taken from the screen reached after
 * sign-in, so sign-in must land on the menu screen for the cast to succeed.
 */
package com.solvivio.application.firebase

import com.solvivio.host.AppHost
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseRemoteConfigRepositoryTest {

    private val host = AppHost()

    @Test
    fun theRemoteSettingsStartFromTheDefaultsAndTheMenuFollowsThem() {
        host.signIn("pat@example.com", "delivery1")
        val settings = (host.top as EazeMenuActivity).firebaseRemoteConfigRepository

        assertEquals(true, settings.isShoppable.value)
        assertEquals("Add to cart", settings.addToCartText.value)
        assertEquals(false, settings.showOnboarding.value)
        assertEquals("Shop on the web", settings.noShopTitle.value)
        assertEquals("Browse the full menu and order on our website.", settings.noShopBody.value)
        assertEquals("Open the website", settings.noShopCta.value)
        assertEquals(Pair("Safety fee", "Helps pay for secure, ID-checked delivery."), settings.feeTitleAndDescriptionLiveData.value)
        // Onboarding off: the menu asks about marketing pushes instead of showing the web-shop interstitial.
        assertNotNull(host.find("Want the best deals?"))
    }
}
