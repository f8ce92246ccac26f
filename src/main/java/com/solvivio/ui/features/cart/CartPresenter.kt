/*
 * Drives a cart screen by watching the locally stored cart items, syncing them to the server cart
 * and rendering the server's quote into the item list and a bottom bar that opens checkout.
 * populateCartItems must run first: it creates compositeDisposable, obtains cartViewModel and
 * registers the observer, and each observed change calls updateCart. updateCart chains cart
 * creation, item upload, place lookup, warning lookup and quoting, then reconciles the quote with
 * the local items. Quantity edits from the adapter reach the view model through updateQty. The
 * cartQty and cartTotal delegates push their new values to the bottom bar on the main looper.
 */
package com.solvivio.ui.features.cart

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.text.util.Linkify
import android.view.View
import android.widget.Toast
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.CartResponseInfo
import com.solvivio.api.model.OrderInfo.Brand
import com.solvivio.api.model.OrderInfo.OrderedProduct
import com.solvivio.api.model.PlaceInfo
import com.solvivio.api.model.QuoteResponseInfo
import com.solvivio.api.service.location.LocationService
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.ui.CartBottomNavActivity
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.checkout.CheckoutActivity
import com.solvivio.ui.features.payment.PaymentMethodsType
import com.solvivio.ui.features.payment.PaymentMethodsMap
import com.solvivio.ui.launchChromeTab
import com.solvivio.ui.showTaxesFeesDialog
import com.solvivio.ui.snackbar
import com.solvivio.util.CartUtils
import com.solvivio.util.getPendingOrderObservable
import com.solvivio.util.timestamp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.properties.Delegates

class CartPresenter(view: CartView) : BasePresenter<CartView>(view) {

  @Inject lateinit var analytics: Analytics
  @Inject lateinit var session: Session
  @Inject lateinit var orderService: OrderService
  @Inject lateinit var userService: UserService
  @Inject lateinit var locationService: LocationService

  /**
   * Created anew in populateCartItems; updateCart adds to it, so calling updateCart before
   * populateCartItems fails on the uninitialized property.
   */
  lateinit var compositeDisposable: CompositeDisposable

  /**
   * Last item list read from the view model; compared with the quote to find dropped items. The
   * error path checks isInitialized because the chain can fail before this is set.
   */
  private lateinit var sourceCart: List<CartItem>
  private var cartId: String? = null
  private var cartViewModel: CartViewModel? = null
  private var cartObserver: Observer<List<CartItem>>? = null
  /**
   * Starts as the creation timestamp and is replaced by the quote time, possibly null, after each
   * successful quote; it is passed on to checkout.
   */
  private var cartQuoteTime: Long? = timestamp()
  private var isDeliveryFeeWaived: Boolean = false

  /**
   * Evaluated once, so it must first be read after cartViewModel is set, otherwise null is cached
   * for good; populateCartItems assigns cartViewModel before reading it.
   */
  private val cartModel by lazy {
    cartViewModel?.getAllItems()
  }

  private val cartBottomNavView by lazy {
    (view.activity as? CartBottomNavActivity)?.cartBottomNavView
  }

  /**
   * Item id to maximum quantity, shared by every adapter built here. It is filled only while
   * empty, so later lists do not change it; a null maxQuantity becomes Integer.MAX_VALUE.
   */
  private val maxQtyMap = mutableMapOf<Int, Int>()

  init {
    component.inject(this)
  }

  /**
   * Matched as a substring of a failed request's message in updateCart.
   */
  private val INVALID_CART_ERR_MSG = "Please, add at least one non-promo product to the cart"

