/*
 * Drives the menu screen: it settles on a delivery place from the session, the device location or
 * the place picker, then loads place info, footer warnings and the menu into a list adapter. The
 * delivery place id and address are observable properties whose setters start the next step: an
 * empty id opens the picker, and a new address loads the menu once an id is present. A place found
 * by location lookup or picked by the user passes through PlaceInfoConsumer. That consumer may
 * show the out-of-service dialog, ask for a street address, or ask to clear a non-empty cart
 * before it saves the place to the session. When remote config allows shopping, a cart observer
 * keeps the bottom bar's count and total in step; otherwise the cart is cleared. Subscriptions go
 * into compositeDisposable, which must be assigned before any method that subscribes is called.
 */
package com.solvivio.ui.features.menu

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.net.NetworkInfo
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.api.model.MenuInfo
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.service.location.LocationService
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.launchChromeTab
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.blog.presenter.cartBottomNavViewOf
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.cart.CartItem
import com.solvivio.ui.features.cart.CartView
import com.solvivio.ui.features.cart.CartViewModel
import com.solvivio.ui.features.menu.groups.EazeMenuGroupView
import com.solvivio.ui.features.product.ProductDetailsActivity
import com.solvivio.util.EazeLocationManager
import com.solvivio.util.formatDate
import com.solvivio.util.getPendingOrderObservable
import com.solvivio.util.utcStringToDateTimeWithZone
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import org.joda.time.DateTime

/**
 * The view is used for its context, activity, router and data binding, so most methods need it
 * attached; the injected fields are filled in the init block below.
 */
class EazeMenuPresenter(view: EazeMenuView) : BasePresenter<EazeMenuView>(view) {
    /**
     * Holds the ids of the depots of the last place whose menu loaded or was set.
     * PlaceInfoConsumer checks a newly picked place against this list to decide whether the cart
     * must be confirmed.
     */
    private val depotIds = ArrayList<Int>()
    /**
     * Analytics payload sent with each menu view event. Every key starts as an empty string except
     * the authenticated flag, and later loads overwrite entries in place.
     */
    val eventData: MutableMap<String, String> = mutableMapOf(
            "catalog.options.address" to "",
            "catalog.dispensary.id" to "",
            "menu_name" to "",
            "catalog.options.location.coordinates.latitude" to "",
            "user.credit" to "",
            "user.authenticated" to "true",
            "catalog.options.location.coordinates.longitude" to "",
            "catalog.options.zip" to ""
    )
    /**
     * This is lazy so the cast of the view's context to AppCompatActivity runs on first use, not
     * at construction. The view model is scoped to that activity.
     */
    private val cartViewModel by lazy { ViewModelProviders.of(view.context as AppCompatActivity).get(CartViewModel::class.java) }
    private val cartModel by lazy { cartViewModel.getAllItems() }
    /**
     * This can be null. Every use goes through a safe call, so a screen without a cart bar just
     * skips the cart UI.
     */
    private val cartBottomNavView: CartBottomNavView? by lazy { cartBottomNavViewOf(view) }
    /**
     * Must be assigned by the owner before initializeLocation, initializeCart or any other method
     * that subscribes, or the lateinit access throws.
     */
    lateinit var compositeDisposable : CompositeDisposable
    /**
     * Created by the first successful menu load and reused afterwards, so a refresh swaps in new
     * data instead of building a new adapter.
     */
    internal var adapter: EazeMenuAdapter? = null
    /**
     * A scroll state set by the owner. It is applied after the next menu load and then cleared, so
     * later refreshes keep the current scroll position.
     */
    var savedRecyclerLayoutState: Parcelable? = null
    /**
     * Set at the start of each showMenuItems call. A sample place id makes it true, which changes
     * what clicks on headers and carousels do.
     */
    internal var isShowingSampleMenu = false

    companion object {
        /**
         * Passed with the place picker intent so the picker's result can be told apart from other
         * activity results.
         */
        const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 11
    }

    @Inject
    lateinit var eazeLocationManager: EazeLocationManager

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var session: Session

    /**
     * This is nullable and not lateinit. initializeLocation treats a null value the same as no
     * connection.
     */
    @JvmField
    @Inject
    var networkInfo: NetworkInfo? = null

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    init {
        // Injection runs during construction, so the @Inject fields are ready once the constructor
        // returns.
        component.inject(this)
    }

