/*
 * Click handler that swaps the activity's content area for a DebugPreferencesFragment and adds the
 * transaction to the back stack, so Back returns to the previous screen.
 */
package com.solvivio.ui.features.preferences

import android.preference.Preference

internal class DebugPreferencesClickListener(private val fragment: EazePreferences.EazePreferencesFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val activity = fragment.activity
        activity.fragmentManager.beginTransaction()
                .replace(android.R.id.content, DebugPreferencesFragment())
                .addToBackStack(DebugPreferencesFragment::class.java.simpleName).commit()
        return true
    }
}
