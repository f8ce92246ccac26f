/*
 * Conductor controller that shows one product passed through its args Bundle. onCreateView
 * inflates the layout and hands the product to both the presenter and the activity-scoped view
 * model. Each attach gives the presenter a fresh CompositeDisposable, then asks it to load the
 * image, title and cart. The model must already be set at that point. Detach disposes those
 * subscriptions.
 */
package com.solvivio.ui.features.product

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.api.model.MenuInfo
import com.solvivio.databinding.ProductDetailsBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController

import io.reactivex.disposables.CompositeDisposable

class ProductDetailsView(args: Bundle) : EazeController(args), BaseView {
    companion object {
        const val KEY_MENU_PRODUCT = "MENU_PRODUCT"
        /**
         * The product travels in args, which Conductor restores with the controller after
         * recreation.
         */
        fun newInstance(product: MenuInfo.MenuProduct): ProductDetailsView {
            val bundle = Bundle()
            bundle.putParcelable(KEY_MENU_PRODUCT, product)
            return ProductDetailsView(bundle)
        }
    }

    lateinit var dataBinding: ProductDetailsBinding
    /**
     * Created with the controller, so the activity can bind it right after newInstance.
     */
    var presenter: ProductDetailsPresenter? = ProductDetailsPresenter(this)
    var viewModel: ProductDetailsViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.product_details, container, false)
        val item: MenuInfo.MenuProduct = args.getParcelable(KEY_MENU_PRODUCT)
        presenter?.model = item
        viewModel = ViewModelProviders.of(activity as AppCompatActivity).get(ProductDetailsViewModel::class.java)
        viewModel!!.setModel(item)
        dataBinding.viewmodel = viewModel
        return dataBinding.root
    }

    override fun onDestroyView(view: View) {
        viewModel = null
        super.onDestroyView(view)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A disposed CompositeDisposable disposes anything added later, so each attach needs a new
        // one.
        presenter?.compositeDisposable = CompositeDisposable()
        presenter?.loadProductImage()
        presenter?.setToolbarTitle()
        presenter?.initializeCart()
    }

    override fun onDetach(view: View) {
        presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // view is null once the view is destroyed, and the snackbar is then skipped.
        view?.snackbar(e)
    }

}
