package com.solvivio.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmField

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
