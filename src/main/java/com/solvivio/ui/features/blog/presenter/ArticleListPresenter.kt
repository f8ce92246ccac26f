/*
 * Fetches content articles through UserService, maps each to a BlogArticleModel with its title's
 * HTML entities decoded, and binds them to a two-column grid once the view has an activity. The
 * injected fields are filled in the init block. The subscription goes into a CompositeDisposable
 * the caller supplies. The host activity's cart bar is looked up lazily so setupCart can hide it.
 */
package com.solvivio.ui.features.blog.presenter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.solvivio.R
import com.solvivio.api.service.user.UserService
import com.solvivio.application.Session
import com.solvivio.blog.model.BlogArticleModel
import com.solvivio.blog.view.BlogGridAdapter
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.cart.CartBottomNavView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.apache.commons.text.StringEscapeUtils.unescapeHtml4

/**
 * Loads the published articles and shows them in the blog grid; a tap opens ArticleActivity.
 */
class ArticleListPresenter(view: ArticleListView) : BasePresenter<ArticleListView>(view) {
    /**
     * Resolved on first use and cached, a null result included, so it should first be read only
     * once the controller has an activity.
     */
    private val cartBottomNavView: CartBottomNavView? by lazy { cartBottomNavViewOf(view) }
    /**
     * Must be set before doDisplayArticles: the request is the argument of a safe call on it, so
     * while this is null the request is never made.
     */
    private var compositeDisposable: CompositeDisposable? = null
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var session: Session

    /**
     * Fills userService and session; reading either before this runs throws
     * UninitializedPropertyAccessException.
     */
    init {
        component.inject(this)
    }

    fun setCompositeDisposable(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    fun getCompositeDisposable(): CompositeDisposable? = compositeDisposable

    /**
     * root is the list's layout, which holds the blog grid.
     */
    fun doDisplayArticles(root: View) {
        val blogGrid = root.findViewById<RecyclerView>(R.id.blog_grid)
        blogGrid.layoutManager = GridLayoutManager(root.context, 2)
        showProgressDialog()
        compositeDisposable?.add(userService.getGoopContent()
                .subscribe({ goopArticleInfos ->
                    dismissProgressDialog()
                    // Only titles are decoded, so "Tea &amp; Toast" becomes "Tea & Toast"; content
                    // and excerpt are passed through unchanged.
                    val articles = goopArticleInfos.map {
                        BlogArticleModel(
                                it.articleImage,
                                unescapeHtml4(it.title.rendered),
                                it.content.rendered,
                                it.excerpt.rendered,
                                it.id,
                                it.groupSlug,
                                it.slug)
                    }
                    // The adapter starts ArticleActivity with a scene transition, so it needs the activity.
                    view.context?.let { blogGrid.adapter = BlogGridAdapter(it, articles) }
                }, {
                    dismissProgressDialog()
                    view.onError(it as Exception)
                }))
    }

    fun setupCart() {
        // The cart bar is hidden while articles are shown
        cartBottomNavView?.visibility = View.GONE
    }
}