    // a new address refreshes the menu once a place is known
    private var currentDeliveryAddress: String? by Delegates.observable<String?>(null) { _, _, _ ->
        // view.view is still null while onCreateView runs initializeLocation, so the activity is
        // checked instead; the binding exists by then.
        if (!currentDeliveryPlaceId.isNullOrEmpty() && view.activity != null) {
            // The header row shows the new address, because showMenuItems reads
            // currentDeliveryAddress when it builds the list.
            showMenuItems()
        }
    }

    // without a place the user is asked to pick one
    internal var currentDeliveryPlaceId: String? by Delegates.observable<String?>(null) { _, _, newPlaceId ->
        if (newPlaceId.isNullOrEmpty() && view.activity != null) {
            // Assigning null or "" here opens the picker. That is how the fallback branches of
            // initializeLocation ask the user for a place.
            showLocationPicker()
        }
    }

    /**
     * This replaces the whole list, so after a new place is set only that place's depots count.
     */
    internal fun updateDepotIds(depots: Array<PlaceInfo.Depot>) {
        depotIds.clear()
        for (depot in depots) {
            depotIds.add(depot.id)
        }
    }

    /**
     * A non-empty id is fetched and judged by PlaceInfoConsumer, which sets the place only if it
     * passes. For example, "" skips the fetch, goes straight to the property and opens the picker.
     */
    @SuppressLint("CheckResult")
    private fun performChecksAndSetPlaceId(placeId: String?) {
        if (!placeId.isNullOrEmpty()) {
            locationService
                    .getPlaceInfo(placeId!!)
                    .subscribe(PlaceInfoConsumer(placeId), Consumer { throwable ->
                        view.onError(throwable as Exception)
                    })
                    .addTo(compositeDisposable)
        } else {
            // placeId is null or empty here, so the observer on currentDeliveryPlaceId shows the
            // location picker.
            currentDeliveryPlaceId = placeId
        }
    }

    /**
     * Loads the menu for the sample place when one is given, otherwise for currentDeliveryPlaceId,
     * which must then be non-null. The calls run in a chain of place info, then footer warnings,
     * then menu, so each step needs the previous result.
     */
    @SuppressLint("CheckResult")
    private fun showMenuItems(sampleMenuPlaceId: String? = null) {
        showProgressDialog()
        // For example, showSampleMenuItems passes a resolved id and this becomes true, while a
        // refresh or an address change passes nothing and it becomes false.
        isShowingSampleMenu = !sampleMenuPlaceId.isNullOrEmpty()
        val menuList = ArrayList<EazeMenuType>()
        // The header row is added before any request starts, so it always comes first in the list
        // the consumer fills.
        val header = EazeMenuLocationPickerMenuType(getDeliveryAddressText(), view)
        menuList.add(header)
        val menuPlaceId = if (sampleMenuPlaceId.isNullOrEmpty()) currentDeliveryPlaceId else sampleMenuPlaceId
        // This is a mutable holder shared between the chain and ShowMenuItemsConsumer. It stays
        // null unless some warning message is non-empty, so with no messages there is no warning
        // row.
        val footerWarningStringBuffer = Ref.ObjectRef<StringBuffer>()
        locationService
                .getPlaceInfo(menuPlaceId!!)
                .flatMap { placeInfo ->
                    // A newly picked place is compared with the depots of the place shown.
                    updateDepotIds(placeInfo.depots)
                    // Each coordinate falls back to the default location on its own when the place
                    // has no location or that value is null.
                    locationService.getFooterWarningMessages(placeInfo.location?.latitude ?: DefaultMenuLocationType.COORDINATES.latitude!!,
                            placeInfo.location?.longitude ?: DefaultMenuLocationType.COORDINATES.longitude!!)
                }
                .flatMap { footerWarningInfo ->
                    for (footerWarningMessage in footerWarningInfo.footerWarningMessages) {
                        if (!footerWarningMessage.message.isNullOrEmpty()) {
                            if (footerWarningStringBuffer.element == null) {
                                footerWarningStringBuffer.element = StringBuffer(String.format(view.context?.getString(R.string.eaze_copyright)?:"", Calendar.getInstance().get(Calendar.YEAR)))
                            }
                            footerWarningStringBuffer.element!!.append("\n").append(footerWarningMessage.message)
                        }
                    }
                    // Runs after the loop, so the buffer is complete before the menu arrives at
                    // the consumer.
                    orderService.getMenu(menuPlaceId)
                }
                .subscribe(ShowMenuItemsConsumer(menuList, footerWarningStringBuffer), Consumer {
                    dismissProgressDialog()
                    // Every failure in the chain, whether place info, warnings or menu, goes to the
                    // view's error snackbar.
                    view.onError(it as Exception)
                })
                .addTo(compositeDisposable)
        // The key is stored with its own name as the value, and then the whole map is sent with
        // the menu view event.
        eventData["user.status"] = "user.status"
        analytics.trackEvent(Events.MenuView(eventData))
    }

