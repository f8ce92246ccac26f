package com.solvivio.api.model

import java.io.File

/**
 * Every field is nullable and has a default, so User() builds an empty user. Flags defaulting to
 * false and flags defaulting to null both read as not set when compared with == true, as
 * isSignupComplete does. Equality and copy cover every constructor field. isSignupComplete is not
 * one of them and is worked out again on each read.
 */
data class User(
    var id: Int? = null,
    //Used when the user agrees to the agreement page.
    var isAgreementAccepted: Boolean? = false,

    var displayName: String? = null,

    var email: String? = null,

    var password: String? = null,

    var xAuthToken: String? = null,

    //The mobile phone verification status.
    var isMobilePhoneVerified: Boolean? = false,

    //Whether the user has been sent sms verification.
    var hasBeenSentSms: Boolean? = false,

    var verificationStatus: Int? = null,

    var contentId: Int? = null,

    var photoUrl: String? = null,

    var birthDate: String? = null,

    var mobilePhone: String? = null,

    var zipCode: String? = null,

    var verificationToken: String? = null,

    var idPhotoFile: File? = null,

    var photoId: Int? = null,

    var firstName: String? = null,
    var lastName: String? = null,

    //Used to store the age of the user.
    var age: Int? = null,

    //This is the id that is issued based on the state in which they live in.
    //Also, for an example, a driver's license.
    var stateId: String? = null,

    var stateOrProvinceId: Int? = null,

    //Stores the expiration date of the user's state license or state identification.
    var expirationDate: String? = null,

    //Stores a boolean sent from backend if the state id field is readonly.
    var isStateIdReadonly: Boolean? = null,

    //Stores the user object id.
    var userId: Int? = null,

    var contentUrl: String? = null,

    //Stores the verificationStatusDescription of the customer.
    var verificationStatusDescription: String? = null,

    var isVerified: Boolean? = null,
    var v2: Boolean? = null,
    var shortId: String? = null,

    var phoneVerificationUrlTemplateurl: String? = null,

    //State information about the customer.
    var stateName: String? = null,

    var isDriver: Boolean? = null,

    var isVirtVer: Boolean? = null,

    var isVip: Boolean? = null,

    var origin: String? = null,

    var userPaymentSettings: UserPaymentSettings? = null,

    var currentLocation: String? = null
) {
    /**
     * Check is the sign up is complete.
     *
     * @return true when the mobile phone is verified and a content id is present.
     */
    val isSignupComplete: Boolean
        get() = isMobilePhoneVerified == true && contentId != null

    /**
     * Unlike User, these parameters have no defaults, so every argument must be passed, even if it
     * is null. Being nested rather than inner, it holds no reference to a User.
     */
    data class UserPaymentSettings(
        var userId: Int?,
        var isCashEnabled: Boolean?,
        var isCreditEnabled: Boolean?,
        var chargeDescriptor: String?,
        var isDeliveryFeeBypassed: Boolean?
    )
}
