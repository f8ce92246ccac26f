/*
 * Declares the Retrofit endpoints for place lookup, reverse geocoding and location rules. Each
 * endpoint returns an RxJava Observable that runs the HTTP request when subscribed. Relative paths
 * resolve against the base URL given to whatever builds the implementation. One method uses an
 * absolute URL instead.
 */
package com.solvivio.api.service.location

import com.solvivio.api.model.FooterWarningInfo
import com.solvivio.api.model.GeocodeInfo
import com.solvivio.api.model.Location
import com.solvivio.api.model.LocationInfo
import com.solvivio.api.model.LocationStatesInfo
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.model.SampleMenuInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationInterface {
    @GET("places/{placeId}")
    fun getPlaceInfo(@Path("placeId") placeId: String): Observable<PlaceInfo>

    @GET("geocode")
    fun getPlaceId(@Query("latitude") latitude: Double,
                   @Query("longitude") longitude: Double): Observable<LocationInfo>

    /**
     * Same geocode request as the coordinate getPlaceId, but the response is parsed as Location
     * instead of LocationInfo.
     */
    @GET("geocode")
    fun getLocation(@Query("latitude") latitude: Double,
                    @Query("longitude") longitude: Double): Observable<Location>

    /**
     * An absolute URL overrides the base URL, so this call goes to an external geocoding service
     * with only the address attached.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    fun getPlaceId(@Query("address") address: String): Observable<GeocodeInfo>

    /**
     * Retrofit leaves a null latitude or longitude out of the query string.
     */
    @GET("rules")
    fun getSampleMenuLocations(@Query("types") types: String,
                               @Query("latitude") latitude: Double?,
                               @Query("longitude") longitude: Double?,
                               @Query("origin") origin: String): Observable<SampleMenuInfo>

    @GET("rules/{locationStateType}")
    fun getSupportedStates(@Path("locationStateType") locationStateType: String,
                           @Query("origin") origin: String): Observable<Array<LocationStatesInfo>>

    /**
     * Same rules path as getSampleMenuLocations; only the types value the caller passes and the
     * parsed response type differ.
     */
    @GET("rules")
    fun getFooterWarningMessages(@Query("types") types: String,
                                 @Query("latitude") latitude: Double?,
                                 @Query("longitude") longitude: Double?,
                                 @Query("origin") origin: String): Observable<FooterWarningInfo>
}
