/*
 * Declares the Retrofit endpoints for ordering: menus and product groups, carts, quotes, delivery
 * info, stored cards and card tokens, order placement, history, rating and cancelling.
 * Form-encoded methods send their @Field values as the request body. Other methods send path and
 * query values, or @Body objects through the configured converter. Methods returning Response
 * expose the HTTP status to the caller instead of only a parsed body, and the Void ones carry no
 * parsed body at all.
 */
package com.solvivio.api.service.order

import com.solvivio.api.model.CartResponseInfo
import com.solvivio.api.model.CatalogCartInfo
import com.solvivio.api.model.CatalogCartRequest
import com.solvivio.api.model.CatalogGroupInfo
import com.solvivio.api.model.ConciergeCartInfo
import com.solvivio.api.model.DeliveryInfo
import com.solvivio.api.model.HealthWarningInfo
import com.solvivio.api.model.InovioResponse
import com.solvivio.api.model.ListCardsInfo
import com.solvivio.api.model.MenuInfo
import com.solvivio.api.model.OrderHistoryInfo
import com.solvivio.api.model.OrderInfo
import com.solvivio.api.model.OrderStatusInfo
import com.solvivio.api.model.ProductRequest
import com.solvivio.api.model.QuoteResponseInfo
import com.solvivio.api.model.StoredCardInfo
import com.solvivio.api.model.UserCardInfo

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderInterface {
    @GET("menus/{slug}")
    fun getMenu(@Path("slug") slug: String,
                @Query("place_id") placeId: String): Observable<MenuInfo>

    @GET("groups/{slug}")
    fun getMenuGroup(@Path("slug") slug: String,
                     @Query("place_id") placeId: String): Observable<MenuInfo.MenuGroup>

    /**
     * The absolute URL bypasses the base URL, so this request goes to a separate catalog host.
     */
    @GET("https://api.shop.example/api/groups/{slug}")
    fun getProductGroup(@Path("slug") slug: String,
                        @Query("place_id") placeId: String): Observable<CatalogGroupInfo>

    @GET("orders/{orderId}/status")
    fun getOrderStatus(@Path("orderId") orderId: Int): Observable<OrderStatusInfo>

    @GET("orders/{orderId}")
    fun getOrder(@Path("orderId") orderId: Int): Observable<OrderInfo>

    @GET("products")
    fun getProduct(@Query("productId") productId: Int): Observable<MenuInfo.MenuProduct>

    /**
     * Wrapping the result in Response lets the caller read the status and error body, because a
     * non-2xx reply is emitted as a value rather than as an error on the stream.
     */
    @POST("orders")
    fun placeOrder(@Body productRequest: ProductRequest): Observable<Response<OrderInfo>>

    /**
     * The Kotlin parameter placeId is sent under the form key location.
     */
    @FormUrlEncoded
    @POST("carts")
    fun generateCart(@Field("userId") userId: Int,
                     @Field("location") placeId: String,
                     @Field("menu") menu: String): Observable<CartResponseInfo>

    /**
     * The whole CartResponseInfo is sent as the PATCH body, and the reply is parsed as a
     * CartResponseInfo.
     */
    @PATCH("carts/{cartId}")
    fun updateCart(@Path("cartId") cartId: Int,
                   @Body cartInfo: CartResponseInfo): Observable<CartResponseInfo>

    @POST("catalogcart/carts")
    fun createCatalogCart(@Body catalogCartRequest: CatalogCartRequest): Observable<CatalogCartInfo>

    /**
     * Retrofit omits a null slug from the form body.
     */
    @FormUrlEncoded
    @POST("concierge/carts/{id}")
    fun createConciergeCart(@Path("id") id: String,
                            @Field("slug") slug: String?,
                            @Field("placeId") placeId: String,
                            @Field("menuSlug") menuSlug: String,
                            @Field("userId") userId: Int): Observable<ConciergeCartInfo>

    /**
     * Retrofit omits a null promoCode or origin from the form body.
     */
    @FormUrlEncoded
    @POST("quotes")
    fun postCartForQuote(@Field("cartId") cartId: Int,
                         @Field("paymentMethod") paymentMethod: Int,
                         @Field("promoCode") promoCode: String?,
                         @Field("origin") origin: String?): Observable<QuoteResponseInfo>

    @FormUrlEncoded
    @POST("delivery")
    fun postDeliveryForInfo(@Field("cartId") cartId: Int): Observable<DeliveryInfo>

    @GET("users/{userId}/listCards")
    fun getCreditCards(@Path("userId") userId: String): Observable<ListCardsInfo>

    /**
     * Absolute URL to an external payment token service. Kotlin fills in the default
     * responseFormat at the call site, so Kotlin callers may omit it and the form still carries
     * the value.
     */
    @FormUrlEncoded
    @POST("https://api.inoviopay.com/payment/token_service.cfm")
    fun getCreditCardToken(@Field("CARD_PAN") cardNumber: String,
                           @Field("request_response_format") responseFormat: String = "json"): Observable<InovioResponse>

    /**
     * userId and cardId are strings here, whereas createCreditCard takes an Int userId.
     */
    @DELETE("users/{userId}/cards/{cardId}")
    fun deleteCreditCard(@Path("userId") userId: String, @Path("cardId") cardId: String): Observable<Response<Void>>

    @POST("users/{userId}/cards")
    fun createCreditCard(@Path("userId") userId: Int, @Body userCardInfo: UserCardInfo): Observable<StoredCardInfo>

    @GET("carts/{cartId}")
    fun getCart(@Path("cartId") cartId: Int): Observable<CartResponseInfo>

    /**
     * Uses the same rules endpoint as the location calls, and null coordinates are dropped from
     * the query.
     */
    @GET("rules")
    fun getCartWarning(@Query("types") types: String,
                       @Query("latitude") latitude: Double?,
                       @Query("longitude") longitude: Double?,
                       @Query("origin") origin: String): Observable<HealthWarningInfo>

    /**
     * The userId parameter is sent as customerId, and page and count select which slice of the
     * history is returned.
     */
    @GET("orders")
    fun getLastOrder(@Query("customerId") userId: Int,
                     @Query("page") page: Int,
                     @Query("count") count: Int): Observable<OrderHistoryInfo>

    /**
     * Retrofit omits a null rate or text from the form body.
     */
    @FormUrlEncoded
    @POST("orders/{orderId}/rate")
    fun rateOrder(@Path("orderId") orderId: Int,
                  @Field("rate") rate: Int?,
                  @Field("text") text: String?): Observable<Response<Void>>

    /**
     * Retrofit omits a null reason or isReroute from the form body, and a non-null Boolean is sent
     * as its text form.
     */
    @FormUrlEncoded
    @POST("orders/{orderId}/cancel")
    fun cancelOrder(@Path("orderId") orderId: Int,
                    @Field("reason") reason: String?,
                    @Field("isReroute") isReroute: Boolean?): Observable<Response<Void>>
}
