package com.solvivio.host

import com.solvivio.ui.features.cart.CartDatabase
import com.solvivio.ui.features.cart.CartItem
import io.reactivex.schedulers.Schedulers
import server.BackendServer

// Steps of a customer's shopping that several tests take, done as the person does them.

/** A new verified customer (its own user on the backend, so no other test's cart or order) logs in (in Oakland unless told); returns the email. */
@JvmOverloads
fun AppHost.signInNewCustomer(latitude: Double = 37.8044, longitude: Double = -122.2712): String {
    val email = "customer${System.nanoTime()}@example.com"
    BackendServer.ensureStarted().addCustomer(email, "delivery1")
    signIn(email, "delivery1", latitude, longitude)
    return email
}

/** On the menu: opens the product's card (scrolling down to it), adds it to the cart and goes back. */
fun AppHost.addToCart(product: String) {
    repeat(6) { if (find(product) == null) scroll() }
    tap(product)
    tap("product_details_cart_btn")
    back()
}

/** On the cart screen: checks out paying cash in person and places the order. */
fun AppHost.placeCashOrder() {
    tap("view_cart_bottom_nav")
    tap("checkout_payment_cta")
    tap("payment_cash_only")
    tap("payment_save")
    tap("checkout_bottom_nav")
}

/** What the app's local (Room) cart holds. */
fun AppHost.localCart(): List<CartItem> =
        CartDatabase.getDatabase(app).cartDao().getCartObservable().subscribeOn(Schedulers.io()).blockingGet()
