/*
 * Geocode results, each reduced to the place id read from the JSON key place_id.
 */
package com.solvivio.api.model

import com.google.gson.annotations.SerializedName

data class GeocodeInfo(val results: Array<Result>) {
    data class Result(@SerializedName("place_id") val placeId: String)
}
