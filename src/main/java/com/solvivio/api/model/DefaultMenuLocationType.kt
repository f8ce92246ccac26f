/*
 * Default menu locations given by place id or coordinates; the fields a constant leaves unset stay
 * null.
 */
package com.solvivio.api.model

enum class DefaultMenuLocationType(val id: String? = null, val latitude: Double? = null, val longitude: Double? = null) {
    PLACE_ID("ChIJeZOM4LOAj4ARzd0AnEaHjqk"),
    COORDINATES(latitude = 37.804390, longitude = -122.270805);
}
