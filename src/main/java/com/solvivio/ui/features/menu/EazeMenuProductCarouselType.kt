package com.solvivio.ui.features.menu

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.solvivio.api.model.MenuInfo
import com.solvivio.ui.widget.product.ProductCardCarouselAdapter

/**
 * Creates a supplier for a product card carousel in the recycler view.
 *
 * @property products the list of products to display in the carousel.
 * @property callback callback for the sample card.
 */
class EazeMenuProductCarouselType(val products: Array<MenuInfo.MenuProduct>,
                                  val callback: SampleMenuCallback? = null)
    : EazeMenuType {

    /**
     * Provides an interface for the sample card in the carousel. This will allow multiple different
     * types of callbacks to be registered for samples within the carousel.
     */
    interface SampleMenuCallback {
        fun onSampleItemClick()
    }

    override fun getItemViewType(): Int = EazeMenuType.MENU_TYPE_PRODUCT_CAROUSEL

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val productCarouselVH = (viewHolder as EazeMenuViewHolderFactory.EazeMenuProductCarouselViewHolder)
        // The layout manager is replaced on every bind. It scrolls horizontally and is not
        // reversed.
        productCarouselVH.productList
                .layoutManager = LinearLayoutManager(viewHolder.itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false)
        // A fresh adapter is built on each bind. The callback is passed through even when it is
        // null.
        productCarouselVH.productList.adapter = ProductCardCarouselAdapter(
                viewHolder.itemView.context, products, callback)
    }

}
