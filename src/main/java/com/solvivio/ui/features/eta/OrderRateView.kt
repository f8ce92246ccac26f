/*
 * Hosts the order-rating screen as a controller built from a Bundle that holds the order id and
 * delivery date-time. onCreateView inflates the binding and hands both values to its presenter.
 * onAttach binds the presenter into the layout, gives it a fresh CompositeDisposable and sets the
 * toolbar title. onDetach disposes that container, so pending rating requests stop delivering
 * results.
 */
package com.solvivio.ui.features.eta

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.ViewOrderRateBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import io.reactivex.disposables.CompositeDisposable

class OrderRateView(args: Bundle) : EazeController(args), BaseView {

    companion object {
        const val KEY_ORDER_ID = "ORDER_ID"
        const val KEY_ORDER_DELIVERY_DATETIME = "ORDER_DELIVERY_DATETIME"

        /**
         * The keys written here are the ones onCreateView reads back into the presenter.
         */
        fun newInstance(orderId: Int, orderDeliveryDateTime: String) : OrderRateView {
            val bundle = Bundle()
            bundle.putInt(KEY_ORDER_ID, orderId)
            bundle.putString(KEY_ORDER_DELIVERY_DATETIME, orderDeliveryDateTime)
            return OrderRateView(bundle)
        }
    }

    //region Vars
    var presenter: OrderRatePresenter? = OrderRatePresenter(this)
    //endregion

    //region Views
    lateinit var dataBinding: ViewOrderRateBinding
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_rate, container, false)

        // If the key is absent, the Bundle reads the id back as 0.
        presenter?.orderId = args.getInt(OrderRateView.KEY_ORDER_ID)
        presenter?.orderDeliveryDateTime = args.getString(OrderRateView.KEY_ORDER_DELIVERY_DATETIME)

        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dataBinding.presenter = presenter
        // A new container is needed on each attach, because onDetach disposed the previous one and
        // it would dispose anything added to it afterwards.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()
        presenter?.setTitle()
    }

    override fun onDetach(view: View) {
        presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }
    //endregion

    //region Public Methods
    override fun getContext(): Activity? {
        return activity
    }

    /**
     * The presenter calls this when a rating request fails; the message is shown only while a view
     * exists.
     */
    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }
    //endregion

}
