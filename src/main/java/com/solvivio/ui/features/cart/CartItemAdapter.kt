/*
 * Shows cart lines in a RecyclerView with a photo, name, brand, line price and quantity picker,
 * and reports every quantity change through QtyUpdateCallback. Each bind sets a presenter over the
 * row's product for the data-bound texts. It also wires trash, reduce and add buttons that change
 * the shared products list or the product before notifying the adapter. A product's price is its
 * line total, so reduce and add rescale it by the unit price.
 */
package com.solvivio.ui.features.cart

import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.application.EazeApplication
import com.solvivio.databinding.ItemCartCheckoutBinding
import com.squareup.picasso.Picasso

/**
 * maxQtyMap maps a product id to the highest allowed quantity; a null map or a missing id leaves
 * the quantity unbounded.
 */
class CartItemAdapter(val products: ArrayList<OrderInfo.OrderedProduct>, val callback: QtyUpdateCallback?, val maxQtyMap: Map<Int, Int>?) : RecyclerView.Adapter<CartItemAdapter.ViewHolder>()  {

    /**
     * How long the callback for a removed row waits, so the row animations can run first. Stays 0
     * when the list has no item animator.
     */
    var itemRemoveAnimDuration : Long = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView){
        super.onAttachedToRecyclerView(recyclerView)
        if(recyclerView.itemAnimator != null)
            // The sum covers both the remove animation and the change animations that
            // notifyItemRangeChanged starts on the rows below.
            itemRemoveAnimDuration = recyclerView.itemAnimator!!.removeDuration + recyclerView.itemAnimator!!.changeDuration
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemCartCheckoutBinding>(inflater, R.layout.item_cart_checkout, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: CartItemAdapter.ViewHolder, position: Int) {

        val product = products[position]
        holder.bind(product)
        val context = holder.itemView.context
        Picasso.with(context).load(product.photoUrl)
            .into(holder.binding.layoutQtyPickerProduct.qtyPickerProductImage)

        // The listeners capture position at bind time, so after a removal the rows below rely on
        // notifyItemRangeChanged rebinding them with their new positions.
        holder.binding.layoutQtyPicker.qtyPickerTrash.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                products.remove(product)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, products.size)
                val handler = Handler()
                handler.postDelayed(object: Runnable {
                    override fun run() {
                        // Quantity 0 tells the callback the line was removed; the price passed is
                        // the line total before removal.
                        callback?.onUpdateQty(product.id, 0, product.price.toInt())
                    }
                }, itemRemoveAnimDuration)
            }
        })

        holder.binding.layoutQtyPicker.qtyPickerReduce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The price field holds the line total, so the unit price is worked out before the
                // quantity changes. For example, 60 at quantity 3 becomes 40 at quantity 2, and that
                // new total is what the callback gets. Reduce is visible only when the quantity is
                // above 1, so the division is never by zero and the quantity never drops below 1.
                val pricePerUnit = product.price / product.quantity
                product.price = product.price - pricePerUnit
                callback?.onUpdateQty(product.id, --product.quantity, product.price.toInt())
                notifyItemChanged(position)
            }
        })

        holder.binding.layoutQtyPicker.qtyPickerAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // At the limit nothing changes: the press is answered with haptic feedback where
                // available and a shake of the quantity text.
                if(product.quantity >= (maxQtyMap?.get(product.id) ?: Int.MAX_VALUE)){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view!!.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                    }
                    val animation = AnimationUtils.loadAnimation(view!!.context, R.anim.shake)
                    holder.binding.layoutQtyPicker.qtyPickerTextContainer.startAnimation(animation)
                }else {
                    // This uses the same unit-price scaling as reduce: 40 at quantity 2 gives a
                    // unit of 20, and then 60 at quantity 3.
                    val pricePerUnit = product.price / product.quantity
                    product.price = product.price + pricePerUnit
                    notifyItemChanged(position)
                    callback?.onUpdateQty(product.id, ++product.quantity, product.price.toInt())
                }
            }
        })

        // At the limit the add button is only tinted as disabled; it stays clickable, and the
        // handler above makes it shake instead.
        if(product.quantity >= (maxQtyMap?.get(product.id) ?: Int.MAX_VALUE)){
            holder.binding.layoutQtyPicker.qtyPickerAdd.setColorFilter(holder.itemView.context.resources.getColor(R.color.eaze_blue_disabled))
        } else {
            holder.binding.layoutQtyPicker.qtyPickerAdd.setColorFilter(holder.itemView.context.resources.getColor(R.color.colorPrimary))
        }

    }

    inner class ViewHolder(val binding: ItemCartCheckoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: OrderInfo.OrderedProduct) {
            binding.presenter = CartAdapterItemPresenter(product)
            binding.executePendingBindings() // this triggers rebinding if needed
        }

    }

    class CartAdapterItemPresenter(val product: OrderInfo.OrderedProduct) {

        fun getNameText(): String {
            return product.name
        }

        fun getBrandText(): String {
            return product.brand.name
        }

        fun getPrice(): String {
            return String.format(EazeApplication.instance.getString(R.string.cart_price), product.price.toInt())
        }

        fun getQtyLabelText(): String {
            return String.format(EazeApplication.instance.getString(R.string.cart_qty_label), product.quantity)
        }

        /**
         * Trash and reduce are complementary: at quantity 1 only trash shows, and above it only
         * reduce, so a line leaves the cart only through trash.
         */
        fun getDeleteBtnVisibility(): Int {
            return if(product.quantity > 1) View.GONE else View.VISIBLE
        }

        fun getReduceBtnVisibility(): Int {
            return if(product.quantity > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * qty is the new quantity, 0 after a removal, and price is the new line total as a whole
     * number.
     */
    public interface QtyUpdateCallback{
        fun onUpdateQty(id: Int, qty: Int, price: Int)
    }
}
