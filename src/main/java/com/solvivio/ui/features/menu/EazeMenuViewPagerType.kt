/*
 * Shows a menu row whose held ViewPager pages through a list of image URLs. Binding casts the
 * holder to the pager holder and attaches a new adapter over the list. The adapter inflates one
 * ImageView per page, adds it to the pager, and has Picasso load that page's URL, showing a
 * placeholder until the image arrives.
 */
package com.solvivio.ui.features.menu

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.solvivio.R
import com.squareup.picasso.Picasso

class EazeMenuViewPagerType(val imageUrls: ArrayList<String>) : EazeMenuType {
    override fun getItemViewType(): Int {
        return EazeMenuType.MENU_TYPE_VIEWPAGER
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val eazeMenuViewPagerViewHolder = viewHolder as EazeMenuViewHolderFactory.EazeMenuViewPagerViewHolder
        // Replacing the adapter on every bind stops a recycled holder from showing the pages of an
        // earlier row.
        eazeMenuViewPagerViewHolder.images.adapter = EazeMenuViewPagerAdapter(imageUrls)
    }

    class EazeMenuViewPagerAdapter(private val imageUrls: ArrayList<String>) : PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            // The page key returned by instantiateItem is the ImageView itself, so a view matches
            // only its own page.
            return view == any
        }

        override fun getCount(): Int {
            return imageUrls.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            // Inflated with no parent and then added to the pager by hand, so destroyItem can
            // remove the same view.
            val imageView = inflater.inflate(R.layout.item_picasso, null, false) as ImageView
            (container as ViewPager).addView(imageView)
            Picasso.with(container.context)
                    .load(imageUrls[position])
                    .placeholder(R.drawable.placeholder)
                    .into(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            (container as ViewPager).removeView(view as View)
        }
    }
}
