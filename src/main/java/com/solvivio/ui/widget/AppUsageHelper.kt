/*
 * Keeps two values in SharedPreferences that decide when the rating prompt appears: a count of
 * positive events and a flag for a prompt already shown. showAppRatingsPrompt is true only while
 * the flag is unset and the count is at least 1. For example, one incrementPositiveEventsCount
 * call on a fresh install takes 0 to 1, and the prompt becomes due.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.content.SharedPreferences

import com.solvivio.application.EazeApplication

object AppUsageHelper {
    private val NAME = "MySharedPrefs"
    private val POSITIVE_EVENTS = "positive_events"
    private val POSITIVE_EVENTS_SHOW_PROMPT = 1
    private val APP_RATINGS_PROMPT_SHOWN = "app_ratings_prompt_shown"

    fun incrementPositiveEventsCount() {
        setInt(POSITIVE_EVENTS, getInt(POSITIVE_EVENTS, 0) + 1)
    }

    fun setAppRatingsPromptAsShown() {
        setBool(APP_RATINGS_PROMPT_SHOWN, true)
    }

    fun showAppRatingsPrompt(): Boolean {
        return if (getBool(APP_RATINGS_PROMPT_SHOWN)) {
            // Already shown.
            false
        } else { // Check it's worth asking your user
            getInt(POSITIVE_EVENTS, 0) >= POSITIVE_EVENTS_SHOW_PROMPT
        }
    }

    private fun getInt(key: String, defaultValue: Int): Int {
        return sharedPrefs.getInt(key, defaultValue)
    }

    private fun setInt(key: String, value: Int) {
        // Each read of editor yields a new Editor, so it is kept in a local to put and commit on
        // the same instance.
        val editor = editor
        editor.putInt(key, value)
        // commit writes synchronously, blocking the caller until the value is stored.
        editor.commit()
    }

    private fun getBool(key: String): Boolean {
        return sharedPrefs.getBoolean(key, false)
    }

    private fun setBool(key: String, value: Boolean) {
        val editor = editor
        editor.putBoolean(key, value)
        editor.commit()
    }

    private val editor: SharedPreferences.Editor
        get() = sharedPrefs.edit()

    private val sharedPrefs: SharedPreferences
        get() = EazeApplication.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE)
}
