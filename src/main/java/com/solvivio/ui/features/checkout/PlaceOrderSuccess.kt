package com.solvivio.ui.features.checkout

import com.solvivio.api.model.OrderInfo
import io.reactivex.functions.Consumer
import retrofit2.Response

/**
 * Answer to POST orders: a placed order clears the cart and opens the menu, a changed peak fee
 * (470/471) re-quotes, and any other status shows the server's message.
 */
class PlaceOrderSuccess(private val action: SetupHandleCheckoutAction) : Consumer<Response<OrderInfo>> {
    override fun accept(response: Response<OrderInfo>) {
        val presenter = action.presenter
        when {
            response.isSuccessful -> presenter.handleOrderSuccess()
            // These arrive as unsuccessful responses, so they are checked before the generic error.
            presenter.isDeliveryFeeChanged(response.code()) -> presenter.checkForPriceChange(response.code())
            else -> presenter.handleOrderError(response)
        }
    }
}
