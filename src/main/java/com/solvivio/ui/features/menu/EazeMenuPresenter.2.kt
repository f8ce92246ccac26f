package com.solvivio.ui.features.menu

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.NetworkInfo
import android.os.Parcelable
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.DefaultMenuLocationType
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
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import org.joda.time.DateTime

class EazeMenuPresenter(view: EazeMenuView) : BasePresenter<EazeMenuView>(view) {
    private val depotIds = ArrayList<Int>()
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
     * view.context must be an AppCompatActivity. The view model is scoped to that activity, so
     * other screens in it share the same cart.
     */
    private val cartViewModel by lazy { ViewModelProviders.of(view.context as AppCompatActivity).get(CartViewModel::class.java) }
    private val cartModel by lazy { cartViewModel.getAllItems() }
    private val cartBottomNavView by lazy { view.activity?.findViewById<CartBottomNavView>(R.id.cart_bottom_nav_view) }
    /**
     * This is not injected. It must be assigned before any method that subscribes, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var compositeDisposable : CompositeDisposable
    internal var adapter: EazeMenuAdapter? = null
    var savedRecyclerLayoutState: Parcelable? = null
    internal var isShowingSampleMenu = false

    companion object {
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

    @JvmField
    @Inject
    var networkInfo: NetworkInfo? = null

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    init {
        // Injection runs here, after the fields above are initialised, so injected members are
        // ready before any method is called.
        component.inject(this)
    }

    // a new address refreshes the menu once a place is known
    private var currentDeliveryAddress: String? by Delegates.observable<String?>(null) { _, _, _ ->
        if (!currentDeliveryPlaceId.isNullOrEmpty() && view.view != null) {
            showMenuItems()
        }
    }

    // without a place the user is asked to pick one
    internal var currentDeliveryPlaceId: String? by Delegates.observable<String?>(null) { _, _, newPlaceId ->
        if (newPlaceId.isNullOrEmpty() && view.activity != null) {
            showLocationPicker()
        }
    }

    internal fun updateDepotIds(depots: Array<PlaceInfo.Depot>) {
        depotIds.clear()
        for (depot in depots) {
            depotIds.add(depot.id)
        }
    }

    @SuppressLint("CheckResult")
    private fun performChecksAndSetPlaceId(placeId: String?) {
        if (!placeId.isNullOrEmpty()) {
            locationService
                    .getPlaceInfo(placeId!!)
                    .subscribe({ placeInfo ->
                        // check for null addresses
                        var address: String? = placeInfo.address?.formatted
                        // When there is no formatted address, the route name is used. With
                        // neither, the place is treated like one with no depots and shows the
                        // out-of-service dialog.
                        if (address == null) {
                            address = placeInfo.address?.route?.completeName
                        }

                        if (placeInfo.depots.isNotEmpty() && address != null) {
                            // The place id must be set before the address, because the address
                            // observer only reloads the menu once a place id is present. If the
                            // response has no id, the id that was passed in is kept.
                            currentDeliveryPlaceId = placeInfo.id ?: placeId
                            session.setDeliveryAddress(address)
                            session.currentDeliveryPlaceName = placeInfo.title!!
                            updateDepotIds(placeInfo.depots)
                            session.currentDepotIds = depotIds
                            currentDeliveryAddress = address
                        } else {
                            showOutOfServiceAreaDialog()
                        }
                    }) { throwable ->
                        view.onError(throwable as Exception)
                    }
                    .addTo(compositeDisposable)
        } else {
            // A null or empty id is still assigned so the observer asks the user to pick a
            // location.
            currentDeliveryPlaceId = placeId
        }
    }

    @SuppressLint("CheckResult")
    private fun showMenuItems(sampleMenuPlaceId: String? = null) {
        showProgressDialog()
        val menuList = ArrayList<Menu>()
        val header = EazeMenuLocationPickerMenuType(getDeliveryAddressText(), view)
        menuList.add(header)
        // A sample place id takes precedence over the current one. If both are null, the !! below
        // throws before any request is made.
        val menuPlaceId = if (sampleMenuPlaceId.isNullOrEmpty()) currentDeliveryPlaceId else sampleMenuPlaceId
        // This is a mutable holder shared between the lambdas. It stays null when every warning
        // message is empty, and then no footer is added.
        val footerWarningStringBuffer = Ref.ObjectRef<StringBuffer>()
        locationService
                .getPlaceInfo(menuPlaceId!!)
                .flatMap { placeInfo ->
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
                    orderService.getMenu(menuPlaceId)
                }
                .subscribe({ menuInfo ->
                    dismissProgressDialog()
                    if (menuInfo.menus!!.isNotEmpty()) {
                        // The first four menus are listed directly. With 7 menus, 4 are shown and
                        // the other 3 can be picked from the "browse by category" header.
                        menuList.addAll(menuInfo.menus!!.take(4))
                        if (menuInfo.menus!!.size > 4) {
                            val lastMenu = menuInfo.menus!!.takeLast(menuInfo.menus!!.size - 4)
                            val model = EazeProductHeaderTextMenuType(view.context?.getString(R.string.browse_by_category)
                                    ?: "", null, true)
                            model.setListener(menuGroupCallback)
                            model.selectableMenus = lastMenu.toMutableList()
                            menuList.add(model)
                        }
                    } else if (!sampleMenuPlaceId.isNullOrEmpty()) {
                        val emptyMenu = EazeMenuEmptyMenuType()
                        emptyMenu.setListener(sampleMenuCallback)
                        menuList.add(emptyMenu)
                    }
                    if (footerWarningStringBuffer.element != null) {
                        val footer = EazeMenuFooterMenuType(footerWarningStringBuffer.element!!.toString())
                        menuList.add(footer)
                    }

                    // The dispose item always comes first, followed by the header, the menus, then
                    // the category header or empty prompt, and the footer last.
                    val disposeMenuList = ArrayList<Menu>()
                    val disposeMenu = EazeMenuDisposeMenuType()
                    disposeMenuList.add(disposeMenu)

                    disposeMenuList.addAll(menuList)

                    // The adapter is built on the first load and only refilled on later loads.
                    if (adapter == null) {
                        adapter = EazeMenuAdapter(disposeMenuList)
                    } else {
                        adapter!!.updateData(disposeMenuList as List<Menu>)
                    }
                }) {
                    dismissProgressDialog()
                    // Every failure in the chain, whether place info, warnings or menu, shows this
                    // same snackbar.
                    view.view?.snackbar(R.string.order_peak_fees_decreased)
                }
                .addTo(compositeDisposable)
        // The event is tracked as soon as the request starts, not when the menu arrives, so most
        // fields may still be empty.
        eventData["user.status"] = "user.status"
        analytics.trackEvent(Events.MenuView(eventData))
    }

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

    @SuppressLint("CheckResult")
    fun initializeLocation() {
        val savedDeliveryPlaceId = session.currentDeliveryPlaceId
        if (savedDeliveryPlaceId.isNullOrEmpty()) {
            showProgressDialog()
            compositeDisposable +=
                    eazeLocationManager
                            .getLocation()
                            .subscribe({ place ->
                                if (networkInfo != null && networkInfo!!.isConnected) {
                                    compositeDisposable +=
                                            locationService
                                                    .getPlaceInfo(place.id)
                                                    .subscribe({ placeInfo ->
                                                        dismissProgressDialog()
                                                        // The id is assigned before the address so that the
                                                        // address change sees it and loads the menu. A null
                                                        // id here opens the picker instead.
                                                        currentDeliveryPlaceId = placeInfo.id
                                                        currentDeliveryAddress = placeInfo.address?.formatted
                                                    }) { throwable ->
                                                        dismissProgressDialog()
                                                        // savedDeliveryPlaceId is null or empty in this
                                                        // branch, so restoring it makes the place-id
                                                        // observer open the location picker.
                                                        currentDeliveryPlaceId = savedDeliveryPlaceId
                                                        currentDeliveryAddress = session.currentDeliveryAddress
                                                        view.onError(throwable as Exception)
                                                    }
                                } else {
                                    dismissProgressDialog()
                                    currentDeliveryPlaceId = savedDeliveryPlaceId
                                    currentDeliveryAddress = session.currentDeliveryAddress
                                    view.view?.snackbar(R.string.places_no_internet)
                                }
                            }) {
                                dismissProgressDialog()
                                currentDeliveryPlaceId = savedDeliveryPlaceId
                                currentDeliveryAddress = session.currentDeliveryAddress
                            }
        } else {
            currentDeliveryPlaceId = savedDeliveryPlaceId
            currentDeliveryAddress = session.currentDeliveryAddress
        }
    }

    /**
     * A null remote-config value counts as not shoppable.
     */
    internal fun isShoppable(): Boolean = firebaseRemoteConfigRepository.isShoppable().value == true

