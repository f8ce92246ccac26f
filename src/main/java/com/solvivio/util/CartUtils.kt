/*
 * Warns the user with a snackbar when a non-carrier depot of a place closes within the next hour.
 * Today's work period is picked through dayOfWeekMap, its times are converted with
 * utcStringToDateTimeWithZone, and they are compared as minutes of the day with the device clock.
 */
package com.solvivio.util

import android.view.View
import com.solvivio.R
import com.solvivio.api.model.PlaceInfo
import com.solvivio.ui.snackbar
import org.joda.time.DateTime
import java.util.Calendar

class CartUtils {
    companion object {
        fun isDepotClosingSoon(depot: PlaceInfo.Depot): Boolean {
            val currentDayOfWeek = PlaceInfo.dayOfWeekMap.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
            // Expects dayOfWeekMap to hold an entry for each Calendar day, since a missing one
            // throws at the non-null assertion.
            val depotTodayWorkTimePeriod = depot.workTimePeriods.get(currentDayOfWeek!!)
            val currentMinuteOfDay = DateTime.now().minuteOfDay
            val depotFromUnits = utcStringToDateTimeWithZone("${depotTodayWorkTimePeriod.timeFrom}Z").minuteOfDay
            val depotToUnits = utcStringToDateTimeWithZone("${depotTodayWorkTimePeriod.timeTo}Z").minuteOfDay
            // True only if opening and closing are more than one minute apart and now lies in the
            // last 60 minutes up to closing: with closing at 1200, a time of 1150 gives true and
            // 1201 gives false.
            if (Math.abs(depotFromUnits - depotToUnits) > 1 && depotToUnits - 60 <= currentMinuteOfDay) {
                return depotToUnits >= currentMinuteOfDay
            }
            return false
        }

        fun checkDepotClosingSoon(placeInfo: PlaceInfo, view: View) {
            placeInfo.depots.forEach { depot ->
                val deliveryType = depot.deliveryType?.toUpperCase()
                // This return only skips the current depot, and a null deliveryType is not
                // skipped.
                if (deliveryType == PlaceInfo.Depot.DELIVERY_TYPE_CARRIER) return@forEach
                if (isDepotClosingSoon(depot)) {
                    val currentDayOfWeek = PlaceInfo.dayOfWeekMap.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
                    val depotTodayWorkTimePeriod = depot.workTimePeriods.get(currentDayOfWeek!!)
                    val depotClosingTime = utcStringToDateTimeWithZone("${depotTodayWorkTimePeriod.timeTo}Z")
                    val message = String.format(
                            view.context.getString(R.string.menu_depot_closing),
                            formatDate(depotClosingTime.toString()))
                    view.snackbar(Throwable(message))
                }
            }
        }

    }
}
