/*
 * Gate screen that decides whether the user may go on to ConductorActivity. It needs fine location
 * permission and a device location whose geocoded state is in the location service's supported
 * list. Two observable flags drive the flow: setting the permission flag either requests
 * permission or starts the state check, and setting the area flag either opens ConductorActivity
 * or redraws this screen. The state check loads the supported states, fetches the location,
 * reverse-geocodes it and compares. Its subscription is held until onDestroy.
 */
package com.solvivio.ui.features.init

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.View
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.LocationStatesInfo
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.service.location.LocationService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.launchChromeTab
import com.solvivio.ui.showProgressDialog
import com.solvivio.util.EazeLocationManager
import com.solvivio.util.MapUtils
import com.solvivio.util.PermissionUtils
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.android.synthetic.main.view_shop.*
import java.util.Arrays
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.Delegates

class CheckLocationActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

  @Inject lateinit var analytics: Analytics
  @Inject lateinit var session: Session
  @Inject lateinit var locationService: LocationService
  @Inject lateinit var eazeLocationManager: EazeLocationManager

  private lateinit var compositeDisposable: CompositeDisposable

  private var userAddress: Address? = null
  private var supportedStates: Array<LocationStatesInfo> = emptyArray()
  private var hasError: Boolean = false

  private val LOCATION_PERMISSION_REQUEST_CODE = 1

  /**
   * The callback fires on every assignment, even when the value is unchanged. Assigning false asks
   * for permission again, and assigning true reruns the state check.
   */
  private var isLocationPermissionsEnabled: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
    if (!newValue) {
      requestLocationPermissions()
    } else {
      checkInSupportedState()
    }

  }

  /**
   * This flag is assigned only in onLocationReceived. True leaves for ConductorActivity, and false
   * redraws the screen in its retry or error form.
   */
  private var isUserInSupportedArea: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
    if (newValue) {
      startActivity(Intent(this, ConductorActivity::class.java))
      finish()
    } else {
      setupUi()
    }
  }

  /**
   * Fixed point on which the styled background map is centred, whatever the user's actual
   * location.
   */
  val backgroundMapLocation = PlaceInfo.Coordinates(34.0523076, -118.2435332)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EazeApplication.graph.inject(this)

    compositeDisposable = CompositeDisposable()
    // A signed-in user who has already granted permission skips this screen. The clear flags leave
    // ConductorActivity as the start of a fresh task.
    if (session.hasUser() && checkLocationPermissions()) {
      val intent = Intent(this, ConductorActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TASK)
      startActivity(intent)
      finish()
    }

    setContentView(R.layout.view_shop)

    setupUi()
  }



  internal fun setupUi() {
    cta_secondary.setOnClickListener { launchChromeTab(getString(R.string.eaze_delivery_map_url)) }
    shop_body.text = resources?.getString(R.string.permission_denied_body)

    // The permission flag starts false in each new instance, so the permission copy shows first
    // even when permission is already granted. Tapping the button reads the current grant and lets
    // the flag's callback act on it.
    if (!isLocationPermissionsEnabled) {
      shop_title.text = resources?.getString(R.string.permission_denied_title)
      shop_cta.text = resources?.getString(R.string.permission_denied_cta)
      shop_cta.setOnClickListener {
        isLocationPermissionsEnabled = checkLocationPermissions()
      }
    } else if (!isUserInSupportedArea) {
      shop_pin.setImageResource(R.drawable.pin_denied)
      shop_pin.visibility = View.VISIBLE
      shop_title.text = getString(if (hasError) R.string.location_error_title else R.string.location_denied_title)
      if (hasError) shop_body.text = getString(R.string.location_error_body)
      shop_cta.text = resources?.getString(R.string.snackbar_retry)
      shop_cta.setOnClickListener { checkInSupportedState() }
    }

    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    // The map image is requested at the screen's full pixel size and then fitted and
    // centre-cropped into the background view.
    val mapUri = MapUtils.createStyledMapUrl(this, displayMetrics.widthPixels, displayMetrics.heightPixels, LatLng(backgroundMapLocation.latitude, backgroundMapLocation.longitude))

    Picasso.with(this).load(mapUri).fit().centerCrop().into(shop_bg_map)
  }

  private fun checkLocationPermissions(): Boolean {
    return ContextCompat.checkSelfPermission(this,
      Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
  }

  internal fun requestLocationPermissions() {
    return PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
        Manifest.permission.ACCESS_FINE_LOCATION, true)
  }

  internal fun checkInSupportedState() {
    showProgressDialog()

    // Supported states are saved before the location is requested, so onLocationReceived compares
    // against the fresh list. A failure in either step is handled as a missing location.
    locationService.getSupportedStates()
      .flatMap { result ->
        supportedStates = result
        eazeLocationManager.getLocation()
      }
      .subscribe(
        { location ->
          dismissProgressDialog()
          onLocationReceived(location)
        },
        { error ->
          dismissProgressDialog()
          onLocationReceived(null)
        })
      .let { compositeDisposable.plusAssign(it) }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    // Results for any other request code are ignored.
    if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) return

    if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
      isLocationPermissionsEnabled = true
    } else {
      // A denial is only tracked. The flag stays false and the screen keeps its permission prompt.
      analytics.trackEvent(Events.LocationLookupDenied())
    }
  }

  fun onLocationReceived(location: Location?) {
    // hasError is true only when no location arrived, for example after a failed state or location
    // lookup.
    hasError = location == null

    val geocoder = Geocoder(this, Locale.getDefault())
    var userState: String? = null

    if (location != null) {
      // Only the first reverse-geocoded address is requested, and its admin area is used as the
      // user's state.
      val addresses: List<Address> = geocoder.getFromLocation(location.latitude, location.longitude, 1)
      userState = if (!addresses.isEmpty()) addresses[0].adminArea else null
      userAddress = addresses.firstOrNull()
    }

    // The state is matched case-insensitively against either the state or the name field. For
    // example, an admin area of "california" matches an entry named "California".
    isUserInSupportedArea = Arrays.asList<LocationStatesInfo>(*supportedStates)
      .filter { userState.equals(it.state, true) || userState.equals(it.name, true) }
      .isNotEmpty()
  }

  override fun onDestroy() {
    // Disposing drops any pending lookup, so its callbacks cannot touch this screen after it is
    // destroyed.
    compositeDisposable.dispose()
    super.onDestroy()
  }
}