    /**
     * Resolves a place near the given coordinates and shows its menu in sample mode. The first
     * returned sample location is used, or the default coordinates when the list is empty.
     */
    internal fun showSampleMenuItems(latitude: Double, longitude: Double) {
        compositeDisposable +=
                locationService
                        .getSampleMenuLocations(latitude, longitude)
                        .flatMap { sampleLocationInfo ->
                            if (sampleLocationInfo.sampleMenuLocations.isNotEmpty()) {
                                locationService.getPlaceId(sampleLocationInfo.sampleMenuLocations[0].latitude, sampleLocationInfo.sampleMenuLocations[0].longitude)
                            } else {
                                locationService.getPlaceId(DefaultMenuLocationType.COORDINATES.latitude!!, DefaultMenuLocationType.COORDINATES.longitude!!)
                            }
                        }
                        .subscribe({ locationInfo ->
                            showMenuItems(sampleMenuPlaceId = locationInfo.id)
                        }) { throwable ->
                            view.onError(throwable as Exception)
                        }
    }

    /**
     * A place saved in the session is used directly. Otherwise the device location is looked up
     * and turned into a place id, and each failure falls back to the session values.
     */
    @SuppressLint("CheckResult")
    fun initializeLocation() {
        val savedDeliveryPlaceId = session.currentDeliveryPlaceId
        if (savedDeliveryPlaceId.isNullOrEmpty()) {
            // This dialog stays up while the location and place id lookups run, and every outcome
            // below dismisses it.
            showProgressDialog()
            compositeDisposable +=
                    eazeLocationManager
                            .getLocation()
                            .subscribe({ place ->
                                if (networkInfo != null && networkInfo!!.isConnected) {
                                    compositeDisposable +=
                                            locationService
                                                    .getPlaceId(place.latitude, place.longitude)
                                                    .subscribe({ locationInfo ->
                                                        dismissProgressDialog()
                                                        // The place goes through the same checks as a picked
                                                        // one, which save it and load the menu. A null id
                                                        // here opens the picker instead.
                                                        performChecksAndSetPlaceId(locationInfo.id)
                                                    }) { throwable ->
                                                        dismissProgressDialog()
                                                        // In this branch the saved id is null or empty, so
                                                        // this assignment opens the location picker.
                                                        currentDeliveryPlaceId = savedDeliveryPlaceId
                                                        currentDeliveryAddress = session.currentDeliveryAddress
                                                        view.onError(throwable as Exception)
                                                    }
                                } else {
                                    dismissProgressDialog()
                                    // Offline: the picker opens through the same empty-id rule,
                                    // and a snackbar explains that there is no connection.
                                    currentDeliveryPlaceId = savedDeliveryPlaceId
                                    currentDeliveryAddress = session.currentDeliveryAddress
                                    view.view?.snackbar(R.string.places_no_internet)
                                }
                            }) {
                                // A failed location lookup is not reported as an error. It only
                                // falls back to the picker through the empty saved id.
                                dismissProgressDialog()
                                currentDeliveryPlaceId = savedDeliveryPlaceId
                                currentDeliveryAddress = session.currentDeliveryAddress
                            }
        } else {
            // The id is assigned before the address, so the address observer finds an id and loads
            // the menu without any location lookup.
            currentDeliveryPlaceId = savedDeliveryPlaceId
            currentDeliveryAddress = session.currentDeliveryAddress
        }
    }

    /**
     * A null config value counts as not shoppable, just like false.
     */
    internal fun isShoppable(): Boolean = firebaseRemoteConfigRepository.isShoppable.value == true

