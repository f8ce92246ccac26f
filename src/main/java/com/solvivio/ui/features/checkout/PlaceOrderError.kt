package com.solvivio.ui.features.checkout

import com.solvivio.ui.dismissProgressDialog
import io.reactivex.functions.Consumer

/**
 * POST orders failed without an answer (e.g. no connection): the progress dialog closes and the
 * error shows on the checkout view.
 */
class PlaceOrderError(private val action: SetupHandleCheckoutAction) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        action.presenter.dismissProgressDialog()
        action.presenter.view.onError(e as? Exception ?: Exception(e.message))
    }
}
