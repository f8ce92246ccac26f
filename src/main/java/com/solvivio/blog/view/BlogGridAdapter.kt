/*
 * Feeds a RecyclerView grid of blog articles. Each cell shows the article's image loaded through
 * Picasso, its title, and a colored overlay picked by cycling through a resource color array.
 * onCreateViewHolder inflates a cell and the inner ViewHolder caches its views. onBindViewHolder
 * fills those views and sets a click listener that opens ArticleActivity with the article's data
 * and a shared-element transition on the image and overlay.
 */
package com.solvivio.blog.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.solvivio.R
import com.solvivio.blog.model.BlogArticleModel
import com.solvivio.blog.presenter.ArticleActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class BlogGridAdapter(private val mContext: Context, private val mArticles: List<BlogArticleModel>) : RecyclerView.Adapter<BlogGridAdapter.ViewHolder>() {
    /**
     * Loaded once at construction; cell colors repeat through this array in order.
     */
    internal var mGridColors: IntArray

    init {
        mGridColors = mContext.resources.getIntArray(R.array.grid_colors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogGridAdapter.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the cell itself; the parent is
        // passed only so the layout params from the cell's XML root are resolved.
        val v: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_grid_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: BlogGridAdapter.ViewHolder, position: Int) {
        val article: BlogArticleModel = mArticles.get(position)

        val imageUrl = article.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            // The sativa drawable shows while loading; on failure the callback swaps in
            // blog_header, the same image used when the article has no URL.
            Picasso.with(mContext).load(mArticles[position].imageUrl).placeholder(R.drawable.sativa).into(holder.image, object: Callback {
                override fun onSuccess() {
                }

                override fun onError() {
                    holder.image.setImageResource(R.drawable.blog_header)
                }
            })
        } else {
            // A recycled cell may still be loading the previous article's image.
            Picasso.with(mContext).cancelRequest(holder.image)
            holder.image.setImageResource(R.drawable.blog_header)
        }

        // Colors cycle by position: with three grid colors, position 5 takes index 5 % 3 = 2.
        val overlayColor = mGridColors[position % mGridColors.size]

        //setup selector
        val colorFloats = FloatArray(3)
        // The pressed color is the overlay darkened and made translucent: the HSV value is cut to
        // 80%, so 1.0 becomes 0.8, and alpha is set to 90 of 255, about 35% opaque.
        Color.colorToHSV(overlayColor, colorFloats)
        colorFloats[2] = colorFloats[2] * 0.80f
        val selectorColor = Color.HSVToColor(90, colorFloats)
        val sld = StateListDrawable()
        // A new StateListDrawable is built on every bind because each position can have a
        // different overlay color.
        sld.addState(intArrayOf(-android.R.attr.state_pressed), ColorDrawable(overlayColor))
        sld.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(selectorColor))
        holder.overlay.setBackground(sld)

        holder.title.text = article.title
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(mContext, ArticleActivity::class.java)

                // An article without an image URL sends an empty string, so this extra is always a
                // String.
                var imageUrl = ""
                if (!article.imageUrl.isNullOrEmpty()) {
                    imageUrl = article.imageUrl!!
                }

                intent.putExtra(ArticleActivity.EXTRA_ARTICLE_TITLE, article.title)
                intent.putExtra(ArticleActivity.EXTRA_OVERLAY_COLOR, overlayColor)
                intent.putExtra(ArticleActivity.EXTRA_IMAGE_URL, imageUrl)
                intent.putExtra(ArticleActivity.EXTRA_ARTICLE_ID, article.id)
                intent.putExtra(ArticleActivity.EXTRA_ARTICLE_SLUG, article.slug)

                // Image and overlay are paired with transition names from string resources; the
                // article screen has to tag its views with the same names for the shared-element
                // animation to match them.
                val p1 = android.support.v4.util.Pair.create(holder.image as View, mContext.getResources().getString(R.string.transition_image))
                val p2 = android.support.v4.util.Pair.create(holder.overlay as View, mContext.getResources().getString(R.string.transition_overlay))
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext as Activity, p1, p2)
                mContext.startActivity(intent, options.toBundle())
            }
        })
    }

    override fun getItemCount(): Int {
        return mArticles.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout: FrameLayout
        internal var image: ImageView
        internal var overlay: View
        internal var title: TextView

        /**
         * Looks up the views once per inflated cell, so later binds reuse them without searching
         * the hierarchy again.
         */
        init {
            layout = itemView.findViewById(R.id.item_grid_layout) as FrameLayout
            image = itemView.findViewById(R.id.item_grid_img) as ImageView
            overlay = itemView.findViewById(R.id.item_grid_overlay) as View
            title = itemView.findViewById(R.id.item_grid_title) as TextView
        }
    }
}
