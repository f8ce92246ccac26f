/*
 * Chooses the canceled-order body text and provides two click handlers; the view must set
 * orderStatus before makeBodyText runs.
 */
package com.solvivio.ui.features.eta

import android.view.View
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.application.Session
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.restartApp
import com.solvivio.ui.showSupportDialog
import javax.inject.Inject

class OrderCanceledPresenter(view: OrderCanceledView) : BasePresenter<OrderCanceledView>(view) {

    @Inject lateinit var session: Session

    var orderStatus: Int? = null

    init {
        component.inject(this)
    }

    fun makeBodyText(): String {
        // Only the patient-canceled status gets the patient text; null or any other status,
        // including the 0 the view stores for null, gets the generic body.
        return if (orderStatus == OrderInfo.ORDER_STATUS_CANCELED_BY_PATIENT) {
            view.context?.resources!!.getString(R.string.order_cancel_body_patient)
        } else {
            view.context?.resources!!.getString(R.string.order_cancel_body)
        }
    }

    fun dismiss(view: View) {
        this.view.activity?.let {
            it.restartApp()
        }
    }

    fun contactUs(view: View) {
        this.view.showSupportDialog()
    }

}
