/*
 * Hosts the payment screens in a Conductor router, starting on either the list of payment methods
 * or the add-payment view as the launching intent requests. Up and back both go to the router
 * before the activity closes.
 */
package com.solvivio.ui

import android.os.Bundle
import android.view.MenuItem

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.solvivio.R
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.features.payment.AddPaymentView
import com.solvivio.ui.features.payment.PaymentMethodsView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_payment.*

class PaymentActivity : UserSessionActivity() {
    @Inject
    lateinit var session: Session

    companion object {
        /**
         * Intent extra key; when the extra is absent the default of false opens the add-payment
         * view.
         */
        const val EXTRA_SHOW_PAYMENT_METHODS = "SHOW_PAYMENT_METHODS"
    }

    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        EazeApplication.graph.inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.setLightStatusBar(this)

        pushStartView(savedInstanceState)
    }

    private fun pushStartView(savedInstanceState: Bundle?) {
        // The controller is built on every call but pushed only when the router restored no root
        // from saved state.
        val controller = if (intent.getBooleanExtra(EXTRA_SHOW_PAYMENT_METHODS, false)) PaymentMethodsView() else AddPaymentView()
        router = Conductor.attachRouter(this, controller_container, savedInstanceState)
        if (!router.hasRootController()) {
            router.pushControllerWithTransition(controller)
        }
    }

    override fun hasUser() = session.hasUser()

    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The router pops its controllers first; the activity closes only when the router has
        // nothing left to pop.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }
}
