/*
 * Inflates the legal preference XML and wires up four entries. Three of them open fixed web pages
 * in a custom tab through launchChromeTab. The software licenses entry starts
 * AccountPreferenceActivity with an extra that selects which screen it shows.
 */
package com.solvivio.ui.features.preferences

import android.content.Intent
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import com.solvivio.R
import com.solvivio.ui.launchChromeTab

class LegalPreferences : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.preference_legal)

        // Each key must exist in preference_legal, because every findPreference result is used
        // without a null check.
        val tos = findPreference("prefs_tos")
        tos.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            activity.launchChromeTab("https://www.delivery.example/terms-of-service")
            // Returning true consumes the click, so no default preference handling follows.
            true
        }

        val pp = findPreference("prefs_privacy")
        pp.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            activity.launchChromeTab("https://www.delivery.example/privacy-policy")
            true
        }

        val softwareLicenses = findPreference("prefs_software_licenses")
        softwareLicenses.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(activity, AccountPreferenceActivity::class.java)
            // The screen to open is passed as the KEY_SCREEN extra, with EXTRA_LEGAL as its value.
            intent.putExtra(AccountPreferenceActivity.KEY_SCREEN, AccountPreferenceActivity.EXTRA_LEGAL)
            activity.startActivity(intent)

            true
        }

        val dispensaries = findPreference("prefs_dispensaries")
        dispensaries.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            activity.launchChromeTab("https://www.delivery.example/licensed-retailers")

            true
        }
    }
}
