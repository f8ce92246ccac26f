/*
 * Pairs state and name strings with a fence id that may be null.
 */
package com.solvivio.api.model

data class LocationStatesInfo(val state: String, val name: String, val fenceId: Int?)
