/*
 * Drives an order-tracking screen for the signed-in user. Setup chains user status, order status
 * and order info calls to fill the step indicator, item list and view model, and logs checkout
 * analytics. Polling then re-reads the pending order on a fixed delay, updating stepper, heading
 * and toolbar title; when that read fails, the last order decides whether to open the rating or
 * canceled screen. The shouldPollForOrder flag, set by startOrderPolling and cleared by
 * stopOrderPolling, decides whether each finished poll schedules another. A support bottom sheet
 * offers a cancel dialog gated on picking a reason.
 */
package com.solvivio.ui.features.eta

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import com.bluelinelabs.conductor.RouterTransaction
import com.cocosw.bottomsheet.BottomSheet
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.OrderInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.showSupportDialog
import com.solvivio.ui.showTaxesFeesDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.earncredit.EarnCreditView
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.widget.HintArrayAdapter
import com.solvivio.ui.widget.OrderEtaStepperView
import com.solvivio.util.getOrderEtaString
import com.solvivio.util.getOrderProgress
import com.solvivio.util.getPendingOrderObservable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

class OrderEtaPresenter(view: OrderEtaView) : BasePresenter<OrderEtaView>(view) {

    val TAG = OrderEtaPresenter::class.java.simpleName

    // Delay between order status polls, in milliseconds
    val ORDER_ETA_POLLING_INTERVAL = 60000

    @Inject lateinit var analytics: Analytics
    @Inject
    lateinit var orderService: OrderService
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var userService: UserService
    /**
     * Collects setup and title-update subscriptions; being lateinit, it must be assigned before
     * setupInitialViews subscribes or a poll succeeds, or those accesses throw.
     */
    lateinit var initDisposable: CompositeDisposable
    /**
     * Read each time a poll finishes; clearing it stops the loop after the poll already posted,
     * not immediately.
     */
    private var shouldPollForOrder = false
    /**
     * Last text picked in the cancel spinner, used as the cancel reason only when the free-text
     * notes are empty.
     */
    var selectedReason: String? = null

    init {
        component.inject(this)
    }

    /**
     * The request chain is built only for a user with a positive id; the progress dialog is shown
     * before that check.
     */
    fun setupInitialViews() {
        showProgressDialog()

        // Written inside the first flatMap and read by the second, so getOrderInfo uses the
        // delivery order id from user status, or 0 when that id is null.
        var orderId: Int = 0
        if (session.user?.id != null && session.user?.id!! > 0) {
            val userStatusObservable = userService.getUserStatus(session.user?.id!!)

            val orderStatusObservable = userStatusObservable.flatMap { userStatusInfo ->
                orderId = userStatusInfo.deliveryOrderId ?: 0
                orderService.getOrderStatus(orderId)
            }

            // Stepper and status are filled from the status response before full order info is
            // requested, so they update even if that later call fails.
            val orderInfoObservable = orderStatusObservable.flatMap { orderStatusInfo ->
                val index = getOrderProgress(orderStatusInfo)

                view.dataBinding.etaStepper?.setStep(view.context!!, index)
                view.dataBinding.viewModel?.orderStatus = orderStatusInfo

                orderService.getOrderInfo(orderId)
            }

            // Any error along the chain lands in the second lambda, which hides the progress
            // dialog and opens the menu activity instead.
            val disposable = orderInfoObservable.subscribe({ orderInfo ->
                dismissProgressDialog()

                // The keys eta and delivery.eta carry the same estimated delivery time.
                val eventAttributes = mutableMapOf(
                        "orderId" to orderInfo.id.toString(),
                        "cart.size" to orderInfo.products.size.toString(),
                        "delivery.available" to "true",
                        "location.coordinates" to orderInfo.delivery.location.toString(),
                        "eta" to orderInfo.delivery.estimatedDeliveryDateTime,
                        "paymentMethod" to orderInfo.paymentMethod.toString(),
                        "delivery.eta" to orderInfo.delivery.estimatedDeliveryDateTime
                )

                // A first order logs CheckoutSuccessFirst in addition to, not instead of,
                // CheckoutSuccess.
                if (orderInfo.isFirst) {
                    analytics.trackEvent(Events.CheckoutSuccessFirst(eventAttributes))
                }

                analytics.trackEvent(Events.CheckoutSuccess(eventAttributes))

                view.dataBinding.etaItemsList?.layoutManager =
                        LinearLayoutManager(view.context)
                view.dataBinding.etaItemsList?.adapter =
                        OrderListAdapter(orderInfo.products)

                view.dataBinding.viewModel?.orderInfo = orderInfo
            }, {
                dismissProgressDialog()

                val intent = Intent(view.context, EazeMenuActivity::class.java)
                openActivity(intent)
            })

            initDisposable += disposable
        }
    }

