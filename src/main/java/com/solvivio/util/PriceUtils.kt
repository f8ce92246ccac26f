package com.solvivio.util

import java.text.NumberFormat

/** A price in the device's currency format, e.g. "$12.50". */
fun getFormattedPrice(price: Double): String = NumberFormat.getCurrencyInstance().format(price)
