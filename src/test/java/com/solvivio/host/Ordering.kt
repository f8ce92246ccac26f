package com.solvivio.host

import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import com.solvivio.api.model.UserCardInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.ui.features.eta.OrderEtaViewModel
import io.reactivex.Observable
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// Steps around a customer's cards and orders that several tests take.

/** Runs the app until its own call [call] answers; returns the value or throws the error. */
fun <T> AppHost.await(call: Observable<T>): T {
    var value: T? = null
    var error: Throwable? = null
    call.subscribe({ value = it }, { error = it })
    repeat(100) { if (value == null && error == null) settle(200) }
    error?.let { throw it }
    return value!!
}

/** Saves a card for the signed-in customer with the app's own calls, as the add-card screen does; returns its id. */
fun AppHost.saveCard(number: String, cvv: Int = 123, month: Int = 12, year: Int = 2030): String {
    val orders = OrderService()
    val user = Session().user!!
    val token = await(orders.getCreditCardToken(number)).token
    val card = UserCardInfo(user.id!!, UserCardInfo.CardDetails(token, month, year, cvv),
            UserCardInfo.BillingDetails(user.email!!, address1 = "1500 Broadway", city = "Oakland", postCode = "94612", state = "CA"))
    return await(orders.createCreditCard(user.id!!, card)).externalCardId!!
}

/** The id of the order the tracking screen shows. */
fun AppHost.trackedOrderId(): Int = ViewModelProviders.of(top as AppCompatActivity).get(OrderEtaViewModel::class.java).orderInfo!!.id

/** A minute passes on the device: the tracking screen asks for the order's state once. */
fun AppHost.pollOnce() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
    settle()
}