    private var cartObserver: Observer<List<CartItem>>? = null
    /**
     * Must run after the view is attached, because it casts the context to an activity to scope
     * the LiveData observer.
     */
    fun initializeCart() {
        if (isShoppable()) {
            cartBottomNavView?.setLabel(R.string.menu_view_cart)
            cartObserver = Observer { cartItems ->
                cartItems?.let {
                    // For example, items with qty 2 at price 15 and qty 1 at price 10 give a cart
                    // size of 3 and a total of 40, which is passed as is to setTotalPriceDollars.
                    var cartSize = 0
                    var cartTotalPrice = 0
                    cartItems.forEach { cartItem ->
                        cartSize += cartItem.qty
                        cartTotalPrice += cartItem.qty * cartItem.price
                    }
                    // An empty list or zero quantities hide the bar, just as a null list does.
                    if (cartSize > 0) {
                        cartBottomNavView?.visibility = View.VISIBLE
                        cartBottomNavView?.setQty(cartSize)
                        cartBottomNavView?.setTotalPriceDollars(cartTotalPrice)
                    } else {
                        cartBottomNavView?.visibility = View.GONE
                    }
                } ?: run {
                    cartBottomNavView?.visibility = View.GONE
                }
            }
            // The observer is tied to the activity's lifecycle and is kept in cartObserver so
            // removeCartObserver can detach it.
            cartModel.observe(view.context as AppCompatActivity, cartObserver!!)
            cartBottomNavView?.setOnClickListener {
                // The observer is detached before the cart screen is pushed, so this bar stops
                // updating while that screen is shown.
                removeCartObserver()
                view.router.pushController(RouterTransaction.with(CartView())
                    .pushChangeHandler(VerticalChangeHandler())
                    .popChangeHandler(VerticalChangeHandler())
                )
            }
        } else {
            cartBottomNavView?.visibility = View.GONE
            // When shopping is off, any stored cart items are dropped, and the result of the clear
            // is ignored.
            compositeDisposable += cartViewModel.clear().subscribe { /* nothing to do once cleared */ }
        }
    }

    /**
     * This does nothing if initializeCart never registered an observer, for example when shopping
     * is off. The field is not reset afterwards.
     */
    fun removeCartObserver() {
        if (cartObserver != null) {
            cartModel.removeObserver(cartObserver!!)
        }
    }

    /**
     * Takes the result intent from the place picker and sends the chosen place through the same
     * checks as a place found by location.
     */
    @SuppressLint("CheckResult")
    fun updateDeliveryAddress(data: Intent?) {
        val place = PlaceAutocomplete.getPlace(view.context, data)
        performChecksAndSetPlaceId(place.id)
    }

