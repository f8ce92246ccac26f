/*
 * Plain holder for signup data; `idPhotoFile` is lateinit, so it must be set before it is read.
 */
package com.solvivio.ui.features.signup

import java.io.File

class SignupModel {
    lateinit var idPhotoFile: File
    var token: String? = null
    // BEGIN USER MODEL
    var email: String = ""
    var password: String = ""
    var phoneNumber: String = ""
    var zipCode: String = ""
    var isMobilePhoneVerified = false
    // END USER MODEL
}
