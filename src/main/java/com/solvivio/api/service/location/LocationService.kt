/*
 * Wraps LocationInterface so callers get location and rules Observables without supplying a rules
 * type or origin. The interface implementation is created once per instance, at construction, and
 * every method forwards to it. Only getPlaceInfo alters the response; the other methods pass
 * results through unchanged.
 */
package com.solvivio.api.service.location

import com.solvivio.api.ServiceWrapper
import com.solvivio.api.model.FooterWarningInfo
import com.solvivio.api.model.GeocodeInfo
import com.solvivio.api.model.Location
import com.solvivio.api.model.LocationInfo
import com.solvivio.api.model.LocationStatesInfo
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.model.RulesType
import com.solvivio.api.model.SampleMenuInfo

import io.reactivex.Observable

class LocationService {
    /**
     * Every method dereferences this with !!, so a null from wrapService throws
     * NullPointerException on the first call rather than at construction.
     */
    private var mLocationInterface: LocationInterface? = ServiceWrapper().wrapService(LocationInterface::class.java)

    // Carrier depots are dropped from the returned place
    fun getPlaceInfo(placeId: String): Observable<PlaceInfo> = mLocationInterface!!.getPlaceInfo(placeId).map { place ->
        place.depots = place.depots.filter { depot -> !depot.isCarrierDepot }.toTypedArray()
        // The same PlaceInfo object is mutated and re-emitted, with its depots array replaced by
        // the filtered copy.
        return@map place
    }

    fun getPlaceId(latitude: Double, longitude: Double): Observable<LocationInfo> = mLocationInterface!!.getPlaceId(latitude, longitude)

    fun getPlaceId(address: String): Observable<GeocodeInfo> = mLocationInterface!!.getPlaceId(address)

    fun getLocation(latitude: Double, longitude: Double): Observable<Location> = mLocationInterface!!.getLocation(latitude, longitude)

    /**
     * Each rules call pins its RulesType and the fixed origin string, so callers pass only
     * coordinates, which may be null.
     */
    fun getSampleMenuLocations(latitude: Double?, longitude: Double?): Observable<SampleMenuInfo> =
            mLocationInterface!!.getSampleMenuLocations(RulesType.SAMPLE_MENU_LOCATIONS.type, latitude, longitude, "EazeWeb")

    fun getSupportedStates(): Observable<Array<LocationStatesInfo>> =
            mLocationInterface!!.getSupportedStates(RulesType.LOCATION_STATE.type, "EazeWeb")

    fun getFooterWarningMessages(latitude: Double?, longitude: Double?): Observable<FooterWarningInfo> =
            mLocationInterface!!.getFooterWarningMessages(RulesType.FOOTER_WARNING.type, latitude, longitude, "EazeWeb")
}
