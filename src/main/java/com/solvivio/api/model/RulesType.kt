/*
 * Maps each rule category to its string key, exposed through the type property.
 */
package com.solvivio.api.model

enum class RulesType(val type: String) {
    HEALTH_WARNING("healthWarningMessages"),
    SAMPLE_MENU_LOCATIONS("sampleMenuLocations"),
    TAXES("taxes"),
    LOCATION_STATE("locationStates"),
    FOOTER_WARNING("footerWarningMessages")
}
