package com.solvivio.ui.features.menu.groups

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.solvivio.api.service.order.OrderService
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.populateCartBottomNav
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.blog.presenter.cartBottomNavViewOf
import com.solvivio.ui.features.blog.presenter.cartViewModelOf
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.cart.CartView
import com.solvivio.ui.features.cart.CartViewModel
import com.solvivio.ui.widget.product.ProductCardCarouselAdapter
import com.solvivio.util.CollapsibleToolbarHelper
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Loads one menu group for a place and shows its products as a grid of cards, with the cart bar
 * below. setGroupId and setPlaceId must be called before getMenuGroup.
 */
class EazeMenuGroupPresenter(view: EazeMenuGroupView) : BasePresenter<EazeMenuGroupView>(view) {
    private var groupId: String? = null
    private var placeId: String? = null
    private var cartDisposable: Disposable? = null
    private val cartViewModel: CartViewModel by lazy { cartViewModelOf(view) }
    private val cartBottomNavView: CartBottomNavView? by lazy { cartBottomNavViewOf(view) }

    @Inject
    lateinit var orderService: OrderService

    init {
        component.inject(this)
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    fun setPlaceId(placeId: String?) {
        this.placeId = placeId
    }

    fun expandToolbar() {
        val toolbarHelper = view.activity as? CollapsibleToolbarHelper
        toolbarHelper?.expandToolbar()
        // The drawer icon acts as Back while the group is shown.
        toolbarHelper?.setBackAffordance()
    }

    @SuppressLint("CheckResult")
    fun getMenuGroup() {
        showProgressDialog()
        orderService.getMenuGroup(groupId!!, placeId!!)
                .subscribe({ group ->
                    dismissProgressDialog()
                    // A late answer for a view that has gone is dropped.
                    val activity = view.activity ?: return@subscribe
                    val productList = view.dataBinding.menuGroupList
                    // Set before the adapter, which picks grid cards when attached to a grid.
                    productList.layoutManager = GridLayoutManager(activity, 2)
                    productList.adapter = ProductCardCarouselAdapter(activity, group.products ?: emptyArray())
                }) { throwable ->
                    dismissProgressDialog()
                    view.onError(throwable as Exception)
                }
    }

    fun initializeCart() {
        cartDisposable = populateCartBottomNav(cartBottomNavView, cartViewModel)
        cartBottomNavView?.setOnClickListener {
            removeCartObserver()
            view.router.pushController(RouterTransaction.with(CartView())
                    .pushChangeHandler(VerticalChangeHandler())
                    .popChangeHandler(VerticalChangeHandler()))
        }
    }

    fun removeCartObserver() {
        cartDisposable?.dispose()
    }
}
