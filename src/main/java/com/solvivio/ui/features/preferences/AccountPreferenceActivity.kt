/*
 * Shows the account preference screens inside one activity. onCreate sets the layout and a toolbar
 * whose back arrow finishes the activity. It then attaches a Conductor router to the controller
 * container and pushes the screen chosen from the intent extra, but only when no root controller
 * was restored.
 */
package com.solvivio.ui.features.preferences

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.solvivio.R
import com.solvivio.application.EazeApplication
import com.solvivio.ui.pushControllerWithTransition
import kotlinx.android.synthetic.main.preference_screen_activity_layout.*

/**
 * Hosts the account preference screens; the first screen is picked from the [KEY_SCREEN] extra.
 */
class AccountPreferenceActivity : AppCompatActivity() {

    // KEY_SCREEN names the intent extra, and the EXTRA_ constants are the strings that extra may
    // hold.
    companion object {

        const val KEY_SCREEN = "SCREEN"

        const val EXTRA_PASSWORD = "PASSWORD"
        const val EXTRA_LEGAL = "LEGAL"
        const val EXTRA_ACCOUNT = "ACCOUNT"
    }

    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EazeApplication.graph.inject(this)
        setContentView(R.layout.preference_screen_activity_layout)

        toolbar.title = getString(R.string.prefs_category_account)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Passing savedInstanceState lets Conductor restore its back stack after recreation, which
        // is why a root is pushed only when none exists.
        router = Conductor.attachRouter(
                this,
                controller_container,
                savedInstanceState
        )

        if (!router.hasRootController()) {
            // A missing or unknown extra, null included, falls through to AccountView, so
            // EXTRA_ACCOUNT and the default give the same screen.
            val controller = when (intent.getStringExtra(KEY_SCREEN)) {
                EXTRA_PASSWORD -> PasswordView()
                EXTRA_LEGAL -> LicensesView()
                EXTRA_ACCOUNT -> AccountView()
                else -> AccountView()
            }

            router.pushControllerWithTransition(controller)
        }

    }
}
