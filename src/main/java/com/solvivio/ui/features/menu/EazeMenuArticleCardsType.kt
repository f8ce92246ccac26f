/*
 * Supplies the article-card row of the menu list: binding that row puts a pager adapter over the
 * article list into the holder's pager. The adapter builds one card view per article when the
 * pager asks for it. It adds the card to the pager and fills its overlay colour, image (loaded by
 * Picasso), header and subtitle. The card view itself is returned as the page key, which is what
 * isViewFromObject and destroyItem rely on.
 */
package com.solvivio.ui.features.menu

import android.annotation.SuppressLint
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.solvivio.R
import com.squareup.picasso.Picasso

/**
 * Article cards view.
 *
 * @property articles list of [EazeMenuArticleCardModel] models to populate the display.
 */
class EazeMenuArticleCardsType(val articles: ArrayList<EazeMenuArticleCardModel>) : EazeMenuType {
    override fun getItemViewType(): Int = EazeMenuType.MENU_TYPE_ARTICLE_CARDS

    /**
     * A new adapter is created on every bind, so rebinding replaces whatever pages were shown
     * before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as EazeMenuViewHolderFactory.EazeMenuArticleCardsViewHolder)
                .articleCardList.adapter = EazeMenuArticleCardsAdapter(articles)
    }

    data class EazeMenuArticleCardModel(
            val slug: String,
            val imageUrl: String,
            val headerText: String,
            val subtitleText: String,
            val id: Int
    )

    /**
     * Adapter for the [PagerAdapter] that models the [EazeMenuArticleCardModel] list.
     */
    class EazeMenuArticleCardsAdapter(
            val articles: ArrayList<EazeMenuArticleCardModel>
    ) : PagerAdapter() {
        /**
         * An identity check is enough because instantiateItem returns the page view itself as the
         * key object.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any
        override fun getCount(): Int = articles.size

        @SuppressLint("InflateParams")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with no parent, hence the suppressed lint warning; the addView call below
            // attaches it.
            val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_article_card, null, false)
            val viewPager: ViewPager = container as ViewPager
            viewPager.addView(view)

            val articleCardModel = articles[position]

            view.findViewById<View>(R.id.item_article_card_overlay)
                    .setBackgroundColor(viewPager.context
                            .resources.getColor(R.color.eaze_indica))
            Picasso.with(viewPager.context).load(articleCardModel.imageUrl)
                    .into(view.findViewById<ImageView>(R.id.item_article_card_image))

            view.findViewById<TextView>(R.id.item_article_card_header)
                    .text = articleCardModel.headerText
            view.findViewById<TextView>(R.id.item_article_card_subtitle)
                    .text = articleCardModel.subtitleText

            return view
        }

        /**
         * The key received here is the view returned by instantiateItem, so it can be removed
         * directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            (container as ViewPager).removeView(view as View)
        }

    }
}
