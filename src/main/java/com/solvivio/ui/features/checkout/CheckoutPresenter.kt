/*
 * Runs the checkout screen's data flow: it loads the delivery ETA and the session place, picks a
 * payment method, asks the order service for a price quote, and handles the outcome of placing the
 * order. getDeliveryInfo posts the cart for delivery info, then fetches the session's place, whose
 * depots decide which payment methods are enabled; initializePaymentSelector then restores a
 * stored card or an in-person option, or leaves checkout disabled. Each path that gets a quote
 * puts its total and license text on the bottom bar and enables it. Subscriptions go into
 * compositeDisposable, and cartId must be set before any request method runs.
 */
package com.solvivio.ui.features.checkout

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.DeliveryInfo
import com.solvivio.api.model.OrderInfo
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.model.QuoteResponseInfo
import com.solvivio.api.service.location.LocationService
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.PaymentActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.onClicked
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.blog.presenter.cartViewModelOf
import com.solvivio.ui.features.cart.CartViewModel
import com.solvivio.ui.features.firebase.FirebaseViewModel
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.features.menu.EazeMenuPresenter
import com.solvivio.ui.features.payment.PaymentMethodsType
import com.solvivio.ui.features.payment.PaymentMethodsMap
import com.solvivio.util.getOrderEtaString
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * The presenter gets its services from the DI component during construction, and it reads the
 * hosting activity and view models lazily from the view the first time they are used.
 */
class CheckoutPresenter(view: CheckoutView) : BasePresenter<CheckoutView>(view) {

    companion object {
        /**
         * Quote error code: the peak hours delivery fee went up since the quote was made
         */
        @JvmStatic
        val EXPIRED_QUOTE_FEE_INCREASED = 471

        /**
         * Quote error code: the peak hours delivery fee went down since the quote was made
         */
        @JvmStatic
        val EXPIRED_QUOTE_FEE_DECREASED = 470
    }

    /**
     * These services are filled by component.inject in the init block, so every method below can
     * use them once the constructor has returned.
     */
    @Inject lateinit var orderService: OrderService
    @Inject lateinit var session: Session
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var userService: UserService
    @Inject lateinit var analytics: Analytics

    /**
     * It is parsed with toInt on every request, so it must hold a decimal integer string, and it
     * must be set before the first request or log call.
     */
    lateinit var cartId: String
    /**
     * The owner assigns it; every subscription below is added to it, and
     * handleDeliveryAddressUpdate checks isDisposed before adding.
     */
    lateinit var compositeDisposable: CompositeDisposable

    var isDeliveryFeeWaived: Boolean = false

    /**
     * This is null when the hosting activity does not implement CheckoutInterface; then the ETA
     * and depot callbacks, and every bottomNav call, are skipped.
     */
    private val checkoutInterface: CheckoutInterface? by lazy {
        createCheckoutInterface(view)
    }

    /**
     * It starts at construction time and is replaced with the server's quote time after a
     * fee-change re-quote.
     */
    var quoteTime: Long = Date().time

    /**
     * It is sent with every quote request; the empty default means no promo code is given.
     */
    var promoCode: String = ""

    private val bottomNav: CartBottomNavView? by lazy {
        checkoutInterface?.bottomNav
    }

    /**
     * It is created on first access, which in this class happens only in handleOrderSuccess.
     */
    private val cartViewModel: CartViewModel by lazy {
        createCartViewModel(view)
    }

    private val firebaseViewModel: FirebaseViewModel by lazy {
        createFirebaseViewModel(view)
    }

    init {
        // Injection must come first, because the lateinit services throw if they are read before
        // this runs.
        component.inject(this)
    }

    /**
     * Get initial delivery info and place info to display in checkout
     */
    fun getDeliveryInfo() {
        // The loading flag keeps handleSelectPaymentMethod from opening the payment screen until a
        // payment path clears it.
        view.dataBinding.viewModel?.isLoading = true
        view.dataBinding.checkoutAddress.setText(session.currentDeliveryAddress)
        view.dataBinding.checkoutPaymentCta.text = null
        view.dataBinding.checkoutPaymentCta.setHint(R.string.checkout_loading_payment)

        // It is written inside flatMap, before the place lookup emits, and read in the success
        // callback; null and false both disable the bottom bar.
        var isSuccessful: Boolean? = null

        val disposable = orderService.postDeliveryForInfo(cartId.toInt())
            .flatMap { deliveryInfo: DeliveryInfo ->
                isSuccessful = handleGetDeliveryInfo(deliveryInfo)
                // A missing place id makes the !! throw inside the mapper, and RxJava routes that
                // to the error callback below.
                locationService.getPlaceInfo(session.currentDeliveryPlaceId!!)
            }
            .subscribe(
                { placeInfo: PlaceInfo ->
                    // initialize payment UI
                    initializePaymentSelector(placeInfo)

                    if (isSuccessful != true) {
                        bottomNav?.setDisabled()
                    }
                },
                { e: Throwable ->
                    logPaymentError("getDeliveryInfo()", e)
                    view.onError(e as Exception)
                }
            )
        disposable.addTo(compositeDisposable)
        // The view event is tracked once per call, as soon as the chain is subscribed, whatever
        // the requests later return.
        analytics.trackEvent(Events.CheckoutView())
    }

