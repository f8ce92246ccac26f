/*
 * Builds a debug settings screen from a preference XML and attaches click handlers to three of its
 * entries. The location entry shows a list whose tapped index is also the key into
 * DebugLocationMap; it stores the mapped place id in the session, clears the cart, then restarts
 * the app. The environment entry clears the cart, signs out, records whether staging is used and
 * closes the task without restarting. The modal entry resets a shown flag and confirms with a
 * toast.
 */
package com.solvivio.ui.features.preferences

import android.app.AlertDialog
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import android.widget.Toast
import com.solvivio.R
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.features.cart.CartRepository
import com.solvivio.ui.restartApp
import javax.inject.Inject

class DebugPreferencesFragment : PreferenceFragment() {
    @Inject
    lateinit var session: Session

    /**
     * These values run from 0 to 7 in the same order as the dialog labels, so a tapped index is
     * used directly as a map key; a new location needs a constant and a label at the same
     * position.
     */
    val DEBUG_LOCATION_NONE = 0
    val DEBUG_LOCATION_SANFRANCISCO = 1
    val DEBUG_LOCATION_SANJOSE = 2
    val DEBUG_LOCATION_OAKLAND = 3
    val DEBUG_LOCATION_CAMPO = 4
    val DEBUG_LOCATION_MILLVALLEY = 5
    val DEBUG_LOCATION_SANDIEGO = 6
    val DEBUG_LOCATION_PORTLAND = 7

    /**
     * Index 0 maps to null, so choosing "None" saves a null place id in the session.
     */
    val DebugLocationMap = hashMapOf(
            DEBUG_LOCATION_NONE to null,
            DEBUG_LOCATION_SANFRANCISCO to "ChIJxYgPJ2KAhYARsz1AuQ_x7gc",
            DEBUG_LOCATION_SANJOSE to "ChIJcxvhpFjLj4ARGihJBiinO54",
            DEBUG_LOCATION_OAKLAND to "ChIJeZOM4LOAj4ARzd0AnEaHjqk",
            DEBUG_LOCATION_CAMPO to "ChIJSXmtwSYL2YARNT6_CWQarzI",
            DEBUG_LOCATION_MILLVALLEY to "ChIJA_2MmK-ahYARbHqKV4hUq7U",
            DEBUG_LOCATION_SANDIEGO to "ChIJ5fzckpVU2YARZfDPDa-Eweg",
            DEBUG_LOCATION_PORTLAND to "ChIJ0SDcdKqglVQRPVwOOJN22ls"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before any handler can fire, because every handler reads the
        // lateinit session.
        EazeApplication.graph.inject(this)

        addPreferencesFromResource(R.xml.preference_debug)

        // The key must exist in preference_debug, because the result is used without a null check.
        val debugLocation = findPreference("prefs_debug_location")
        debugLocation.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // For example, tapping "Oakland" gives i = 3, which matches DEBUG_LOCATION_OAKLAND, so
            // that entry's id is saved.
            AlertDialog.Builder(activity)
                    .setItems(arrayOf<CharSequence>("None", "San Francisco", "San Jose", "Oakland", "Campo", "Mill Valley", "San Diego", "Portland"), { di, i ->
                        session.saveCurrentDeliveryPlaceId(DebugLocationMap[i])
                        
                        // Clear the cart before restarting the app with the new location
                        CartRepository().clear().subscribe {
                            // The restart runs inside the subscribe callback, so it waits until
                            // the cart clear reports back.
                            activity.restartApp()
                        }
                    }).show()
            // Returning true marks the click as handled.
            true
        }

        val debugStaging = findPreference("prefs_debug_staging")
        debugStaging.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            AlertDialog.Builder(activity)
                    .setItems(arrayOf<CharSequence>("Development", "Staging"), { di, which ->
                        CartRepository().clear().subscribe {
                            // The session is signed out before the environment flag changes.
                            session.signOut()
                            // which is 1 only for the second label, "Staging"; "Development" gives
                            // 0 and stores false.
                            session.setUseStaging(which == 1)
                            // finishAffinity closes this activity and the ones below it in the
                            // same task.
                            activity.finishAffinity()   // Finish, but don't restart
                        }
                    }).show()
            true
        }
        val debugResetModal = findPreference("prefs_debug_reset_modal")
        debugResetModal.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Setting the flag back to false lets the no-shop modal be shown again.
            session.setShownNoShop(false)
            Toast.makeText(activity, R.string.debug_reset_modal_msg, Toast.LENGTH_SHORT).show()

            return@OnPreferenceClickListener true
        }
    }
}
