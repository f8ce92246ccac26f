/*
 * Shows one blog article as a controller screen and hands loading and cart setup to an
 * ArticleDetailPresenter. newInstance puts the article id and model into the args bundle, and
 * onCreateView reads them back and gives the model to the presenter. onAttach then asks the
 * presenter to load the article by id. Each attach gets a fresh CompositeDisposable, which
 * onDetach disposes. setupToolbar writes the title, the header image and an optional overlay color
 * into views of the hosting ArticleActivity.
 */
package com.solvivio.ui.features.blog.presenter

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.solvivio.R
import com.solvivio.blog.model.BlogArticleModel
import com.solvivio.blog.presenter.ArticleActivity
import com.solvivio.databinding.ViewArticleBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class ArticleDetailView : EazeController, BaseView {
    private var mArticleId: Int? = 0
    private var presenter: ArticleDetailPresenter? = null
    lateinit var mBinding: ViewArticleBinding

    constructor(args: Bundle) : super(args) {
        setPresenter(ArticleDetailPresenter(this))
    }

    fun setPresenter(presenter: ArticleDetailPresenter) {
        this.presenter = presenter
    }

    override fun getContext() = activity
    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_article, container, false)
        mArticleId = args.getInt(KEY_ID)
        // The model must reach the presenter here, before onAttach calls loadArticle.
        presenter?.blogArticleModel = args.getParcelable<BlogArticleModel>(KEY_MODEL)

        return mBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A disposed CompositeDisposable also disposes anything added to it later, so each attach
        // needs a new one instead of the one onDetach disposed.
        presenter?.compositeDisposable = CompositeDisposable()
        presenter?.loadArticle(mArticleId!!)
        presenter?.setupCart()
    }

    override fun onDetach(view: View) {
        presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    fun scrollToTop() {
        mBinding.scroll.scrollTo(0, 0)
    }

    fun setupToolbar(title: String?, photoUrl: String?, setOverlayColor: Boolean) {
        val activity = (activity as ArticleActivity)
        if (setOverlayColor) {
            //get random grid color
            val colors = context!!.resources.getIntArray(R.array.grid_colors)
            val random = Math.random() * 10
            // The random value lies in 0 until 10, so 7.3 becomes 7, and with five colors the
            // modulo gives index 2, which stays inside the array.
            val index = random.toInt() % colors.size
            val color = colors[index]
            activity.findViewById<View>(R.id.article_image_overlay).setBackgroundColor(color)
        }
        val collapsingToolbar = activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        collapsingToolbar.title = title
        // A null or empty URL falls back to the bundled blog_header image instead of a Picasso
        // load.
        if (photoUrl.isNullOrEmpty()) activity.findViewById<ImageView>(R.id.article_image).setImageResource(R.drawable.blog_header)
        else Picasso.with(context)
                .load(photoUrl)
                .into(activity.findViewById<ImageView>(R.id.article_image))
    }

    companion object {
        const val KEY_ID = "ID"
        const val KEY_MODEL = "MODEL"
        fun newInstance(blogArticleModel: BlogArticleModel): ArticleDetailView {
            val args = Bundle()
            // A null id is stored as 0.
            args.putInt(KEY_ID, blogArticleModel.id ?: 0)
            args.putParcelable(KEY_MODEL, blogArticleModel)
            return ArticleDetailView(args)
        }
    }
}