    /**
     * There are three outcomes: both ETA bounds present shows the ETA and returns true; reasonCode
     * 2 shows an informative closed-depot message; anything else shows a blocking error with the
     * server's reason or a generic one. For example, a null start with reasonCode 2 gives the
     * closed message and false.
     */
    private fun handleGetDeliveryInfo(deliveryInfo: DeliveryInfo): Boolean =
        if (!deliveryInfo.deliveryExpectedStartAt.isNullOrEmpty() && !deliveryInfo.deliveryExpectedEndAt.isNullOrEmpty()) {
            checkoutInterface?.onEtaCalculated(getOrderEtaString(view.context!!, deliveryInfo))
            true
        } else if (deliveryInfo.reasonCode == 2) {
            bottomNav?.setError(view.context!!.getString(R.string.menu_depot_closed), CartBottomNavView.ErrorLevel.LEVEL_INFORMATIVE)
            false
        } else {
            bottomNav?.setError(deliveryInfo.reason ?: view.context!!.getString(R.string.snackbar_api_error_message), CartBottomNavView.ErrorLevel.LEVEL_BLOCKING)
            false
        }

    fun showLocationPicker() {
        // The request code is taken from EazeMenuPresenter, so the view's result handler has to
        // match that code, not one of its own.
        val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(view.activity)
        view.startActivityForResult(intent, EazeMenuPresenter.PLACE_AUTOCOMPLETE_REQUEST_CODE)
    }

    fun handleDeliveryAddressUpdate(data: Intent?) {
        // It is filled with the current place's depot ids in the first step, before the picked
        // place is looked up, so the comparison below sees the full list.
        val depotIds = mutableListOf<Int>()
        val place = PlaceAutocomplete.getPlace(view.context, data)

        val disposable = locationService.getPlaceInfo(session.currentDeliveryPlaceId!!)
            .flatMap { placeInfo ->
                placeInfo.depots.forEach { depot ->
                    depotIds.add(depot.id)
                }
                locationService.getPlaceInfo(place.id)
            }
            .subscribe(
                { placeInfo ->
                    // only switch when the new address is served by the same depots
                    val isSameDepot = placeInfo.depots.isNotEmpty() && depotIds.containsAll(placeInfo.depots.map { it.id })

                    // For example, current depots [3, 5] and new depots [5] switch the address;
                    // new [5, 7] or an empty list raise a depot error instead.
                    if (isSameDepot) {
                        session.saveCurrentDeliveryPlaceId(place.id)
                        session.saveCurrentDeliveryAddress(placeInfo.fullAddress)
                        bottomNav?.clearError()
                        view.resetView()
                        view.initView()
                    } else {
                        checkoutInterface?.onDepotError(placeInfo)
                    }
                    // These run in both branches, so the bar is re-enabled and the address text
                    // refreshed even when the switch was refused.
                    bottomNav?.setEnabled()
                    view.updateCheckoutAddress()
                },
                { e: Throwable ->
                    bottomNav?.setError(e.message ?: view.context!!.getString(R.string.snackbar_api_error_message))
                }
            )
        // The picker's result arrives before the view is attached again, while its container is
        // still disposed; the update then runs on its own.
        if (!compositeDisposable.isDisposed) disposable.addTo(compositeDisposable)
    }

