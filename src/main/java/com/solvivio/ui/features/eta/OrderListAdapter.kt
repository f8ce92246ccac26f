package com.solvivio.ui.features.eta

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.squareup.picasso.Picasso

/**
 * The array is fixed for the adapter's lifetime, and both positions and the item count come from
 * it.
 */
class OrderListAdapter(private val productArray: Array<OrderInfo.OrderedProduct>) : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var image: ImageView = itemView.findViewById(R.id.product_image) as ImageView
        internal var text: TextView = itemView.findViewById(R.id.product_text) as TextView
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListAdapter.ViewHolder {
        // RecyclerView attaches item views itself, so the view is not attached to parent here.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.product_list_item, parent, false)

        return ViewHolder(v)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.image.context
        val product = productArray[position]

        // The format arguments must be the quantity first, then the name.
        holder.text.text = context.getString(R.string.product_details_text).format(product.quantity,
                product.name)

        // A thumb preset query is appended to the photo URL. For example, photo.jpg becomes
        // photo.jpg?preset=thumb.
        Picasso.with(context)
                .load("${product.photoUrl}?preset=thumb")
                .into(holder.image)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return productArray.size
    }
}