  fun populateCartItems() {
    compositeDisposable = CompositeDisposable()

    with(cartBottomNavView) {
      this?.setInProgress()
      this?.setLabel(R.string.cart_checkout)
      // The listener reads cartId, cartQty, cartTotal and the promo at click time, so the checkout
      // extras reflect the latest quote.
      this?.setOnClickListener {
        val intent = Intent(view.context, CheckoutActivity::class.java)
        intent.putExtra(CheckoutActivity.EXTRA_CART_ID, cartId)
        intent.putExtra(CheckoutActivity.EXTRA_CART_QTY, cartQty)
        intent.putExtra(CheckoutActivity.EXTRA_CART_PRICE, cartTotal)
        intent.putExtra(CheckoutActivity.EXTRA_QUOTE_TIME, cartQuoteTime)
        intent.putExtra(CheckoutActivity.EXTRA_IS_DELIVERY_FEE_WAIVED, isDeliveryFeeWaived)
        (view.activity as? CartBottomNavActivity)?.let {
          intent.putExtra(CheckoutActivity.EXTRA_PROMO_CODE, it.promoString)
        }
        openActivity(intent)
      }
    }
    cartViewModel = ViewModelProviders.of(view.context as AppCompatActivity)
      .get(CartViewModel::class.java)
    cartObserver = Observer<List<CartItem>> { itemList ->
      if (maxQtyMap.isEmpty()) {
        itemList.orEmpty().forEach {
          maxQtyMap[it.id] = it.maxQuantity ?: Integer.MAX_VALUE
        }
      }
      with(view.dataBinding.cartItemsList) {
        // The adapter is built only from the first list; later contents come from the quote
        // handled in updateCart.
        if (adapter == null) adapter = CartItemAdapter(
            itemList!!.mapTo(ArrayList<OrderedProduct>()) {
              OrderedProduct(
                  it.qty, it.totalPrice,
                  it.photoUrl.orEmpty(), it.productName.orEmpty(),
                  Brand(it.catalogItemId, it.brandName.orEmpty()),
                  null, it.id
              )
            },
              object : CartItemAdapter.QtyUpdateCallback {
                override fun onUpdateQty(id: Int, qty: Int, price: Int) {
                  updateQty(id, qty, price)
                }
              }, maxQtyMap)
      }
      updateCart()
      // updateCart has already subscribed one line above; disposing here cancels that request
      // before leaving the emptied screen.
      if (itemList != null && itemList.isEmpty()) {
        compositeDisposable.dispose()
        view.activity?.onBackPressed()
      }
    }.apply {
      cartModel?.observe(view.context as AppCompatActivity, this)
    }
    analytics.trackEvent(Events.CartViewEvent())
  }

  // the bottom nav is updated on the main thread whenever the quantity changes
  private var cartQty: Int by Delegates.observable(0) { _, _, newValue ->
    Handler(view.context?.mainLooper).post {
      cartBottomNavView?.setQty(newValue)
    }
  }

  /**
   * Set from the quote's chargeAmount after each successful quote.
   */
  private var cartTotal: Double by Delegates.observable(0.0) { _, _, newValue ->
    Handler(view.context?.mainLooper).post {
      cartBottomNavView?.setTotalPriceWithChange(newValue)
    }
  }

