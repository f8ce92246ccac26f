package com.solvivio.ui

import android.support.v7.app.AppCompatActivity

/**
 * Top-level constant, reachable as com.solvivio.ui.TAG from any importing file.
 */
const val TAG = "Eaze"

/**
 * An activity that needs a signed-in user. When the user is gone on resume (signed out
 * elsewhere), the app restarts from its launcher and this activity finishes.
 */
abstract class UserSessionActivity : AppCompatActivity() {

    abstract fun hasUser(): Boolean

    override fun onResume() {
        super.onResume()
        if (!hasUser()) {
            restartApp()
            finish()
        }
    }
}
