/*
 * Shows an array of menu products as product cards in a RecyclerView, as a carousel or a grid
 * depending on the layout manager found when the adapter is attached. Each bind wraps the item in
 * a fresh ProductCardViewModel and hands it to the card's data binding. A click goes to the
 * optional callback if one was given. Otherwise it opens ProductDetailsActivity with the item,
 * using a shared-element transition when the context is an Activity.
 */
package com.solvivio.ui.widget.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.api.model.MenuInfo
import com.solvivio.application.EazeApplication
import com.solvivio.ui.features.menu.EazeMenuProductCarouselType
import com.solvivio.ui.features.product.ProductDetailsActivity

class ProductCardCarouselAdapter(val context: Context, val items: Array<MenuInfo.MenuProduct>, val callback: EazeMenuProductCarouselType.SampleMenuCallback? = null) : RecyclerView.Adapter<ProductCardCarouselAdapter.ViewHolder>() {

    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both item layouts must contain a view with id product_card for this lookup to succeed.
         */
        internal var productCard : ProductCardView = itemView.findViewById(R.id.product_card)
    }

    /**
     * Set on attach and read both when choosing the item layout and when configuring each view
     * model.
     */
    private var isGrid = false

    override fun onBindViewHolder(holder: ProductCardCarouselAdapter.ViewHolder, position: Int) {
        val item = items[position]
        // A new view model is made on every bind, so no state carries over between recycled
        // holders.
        val viewModel = ProductCardViewModel(EazeApplication.instance)
        viewModel.model = item
        viewModel.isGrid = isGrid

        holder.productCard.dataBinding.viewModel = viewModel

        // The listener is replaced on each bind and captures this position's item.
        holder.productCard.setOnClickListener {
            // A callback takes precedence, and no details screen is opened.
            if (callback != null) {
                callback.onSampleItemClick()
            } else {
                val intent = Intent(context, ProductDetailsActivity::class.java)
                // The product travels to the details screen as an extra under EXTRA_CATALOG_ITEM.
                intent.putExtra(ProductDetailsActivity.EXTRA_CATALOG_ITEM, item)

                // makeSceneTransitionAnimation needs an Activity; any other context starts the
                // screen without the transition.
                if (context is Activity) {
                    // good old shared element transition animation
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                            Pair(holder.productCard.dataBinding.productCardImage as View, context.resources.getString(R.string.product_details_image_transition)),
                            Pair(holder.productCard.dataBinding.productCardName as View, context.resources.getString(R.string.product_details_title_transition)),
                            Pair(holder.productCard.dataBinding.productCardBrand as View, context.resources.getString(R.string.product_details_brand_transition)),
                            Pair(holder.productCard.dataBinding.productCardPrice as View, context.resources.getString(R.string.product_details_price_transition))
                    )

                    context.startActivity(intent, options.toBundle())
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardCarouselAdapter.ViewHolder {
        // Grid mode inflates product_grid_item, and any other layout manager gets
        // product_carousel_item.
        val resource = if (isGrid) R.layout.product_grid_item else R.layout.product_carousel_item
        val view = LayoutInflater.from(parent.context).inflate(resource, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() : Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Any GridLayoutManager switches to grid mode; the value applies to holders created after
        // this point.
        isGrid = recyclerView.layoutManager is GridLayoutManager
    }
}
