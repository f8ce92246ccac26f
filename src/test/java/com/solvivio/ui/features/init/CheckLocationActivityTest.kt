/*
 * Follows the first screen from app launch. CheckLocationActivity asks for fine location and
 * checks the reported state. A supported state opens ConductorActivity with the login; otherwise
 * it shows the denied view with a retry. host.grantLocation and host.setLocation supply the
 * permission answer and the location fix, and backing out of the request refuses it. Assertions
 * read views, the last requested permission, logged analytics events, the shown dialogs and
 * intents sent outside the app.
 */
package com.solvivio.ui.features.init

import android.Manifest
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvivio.R
import com.solvivio.application.EazeApplication
import com.solvivio.host.AppHost
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.widget.EazeProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CheckLocationActivityTest {

    private val host = AppHost()

    @Test
    fun appStartsWithItsGraphAndOpensTheLocationCheck() {
        host.launch()

        assertTrue(host.top is CheckLocationActivity)
        // Reading the graph is the whole check: the access fails unless onCreate built it.
        EazeApplication.graph // built by onCreate; throws if it wasn't
        // Before permission has been asked, the button carries the permission-denied label.
        assertEquals(host.app.getString(R.string.permission_denied_cta), host.text("shop_cta"))
    }

    @Test
    fun withoutPermissionTheButtonAsksForLocation() {
        host.launch()
        host.tap("shop_cta")

        // The first permission in the most recent request is fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(host.top).lastRequestedPermission.requestedPermissions[0])
        assertTrue(host.top is CheckLocationActivity)

        // Refused: the app logs it and keeps its prompt.
        host.back()
        assertTrue(host.top is CheckLocationActivity)
        assertEquals(host.app.getString(R.string.permission_denied_cta), host.text("shop_cta"))
        // The refusal is logged as a LocationLookup.Denied event.
        assertTrue(FirebaseAnalytics.getInstance(host.app).loggedEvents.any { it.first == "LocationLookup.Denied" })
    }

    @Test
    fun aSupportedStateOpensTheLogin() {
        host.launch()
        host.tap("shop_cta")
        host.grantLocation()
        // The state arrives as "ca" in lower case and is still supported.
        host.setLocation(37.8044, -122.2712, "ca")

        assertTrue(host.top is ConductorActivity)
        // The check's progress dialog is gone, and its endless animation stopped with it.
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<EazeProgressDialog>()
        // isNotEmpty shows the dialog was shown at all, so the none checks can't pass on an empty
        // list.
        assertTrue(progress.isNotEmpty() && progress.none { it.isShowing })
        // The animation is the first child of the dialog content's first child, and it must be
        // stopped, not only hidden.
        assertTrue(progress.none { ((it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Animatable).isRunning })
    }

    @Test
    fun anUnsupportedStateShowsThePinTheDeniedTextAndRetryThatMatchesByName() {
        host.launch()
        host.tap("shop_cta")
        host.grantLocation()
        // An unsupported state keeps the app on the check, showing the pin and the denied text.
        host.setLocation(32.7767, -96.7970, "Texas")

        assertTrue(host.top is CheckLocationActivity)
        assertEquals(View.VISIBLE, host.top.findViewById<View>(R.id.shop_pin).visibility)
        assertEquals(host.app.getString(R.string.location_denied_title), host.text("shop_title"))
        assertEquals(host.app.getString(R.string.snackbar_retry), host.text("shop_cta"))

        // "OREGON" in upper case matches on retry, as "ca" in lower case did above, so letter case
        // doesn't stop a match.
        host.setLocation(45.5152, -122.6784, "OREGON")
        host.tap("shop_cta")
        assertTrue(host.top is ConductorActivity)
    }

    @Test
    fun theSecondaryButtonOpensTheDeliveryMap() {
        host.launch()
        host.tap("cta_secondary")

        // The secondary button sends the delivery map URL from resources to the outside.
        assertEquals(host.app.getString(R.string.eaze_delivery_map_url), host.outside.last().dataString)
    }
}
