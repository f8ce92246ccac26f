/*
 * Wraps a single mutable, nullable location id with data-class equality and copy.
 */
package com.solvivio.api.model

data class LocationInfo(
        var id: String?
)
