/*
 * Shows the state of the user's pending or most recent order, using a collapsing toolbar whose
 * header is a map image of the delivery address and whose title holds the ETA. onCreate fetches
 * the pending order behind a progress dialog, and both outcomes lead to pushStartView, which
 * attaches the Conductor router and picks the start controller. When there is no pending order,
 * the last order decides between a rating screen, a canceled screen, or leaving for the menu
 * activity. Both subscriptions share one CompositeDisposable, which is disposed in onDestroy. The
 * router is assigned only inside those callbacks, so back handling needs pushStartView to have run
 * first.
 */
package com.solvivio.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.DisplayMetrics
import android.view.MenuItem

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.solvivio.R
import com.solvivio.api.model.OrderStatusInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.features.eta.OrderCanceledView
import com.solvivio.ui.features.eta.OrderEtaView
import com.solvivio.ui.features.eta.OrderRateView
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.util.CollapsibleToolbarHelper
import com.solvivio.util.MapUtils
import com.solvivio.util.getOrderEtaString
import com.solvivio.util.getPendingOrderObservable
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_checkout.*
import kotlinx.android.synthetic.main.activity_checkout.view.*

class OrderEtaActivity : UserSessionActivity(), CollapsibleToolbarHelper {
    @Inject
    lateinit var orderService: OrderService
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var userService: UserService

    lateinit var compositeDisposable: CompositeDisposable
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)

        // Injection must happen before session is read for the map URL below.
        EazeApplication.graph.inject(this)

        compositeDisposable = CompositeDisposable()

        // Width is the full screen width in pixels and height is the expanded toolbar height, so
        // the map image fills the expanded header.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val mapWidth = metrics.widthPixels
        val mapHeight = resources.getDimensionPixelSize(R.dimen.toolbar_expanded_height)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        collapsing_toolbar.title = getString(R.string.checkout_calculating)
        collapsing_toolbar.toolbar_subtitle.text = getString(R.string.order_eta_subtitle)
        collapsing_toolbar.setExpandedTitleTextColor(ColorStateList.valueOf(Color.WHITE))
        try {
            collapsing_toolbar.setExpandedTitleTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL))
        } catch (e: Exception) {
            // do nothing, just leave the default font
        }

        // Throws if the session has no delivery address.
        val mapUrl = MapUtils.createStyledMapUrl(this, mapWidth, mapHeight, session.currentDeliveryAddress!!)
        Picasso.with(this).load(mapUrl).into(map_image)

        checkout_bottom_nav.gone()

        // The dialog is dismissed in both the success and the error callback.
        showProgressDialog()

        // On success the order status replaces the placeholder title; on error, null is passed on,
        // which makes pushStartView look up the last order instead.
        getPendingOrderObservable(userService, orderService, session)
                .subscribe(Consumer() {
                    dismissProgressDialog()

                    collapsing_toolbar.title = getOrderEtaString(this, it)
                    pushStartView(savedInstanceState, it)
                }, Consumer {
                    dismissProgressDialog()

                    pushStartView(savedInstanceState, null)
                })
                .addTo(compositeDisposable)
    }

    private fun pushStartView(savedInstanceState: Bundle?, orderStatusInfo: OrderStatusInfo?) {
        // Passing savedInstanceState lets the router restore its controllers after recreation, so
        // a root is pushed only when none was restored.
        router = Conductor.attachRouter(this, controller_container_drawer, savedInstanceState)
        if (orderStatusInfo != null) {
            if (!router.hasRootController()) {
                router.pushControllerWithTransition(OrderEtaView())
            }
        } else {
            // With no user in the session this throws at once, before any request is made.
            orderService.getLastOrder(session.user?.id ?: throw NullPointerException())
                    .subscribe(Consumer {
                        // The first item of the response is taken as the last order.
                        val lastOrderInfo = it.items[0]
                        // A delivered order opens the rating view, which needs a non-null delivery
                        // time; a canceled order opens the canceled view with its status; any
                        // other status gives null.
                        val controller: Controller? = when {
                            lastOrderInfo.isOrderDelivered() -> OrderRateView.newInstance(lastOrderInfo.id,
                                    lastOrderInfo.deliveredAt!!)
                            lastOrderInfo.isOrderCanceled() -> OrderCanceledView.newInstance(lastOrderInfo.status)
                            else -> null
                        }
                        // With no controller, or with a root already restored, the user is sent to
                        // the menu; for example, a last order that is neither delivered nor
                        // canceled ends here.
                        if (!router.hasRootController() && controller != null) {
                            router.pushControllerWithTransition(controller)
                        } else {
                            startMenu()
                        }
                    }, Consumer { startMenu() })
                    .addTo(compositeDisposable)
        }
    }

    private fun startMenu() {
        val menuIntent = Intent(this, EazeMenuActivity::class.java)
        // CLEAR_TOP removes activities above an existing menu instance, and finish also drops this
        // screen from the back stack.
        menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(menuIntent)
        finish()
    }

    // The Up button goes through the same back path as the system back key.
    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The router pops its own controllers first; the activity closes only when it has nothing
        // left to pop.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun hasUser() = session.hasUser()

    // Collapses with animation and locks dragging so the user cannot pull the header back open;
    // expandToolbar undoes both.
    override fun collapseToolbar() {
        app_bar_layout.setExpanded(false, true)
        setAppBarDraggable(false)
    }

    override fun expandToolbar() {
        app_bar_layout.setExpanded(true, true)
        setAppBarDraggable(true)
    }

    // A default behavior is created when none is set so a drag callback can be attached; each call
    // replaces the callback, which returns the captured flag.
    private fun setAppBarDraggable(isDraggable: Boolean) {
        val params = app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams
        if (params.behavior == null) params.behavior = AppBarLayout.Behavior()

        val behaviour = params.behavior as AppBarLayout.Behavior
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = isDraggable
        })
    }

    override fun setToolbarImage(imageUrl: String?) {
        super.setToolbarImage(imageUrl)
    }

    // Writes to the collapsing toolbar instead of the activity title so the ETA text shows in the
    // header.
    override fun setTitle(title: String) {
        collapsing_toolbar.title = title
    }

    override fun setSubtitle(subtitle: String) {
        super.setSubtitle(subtitle)
    }

    override fun setBackAffordance() {
        super.setBackAffordance()
    }

    override fun setOverlayColor(@ColorRes overlayColor: Int?) {
        super.setOverlayColor(overlayColor)
    }

    override fun onDestroy() {
        // Disposing stops pending order callbacks from touching views or the router after
        // destruction.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
