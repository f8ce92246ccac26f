/*
 * Holds sample menu locations, each pairing a fence id and coordinates with a description.
 */
package com.solvivio.api.model

data class SampleMenuInfo(
    val sampleMenuLocations: Array<SampleMenuLocations>
) {
    data class SampleMenuLocations(
        val fenceId: Int,
        val latitude: Double,
        val longitude: Double,
        val description: String)
}