    private var cartObserver: Observer<List<CartItem>>? = null
    fun initializeCart() {
        if (isShoppable()) {
            cartBottomNavView?.setLabel(R.string.menu_view_cart)
            cartObserver = Observer { cartItems ->
                cartItems?.let {
                    var cartSize = 0
                    var cartTotalPrice = 0
                    cartItems.forEach { cartItem ->
                        cartSize += cartItem.qty
                        // For 2 items at 15 and 1 at 10, the quantity is 3 and the total is 40.
                        cartTotalPrice += cartItem.qty * cartItem.price
                    }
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
            // The observer follows the activity lifecycle. It is kept in a field so it can be
            // detached before another view is pushed.
            cartModel.observe(view.context as AppCompatActivity, cartObserver!!)
            cartBottomNavView?.setOnClickListener {
                // Once detached, the bottom bar stops updating until initializeCart runs again.
                removeCartObserver()
                view.router.pushController(RouterTransaction.with(CartView())
                    .pushChangeHandler(VerticalChangeHandler())
                    .popChangeHandler(VerticalChangeHandler())
                )
            }
        } else {
            cartBottomNavView?.visibility = View.GONE
            // When shopping is unavailable, any stored cart items are cleared.
            compositeDisposable += cartViewModel.clear().subscribe { /* nothing to do once cleared */ }
        }
    }

    fun removeCartObserver() {
        if (cartObserver != null) {
            // Removing an observer that is no longer registered does nothing, so repeated calls
            // are harmless.
            cartModel.removeObserver(cartObserver!!)
        }
    }

    @SuppressLint("CheckResult")
    fun updateDeliveryAddress(data: Intent?) {
        val place = PlaceAutocomplete.getPlace(view.context, data)
        performChecksAndSetPlaceId(place.id)
    }

    @SuppressLint("CheckResult")
    fun setMenuSwipeRefreshLayoutListener() {
        val swipeRefreshLayout = view.dataBinding.swiperefresh
        swipeRefreshLayout.setOnRefreshListener {
            showMenuItems()
            // The refresh spinner is cleared right away, and the progress dialog shows the loading
            // instead.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun getDeliveryAddressText() : String {
        if (currentDeliveryAddress.isNullOrEmpty()) {
            // A hint is shown until an address is known.
            return view.context!!.getString(R.string.location_hint)
        }
        return currentDeliveryAddress!!
    }

    internal fun showOutOfServiceAreaDialog() {
        AlertDialog.Builder(view.context!!)
                .setTitle(R.string.menu_no_service_title)
                .setMessage(R.string.menu_no_service_msg)
                .setPositiveButton(R.string.menu_no_service_cta_positive) { _, _ -> showLocationPicker() }
                .setNegativeButton(R.string.menu_no_service_cta_negative) { _, _ -> }
                .setNeutralButton(R.string.menu_no_service_cta_neutral) { _, _ ->
                    if (view.activity != null) {
                        view.activity!!.launchChromeTab(view.activity!!.getString(R.string.eaze_delivery_map_url))
                    }
                }
                .show()
    }

    internal fun showLocationPicker() {
        // The result is identified by PLACE_AUTOCOMPLETE_REQUEST_CODE.
        view.startActivityForResult(PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(view.activity),
                PLACE_AUTOCOMPLETE_REQUEST_CODE)
    }

    internal fun isDepotClosed(placeInfo: PlaceInfo): Boolean {
        for (depot in placeInfo.depots) {
            val dayIndex = PlaceInfo.dayOfWeekMap[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]
            // Throws if the current weekday has no entry in dayOfWeekMap.
            val workTimePeriod = depot.workTimePeriods[dayIndex!!]
            val todayTime = DateTime.now().minuteOfDay
            // "Z" is appended to the stored time before conversion. minuteOfDay then gives 0 to
            // 1439, the same scale as todayTime.
            val workStartTime = utcStringToDateTimeWithZone(workTimePeriod.timeFrom + "Z").minuteOfDay
            var workEndTime = utcStringToDateTimeWithZone(workTimePeriod.timeTo + "Z").minuteOfDay
            // start and end within a minute of each other means open around the clock
            if (Math.abs(workStartTime - workEndTime) <= 1) {
                return false
            }
            // Subtracting one makes the end minute exclusive. For 09:00 to 21:00 the range is 540
            // to 1259, so at 21:00 (minute 1260) the depot counts as closed.
            workEndTime--
            if (workStartTime <= todayTime && workEndTime >= todayTime) {
                return false
            }
        }
        // Reached only when no depot is open at the current minute; an empty depot array also
        // returns true.
        return true
    }

    internal fun getOpeningTimeString(placeInfo: PlaceInfo): String {
        val dayIndex = PlaceInfo.dayOfWeekMap[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]
        // 1440 is one past the last minute of a day, so the first depot always sets the minimum.
        // Ties keep the earlier depot, and an empty depot array fails at the lookup below.
        var earliestOpenTime = 24 * 60
        var earliestOpenTimeIndex = 0
        for (index in placeInfo.depots.indices) {
            val workTimePeriod = placeInfo.depots[index].workTimePeriods[dayIndex!!]
            val openTime = utcStringToDateTimeWithZone(workTimePeriod.timeFrom + "Z").minuteOfDay
            if (openTime < earliestOpenTime) {
                earliestOpenTimeIndex = index
            }
            earliestOpenTime = Math.min(earliestOpenTime, openTime)
        }
        val workTimePeriod = placeInfo.depots[earliestOpenTimeIndex].workTimePeriods[dayIndex!!]
        return formatDate(workTimePeriod.timeFrom)
    }

    @SuppressLint("CheckResult")
    fun checkPendingOrder() {
        compositeDisposable +=
                getPendingOrderObservable(userService, orderService, session)
                .subscribe({
                    startOrderEtaActivity()
                }) { throwable ->
                    if (throwable is Exception) {
                        view.onError(throwable)
                    }
                }
    }

    internal fun startOrderEtaActivity() {
        val intent = Intent(view.context, OrderEtaActivity::class.java)
        // After the ETA screen starts, the menu activity finishes, so Back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        view.activity?.startActivity(intent)
        view.activity?.finish()
    }

    @SuppressLint("CheckResult")
    fun startProductDetails(productId: String) {
        // A non-numeric id is ignored without any feedback.
        val id = productId.toIntOrNull()
        id?.let {
            showProgressDialog()
            compositeDisposable +=
                    orderService
                            .getProduct(it)
                            .subscribe({ product ->
                                dismissProgressDialog()
                                val intent = Intent(view.context, ProductDetailsActivity::class.java)
                                intent.putExtra("CATALOG_ITEM", product)
                                view.context?.startActivity(intent)
                            }) { throwable ->
                                dismissProgressDialog()
                                view.onError(throwable as Exception)
                            }
        }
    }

    @SuppressLint("CheckResult")
    fun startGroupDetails(groupId: String) {
        showProgressDialog()
        // Without a chosen place, the default place is used for both the request and the pushed
        // view.
        val placeId = currentDeliveryPlaceId ?: DefaultMenuLocationType.PLACE_ID.id!!
        compositeDisposable +=
                orderService.getMenuGroup(groupId, placeId)
                    .subscribe({
                        dismissProgressDialog()
                        // A group without an id pushes nothing, but the dialog is still dismissed.
                        if (it.id != null) {
                            view.router.pushController(RouterTransaction.with(
                                    EazeMenuGroupView.newInstance(it.id!!, currentDeliveryPlaceId ?: DefaultMenuLocationType.PLACE_ID.id!!, it.name, it.description)))
                        }
                    }) { throwable ->
                        dismissProgressDialog()
                        view.onError(throwable as Exception)
                    }
    }

    private val menuGroupCallback = object : EazeProductHeaderTextMenuType.ProductHeaderCallback {
        @SuppressLint("CheckResult")
        override fun onClickProductHeader(groupId: String, title: String?, description: String?) {
            removeCartObserver()
            view.router.pushController(RouterTransaction.with(
                    EazeMenuGroupView.newInstance(groupId, currentDeliveryPlaceId!!, title, description)))
        }
    }

    private val sampleMenuCallback = object : EazeMenuEmptyMenuType.EazeMenuEmptyCallback {
        @SuppressLint("CheckResult")
        override fun onclickChanageAddress() {
            showLocationPicker()
        }

        @SuppressLint("CheckResult")
        override fun onclickUseDefault() {
            // The default place goes through the same service-area checks as a picked place.
            performChecksAndSetPlaceId(DefaultMenuLocationType.PLACE_ID.id)
        }
    }
}
