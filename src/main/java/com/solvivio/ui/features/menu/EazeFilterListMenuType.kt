/*
 * Defines a menu row that shows filters as a horizontal strip. When the row is bound, its holder
 * gets a horizontal LinearLayoutManager and an adapter over the filters list. The adapter inflates
 * one item per filter and colors its icon from the model's resource ids.
 */
package com.solvivio.ui.features.menu

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solvivio.R

class EazeFilterListMenuType(val filters: ArrayList<EazeFilterModel>): EazeMenuType {

    override fun getItemViewType(): Int {
        return EazeMenuType.MENU_TYPE_FILTER_LIST
    }

    /**
     * The holder must be the EazeFilterListViewHolder created for MENU_TYPE_FILTER_LIST, or the
     * cast fails. Each bind makes a fresh layout manager and adapter.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as EazeMenuViewHolderFactory.EazeFilterListViewHolder).filterList.layoutManager =
                LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        viewHolder.filterList.adapter = EazeFilterListAdapter(filters)
    }

    /**
     * icon, bgColor and iconColor hold resource ids, not pixel colors, and are resolved against
     * the item's resources at bind time.
     */
    data class EazeFilterModel(val label: String, @DrawableRes val icon: Int,
                               @ColorRes val bgColor: Int, @ColorRes val iconColor: Int)

    class EazeFilterListAdapter(val filters: ArrayList<EazeFilterModel>):
            RecyclerView.Adapter<EazeFilterListAdapter.EazeFilterListItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EazeFilterListItemViewHolder {
            return EazeFilterListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_layout,
                    null, false))
        }

        override fun getItemCount(): Int {
            return filters.size
        }

        override fun onBindViewHolder(holder: EazeFilterListItemViewHolder, position: Int) {
            val item = filters[position]
            val resources = holder.itemView.context.resources
            holder.icon.setImageResource(item.icon)
            // The background color is applied as a tint over the icon view's background.
            holder.icon.backgroundTintList = ColorStateList.valueOf(resources.getColor(item.bgColor))
            // SRC_IN keeps the drawable's shape and alpha but replaces its colors with iconColor.
            holder.icon.setColorFilter(resources.getColor(item.iconColor), PorterDuff.Mode.SRC_IN)
            holder.label.text = item.label
        }

        class EazeFilterListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            internal var icon: ImageView = itemView.findViewById(R.id.item_filter_icon)
            internal var label: TextView = itemView.findViewById(R.id.item_filter_label)
        }
    }
}
