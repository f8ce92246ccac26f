/*
 * Turns order and delivery timestamps into ETA text and a progress step, and chains two service
 * calls into one observable for the signed-in user's pending order. Minute estimates all go
 * through getEtaMinutes, whose floor getOrderProgress treats as the arriving step; clock-time
 * windows come from getEtaTime.
 */
package com.solvivio.util

import android.content.Context
import com.solvivio.R
import com.solvivio.api.model.DeliveryInfo
import com.solvivio.api.model.OrderStatusInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.widget.OrderEtaStepperView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import java.util.NoSuchElementException
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.joda.time.format.ISODateTimeFormat

/**
 * getEtaMinutes never returns fewer minutes than this, even for times already past.
 */
const val ESTIMATE_MINUTES_FLOOR = 3
/**
 * A floored ETA reaches the threshold checked in getOrderProgress.
 */
const val ESTIMATE_SECONDS_FLOOR = ESTIMATE_MINUTES_FLOOR * 60



/**
 * Each subscription reads the session user, falling back to id 0, then chains the user-status and
 * order-status calls, emitting one OrderStatusInfo and completing, or erroring.
 */
fun getPendingOrderObservable(userService: UserService, orderService: OrderService, session: Session): Observable<OrderStatusInfo> = Observable.create { emitter: ObservableEmitter<OrderStatusInfo> ->
    val user = session.user?.id ?: 0
    // Both requests end when the subscriber disposes.
    val requests = CompositeDisposable()
    emitter.setDisposable(requests)

    // The first component of the user status is the pending order id; null, zero or below means
    // there is none, reported as NoSuchElementException.
    requests.add(userService.getUserStatus(user)
            .subscribe(
                    { (pendingOrder) ->
                        if (pendingOrder != null && pendingOrder > 0) {
                            // The composite disposes anything added after it is itself disposed,
                            // so the nested lookup cannot outlive the subscriber.
                            requests.add(orderService.getOrderStatus(pendingOrder)
                                    .subscribe(
                                            { result ->
                                                if (!emitter.isDisposed) {
                                                    emitter.onNext(result)
                                                    emitter.onComplete()
                                                }
                                            },
                                            {
                                                if (!emitter.isDisposed) {
                                                    emitter.onError(it)
                                                }
                                            }
                                    ))
                        } else {
                            if (!emitter.isDisposed) {
                                emitter.onError(NoSuchElementException("No pending order found"))

                            }

                        }
                    },
                    {
                        if (!emitter.isDisposed) {
                            emitter.onError(it)
                        }
                    }
            ))
}

fun getOrderEtaString(context: Context, orderStatusInfo: OrderStatusInfo): String {
    // First in queue shows minutes from deliveryExpectedAt, otherwise a clock-time window; each
    // branch asserts its own fields are non-null and throws if they are missing.
    if (orderStatusInfo.firstInQueue == true) {
        return String.format(context.getString(R.string.order_eta_suffix), getEtaMinutes(orderStatusInfo.deliveryExpectedAt!!))
    } else {
        var etaStart = getEtaTime(orderStatusInfo.deliveryExpectedStartAt!!)
        val etaEnd = getEtaTime(orderStatusInfo.deliveryExpectedEndAt!!)
        // Rendered strings are compared, so two times in the same minute collapse to one, e.g.
        // both "1:05pm" gives just "1:05pm".
        if (etaStart != etaEnd) {
            etaStart = String.format(context.getString(R.string.order_eta_interval), etaStart, etaEnd)
        }

        return etaStart
    }

}

fun getOrderEtaString(context: Context, deliveryInfo: DeliveryInfo): String {
    val etaStart = getEtaMinutes(deliveryInfo.deliveryExpectedStartAt!!)
    val etaEnd = getEtaMinutes(deliveryInfo.deliveryExpectedEndAt!!)

    // Equal ends, such as both floored to 3, give a bare number like "3" instead of an interval.
    return if (etaStart == etaEnd) {
        etaStart.toString()
    } else {
        String.format(context.getString(R.string.order_eta_interval), etaStart,
                etaEnd)
    }

}

fun getEtaMinutes(dateString: String): Int {
    var utcDateString = dateString
    // Adding Z makes the parser read the time as UTC; the input must carry no fractional seconds
    // or parsing throws.
    if (!utcDateString.endsWith("Z")) {
        utcDateString += "Z"
    }

    val formatter = ISODateTimeFormat.dateTimeNoMillis()
    val originaltime = formatter.parseMillis(utcDateString)

    val dtMills = DateTime.now().withZone(DateTimeZone.forID(TimeZone.getDefault().id)).millis

    var secondsLeft = (originaltime - dtMills) / 1000

    // E.g. 630 s ahead gives 10 by integer division; 120 s ahead or any past time is raised to 180
    // s, giving 3.
    if (secondsLeft <= ESTIMATE_SECONDS_FLOOR) {
        secondsLeft = ESTIMATE_SECONDS_FLOOR.toLong()
    }
    return (secondsLeft / 60).toInt()
}


/**
 * Renders the instant in the device's default zone on a 12-hour clock: 13:05 gives "1:05pm", 00:30
 * gives "12:30am".
 */
fun getEtaTime(dateString: String): String {
    val originaltime = Instant.parse(dateString).toDateTime(DateTimeZone.getDefault())

    val hour = originaltime.hourOfDay
    val min = String.format("%02d", originaltime.minuteOfHour)
    val amPm = (if (hour < 12) "am" else "pm")
    var hour12 = hour % 12
    hour12 = if (hour12 == 0) 12 else hour12
    return "$hour12:$min$amPm"
}

/**
 * Checks run in priority order, so delivered beats every other state and first in queue beats the
 * status field.
 */
fun getOrderProgress(order: OrderStatusInfo): Int {

    val inQueue = order.firstInQueue ?: false
    val delivered = order.isDelivered

    if (delivered) {
        return OrderEtaStepperView.ORDER_PROGRESS_DELIVERED
    }

    // Empty text is skipped because it would fail to parse; since minutes never fall below 3, this
    // matches only when fewer than 240 seconds remain.
    if (inQueue && order.deliveryExpectedAt != null && order.deliveryExpectedAt!!.isNotEmpty()) {
        if (getEtaMinutes(order.deliveryExpectedAt!!) <= ESTIMATE_MINUTES_FLOOR) {
            return OrderEtaStepperView.ORDER_PROGRESS_IS_ARRIVING
        }
    }

    if (inQueue) {
        return OrderEtaStepperView.ORDER_PROGRESS_OUT_FOR_DELIVERY
    }

    if (order.status == OrderStatusInfo.STATUS_ACCEPTED) {
        return OrderEtaStepperView.ORDER_PROGRESS_BEING_PREPARED
    }

    if (order.status == OrderStatusInfo.STATUS_REQUESTED) {
        return OrderEtaStepperView.ORDER_PROGRESS_RECEIVED
    }

    // Any other status maps to received as well.
    return OrderEtaStepperView.ORDER_PROGRESS_RECEIVED

}
