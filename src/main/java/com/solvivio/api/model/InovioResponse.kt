/*
 * Reads a single token from the JSON key TOKEN_GUID through Gson.
 */
package com.solvivio.api.model

import com.google.gson.annotations.SerializedName

data class InovioResponse(
    @SerializedName("TOKEN_GUID")
    val token: String
)