    private fun initializePaymentSelector(placeInfo: PlaceInfo) {
        // Payment methods come from the first non-carrier depot that lists any.
        val paymentMethods =
            placeInfo.depots.find { it.isCarrierDepot.not() && it.enabledPaymentMethods != null }?.enabledPaymentMethods ?: emptyArray()

        // The view model gets the depot's methods, or an empty array when no depot qualifies.
        view.dataBinding.viewModel?.setEnabledPaymentMethods(paymentMethods)

        // The stored value is either a PaymentMethodsMap key, meaning an in-person type, or an
        // external card id.
        val paymentMethod = session.getSelectedCreditCardId()

        if (paymentMethod.isNullOrEmpty()) {

            setupDefaultPaymentButton()
        } else if (!PaymentMethodsMap.keys.contains(paymentMethod)) {
            // set the last card used on the account's card list
            val disposable = orderService.getCreditCards(session.user?.id!!.toString())
                .flatMap { listCardsInfo ->
                    val filteredCards = listCardsInfo.cards.filter { card -> !card.isExpired() }
                    // If the stored id matches no unexpired card, the first unexpired card is
                    // used; for example, cards [A expired, B, C] with id "C" select C, and with id
                    // "X" select B.
                    if (filteredCards.isNotEmpty()) {
                        val selectedCard = filteredCards.firstOrNull { innerCard ->
                            if (paymentMethod.isNullOrEmpty()) {
                                innerCard.default == true
                            } else {
                                innerCard.externalCardId == paymentMethod
                            }
                        } ?: filteredCards[0]
                        view.dataBinding.viewModel?.isLoading = false
                        view.dataBinding.viewModel?.setCard(selectedCard)
                        view.dataBinding.viewModel?.paymentMethodsType = PaymentMethodsType.PAYMENT_CARD.label
                    } else {
                        setupDefaultPaymentButton()
                    }
                    // The quote uses the type just set; if that has no map entry, it falls back to
                    // the card label's code, then to 0.
                    orderService.postCartForQuote(
                        cartId.toInt(),
                        PaymentMethodsMap[view.dataBinding.viewModel?.paymentMethodsType] ?: PaymentMethodsMap[PaymentMethodsType.PAYMENT_CARD.label]
                        ?: 0,
                        promoCode
                    )
                }
                .subscribe(
                    { quoteResponseInfo ->
                        setDispensaryLicenseInfo(quoteResponseInfo)
                        // The bar shows the quote's chargeAmount as the total, and only a
                        // successful quote enables checkout.
                        bottomNav?.setTotalPriceWithChange(quoteResponseInfo.priceInfo.chargeAmount)
                        bottomNav?.setEnabled()
                    },
                    { e ->
                        view.onError(e as Exception)
                        setupDefaultPaymentButton()
                    }
                )
            disposable.addTo(compositeDisposable)
        } else {
            // if the payment method is the pay in person option
            setInPersonPayment(paymentMethods, paymentMethod)
        }
    }

    /**
     * The caller only reaches here when paymentMethod is a key of PaymentMethodsMap, so the lookup
     * below finds a code.
     */
    private fun setInPersonPayment(paymentMethods: Array<String>, paymentMethod: String) {
        view.dataBinding.viewModel?.isLoading = false
        view.dataBinding.viewModel?.setEnabledPaymentMethods(paymentMethods)
        view.dataBinding.viewModel?.paymentMethodsType = paymentMethod
        val disposable = orderService.postCartForQuote(cartId.toInt(), PaymentMethodsMap[paymentMethod]!!, promoCode)
            .subscribe(
                { quoteResponseInfo ->
                    setDispensaryLicenseInfo(quoteResponseInfo)
                    bottomNav?.setTotalPriceWithChange(quoteResponseInfo.priceInfo.chargeAmount)
                    bottomNav?.setEnabled()
                },
                { e ->
                    view.onError(e as Exception)
                    setupDefaultPaymentButton()
                }
            )
        disposable.addTo(compositeDisposable)
    }

    /**
     * Clearing loading lets the user open the payment screen to pick a method, while checkout
     * stays disabled until one is quoted.
     */
    private fun setupDefaultPaymentButton() {
        view.dataBinding.viewModel?.isLoading = false
        bottomNav?.setDisabled()
    }

    /**
     * True if the code reports a changed peak hours delivery fee on an expired quote
     */
    internal fun isDeliveryFeeChanged(code: Int): Boolean {
        // For example, 471 and 470 return true, and any other code, such as 400, returns false.
        return code == EXPIRED_QUOTE_FEE_INCREASED || code == EXPIRED_QUOTE_FEE_DECREASED
    }

    /**
     * Set up the checkout click and keep the checkout button disabled until a payment method is set
     */
    fun setupHandleCheckout() {
        // On success the order is placed. On 470/471 the cart is re-quoted. Any other response
        // shows the server's message (PlaceOrderSuccess / PlaceOrderError).
        bottomNav?.onClicked(SetupHandleCheckoutAction(this))

        // Removing the drawables and hiding the CVC fields leaves only the method text on the
        // payment row.
        view.dataBinding.checkoutPaymentCta.setCompoundDrawables(null, null, null, null)

        view.dataBinding.checkoutCvcLabel.visibility = View.GONE
        view.dataBinding.checkoutCvc.visibility = View.GONE

        bottomNav?.setDisabled()
    }

