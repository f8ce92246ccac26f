package com.solvivio.util

import com.solvivio.api.model.PlaceInfo
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartUtilsTest {

    /** A depot's hours as the server sends them, opening and closing this many minutes from now (every day alike). */
    private fun depot(opensIn: Int, closesIn: Int): PlaceInfo.Depot {
        // The inverse of how the app reads these times (utcStringToDateTimeWithZone).
        fun at(minutes: Int) = DateTime.now(DateTimeZone.UTC).plusMinutes(minutes).minusHours(getCurrentTimeZoneOffset())
                .toString("yyyy-MM-dd'T'HH:mm:ss")
        val day = PlaceInfo.WorkTimePeriod(0, at(opensIn), at(closesIn), null)
        return PlaceInfo.Depot(true, 1, null, Array(7) { day }, "default", null, "ONDEMAND", 1)
    }

    @Test
    fun aDepotClosesSoonOnlyWithinTheLastHourBeforeItCloses() {
        // Hours are minutes of one day: away from midnight, so none of these wrap.
        assumeTrue(DateTime.now().minuteOfDay in 300..1340)
        assertEquals(listOf(true, true, false, false, false), listOf(
                CartUtils.isDepotClosingSoon(depot(-300, 30)),
                CartUtils.isDepotClosingSoon(depot(-300, 59)),
                CartUtils.isDepotClosingSoon(depot(-300, 90)),
                CartUtils.isDepotClosingSoon(depot(-300, -10)),
                // Opening and closing at the same minute means open around the clock.
                CartUtils.isDepotClosingSoon(depot(30, 30))))
    }
}
