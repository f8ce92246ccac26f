/*
 * Builds server-style times and checks how order progress and ETA strings are derived from them.
 * inMinutes gives an ISO instant some minutes from now, and at places a clock time in the device
 * zone and writes it as UTC. status fills only the status, queue flag and time fields and leaves
 * the rest null.
 */
package com.solvivio.util

import com.solvivio.api.model.DeliveryInfo
import com.solvivio.api.model.OrderStatusInfo
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderUtilsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** A server time [minutes] from now (and half a minute, so whole minutes remain when read). */
    private fun inMinutes(minutes: Long) = Instant.now().plusSeconds(minutes * 60 + 30).truncatedTo(ChronoUnit.SECONDS).toString()

    /** A server time at this hour and minute of the device's day. */
    private fun at(hour: Int, minute: Int) = DateTime(2030, 1, 1, hour, minute, DateTimeZone.getDefault()).toDateTime(DateTimeZone.UTC)
            .toString("yyyy-MM-dd'T'HH:mm:ss'Z'")

    private fun status(status: String?, firstInQueue: Boolean, expectedAt: String? = null, start: String? = null, end: String? = null) =
            OrderStatusInfo(expectedAt, null, start, end, null, firstInQueue, status, null)

    @Test
    fun progressGoesFromReceivedToDeliveredWithArrivingWhenFirstInQueueAndDueWithinThreeMinutes() {
        assertEquals(0, getOrderProgress(status("Requested", false)))
        assertEquals(1, getOrderProgress(status("Accepted", false)))
        assertEquals(2, getOrderProgress(status("InRoute", true, inMinutes(20))))
        // Two and a half minutes ahead is within three, so a first-in-queue order in route counts
        // as arriving (3). At twenty minutes it stays at 2, and an overdue time also gives 3.
        assertEquals(3, getOrderProgress(status("InRoute", true, inMinutes(2))))
        assertEquals(3, getOrderProgress(status("InRoute", true, inMinutes(-10))))
        assertEquals(4, getOrderProgress(status("Delivered", true, inMinutes(20))))
    }

    @Test
    fun etaStringsAreMinutesOrAClockWindow() {
        // Ten and twenty minutes ahead read as a 10 – 20 range; ends that are equal collapse to a
        // single number.
        assertEquals("10 – 20", getOrderEtaString(context, DeliveryInfo(inMinutes(10), inMinutes(20), null, 0)))
        assertEquals("15", getOrderEtaString(context, DeliveryInfo(inMinutes(15), inMinutes(15), null, 0)))
        // Overdue or nearly due reads as three minutes.
        assertEquals("3", getOrderEtaString(context, DeliveryInfo(inMinutes(-5), inMinutes(1), null, 0)))

        // An in-route status with an expected time reads as minutes with a unit, while an accepted
        // order's start and end read as a 12-hour clock window.
        assertEquals("12 min", getOrderEtaString(context, status("InRoute", true, inMinutes(12))))
        assertEquals("1:05pm – 1:45pm", getOrderEtaString(context, status("Accepted", false, start = at(13, 5), end = at(13, 45))))
        assertEquals("12:30am – 9:00am", getOrderEtaString(context, status("Accepted", false, start = at(0, 30), end = at(9, 0))))
        // Equal start and end give one time, and noon reads as 12:00pm, just as half past midnight
        // reads as 12:30am.
        assertEquals("12:00pm", getOrderEtaString(context, status("Requested", false, start = at(12, 0), end = at(12, 0))))
    }
}
