/*
 * Maps a menu view-type number to an inflated row layout and a matching `RecyclerView.ViewHolder`
 * that caches that row's child views. Each holder looks up its views once at construction with
 * `!!`, so a layout missing an expected id fails when the row is created rather than when it is
 * bound. The view-pager and article-card types share one layout and differ only in the name of the
 * holder's field. A type number with no branch yields null, which the caller has to handle.
 */
package com.solvivio.ui.features.menu

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solvivio.R

class EazeMenuViewHolderFactory {
    companion object {
        /**
         * Inflates from the parent's context with `attachToRoot` false, since the `RecyclerView`
         * attaches the row itself.
         */
        fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
            return when(viewType) {

                EazeMenuType.MENU_TYPE_HEADER_TEXT -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_text_type, parent, false)
                    EazeMenuHeaderTextViewHolder(view)
                }

                EazeMenuType.MENU_TYPE_VIEWPAGER -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item_viewpager, parent, false)
                    EazeMenuViewPagerViewHolder(view)
                }

                EazeMenuType.MENU_TYPE_PRODUCT_CAROUSEL -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_row_products, parent, false)
                    EazeMenuProductCarouselViewHolder(view)
                }

                EazeMenuType.MENU_TYPE_FILTER_LIST -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_row_list, parent, false)
                    EazeFilterListViewHolder(view)
                }

                EazeMenuType.MENU_TYPE_ARTICLE_CARDS -> {
                    // This type uses the same layout as `MENU_TYPE_VIEWPAGER`.
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item_viewpager, parent, false)
                    EazeMenuArticleCardsViewHolder(view)
                }

                EazeMenuType.MENU_TYPE_LOCATION_PICKER -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.location_picker_layout, parent, false)
                    EazeMenuLocationPickerViewHolder(view)
                }

                EazeMenuType.MENU_TYPE_WARNING -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item_warning, parent, false)
                    EazeMenuWarningViewHolder(view)
                }

                else -> {
                    // Unknown view types produce no holder rather than an exception.
                    null
                }
            }
        }
    }

    /**
     * Holds a title, a description and a group label for a header row.
     */
    class EazeMenuHeaderTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var headerText: TextView = itemView.findViewById<TextView>(R.id.menu_item_text)!!
        internal var descriptionText: TextView = itemView.findViewById<TextView>(R.id.menu_item_text_description)!!
        internal var groupLabel: TextView = itemView.findViewById<TextView>(R.id.menu_item_group_label)!!
    }

    class EazeMenuViewPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Pager for a row of images.
         */
        internal var images: ViewPager = itemView.findViewById<ViewPager>(R.id.menu_item_viewpager)!!
    }

    class EazeMenuProductCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nested list that carries a horizontal or grid set of products inside one menu row.
         */
        internal var productList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.menu_row_products)!!
    }

    class EazeFilterListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nested list of filter entries for this row.
         */
        internal var filterList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.menu_row_list)!!
    }

    class EazeMenuArticleCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the same pager id as `EazeMenuViewPagerViewHolder`, because both types inflate
         * `menu_item_viewpager`.
         */
        internal var articleCardList: ViewPager = itemView.findViewById<ViewPager>(R.id.menu_item_viewpager)!!
    }

    class EazeMenuLocationPickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The text shows the current location, and the container is the tappable area around it.
         */
        internal var locationText: TextView = itemView.findViewById<TextView>(R.id.location_picker_text)!!
        internal var locationContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.location_picker_container)!!
    }

    class EazeMenuWarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Text of a warning row.
         */
        internal var warningText: TextView = itemView.findViewById<TextView>(R.id.menu_item_warning_text)!!
    }
}
