/*
 * Pairs an email with a device token; platform and application name may be null.
 */
package com.solvivio.api.model

data class IterableDeviceInfo(
        val email: String,
        val device: Device
) {
    data class Device(
            val token: String,
            val platform: String?,
            val applicationName: String?
    )
}
