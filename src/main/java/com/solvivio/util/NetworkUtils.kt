/*
 * Returns the first non-loopback address of the requested family found across the host's network
 * interfaces, as text, or null when none matches or the scan throws. IPv6 results lose any zone
 * suffix and are upper-cased.
 */
package com.solvivio.util

import java.net.NetworkInterface
import java.util.Collections

class NetworkUtils {
    companion object {
        fun getIPAddress(useIPv4: Boolean): String? {
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    val addrs = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            val sAddr = addr.hostAddress
                            // Textual IPv6 addresses contain colons and dotted IPv4 text never
                            // does, so a colon alone decides the family.
                            val isIPv4 = sAddr.indexOf(':') < 0

                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // E.g. fe80::1%wlan0 becomes FE80::1.
                                    return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(0, delim).toUpperCase()
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            } // exceptions are ignored; null is returned
            return null
        }
    }
}