    fun startOrderPolling() {
        shouldPollForOrder = true
        startOrderPollingInternal()
    }

    fun stopOrderPolling() {
        shouldPollForOrder = false
    }

    /**
     * Each call posts one runnable on a Handler bound to the calling thread's looper; after the
     * 60000 ms delay it fetches the pending order, and every success or failure path reposts
     * itself only while shouldPollForOrder is true.
     */
    internal fun startOrderPollingInternal() {
        val handler = Handler()
        handler.postDelayed(
                {
                    val observable = getPendingOrderObservable(userService,
                            orderService, session)

                    observable.subscribe({ orderStatusInfo ->
                        view.dataBinding.viewModel?.orderStatus = orderStatusInfo

                        val progress = getOrderProgress(orderStatusInfo)
                        view.dataBinding.etaStepper?.setStep(view.context!!, progress)

                        // The progress value indexes the status string array, so getOrderProgress
                        // must return an index within that array.
                        view.dataBinding.etaTitle?.text =
                                view.context!!.resources.getStringArray(R.array.order_eta_progress_status)[progress]
                        // At the arriving step the title is a fixed string; otherwise it is the
                        // ETA text built from the status.
                        val title =
                                if (progress == OrderEtaStepperView.ORDER_PROGRESS_IS_ARRIVING)
                                    view.context?.getString(R.string.order_eta_arriving) ?: ""
                                else getOrderEtaString(view.context!!, orderStatusInfo)

                        // The toolbar update is done through updateTitleRx, which runs its action
                        // on the main thread.
                        val disposable = updateTitleRx(title).subscribe()
                        initDisposable += disposable

                        if (shouldPollForOrder) {
                            Timber.d("Order received")
                            startOrderPollingInternal()
                        }
                    }, {
                        // No pending order: look at the last order to decide where to go
                        val lastOrderObservable = orderService.getLastOrder(session.user!!.id!!)
                        // Reached when the pending-order call errors; the newest item of the
                        // last-order response decides whether polling ends with a navigation or
                        // continues.
                        lastOrderObservable.subscribe({ orderHistoryInfo ->
                            if (!orderHistoryInfo.items.isEmpty()) {
                                val orderInfo = orderHistoryInfo.items[0]

                                // Example: last order 42 delivered, unrated, skip order 17, so 42
                                // goes to rating; had the skip order been 42, it would fall
                                // through to the cancel check and then keep polling.
                                if (orderInfo?.customerRating == null
                                        && orderInfo?.isOrderDelivered() ?: false
                                        && orderInfo?.id != session.getSkipOrder()) {

                                    stopOrderPolling()

                                    // Polling is stopped first so no later poll runs over the
                                    // replaced screen; a null deliveredAt throws here.
                                    view.router.replaceTopController(RouterTransaction.with(OrderRateView.newInstance(orderInfo!!.id!!, orderInfo!!.deliveredAt
                                            ?: throw NullPointerException())))

                                } else if (orderInfo?.isOrderCanceled() ?: false) {
                                    stopOrderPolling()

                                    view.router.replaceTopController(RouterTransaction.with(OrderCanceledView.newInstance(orderInfo!!.status)))

                                } else if (shouldPollForOrder) {
                                    // Still under way: the pending-order call failed only this time.
                                    startOrderPollingInternal()
                                }
                            } else if (shouldPollForOrder) {
                                // An empty history keeps polling rather than navigating.
                                Timber.d("Order not found")

                                startOrderPollingInternal()
                            }


                        }, { if (shouldPollForOrder) startOrderPollingInternal() })
                    })
                }, ORDER_ETA_POLLING_INTERVAL.toLong())

    }