  fun updateCart() {
    // Locals captured by later steps; each is assigned in an earlier flatMap before a later one
    // reads it, as the steps run in sequence.
    lateinit var cart: CartResponseInfo
    lateinit var placeInfo: PlaceInfo

    cartBottomNavView?.setInProgress()
    compositeDisposable += orderService.generateCart(session.user!!.id!!, session.currentDeliveryPlaceId!!)
        .flatMap { createCart ->
          cart = createCart
          cartId = createCart.id
          cartViewModel!!.getCartObservable()
        }
        .flatMap {
          sourceCart = it
          // Placeholder products are filled by index from the local items. For quantities 2 and 3
          // the local total is 5, assigned to the property so the bar shows 5.
          val products = Array(sourceCart.size, { CartResponseInfo.CartProduct(0, 0) })
          var cartQty = 0
          products.forEachIndexed { index, _ ->
            products[index].id = sourceCart[index].id
            products[index].quantity = sourceCart[index].qty
            cartQty += sourceCart[index].qty
          }
          cart.products = products
          this.cartQty = cartQty
          orderService.updateCart(cart.id!!.toInt(), cart)
        }
        .flatMap { locationService.getPlaceInfo(session.currentDeliveryPlaceId!!) }
        .flatMap { place ->
          placeInfo = place
          orderService.getCartWarning(place.location?.latitude, place.location?.longitude)
        }
        .flatMap { healthWarningInfo ->
          if(healthWarningInfo.healthWarningMessages.isNotEmpty()) {
            // Messages are joined with newlines; link texts map to urls, so a repeated text keeps
            // the last url seen.
            val cartWarning = StringBuffer()
            val clickableCartWarnings = HashMap<String, String>()

            healthWarningInfo.healthWarningMessages.forEachIndexed { index, element ->
              if (index > 0)
                cartWarning.append("\n")
              cartWarning.append(element.message)
              element.links.forEach { linkInfo ->
                clickableCartWarnings[linkInfo.text] = linkInfo.url
              }
            }
            view.dataBinding.cartWarning.text = cartWarning.toString()

            // each link text found in the warning is turned into a link to its url
            for (clickableWarning in clickableCartWarnings) {
              val linkText = clickableWarning.key
              val url = clickableWarning.value
              if (linkText.isNotEmpty()){
                // LITERAL keeps characters in the link text from acting as regex syntax, and the
                // filter swaps every match for its url.
                val pattern = Pattern.compile(linkText, Pattern.LITERAL)
                val transformFilter = Linkify.TransformFilter {
                  _, _ -> url
                }
                Linkify.addLinks(view.dataBinding.cartWarning, pattern, null, null, transformFilter)
              }
            }
          }

          CartUtils.checkDepotClosingSoon(placeInfo, view.view!!)
          val promo: String? = (view.activity as? CartBottomNavActivity)?.promoString
          // A null cart id throws here, sending the chain to the error handler; the payment id
          // falls back to 1 when the map has no card entry.
          orderService.postCartForQuote(cart.id?.toInt() ?: throw NullPointerException(),
              PaymentMethodsMap[PaymentMethodsType.PAYMENT_CARD.label] ?: 1, promo)}
        .subscribe({
          val newCart = it.products.toMutableList() as ArrayList<OrderedProduct>
          with(view.dataBinding.cartItemsList) {
            val oldCartAdapter: CartItemAdapter = adapter as CartItemAdapter
            // The adapter is replaced only when the two lists differ as sets under OrderedProduct
            // equality; old [A, B] and new [B, A] keep the current adapter.
            if (!(oldCartAdapter.products.containsAll(newCart)
                &&
                newCart.containsAll(oldCartAdapter.products))) {
              adapter = CartItemAdapter(newCart, object : CartItemAdapter.QtyUpdateCallback {
                override fun onUpdateQty(id: Int, qty: Int, price: Int) {
                  updateQty(id, qty, price)
                }
              }, maxQtyMap)
            }
            view.viewModel?.apply {
              setModel(it)
            }
            cartQuoteTime = it.quoteTime?.time
            cartTotal = it.priceInfo.chargeAmount
            isDeliveryFeeWaived = it.isDeliveryFeeWaived()
          }
          cartBottomNavView?.clearInProgress()
          // A size difference means the server dropped products. With local ids 1, 2, 3 at
          // quantities 1, 2, 1 and a quote of ids 1 and 3, item 2 is removed and cartQty drops
          // from 4 to 2.
          if (this.sourceCart.size != it.products.size) {
            this.sourceCart.forEach{ item ->
              var itemExists = false
              it.products.forEach { quoteProd ->
                if (item.id == quoteProd.id) {
                  itemExists = true
                }
              }
              if (!itemExists) {
                this.cartViewModel!!.remove(item.id)
                cartQty -= item.qty
              }
            }
            view.view?.snackbar(R.string.cart_err_items_removed)
          }
        }, {
          // The promo is cleared and the whole chain retried, adding a new subscription to
          // compositeDisposable.
          if (QuoteResponseInfo.isPromoItemsRemoved(it.message)) {
            Snackbar.make(view.view!!, R.string.cart_err_promo_removed, Snackbar.LENGTH_LONG).show()
            (view.activity as? CartBottomNavActivity)?.promoString = null
            updateCart()
          } else {
            // The local cart is cleared and the handler returns without clearing the progress
            // state or reporting the error through the view.
            if (!it.message.isNullOrEmpty() && it.message!!.contains(INVALID_CART_ERR_MSG)) {
              cartViewModel!!.clear().subscribe {
                Toast.makeText(view.context, R.string.cart_err_items_removed, Toast.LENGTH_LONG).show()
              }
              return@subscribe
            }

            cartBottomNavView?.clearInProgress()
            val oldCart = ArrayList<OrderedProduct>()
            var newSubtotal = 0.0
            // Falls back to the last local items; the subtotal sums qty times price, so one line
            // of qty 2 at price 350 gives 700.0, and setModel(null) drops the old quote.
            if (this::sourceCart.isInitialized) {
              sourceCart.forEach {
                oldCart.add(OrderedProduct(it.qty, it.totalPrice, it.photoUrl!!, it.productName!!,
                        Brand(null, it.brandName!!), null, it.id))
                newSubtotal += (it.qty * it.price).toDouble()
              }
              with (view.dataBinding.cartItemsList) {
                adapter = CartItemAdapter(oldCart, object : CartItemAdapter.QtyUpdateCallback {
                  override fun onUpdateQty(id: Int, qty: Int, price: Int) {
                    updateQty(id, qty, price)
                  }
                }, maxQtyMap)
              }
              view.viewModel?.apply {
                setModel(null)
                this.calculatedSubtotal = newSubtotal
              }
            }
            view.onError(it as Exception)
          }
        })
  }

