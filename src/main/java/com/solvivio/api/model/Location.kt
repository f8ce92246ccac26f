/*
 * Holds a zip code, city name and California flag, each nullable.
 */
package com.solvivio.api.model

data class Location(val zipCode: String?, val cityName: String?, val isCalifornia: Boolean?)
