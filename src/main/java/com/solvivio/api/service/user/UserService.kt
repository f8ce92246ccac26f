/*
 * Thin facade over UserInterface: most methods pass their arguments straight through and return
 * the interface's RxJava Observable unchanged. A few build the request body first. uploadId wraps
 * a file as a multipart part, the push methods assemble a PushRegistrationInfo, and the Iterable
 * methods wrap the token in an IterableDeviceInfo.Device. Calls that expect no body return
 * Response<Void>, so callers can read the HTTP status.
 */
package com.solvivio.api.service.user

import com.solvivio.api.ServiceWrapper
import com.solvivio.api.model.BlobContentInfo
import com.solvivio.api.model.GoopArticleInfo
import com.solvivio.api.model.IterableDeviceInfo
import com.solvivio.api.model.PatientInfo
import com.solvivio.api.model.PushRegistrationInfo
import com.solvivio.api.model.User
import com.solvivio.api.model.UserExtraInfo
import com.solvivio.api.model.UserProfile
import com.solvivio.api.model.UserStatusInfo

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class UserService {

    /**
     * Built once per UserService instance, and every method here goes through this single wrapped
     * proxy.
     */
    private val mUserInterface = ServiceWrapper().wrapService(UserInterface::class.java)

    fun getUser(email: String, password: String): Observable<User> = mUserInterface.getUser(email, password)

    fun createUser(email: String, password: String, zipCode: String): Observable<User> = mUserInterface.createUser(email, password, zipCode, true)

    fun getUserProfile(user: Int): Observable<UserProfile> = mUserInterface.getUserProfile(user)

    fun getExtraInfo(user: Int): Observable<UserExtraInfo> = mUserInterface.getExtraInfo(user)

    fun getPatient(user: Int): Observable<PatientInfo> = mUserInterface.getPatient(user)

    fun getBasicInfo(userId: Int): Observable<User> = mUserInterface.getBasicInfo(userId)

    fun setBasicInfo(userId: Int, basicInfo: User): Observable<Response<Void>> = mUserInterface.setBasicInfo(userId, basicInfo)

    fun updatePhone(userId: Int, phoneNumber: String): Observable<Response<Void>> = mUserInterface.updatePhone(userId, phoneNumber)

    fun confirmPhone(verificationCode: String): Observable<Response<User>> = mUserInterface.confirmPhone(verificationCode)

    /**
     * Sends the file as a multipart part named "uri", with its own file name and an image/jpeg
     * media type whatever its real format; the reply is a list of blob records.
     */
    fun uploadId(file: File): Observable<List<BlobContentInfo>> {
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val fileToUpload = MultipartBody.Part.createFormData("uri", file.name, requestFile)
        return mUserInterface.uploadId(fileToUpload)
    }

    fun addIdToUser(userId: Int, contentId: Int, email: String): Observable<Response<Void>> = mUserInterface.addIdToUser(userId, contentId, email)

    /**
     * Builds the payload with fixed type and name strings and the settings flag set to true; a
     * null token is passed through as is.
     */
    fun registerDeviceForPush(userId: Int, token: String?): Observable<Response<Void>> {
        val settingsInfo = PushRegistrationInfo.ApplicationSettingsInfo(token, true)
        val regInfo = PushRegistrationInfo.Builder().setUserId(userId)
                .setType("AndroidPhone")
                .setName("ProdAndroid")
                .setApplicationSettingsInfo(settingsInfo)
                .build()
        return mUserInterface.registerDeviceForPush(userId, regInfo)
    }

    /**
     * Uses the same payload shape and the same registerDeviceForPush call as registration; only
     * the settings flag differs, set to false.
     */
    fun unregisterDeviceForPush(userId: Int, token: String?): Observable<Response<Void>> {
        val settingsInfo = PushRegistrationInfo.ApplicationSettingsInfo(token, false)
        val regInfo = PushRegistrationInfo.Builder().setUserId(userId)
                .setType("AndroidPhone")
                .setName("ProdAndroid")
                .setApplicationSettingsInfo(settingsInfo)
                .build()
        return mUserInterface.registerDeviceForPush(userId, regInfo)
    }

    /**
     * The device carries the fixed "GCM" platform string and the caller's application name, and is
     * paired with the user's email.
     */
    fun registerDeviceForIterable(apiKey: String, email: String, token: String, applicationName: String): Observable<Response<Void>> {
        val device = IterableDeviceInfo.Device(token, "GCM", applicationName)
        return mUserInterface.registerDeviceForIterable(apiKey, IterableDeviceInfo(email, device))
    }

    /**
     * Only the token identifies the device here; platform and application name are sent as null.
     */
    fun unregisterDeviceWithIterable(apiKey: String, token: String): Observable<Response<Void>> {
        val device = IterableDeviceInfo.Device(token, null, null)
        return mUserInterface.unregisterDeviceWithIterable(apiKey, device)
    }

    fun getUserStatus(userId: Int): Observable<UserStatusInfo> = mUserInterface.getUserStatus(userId)

    fun sendSMSVerificationCode(userId: Int, mobilePhoneNumber: String): Observable<Response<Void>> = mUserInterface.sendSMSVerificationCode(userId, mobilePhoneNumber)

    /**
     * Always queries with the fixed "eaze_draft_status"/"live" pair; callers cannot choose the
     * filter.
     */
    fun getGoopContent(): Observable<Array<GoopArticleInfo>> = mUserInterface.getGoopContent("eaze_draft_status", "live")

    fun getGoopArticleBySlug(slug: String): Observable<Array<GoopArticleInfo>> = mUserInterface.getGoopArticleBySlug(slug)

    /**
     * The third interface argument is always null; only the new, verify and old passwords come
     * from the caller.
     */
    fun changePassword(newPassword: String, verifyPassword: String, oldPassword: String):
            Observable<Response<Void>> = mUserInterface.changePassword(newPassword, verifyPassword, null, oldPassword)

    fun acceptUpdatedTermsOfService(): Observable<Response<Void>> = mUserInterface.acceptUpdatedTermsOfService()
}
