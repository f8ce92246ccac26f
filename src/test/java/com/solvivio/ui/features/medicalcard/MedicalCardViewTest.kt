/*
 * Pushes MedicalCardView onto the current activity's router and reads the record it loads from the
 * server. The first test uses a seeded customer who has a record on file and shares its file link.
 * The second uses a new account with no record, so the request fails and the screen must close its
 * progress dialog and show the server's text.
 */
package com.solvivio.ui.features.medicalcard

import android.content.Intent
import android.widget.TextView
import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.createAccount
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.PROGRESS_DIALOG_NAME
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MedicalCardViewTest {

    private val host = AppHost()

    /**
     * Each record row is a labeled view, and its value is the label_textview_value child inside
     * the row with the given id.
     */
    private fun value(id: String) = (host.find(id)!!.findViewById<TextView>(R.id.label_textview_value)).text.toString()

    @Test
    fun showsThePatientRecordAndSharesItsLink() {
        host.signIn("pat@example.com", "delivery1")
        (host.top as EazeMenuActivity).router.pushController(RouterTransaction.with(MedicalCardView()))
        host.settle()

        assertEquals("Pat Rivera", value("medical_card_name"))
        assertEquals("1988-04-02", value("medical_card_dob"))
        assertEquals("1", value("medical_card_recommendation_id"))
        // A record with no expiration shows N/A.
        assertEquals("N/A", value("medical_card_expiration"))

        host.tap("medical_card_share")
        val share = host.outside.last()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the record's file link on the backend, and the share subject comes
        // from resources.
        assertEquals("http://localhost:8089/files/1", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(host.app.getString(R.string.medical_card_share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aFailedRequestClosesTheProgressDialogAndIsShown() {
        // A new account has no ID on file yet.
        host.createAccount()
        (host.top as ConductorActivity).router.pushController(RouterTransaction.with(MedicalCardView()))
        // settle lets the request fail and the error handling run.
        host.settle()

        // The progress dialog is a fragment tagged PROGRESS_DIALOG_NAME, so finding no fragment
        // under that tag means it was dismissed.
        assertNull((host.top as ConductorActivity).supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_NAME))
        assertEquals("There is no ID or recommendation on file.", host.snackbars.last())
    }
}
