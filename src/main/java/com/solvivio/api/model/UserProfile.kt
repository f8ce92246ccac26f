/*
 * Bundles a User with its StatusInfo and ExtraInfo; all three are required and non-null.
 */
package com.solvivio.api.model

data class UserProfile(
        val basic: User,
        val status: StatusInfo,
        val extra: ExtraInfo
)