    internal fun handleOrderSuccess() {
        // The menu opens once the cart has been cleared, or its clearing has failed: the order is
        // placed either way.
        cartViewModel.clear().onErrorComplete().subscribe {
            dismissProgressDialog()

            val intent = Intent(view.activity, EazeMenuActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            openActivity(intent)
            // Finishing the activity after starting the menu removes checkout from the screen
            // stack.
            view.activity?.finish()
        }
    }

    @Throws(IOException::class)
    internal fun handleOrderError(response: Response<OrderInfo>) {
        dismissProgressDialog()
        try {
            // Either a body that is not JSON or a body without "message" throws JSONException,
            // which shows the generic error instead; an IOException from reading the body leaves
            // the method.
            val errorString = JSONObject(response.errorBody()?.string()).getString("message")
            // The log line carries the HTTP code and the Request-Id response header, so one
            // failure can be traced on the server.
            logPaymentError(
                "${response.code()} Error from POST /orders requestId = ${response.headers()["Request-Id"]}",
                Exception(errorString)
            )
            view.onError(Exception(errorString))
        } catch (ex: JSONException) {
            view.onError(Exception(view.context?.getString(R.string.snackbar_api_error_message)))
        }
    }

    internal fun checkForPriceChange(code: Int) {
        // The type's code is resolved with the same fallback chain as the initial quote: the
        // current type, then card, then 0.
        val paymentMethod = PaymentMethodsMap[view.dataBinding.viewModel?.paymentMethodsType]
            ?: PaymentMethodsMap[PaymentMethodsType.PAYMENT_CARD.label] ?: 0

        val disposable = orderService.postCartForQuote(
            cartId.toInt(), paymentMethod,
            promoCode
        )
            .subscribe(
                { info ->
                    // update total price w/ new change amount
                    val totalPrice: Double = info.priceInfo.chargeAmount + info.peakInfo?.current?.deliveryFee!!
                    bottomNav?.setTotalPriceWithChange(totalPrice)
                    setDispensaryLicenseInfo(info)
                    dismissProgressDialog()

                    // update checkout info with the new ETA
                    getDeliveryInfo()

                    // show a peak pricing adjusted message
                    quoteTime = info.quoteTime!!.time
                    // The later getDeliveryInfo call reloads the address, ETA and payment state,
                    // so the checkout screen matches the new quote.
                    if (code == EXPIRED_QUOTE_FEE_INCREASED) {
                        val alertMessage = view.context?.getString(R.string.order_peak_fees_increased, totalPrice.toString())
                        view.showAlertDialog { builder -> builder.setMessage(alertMessage) }
                    } else {
                        view.showAlertDialog { builder -> builder.setMessage(R.string.order_peak_fees_decreased) }
                    }
                },
                { e ->
                    dismissProgressDialog()
                    logPaymentError("Error on POST /quotes after peak hours", e)
                    view.onError(e as Exception)
                }
            )
        disposable.addTo(compositeDisposable)
    }

    /**
     * Handles taps on the "change" / "Add a Card" button, opening the PaymentActivity
     * with the list of payment methods.
     */
    fun handleSelectPaymentMethod(view: View) {
        // The tap is tracked before the loading check, so taps that open nothing are counted too.
        analytics.trackEvent(Events.SelectPaymentMethodAddCardTap())

        // if we are in loading state, don't allow user to open payment activity
        if (this.view.dataBinding.viewModel?.isLoading == false) {
            // open the payment methods screen
            val intent = Intent(this.view.context, PaymentActivity::class.java)
            // The parameter shadows the presenter's view, so this.view is used above to reach the
            // checkout view.
            intent.putExtra("SHOW_PAYMENT_METHODS", true)
            openActivity(intent)
        }
    }

    /**
     * The message joins msg, cartId and the user id, so a missing user prints as "null" in the
     * log.
     */
    private fun logPaymentError(msg: String = "", throwable: Throwable) {
        Timber.e(
            msg +
                " cartId " +
                cartId +
                " userId " +
                session.user?.id,
            throwable
        )
    }

    private fun setDispensaryLicenseInfo(quoteResponse: QuoteResponseInfo) {
        // The context is null once the view is detached, and then the license text is left
        // unchanged.
        if (view.context != null) {
            view.dataBinding.checkoutLicense.text = String.format(
                view.context!!.getString(R.string.checkout_license_info),
                quoteResponse.dispensaryName,
                quoteResponse.depotAdultUseLicense
            )
        }
    }
}

/**
 * A safe cast returns null when the activity does not implement CheckoutInterface.
 */
private fun createCheckoutInterface(view: CheckoutView): CheckoutInterface? = view.activity as? CheckoutInterface

private fun createCartViewModel(view: CheckoutView): CartViewModel = cartViewModelOf(view)

/**
 * ViewModelProviders scopes it to the activity, so everything in that activity shares one
 * instance.
 */
private fun createFirebaseViewModel(view: CheckoutView): FirebaseViewModel =
    ViewModelProviders.of(view.activity as AppCompatActivity).get(FirebaseViewModel::class.java)
