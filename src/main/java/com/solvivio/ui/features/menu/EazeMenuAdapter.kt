/*
 * Drives a menu list of mixed rows. Each EazeMenuType item reports its view type and binds its own
 * holder, while EazeMenuViewHolderFactory builds a holder for each view type.
 */
package com.solvivio.ui.features.menu

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class EazeMenuAdapter(var items: ArrayList<EazeMenuType>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return items[position].getItemViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If the factory returns null for a view type, the assertion throws.
        return EazeMenuViewHolderFactory.create(parent, viewType)!!
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].onBindViewHolder(holder)
    }

    /**
     * Replaces every row and redraws the list.
     */
    fun updateData(newItems: List<EazeMenuType>) {
        // Copies the given list, so later changes by the caller do not alter the rows.
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }
}
