/*
 * Forwards cart, menu, order, credit card, delivery and warning requests to an OrderInterface
 * client that ServiceWrapper builds once when the service is constructed, and hands back the
 * RxJava Observable each call produces. Most methods pass their arguments straight through. A few
 * add fixed arguments: the pair 1, 1, the "default" literal, a fallback cancel reason, a rules
 * type and a client string. postCartForQuote also rebuilds the response before emitting it. The
 * only state held is the client reference, and it is shared by every method.
 */
package com.solvivio.api.service.order

import com.solvivio.api.ServiceWrapper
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
import com.solvivio.api.model.RulesType
import com.solvivio.api.model.StoredCardInfo
import com.solvivio.api.model.UserCardInfo

import io.reactivex.Observable

import java.util.Date

import retrofit2.Response

class OrderService {

    /**
     * Declared nullable even though init always assigns it, and every method dereferences it with
     * !!. A null from wrapService would therefore throw NullPointerException on the first call,
     * not when the service is constructed.
     */
    private var mOrderInterface: OrderInterface?

    init {
        mOrderInterface = ServiceWrapper().wrapService(OrderInterface::class.java)
    }

    /* CART & MENU ITEMS */

    fun getLastOrder(userId: Int): Observable<OrderHistoryInfo> {
        // Sends the constants 1 and 1 after userId, so callers cannot vary them; what they select
        // is decided by OrderInterface.
        return mOrderInterface!!.getLastOrder(userId, 1, 1)
    }

    fun rateOrder(orderId: Int, rate: Int?, text: String?): Observable<Response<Void>> {
        return mOrderInterface!!.rateOrder(orderId, rate, text)
    }

    fun getProductGroup(slug: String, placeId: String): Observable<CatalogGroupInfo> {
        return mOrderInterface!!.getProductGroup(slug, placeId)
    }

    fun generateCart(userId: Int, placeId: String): Observable<CartResponseInfo> {
        // The third argument is fixed to "default", the same literal getMenu sends as its first
        // argument.
        return mOrderInterface!!.generateCart(userId, placeId, "default")
    }

    fun getCart(cartId: Int): Observable<CartResponseInfo> {
        return mOrderInterface!!.getCart(cartId)
    }

    fun updateCart(cartId: Int, cartInfo: CartResponseInfo): Observable<CartResponseInfo> {
        return mOrderInterface!!.updateCart(cartId, cartInfo)
    }

    fun getMenu(placeId: String): Observable<MenuInfo> {
        return mOrderInterface!!.getMenu("default", placeId)
    }

    fun postCartForQuote(cartId: Int, paymentMethod: Int, promoCode: String?): Observable<QuoteResponseInfo> {
        // flatMap turns each server response into a new QuoteResponseInfo. It copies price,
        // products, cartId, peak info, dispensary name and license, then stamps Date(), the device
        // clock at the moment of mapping. The fourth request argument is always null.
        return mOrderInterface!!.postCartForQuote(cartId, paymentMethod, promoCode, null).flatMap {
            Observable.just(QuoteResponseInfo(it.priceInfo, it.products,  it.cartId, Date(), it.peakInfo, it.dispensaryName, it.depotAdultUseLicense))
        }
    }

    /* ORDERS */

    fun getOrderInfo(orderId: Int): Observable<OrderInfo> {
        return mOrderInterface!!.getOrder(orderId)
    }

    fun getOrderStatus(orderId: Int): Observable<OrderStatusInfo> {
        return mOrderInterface!!.getOrderStatus(orderId)
    }

    fun cancelOrder(orderId: Int, reason: String? = null): Observable<Response<Void>> {
        // Only a null reason is replaced by the fixed text, so cancelOrder(42) sends that text
        // while cancelOrder(42, "") sends the empty string. The trailing false is constant for
        // every call.
        return mOrderInterface!!.cancelOrder(orderId, if (reason != null)  reason else "Canceled from Android app", false)
    }

    /* CATALOGS, CONCIERGE & PRODUCTS */

    fun createCatalogCart(catalogCartRequest: CatalogCartRequest): Observable<CatalogCartInfo> {
        return mOrderInterface!!.createCatalogCart(catalogCartRequest)
    }

    fun createConciergeCart(id: String, slug: String?, placeId: String, menuSlug: String, userId: Int): Observable<ConciergeCartInfo> {
        return mOrderInterface!!.createConciergeCart(id, slug, placeId, menuSlug, userId)
    }

    fun getProduct(productId: Int): Observable<MenuInfo.MenuProduct> {
        return mOrderInterface!!.getProduct(productId)
    }

    /* CREDIT CARDS */

    fun createCreditCard(userId: Int, userCardInfo: UserCardInfo): Observable<StoredCardInfo> {
        return mOrderInterface!!.createCreditCard(userId, userCardInfo)
    }

    /**
     * userId is a String here and in deleteCreditCard, but an Int in createCreditCard, so callers
     * convert the id differently across these calls.
     */
    fun getCreditCards(userId: String): Observable<ListCardsInfo> {
        return mOrderInterface!!.getCreditCards(userId)
    }

    fun deleteCreditCard(userId: String, cardId: String): Observable<Response<Void>> {
        return mOrderInterface!!.deleteCreditCard(userId, cardId)
    }

    fun getCreditCardToken(cardNumber: String): Observable<InovioResponse> {
        return mOrderInterface!!.getCreditCardToken(cardNumber)
    }

    /* PLACE ORDER */

    fun placeOrder(productRequest: ProductRequest): Observable<Response<OrderInfo>> {
        return mOrderInterface!!.placeOrder(productRequest)
    }

    /* DELIVERY */

    fun postDeliveryForInfo(cartId: Int): Observable<DeliveryInfo> {
        return mOrderInterface!!.postDeliveryForInfo(cartId)
    }

    fun getMenuGroup(slug: String, placeId: String): Observable<MenuInfo.MenuGroup> {
        return mOrderInterface!!.getMenuGroup(slug, placeId)
    }

    fun getCartWarning(latitude: Double?, longitude: Double?): Observable<HealthWarningInfo> {
        // The rules type comes from RulesType.HEALTH_WARNING and the last argument is a fixed
        // literal. Null latitude or longitude values are forwarded unchanged.
        return mOrderInterface!!.getCartWarning(RulesType.HEALTH_WARNING.type, latitude, longitude, "EazeWeb")
    }
}