    /**
     * A swipe reloads the menu for the current place.
     */
    @SuppressLint("CheckResult")
    fun setMenuSwipeRefreshLayoutListener() {
        val swipeRefreshLayout = view.dataBinding.swiperefresh
        swipeRefreshLayout.setOnRefreshListener {
            showMenuItems()
            // The swipe spinner stops at once, and the progress dialog shown by showMenuItems
            // covers the load instead.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Returns the hint string when the address is null or empty. It needs a context.
     */
    private fun getDeliveryAddressText() : String {
        if (currentDeliveryAddress.isNullOrEmpty()) {
            return view.context!!.getString(R.string.location_hint)
        }
        return currentDeliveryAddress!!
    }

    /**
     * Three choices: positive opens the picker again, negative only dismisses, and neutral opens
     * the delivery map page in a browser tab when an activity is present.
     */
    internal fun showOutOfServiceAreaDialog() {
        AlertDialog.Builder(view.context!!)
                .setTitle(R.string.menu_no_service_title)
                .setMessage(R.string.menu_no_service_msg)
                .setPositiveButton(R.string.menu_no_service_cta_positive) { _, _ -> showLocationPicker() }
                .setNegativeButton(R.string.menu_no_service_cta_negative, OutOfServiceAreaDialogListener)
                .setNeutralButton(R.string.menu_no_service_cta_neutral) { _, _ ->
                    if (view.activity != null) {
                        view.activity!!.launchChromeTab(view.activity!!.getString(R.string.eaze_delivery_map_url))
                    }
                }
                .show()
    }

    /**
     * The picker's result comes back through the view under PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    internal fun showLocationPicker() {
        view.startActivityForResult(PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(view.activity),
                PLACE_AUTOCOMPLETE_REQUEST_CODE)
    }

    /**
     * Returns false as soon as any depot is open right now, and true when none are, including when
     * the place has no depots.
     */
    internal fun isDepotClosed(placeInfo: PlaceInfo): Boolean {
        for (depot in placeInfo.depots) {
            // The Calendar weekday is mapped to an index into the work periods. The map must
            // contain today's day, or the !! below throws.
            val dayIndex = PlaceInfo.dayOfWeekMap[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]
            val workTimePeriod = depot.workTimePeriods[dayIndex!!]
            val todayTime = DateTime.now().minuteOfDay
            val workStartTime = utcStringToDateTimeWithZone(workTimePeriod.timeFrom + "Z").minuteOfDay
            var workEndTime = utcStringToDateTimeWithZone(workTimePeriod.timeTo + "Z").minuteOfDay
            // start and end within a minute of each other means open around the clock
            if (Math.abs(workStartTime - workEndTime) <= 1) {
                return false
            }
            // This makes the end minute exclusive. For example, times from 540 (09:00) to 1260
            // (21:00) count as open for minutes 540 through 1259.
            workEndTime--
            if (workStartTime <= todayTime && workEndTime >= todayTime) {
                return false
            }
        }
        return true
    }

    /**
     * Formats the opening time of the depot that opens earliest today. The place must have at
     * least one depot.
     */
    internal fun getOpeningTimeString(placeInfo: PlaceInfo): String {
        val dayIndex = PlaceInfo.dayOfWeekMap[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]
        // The loop starts at 1440 minutes, one past the last minute of a day, so any real opening
        // time is lower.
        var earliestOpenTime = 24 * 60
        var earliestOpenTimeIndex = 0
        for (index in placeInfo.depots.indices) {
            val workTimePeriod = placeInfo.depots[index].workTimePeriods[dayIndex!!]
            val openTime = utcStringToDateTimeWithZone(workTimePeriod.timeFrom + "Z").minuteOfDay
            // The strict comparison keeps the first depot on a tie. For example, opening minutes
            // 600, 540 and 540 pick index 1.
            if (openTime < earliestOpenTime) {
                earliestOpenTimeIndex = index
            }
            earliestOpenTime = Math.min(earliestOpenTime, openTime)
        }
        // The raw timeFrom string of the chosen depot is formatted, not the minute value computed
        // above.
        val workTimePeriod = placeInfo.depots[earliestOpenTimeIndex].workTimePeriods[dayIndex!!]
        return formatDate(workTimePeriod.timeFrom)
    }

    /**
     * If the user has a pending order, the screen is replaced by the order ETA screen. Errors that
     * are not Exception are dropped as well.
     */
    @SuppressLint("CheckResult")
    fun checkPendingOrder() {
        compositeDisposable +=
                getPendingOrderObservable(userService, orderService, session)
                .subscribe({
                    startOrderEtaActivity()
                }) { throwable ->
                    // "No pending order" comes as NoSuchElementException: nothing to report then.
                    if (throwable is Exception && throwable !is NoSuchElementException) {
                        view.onError(throwable)
                    }
                }
    }

    /**
     * The new task flags start the ETA screen on a fresh task. Finishing this activity means that
     * back does not return to the menu.
     */
    internal fun startOrderEtaActivity() {
        val intent = Intent(view.context, OrderEtaActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        view.activity?.startActivity(intent)
        view.activity?.finish()
    }

    @SuppressLint("CheckResult")
    fun startProductDetails(productId: String) {
        // A non-numeric id such as "12a" gives null, so nothing happens and no dialog is shown.
        val id = productId.toIntOrNull()
        id?.let {
            showProgressDialog()
            compositeDisposable +=
                    orderService
                            .getProduct(it)
                            .subscribe({ product ->
                                dismissProgressDialog()
                                val intent = Intent(view.context, ProductDetailsActivity::class.java)
                                intent.putExtra(ProductDetailsActivity.EXTRA_CATALOG_ITEM, product)
                                view.context?.startActivity(intent)
                            }) { throwable ->
                                dismissProgressDialog()
                                view.onError(throwable as Exception)
                            }
        }
    }

    /**
     * Fetches the group for the current place, or for the default place when none is set. A group
     * without an id opens nothing.
     */
    @SuppressLint("CheckResult")
    fun startGroupDetails(groupId: String) {
        showProgressDialog()
        val placeId = currentDeliveryPlaceId ?: DefaultMenuLocationType.PLACE_ID.id!!
        compositeDisposable +=
                orderService.getMenuGroup(groupId, placeId)
                    .subscribe({
                        dismissProgressDialog()
                        if (it.id != null) {
                            view.router.pushController(RouterTransaction.with(
                                    EazeMenuGroupView.newInstance(it.id!!, currentDeliveryPlaceId ?: DefaultMenuLocationType.PLACE_ID.id!!, it.name, it.description)))
                        }
                    }) { throwable ->
                        dismissProgressDialog()
                        view.onError(throwable as Exception)
                    }
    }

    /**
     * Used for group headers in a real, non-sample menu. It reads currentDeliveryPlaceId with !!,
     * which holds there because such a menu was loaded by that id.
     */
    private val menuGroupCallback = object : EazeProductHeaderTextMenuType.ProductHeaderCallback {
        @SuppressLint("CheckResult")
        override fun onClickProductHeader(groupId: String, title: String?, description: String?) {
            // The cart observer is detached before navigating, just as when the cart bar is
            // clicked.
            removeCartObserver()
            view.router.pushController(RouterTransaction.with(
                    EazeMenuGroupView.newInstance(groupId, currentDeliveryPlaceId!!, title, description)))
        }
    }

    /**
     * Each read builds a new handler that uses the presenter's view.
     */
    private val sampleMenuCallback: EazeMenuProductCarouselType.SampleMenuCallback
        get() = SampleMenuClickHandler(view)

    /**
     * Returns false only for an empty string. A null id and any non-empty id both count as
     * shoppable.
     */
    private fun isPlaceShoppable(): Boolean {
        val placeId = currentDeliveryPlaceId
        return placeId == null || placeId.length != 0
    }

    /**
     * Judges a fetched place for the id it was created with, and either refuses it, asks the user,
     * or saves it. Before any place has loaded, depotIds is empty, so a valid street address
     * always goes through the cart check.
     */
    private inner class PlaceInfoConsumer internal constructor(private val placeId: String) :
            Consumer<PlaceInfo> {

        @SuppressLint("RestrictedApi")
        override fun accept(placeInfo: PlaceInfo) {
            // A place outside the supported area, or that no depot serves, shows the out-of-service
            // dialog.
            if (!placeInfo.isAreaSupported || placeInfo.depots.isEmpty()) {
                showOutOfServiceAreaDialog()
                return
            }
            // Stays false when no depot of the place is one of the current place's depots.
            var inServiceZone = false
            for (depot in placeInfo.depots) {
                val primaryMenu = depot.primaryMenu
                // Shipping depots never count toward the match, whatever their letter case. A null
                // primaryMenu counts as not shipping.
                if ("SHIPPING" != primaryMenu?.toUpperCase()) {
                    if (depotIds.contains(depot.id)) {
                        inServiceZone = true
                        break
                    }
                }
            }
            when {
                // A place that is not a street address is not saved. The snackbar's OK action
                // opens the picker again.
                !placeInfo.isStreetAddr -> {
                    val snackbar = Snackbar.make(view.view!!, R.string.menu_street_addr, Snackbar.LENGTH_LONG)
                    snackbar.setAction(android.R.string.ok, StreetAddressActionListener(this@EazeMenuPresenter))
                    snackbar.show()
                }
                // With a non-empty cart the new place is set only after the user confirms, and the
                // cart is cleared. Cancel keeps the previous place.
                !inServiceZone && isPlaceShoppable() -> {
                    // The cart is read once, and an empty cart sets the place without a dialog.
                    compositeDisposable += cartViewModel.getCartObservable().subscribe(
                            Consumer { value ->
                                if (!value.isEmpty()) {
                                    AlertDialog.Builder(view.context!!)
                                            .setTitle(R.string.menu_clear_cart_title)
                                            .setMessage(R.string.menu_clear_cart_msg)
                                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                                compositeDisposable += cartViewModel.clear().subscribe { setPlace(placeInfo) }
                                            }
                                            .setNegativeButton(android.R.string.cancel, ClearCartCancelListener)
                                            .show()
                                } else {
                                    setPlace(placeInfo)
                                }
                            },
                            Consumer { view.onError(it as Exception) })
                }
                else -> {
                    setPlace(placeInfo)
                }
            }
        }

        /**
         * Saves the id and address in the session and refreshes the depot list. Assigning the
         * address last loads the menu through its observer.
         */
        private fun setPlace(placeInfo: PlaceInfo) {
            val address = placeInfo.fullAddress
            // The place id must be set before the address, because the address observer only
            // reloads the menu once a place id is present.
            currentDeliveryPlaceId = placeId
            session.saveCurrentDeliveryPlaceId(placeId)
            session.saveCurrentDeliveryAddress(address)
            updateDepotIds(placeInfo.depots)
            currentDeliveryAddress = address
        }
    }

    /**
     * Only dismisses the dialog, so the cart is not cleared and setPlace is not called.
     */
    private object ClearCartCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Holds the presenter explicitly rather than being an inner class, and reopens the picker from
     * the snackbar action.
     */
    private class StreetAddressActionListener internal constructor(
            private val presenter: EazeMenuPresenter) : View.OnClickListener {
        override fun onClick(v: View) {
            presenter.showLocationPicker()
        }
    }

    /**
     * Turns a loaded menu into rows added after the header already in items, then attaches or
     * updates the shared adapter.
     */
    private inner class ShowMenuItemsConsumer internal constructor(
            private val items: ArrayList<EazeMenuType>,
            private val footerWarning: Ref.ObjectRef<StringBuffer>) : Consumer<MenuInfo> {

        override fun accept(menuInfo: MenuInfo) {
            dismissProgressDialog()
            eventData["menu_name"] = menuInfo.name.toString()
            // The menu must have groups, and each group must have products, a name and an id, or
            // the !! checks throw.
            for (group in menuInfo.groups!!) {
                // Groups without products add no rows. Each other group adds a header row and then
                // a product carousel.
                if (!group.products!!.isEmpty()) {
                    val headerTextModel = EazeProductHeaderTextMenuType.EazeProductHeaderTextModel(
                            group.name!!, group.description ?: "", group.id!!, group.products.size)
                    val callback: EazeProductHeaderTextMenuType.ProductHeaderCallback
                    // In sample mode a header click shows the set-location prompt instead of
                    // opening the group.
                    if (isShowingSampleMenu) {
                        callback = object : EazeProductHeaderTextMenuType.ProductHeaderCallback {
                            override fun onClickProductHeader(groupId: String, title: String?, description: String?) {
                                sampleMenuCallback.onSampleItemClick()
                            }
                        }
                    } else {
                        callback = menuGroupCallback
                    }
                    items.add(EazeProductHeaderTextMenuType(headerTextModel, callback))

                    // The carousel gets the sample callback in sample mode or when no place id is
                    // set, and no callback otherwise.
                    items.add(EazeMenuProductCarouselType(group.products!!,
                            if (isShowingSampleMenu || currentDeliveryPlaceId.isNullOrEmpty())
                                sampleMenuCallback
                            else null))
                }
            }
            // The warning row, when there is one, comes after all the groups.
            if (footerWarning.element != null) {
                items.add(EazeMenuWarningType(footerWarning.element.toString()))
            }
            val menuList = view.dataBinding.menuList
            // A recreated view brings a new list without a layout manager.
            if (menuList.layoutManager == null) {
                menuList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            }
            // The first load creates the adapter. Later loads, including a refresh, pass the new
            // list to the same adapter.
            if (adapter == null) {
                adapter = EazeMenuAdapter(items)
            } else {
                adapter!!.updateData(items)
            }
            if (menuList.adapter !== adapter) {
                menuList.adapter = adapter
            }
            // The saved scroll state is restored once, after the data is in place, and then
            // dropped.
            if (savedRecyclerLayoutState != null) {
                menuList.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
                savedRecyclerLayoutState = null
            }
        }
    }

    /**
     * Asks the user to set a location and opens the picker on OK, while cancel only dismisses.
     */
    internal inner class SampleMenuClickHandler(private val view: EazeMenuView) :
            EazeMenuProductCarouselType.SampleMenuCallback {
        override fun onSampleItemClick() {
            AlertDialog.Builder(view.context!!)
                    .setTitle(R.string.menu_set_location_title)
                    .setMessage(R.string.menu_set_location_msg)
                    .setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        showLocationPicker()
                    }
                    .show()
        }
    }

    /**
     * The out-of-service dialog's negative button only dismisses it, so the current place stays as
     * it was.
     */
    private object OutOfServiceAreaDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