    /**
     * The view parameter is the tapped Android view, separate from this.view; its context must be
     * an Activity for the cast and inflate.
     */
    fun doGetHelp(view: View) {
        val orderInfo = this.view.dataBinding.viewModel?.orderInfo

        val dialogView = (view.context as Activity).layoutInflater
                .inflate(R.layout.view_dlg_cancel, null)

        // The first reason is a hint entry, which the selection listener treats as no choice.
        val reasons = view.context.resources.getStringArray(R.array.cancel_reasons)
        val adapter = HintArrayAdapter(
                view.context,
                android.R.layout.simple_spinner_item,
                reasons)
        adapter.setDropDownViewResource(
                android.R.layout.simple_dropdown_item_1line)

        val dropdown = dialogView.findViewById<Spinner>(R.id.view_dlg_cancel_dropdown)
        dropdown.adapter = adapter

        val dialog = AlertDialog.Builder(this.view.context ?: throw NullPointerException())
                .setTitle(R.string.order_cancel_confirm_title)
                .setMessage(R.string.order_cancel_confirm_body)
                .setPositiveButton(R.string.order_cancel_cta_yes, { _, _ ->
                    val notes = dialogView.findViewById<EditText>(R.id.view_dlg_cancel_text)
                    // Typed notes take priority; only empty notes fall back to the spinner choice.
                    var reason: String? = notes.text.toString()

                    if (reason.isNullOrEmpty()) {
                        reason = selectedReason
                    }

                    // A missing order id throws inside the click listener rather than sending a
                    // request.
                    this.orderService.cancelOrder(orderInfo?.id ?: throw NullPointerException(), reason)
                            .subscribe({

                                stopOrderPolling()

                                // setRoot clears the back stack, so the user cannot return to the
                                // tracking screen after cancelling.
                                this.view.router.setRoot(RouterTransaction.with(OrderCanceledView.newInstance(OrderInfo.ORDER_STATUS_CANCELED_BY_PATIENT)))
                            }, { this.view.onError(it as Exception) })
                })
                .setNegativeButton(R.string.order_cancel_cta_no, { dialogInterface, _ -> dialogInterface.dismiss() })
                .setView(dialogView)
                .create()

        // The confirm button starts disabled each time the dialog shows and is enabled only by
        // picking a non-hint reason.
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false }

        dropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                btnPositive.isEnabled = false
            }

            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                // Position 0 is the hint, so confirm stays disabled for it.
                btnPositive.isEnabled = position != 0

                // Remember the chosen reason; the first entry is only a hint
                selectedReason = "${parent?.getItemAtPosition(position)}"
            }
        }

        // The cancel dialog built above is shown only when the cancel item is chosen; other
        // unknown items do nothing.
        BottomSheet.Builder(this.view.context, R.style.BottomSheet_StyleDialog).title(this.view.context?.resources?.getString(R.string.order_eta_sheet_title)).sheet(R.menu.order_support_bottom_sheet_menu).listener { _, which ->
            when (which) {
                R.id.bottom_sheet_cancel -> dialog.show()
                R.id.bottom_sheet_contact -> this.view.showSupportDialog()
                else -> {
                }
            }
        }.show()

    }


    /**
     * Pushes rather than replaces, so back returns to this screen.
     */
    fun doReferral(view: View) {
        this.view.router.pushController(RouterTransaction.with(EarnCreditView()))
    }

    /**
     * Nothing runs until subscribed; both scheduler calls target the main thread, so the toolbar
     * is touched there.
     */
    fun updateTitleRx(title: String): Completable {
        return Completable.fromAction {
            view.toolbarHelper?.setTitle(title)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    fun showTaxesFeesDialog(view: View) {
        // The dialog opens only once order info with price details has loaded; before that the tap
        // does nothing.
        this.view.dataBinding.viewModel?.orderInfo?.priceInfo?.let {
            this.view.showTaxesFeesDialog(it)
        }
    }

}
