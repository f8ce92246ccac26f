/*
 * Hosts the live order ETA screen. The presenter and a ViewModel shared with the activity are
 * bound to the layout, and the presenter's polling follows attach and detach. Each attach gives
 * the presenter a fresh CompositeDisposable, and each detach stops polling and disposes it, so
 * subscriptions end whenever the screen leaves the window.
 */
package com.solvivio.ui.features.eta

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.ViewOrderEtaBinding
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.snackbar
import com.solvivio.util.CollapsibleToolbarHelper
import io.reactivex.disposables.CompositeDisposable

class OrderEtaView : EazeController(), BaseView {

    lateinit var dataBinding : ViewOrderEtaBinding
    private var viewModel: OrderEtaViewModel? = null
    /**
     * This is null when the hosting activity does not implement CollapsibleToolbarHelper.
     */
    val toolbarHelper: CollapsibleToolbarHelper? by lazy {
        activity as? CollapsibleToolbarHelper
    }
    private var presenter: OrderEtaPresenter? = OrderEtaPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_eta, container, false)
        dataBinding.presenter = presenter

        // The ViewModel is scoped to the activity, so the same OrderEtaViewModel instance outlives
        // this view being recreated within that activity.
        viewModel = ViewModelProviders.of(activity as AppCompatActivity)[OrderEtaViewModel::class.java]
        dataBinding.viewModel = viewModel

        presenter?.initDisposable = CompositeDisposable()
        presenter?.setupInitialViews()

        return dataBinding.root
    }

    override fun onDestroyView(view: View) {
        viewModel = null

        super.onDestroyView(view)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A fresh disposable is needed because detach disposed the previous one, and a disposed
        // CompositeDisposable immediately disposes anything added to it.
        presenter?.initDisposable = CompositeDisposable()
        presenter?.startOrderPolling()
    }

    override fun onDetach(view: View) {
        dismissProgressDialog()

        presenter?.stopOrderPolling()
        presenter?.initDisposable?.dispose()

        super.onDetach(view)
    }

    override fun getContext(): Activity? = activity

    override fun onError(e: Exception) {
        super.onError(e)
        view?.let { it.snackbar(e) }
    }
}
