/*
 * Shows the canceled-order screen inside the order ETA activity. newInstance stores the status in
 * the argument bundle, and onCreateView copies it into the presenter. onAttach then binds the
 * presenter. Only when the host is OrderEtaActivity does it retitle the collapsing toolbar and
 * fill the body with clickable links.
 */
package com.solvivio.ui.features.eta

import android.app.Activity
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvivio.R
import com.solvivio.databinding.ViewOrderCancelBinding
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.snackbar
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class OrderCanceledView(args: Bundle) : EazeController(args), BaseView {

    lateinit var dataBinding : ViewOrderCancelBinding
    private var presenter: OrderCanceledPresenter? = OrderCanceledPresenter(this)

    companion object {

        const val KEY_ORDER_STATUS = "ORDER_STATUS"

        fun newInstance(orderStatus: Int?): OrderCanceledView {
            val args = Bundle()
            // A null status is stored as 0, which makeBodyText treats like any status other than
            // patient-canceled.
            args.putInt(KEY_ORDER_STATUS, orderStatus ?: 0)

            return OrderCanceledView(args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_cancel, container, false)

        // This must happen before onAttach, because onAttach calls makeBodyText, which reads
        // orderStatus.
        presenter?.orderStatus = args.getInt(KEY_ORDER_STATUS)

        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dataBinding.presenter = presenter

        if (view.context is OrderEtaActivity) {
            val activity : OrderEtaActivity = view.context as OrderEtaActivity
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = activity.getString(R.string.order_cancel_toolbar_text)
            // Clearing the subtitle leaves only the cancel title in the toolbar.
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).findViewById<TextView>(R.id.toolbar_subtitle).text = null

            dataBinding.etaCancelOrderTitle.text = presenter?.makeBodyText()
            // Linkify marks web, email, phone and map patterns as link spans; the
            // LinkMovementMethod set below is what makes them respond to taps.
            Linkify.addLinks(dataBinding.etaCancelOrderTitle, Linkify.ALL)
            // Uses blue when there is no context.
            dataBinding.etaCancelOrderTitle.setLinkTextColor(context?.resources?.getColor(R.color.colorPrimary) ?: Color.BLUE)
            dataBinding.etaCancelOrderTitle.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getContext(): Activity? = activity

    override fun onError(e: Exception) {
        super.onError(e)
        view?.let { it.snackbar(e) }
    }

}
