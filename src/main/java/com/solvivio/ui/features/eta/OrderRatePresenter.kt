/*
 * Drives the order-rating screen: it titles the toolbar with the delivery date, sends a star
 * rating with optional feedback text to the order service, or records a skipped rating in the
 * session, and restarts the app once either finishes. The owning view fills orderId and
 * orderDeliveryDateTime from its arguments and assigns compositeDisposable on attach, so setTitle
 * and submitFeedback rely on that happening first.
 */
package com.solvivio.ui.features.eta

import android.support.design.widget.Snackbar
import android.view.View
import android.widget.TextView
import com.solvivio.R
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.restartApp
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.widget.AppUsageHelper
import com.solvivio.util.formatDate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class OrderRatePresenter(view: OrderRateView) : BasePresenter<OrderRateView>(view) {

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var session: Session

    lateinit var compositeDisposable: CompositeDisposable

    var orderDeliveryDateTime: String? = null

    var orderId: Int? = null

    init {
        // Fills orderService and session; neither can be used before this runs.
        component.inject(this)
    }

    fun setTitle() {
        view.context?.let {
            if(it is OrderEtaActivity) {
                // Only an OrderEtaActivity host has its collapsing toolbar changed here; any other
                // host is left untouched.
                it.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = String.format(it.getString(R.string.order_rate_toolbar_text),formatDate(orderDeliveryDateTime))

                it.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).findViewById<TextView>(R.id.toolbar_subtitle).text = null

            }
        }

    }


    fun submitFeedback(clickedView: View) {

        // The float star value is truncated, so 4.5 stars sends 4 and 0.5 stars counts as no
        // rating.
        val rating   =  view.dataBinding.etaRateStars.rating.toInt()

        if (rating < 1) {
            Snackbar.make(view.view!!, R.string.order_rate_no_stars, Snackbar.LENGTH_SHORT).show()
        } else {

            // Only a full five-star rating counts as a positive usage event.
            if (rating == 5) AppUsageHelper.incrementPositiveEventsCount()

            val disposable = orderService.rateOrder(orderId = orderId!!, rate = rating, text = view.dataBinding.etaRateFeedback.text?.toString()).subscribe({
                if (it.isSuccessful) {
                    view.activity?.restartApp()
                } else {
                    Snackbar.make(view.view!!, R.string.snackbar_api_error_message, Snackbar.LENGTH_SHORT).show()
                }
            }, { view.onError(it as Exception) })
            // Tracked so that the view's onDetach can dispose the request before its result
            // reaches a detached view.
            disposable.addTo(compositeDisposable)

        }
    }

    fun skipRateOrder(clickedView: View) {
        // A missing order id is stored as 0.
        session.setSkipOrder(orderId ?: 0)
        view.activity?.restartApp()
    }

}
