package com.solvivio.ui.features.blog.presenter

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.ViewBlogContentMainBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.setLightStatusBar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.menu.EazeMenuActivity

import io.reactivex.disposables.CompositeDisposable

class ArticleListView : EazeController(), BaseView {
    private var presenter: ArticleListPresenter? = null
    private val STATE_KEY = "STATE_KEY"
    /**
     * This is a field, not outState, so the flag lasts only as long as this controller instance.
     */
    private val stateBundle = Bundle()
    lateinit var dataBinding: ViewBlogContentMainBinding

    init {
        presenter = ArticleListPresenter(this)
    }

    override fun getContext() = activity
    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_blog_content_main, container, false)
        // A new layout has no articles or presenter yet, so onAttach sets them up again.
        stateBundle.remove(STATE_KEY)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        val activity = (activity as? EazeMenuActivity)
        activity?.toggle!!.setDrawerIndicatorEnabled(true)
        activity?.collapseToolbar()
        dataBinding.blogGrid.setNestedScrollingEnabled(false)
        // A new composite on every attach, since onDetach disposes the old one.
        presenter?.setCompositeDisposable(CompositeDisposable())
        // The title, the article load and the binding are set once for each new layout, until
        // onSaveInstanceState has run. After that, later attaches of the same layout skip them.
        if (!stateBundle.containsKey(STATE_KEY)) {
            activity?.setToolbarTitle(R.string.learn_and_explore)
            presenter?.doDisplayArticles(dataBinding.root)
            dataBinding.presenter = presenter
        }
        view.setLightStatusBar(activity!!)
        presenter?.setupCart()
    }

    override fun onDetach(view: View) {
        presenter?.getCompositeDisposable()?.dispose()
        super.onDetach(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks that state was saved so the next onAttach does not reload the articles, unless
        // onCreateView has made a new layout in between.
        stateBundle.putBoolean(STATE_KEY, true)
    }
}
