/*
 * Hosts checkout. onCreate sets up the collapsing toolbar, loads a static map of the session's
 * delivery address into the header, reads cart details from the intent extras, primes the bottom
 * bar and attaches a Conductor router. On a fresh start the router's root is a CheckoutView built
 * from those extras. The activity implements CheckoutInterface and the toolbar helper, so its
 * controllers can set the ETA subtitle, report depot errors, and collapse or expand the app bar.
 * Back presses go to the router before the activity.
 */
package com.solvivio.ui.features.checkout

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.solvivio.R
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.UserSessionActivity
import com.solvivio.ui.pushControllerWithTransition
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.util.CollapsibleToolbarHelper
import com.solvivio.util.MapUtils
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_checkout.*

class CheckoutActivity: UserSessionActivity(), CheckoutInterface, CollapsibleToolbarHelper {
    // Extras the caller puts on the intent; only the promo code has an explicit fallback when it
    // is absent.
    companion object {
        const val EXTRA_CART_ID = "CART_ID"
        const val EXTRA_CART_QTY = "CART_QTY"
        const val EXTRA_CART_PRICE = "CART_PRICE"
        const val EXTRA_IS_DELIVERY_FEE_WAIVED = "EXTRA_IS_DELIVERY_FEE_WAIVED"
        const val EXTRA_QUOTE_TIME = "QUOTE_TIME"
        const val EXTRA_PROMO_CODE = "EXTRA_PROMO_CODE"
    }

    lateinit var router: Router

    @Inject lateinit var session: Session
    @Inject lateinit var orderService: OrderService

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        // Injection must precede loadMap, which reads the lateinit session, or it throws as
        // uninitialized.
        EazeApplication.graph.inject(this)

        setSupportActionBar(toolbar)
        collapsing_toolbar.title = resources.getString(R.string.checkout_title)
        collapsing_toolbar.setExpandedTitleTextColor(ColorStateList.valueOf(Color.WHITE))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        loadMap()

        // If the typeface cannot be created, the failure is swallowed and the expanded title keeps
        // its default typeface.
        try {
            collapsing_toolbar.setExpandedTitleTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL))
        } catch (e: Exception) {}


        // Starting without extras throws here. Missing number and boolean keys read as 0, 0.0,
        // false and 0L, and a missing cart id reads as null.
        val cartId = intent.extras.getString(EXTRA_CART_ID)
        val cartQty = intent.extras.getInt(EXTRA_CART_QTY)
        val cartPrice = intent.extras.getDouble(EXTRA_CART_PRICE)
        val isDeliveryFeeWaived = intent.extras.getBoolean(EXTRA_IS_DELIVERY_FEE_WAIVED)
        val quoteTime = intent.extras.getLong(EXTRA_QUOTE_TIME)
        val promoCode = intent.extras.getString(EXTRA_PROMO_CODE, "")

        bottomNav.apply {
            visibility = View.VISIBLE
            setQty(cartQty)
            setTotalPriceWithChange(cartPrice)
            setLabel(R.string.checkout_cta)
        }

        // attachRouter restores the saved controller stack. The root is pushed only when none
        // exists, so recreation does not stack a second CheckoutView.
        router = Conductor.attachRouter(this, controller_container_drawer, savedInstanceState)
        if (!router.hasRootController()) {
            router.pushControllerWithTransition(CheckoutView.newInstance(
                    cartId,
                    isDeliveryFeeWaived,
                    quoteTime,
                    promoCode))
        }
    }

    override fun setTitle(title: String) {
        collapsing_toolbar.title = title
    }

    // The router pops its controllers first; the activity finishes only when the router has
    // nothing left to handle.
    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    // The checkout_subtitle resource must contain one placeholder for the ETA text.
    override fun onEtaCalculated(eta: String) {
        toolbar_subtitle.text = String.format(getString(R.string.checkout_subtitle), eta)
    }

    override val bottomNav: CartBottomNavView
        get() = checkout_bottom_nav

    // The up arrow goes through onBackPressed, so it pops controllers just as the hardware back
    // button does.
    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // The map is as wide as the screen in pixels and as tall as the expanded toolbar. The !!
    // throws if the session has no current delivery address.
    override fun loadMap() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        val mapUrl = MapUtils.createStyledMapUrl(
                this,
                dm.widthPixels,
                resources.getDimensionPixelSize(R.dimen.toolbar_expanded_height),
                session.currentDeliveryAddress!!
        )

        Picasso.with(this).load(mapUrl).into(map_image)
    }

    /**
     * The picked address is not served by this cart's depots, so the order stays at the current
     * address.
     */
    override fun onDepotError(placeInfo: PlaceInfo) {
        // An empty depot list means no service at all; otherwise the address only misses this
        // cart's depots. Either way the dialog just closes on OK.
        AlertDialog.Builder(this)
                .setMessage(if (placeInfo.depots.isEmpty()) R.string.menu_no_service_msg else R.string.checkout_depot_error)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun hasUser(): Boolean = session.hasUser()

    // Collapses instantly and locks dragging, so the user cannot pull the bar open until
    // expandToolbar animates it back and unlocks it.
    override fun collapseToolbar() {
        app_bar_layout.setExpanded(false, false)
        setAppBarDraggable(false)
    }

    override fun expandToolbar() {
        app_bar_layout.setExpanded(true, true)
        setAppBarDraggable(true)
    }

    // Creates a default behavior if the params lack one. Each call then replaces the drag
    // callback, whose canDrag returns the captured flag.
    private fun setAppBarDraggable(isDraggable: Boolean) {
        (app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams).apply {
            if (behavior == null) {
                behavior = AppBarLayout.Behavior()
            }

            (behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isDraggable
                }
            })
        }
    }
}
