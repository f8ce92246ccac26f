/*
 * Pins down which strings the Luhn check accepts: spaces between digit groups are allowed, hyphens
 * are not.
 */
package com.solvivio.util

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LuhnTest {

    @Test
    fun acceptsValidNumbersGroupedOrNot() {
        assertTrue(Luhn.isValid("4111111111111111"))
        assertTrue(Luhn.isValid("5555 5555 5555 4444"))
    }

    @Test
    fun refusesBadChecksumOtherCharactersAndSingleDigits() {
        assertFalse(Luhn.isValid("4111111111111112"))
        assertFalse(Luhn.isValid("4111-1111-1111-1111"))
        // A lone 0 has a digit sum of 0 and so meets the checksum itself, so its refusal shows
        // that a single digit is rejected on its own.
        assertFalse(Luhn.isValid("0"))
    }
}
