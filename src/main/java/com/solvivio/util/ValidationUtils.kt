package com.solvivio.util

import android.content.Context
import android.util.Patterns
import com.solvivio.R

/**
 * Checks of the sign-up and login fields. An invalid value comes back with the message to show on
 * its field.
 */
object ValidationUtils {

    class Result(val isValid: Boolean, val message: String?)

    private const val MIN_PASSWORD_LENGTH = 6

    fun validateEmail(context: Context, email: String) =
            result(context, Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches(), R.string.validation_email)

    fun validatePassword(context: Context, password: String) =
            result(context, password.length >= MIN_PASSWORD_LENGTH, R.string.validation_password)

    fun validateZipCode(context: Context, zipCode: String) =
            result(context, zipCode.trim().matches(Regex("\\d{5}")), R.string.validation_zip)

    /** A US number of ten digits; spaces, dashes and brackets from the formatter are allowed. */
    fun validatePhoneNumber(context: Context, phone: String) =
            result(context, phone.matches(Regex("[\\d\\s()-]+")) && phone.count { it.isDigit() } == 10, R.string.validation_phone)

    private fun result(context: Context, isValid: Boolean, message: Int) =
            Result(isValid, if (isValid) null else context.getString(message))
}