  /**
   * Only id, qty and price are stored; a quantity of zero or below removes the item instead.
   */
  fun updateQty(id: Int, qty: Int, price: Int) {
    if (qty > 0) {
      cartViewModel?.insertOrUpdate(CartItem(id, qty, price, null, null, null, null, null))
    } else {
      cartViewModel?.remove(id)
    }
  }

  /**
   * When the pending-order observable emits, the order ETA screen opens as a new task and this
   * activity finishes.
   */
  fun checkPendingOrder() {
    getPendingOrderObservable(userService, orderService, session)
        .subscribe(
        {
          val intent = Intent(view.context, OrderEtaActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_TASK_ON_HOME or Intent.FLAG_ACTIVITY_NEW_TASK
          view.activity?.apply {
            startActivity(intent)
            finish()
          }
        },
        {
          // errors are ignored
        }
    )
  }

  /**
   * Requires populateCartItems to have run, since cartObserver is set there.
   */
  fun removeObserver() {
    cartModel?.removeObserver(cartObserver!!)
  }

  /**
   * The promo screen is pushed on this view's router with vertical transitions both ways.
   */
  fun handleApplyPromo(view: View){
    analytics.trackEvent(Events.CartAddPromoTap())
    this.view.router.pushController(RouterTransaction.with(CartPromoView())
        .pushChangeHandler(VerticalChangeHandler())
        .popChangeHandler(VerticalChangeHandler()))
  }

  fun handleClickVeteranDiscountInfo(view: View) {
    view.context.launchChromeTab(view.context.getString(R.string.veteran_discount_faq_url))
  }

  fun handleClickTaxInfo(view: View){
    // Null when no quote is shown, for instance after an error has set the model to null.
    val priceInfo = this.view.viewModel?.cartQuoteModel?.priceInfo
    this.view.showTaxesFeesDialog(priceInfo)
  }
}
