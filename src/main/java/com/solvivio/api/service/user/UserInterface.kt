/*
 * Declares Retrofit HTTP endpoints for sign-up and sign-in, phone verification, password change,
 * profile reads, ID upload, push device registration and article content. The annotations alone
 * define each request. Relative paths resolve against the client's base URL, while the absolute
 * URLs further down override it. Methods typed Response<...> let callers read the status of
 * bodyless or error replies directly. Model-typed methods deliver only the decoded body. Uploading
 * an ID takes two steps: uploadId returns content records, and addIdToUser then links one to the
 * user.
 */
package com.solvivio.api.service.user

import com.solvivio.api.model.BlobContentInfo
import com.solvivio.api.model.BlogArticleInfo
import com.solvivio.api.model.GoopArticleInfo
import com.solvivio.api.model.IterableDeviceInfo
import com.solvivio.api.model.PatientInfo
import com.solvivio.api.model.PushRegistrationInfo
import com.solvivio.api.model.User
import com.solvivio.api.model.UserExtraInfo
import com.solvivio.api.model.UserProfile
import com.solvivio.api.model.UserStatusInfo

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserInterface {

    @POST("auth/signup")
    @FormUrlEncoded
    fun createUser(@Field("email") email: String,
                   @Field("password") password: String,
                   @Field("zipCode") zipCode: String,
                   @Field("agreementAccepted") agreementAccepted: Boolean): Observable<User>

    @FormUrlEncoded
    @POST("auth/signin")
    fun getUser(@Field("email") email: String,
                @Field("password") password: String) : Observable<User>

    /**
     * Posts a JSON body to the same path that addIdToUser posts form fields to and that
     * getBasicInfo reads with GET.
     */
    @POST("users/{userId}/basic")
    fun setBasicInfo(@Path("userId") userId: Int, @Body userInfo: User): Observable<Response<Void>>

    @POST("agreements")
    fun acceptUpdatedTermsOfService(): Observable<Response<Void>>

    /**
     * Declares exactly the same request as updatePhone: same method, path and field. confirmPhone
     * then submits the code received.
     */
    @FormUrlEncoded
    @POST("users/{userId}/mobilePhone")
    fun sendSMSVerificationCode(@Path("userId") userId: Int, @Field("mobilePhone") mobilePhoneNumber: String): Observable<Response<Void>>

    @FormUrlEncoded
    @POST("users/{userId}/mobilePhone")
    fun updatePhone(@Path("userId") userId: Int, @Field("mobilePhone") mobilePhone: String): Observable<Response<Void>>

    /**
     * Wrapping User in Response lets a rejected code be inspected by status instead of arriving
     * only as an error.
     */
    @FormUrlEncoded
    @POST("auth/confirmPhone")
    fun confirmPhone(@Field("code") verificationCode: String): Observable<Response<User>>

    @FormUrlEncoded
    @POST("auth/newPassword")
    fun changePassword(@Field("newPassword") newPassword: String,
                       @Field("verifyPassword") verifyPassword: String,
                       @Field("token") token: String?,
                       @Field("oldPassword") oldPassword: String): Observable<Response<Void>>

    //user extra info calls
    @GET("users/{userId}/basic")
    fun getBasicInfo(@Path("userId") userId: Int): Observable<User>

    @GET("users/{user}/profile")
    fun getUserProfile(@Path("user") user: Int): Observable<UserProfile>

    @GET("users/{user}/extra")
    fun getExtraInfo(@Path("user") user: Int): Observable<UserExtraInfo>

    @GET("users/{userId}/status")
    fun getUserStatus(@Path("userId") userId: Int): Observable<UserStatusInfo>

    @GET("users/{user}/patient")
    fun getPatient(@Path("user") user: Int): Observable<PatientInfo>

    @Multipart
    @POST("files")
    fun uploadId(@Part filePart : MultipartBody.Part): Observable<List<BlobContentInfo>>

    @FormUrlEncoded
    @POST("users/{userId}/basic")
    fun addIdToUser( @Path("userId") userId: Int,
                     @Field("contentId") contentId: Int ,
                     @Field("email") email: String): Observable<Response<Void>>

    /**
     * Uses PUT, unlike the other user calls, and sends the registration as a JSON body.
     */
    @PUT("users/{userId}/devices")
    fun registerDeviceForPush(@Path("userId") userId: Int, @Body pushRegistrationInfo: PushRegistrationInfo): Observable<Response<Void>>

    /**
     * The absolute URL bypasses the base URL, and the key travels as a query parameter, so it
     * appears in the request URL.
     */
    @POST("https://api.iterable.com/api/users/registerDeviceToken")
    fun registerDeviceForIterable(@Query("api_key") apiKey: String, @Body iterableDeviceInfo: IterableDeviceInfo): Observable<Response<Void>>

    /**
     * The body is the nested Device type, not the whole IterableDeviceInfo sent at registration.
     */
    @POST("https://api.iterable.com/api/users/disableDevice")
    fun unregisterDeviceWithIterable(@Query("api_key") apiKey: String, @Body iterableDeviceInfo: IterableDeviceInfo.Device): Observable<Response<Void>>

    //WordPress calls
    @GET("https://cms.shop.example/wp-json/wp/v2/posts")
    fun getGoopContent(@Query("filter[meta_key]") metaKey: String,
                       @Query("filter[meta_value]") metaValue: String): Observable<Array<GoopArticleInfo>>

    /**
     * Returns an array even though a slug selects one post, so no match yields an empty array
     * rather than an error.
     */
    @GET("https://cms.shop.example/wp-json/wp/v2/posts")
    fun getGoopArticleBySlug(@Query("slug") slug: String): Observable<Array<GoopArticleInfo>>

    /**
     * Sends no query parameters, so the server's default listing is returned.
     */
    @GET("https://cms.shop.example/wp-json/wp/v2/posts")
    fun getBlogContent(): Observable<Array<BlogArticleInfo>>

    /**
     * Addresses a single post by numeric id and decodes one object, not an array.
     */
    @GET("https://cms.shop.example/wp-json/wp/v2/posts/{articleId}")
    fun getBlogArticle(@Path("articleId") articleId: Int): Observable<BlogArticleInfo>
}
