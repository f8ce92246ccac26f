/*
 * Groups warning messages, each carrying its own array of links with URL and display text.
 */
package com.solvivio.api.model

data class HealthWarningInfo(
    val healthWarningMessages: Array<HealthWarningMessage>
) {

    data class HealthWarningMessage(
        val message: String,
        val links: Array<HealthWarningLink>
    )

    data class HealthWarningLink(
        val url: String,
        val text: String
    )

}
