package com.solvivio.ui.features.menu

import android.support.v7.widget.RecyclerView

/**
 * Indicates the type of menu item in an EazeMenu. This is the base interface for all different types
 * of menu items.
 *
 * @property MENU_TYPE_HEADER_TEXT Indicates that the menu item is a header for a category.
 * This could represent a filtered item where the subheader is the filter type, or might represent
 * a static menu item where the subheader is the category name.
 * @property MENU_TYPE_VIEWPAGER Indicates a horizontal scroller that can display any content. This
 * is used primarily for the top card of the menu.
 * @property MENU_TYPE_PRODUCT_CAROUSEL Indicates a horizontal carousel of product cards. This is
 * a summary view of the card that represents the key data.
 * @property MENU_TYPE_FILTER_LIST Indicates a line of square buttons with text in them. This is
 * used to filter results within the carousels.
 * @property MENU_TYPE_ARTICLE_CARDS Indicates one or more carousels of article cards that represent
 * articles in our content store.
 */
interface EazeMenuType {
    /**
     * Must return one of the MENU_TYPE constants below; onBindViewHolder then receives the holder
     * built for that type.
     */
    fun getItemViewType(): Int
    /**
     * Implementations cast the holder without checking, so a holder built for another view type
     * throws ClassCastException.
     */
    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder)

    companion object {
        // These values pick the view holder type, so each must stay distinct.
        val MENU_TYPE_HEADER_TEXT = 0
        val MENU_TYPE_VIEWPAGER = 1
        val MENU_TYPE_PRODUCT_CAROUSEL = 2
        val MENU_TYPE_FILTER_LIST = 3
        val MENU_TYPE_ARTICLE_CARDS = 4
        val MENU_TYPE_LOCATION_PICKER = 5
        val MENU_TYPE_WARNING = 6
    }
}
