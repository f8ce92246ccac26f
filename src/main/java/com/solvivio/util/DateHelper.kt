package com.solvivio.util

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Current date in simple string format.

 * @return current date
 */
fun dateNow(): String {
    // Formats in the device's default time zone.
    return Date().asString()
}

/**
 * Current timestamp in milliseconds.

 * @return timestamp
 */
fun timestamp(): Long {
    return System.currentTimeMillis()
}

/**
 * Extract Date from date string with SimpleDateFormat (yyyy-MM-dd)

 * @param text String date
 * @return java.util.Date
 */
fun dateParse(text: String): Date {
    // Parsing starts at index 0; characters after a valid yyyy-MM-dd prefix are ignored.
    return DateHelper.DF_SIMPLE_FORMAT.get().parse(text, ParsePosition(0))
}

/**
 * Convert current Date to string with DateFormat

 * @param dateFormat DateFormat
 * @return String formatted date
 */
fun Date.asString(dateFormat: DateFormat): String {
    return dateFormat.format(this)
}

/**
 * Convert current Date to string with specific format

 * @param dateFormat date string template (i.e. yyyy-MM-dd)
 * @return String formatted date
 */
fun Date.asString(dateFormat: String): String {
    val format = SimpleDateFormat(dateFormat, Locale.US)

    return asString(format)
}

/**
 * Convert current Date to string with basic SimpleDateFormat (yyyy-MM-dd)

 * @return date string
 */
fun Date.asString(): String {
    return DateHelper.DF_SIMPLE_FORMAT.get().format(this)
}

/**
 * Millis to string with basic SimpleDateFormat (yyyy-MM-dd)

 * @return formatted date
 */
fun Long.asDateString(): String {
    return Date(this).asString()
}

fun formatDate(dateStringUtc: String?): String {
    // Null or empty input yields an empty string.
    if (dateStringUtc == null || dateStringUtc.isEmpty()) {
        return ""
    }
    val fmt = DateTimeFormat.forPattern("h:mma")
    val zonedTime = utcStringToDateTimeWithZone(dateStringUtc)
    val str = try {
        val timezone = TimeZone.getDefault()
        val dateZone = DateTimeZone.forID(timezone.id)
        // Pattern h:mma gives e.g. "9:05pm"; if Joda rejects the device zone id, the time keeps
        // its current zone.
        zonedTime.withZone(dateZone).toString(fmt).toLowerCase()
    } catch (e: Exception) {
        zonedTime.toString(fmt).toLowerCase()
    }
    return str
}

@SuppressLint("SimpleDateFormat")
fun utcDateFromMilliseconds(timeInMilliseconds: Long): String {
    val tz = TimeZone.getTimeZone("UTC")
    // Always UTC at minute precision with a literal Z; seconds and milliseconds are dropped.
    val df = SimpleDateFormat(DateHelper.DF_UTC_STRING)
    df.timeZone = tz
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMilliseconds
    return df.format(calendar.time)
}

/**
 * The parsed time is shifted by getCurrentTimeZoneOffset hours before conversion, so the instant
 * itself changes.
 */
fun utcStringToDateTimeWithZone(dateStringUtc: String): DateTime =
        DateTime(dateStringUtc, DateTimeZone.UTC).plusHours(getCurrentTimeZoneOffset()).let {
            // Fall back to UTC when the device zone id is unknown to Joda
            val localTimeZone = try {
                DateTimeZone.forID(TimeZone.getDefault().id)
            } catch (e: IllegalArgumentException) {
                DateTimeZone.forID(DateTimeZone.UTC.id)
            }
            it.withZone(localTimeZone)
        }

fun getCurrentTimeZoneOffset(): Int {
    val tz = DateTimeZone.getDefault()
    val now = DateTime.now()
    val offsetInMilliseconds = tz.getOffset(now.millis).toLong()
    // The offset's sign is dropped and toHours truncates: UTC-7 gives 1, UTC+1 gives 7, UTC+5:30
    // gives 3.
    return 8 - Math.abs(TimeUnit.MILLISECONDS.toHours(offsetInMilliseconds)).toInt()
}

object DateHelper {
    @JvmField
    val DF_SIMPLE_FORMAT = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            // Locale.US keeps output independent of device locale.
            return SimpleDateFormat(DF_SIMPLE_STRING, Locale.US)
        }
    }

    const val DF_SIMPLE_STRING = "yyyy-MM-dd"
    const val DF_UTC_STRING = "yyyy-MM-dd'T'HH:mm'Z'"
}
