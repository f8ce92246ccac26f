/*
 * Controller for the earn-credit screen. onCreateView inflates the binding and takes the view
 * model scoped to the activity. onAttach then wires the presenter, gives it a new
 * CompositeDisposable and starts the profile load. onDetach disposes that container. The options
 * menu adds a share item that sends the same text as the presenter's share button.
 */
package com.solvivio.ui.features.earncredit

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.ViewEarnCreditBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.util.CollapsibleToolbarHelper

import io.reactivex.disposables.CompositeDisposable

class EarnCreditView : EazeController(), BaseView {
    lateinit var dataBinding: ViewEarnCreditBinding
    private var viewModel: EarnCreditViewModel? = null
    private var presenter: EarnCreditPresenter? = EarnCreditPresenter(this)
    /**
     * This is null when the activity does not implement CollapsibleToolbarHelper, and then the
     * toolbar calls do nothing.
     */
    private val toolbarHelper: CollapsibleToolbarHelper? by lazy {
        (activity as? CollapsibleToolbarHelper)
    }

    override fun getContext(): Activity? = activity

    override fun onError(e: Exception) {
        super.onError(e)
        view?.snackbar(e)
    }

    init {
        // Without this, onCreateOptionsMenu is never called and the share item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_earn_credit, container, false)
        // Because the view model is scoped to the activity, the last credit model outlives this
        // controller.
        viewModel = ViewModelProviders.of(activity as AppCompatActivity).get(EarnCreditViewModel::class.java)
        dataBinding.viewModel = viewModel
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        attachCollapsibleToolbar()
        dataBinding.presenter = presenter
        // A new container is needed on each attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it.
        dataBinding.presenter?.compositeDisposable = CompositeDisposable()
        presenter?.getUserExtraInfo()
        // The cart bar is hidden while this screen is attached, and nothing here shows it again.
        if (activity is EazeMenuActivity) (activity as EazeMenuActivity).cartBottomNavView.visibility = View.GONE
    }

    override fun onDetach(view: View) {
        // Disposing first stops pending profile callbacks from touching a detached view.
        dataBinding.presenter?.compositeDisposable?.dispose()
        super.onDetach(view)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.share_menu_earn_credit, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_share -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, context?.getString(R.string.earn_credit_share_menu_subject))
                // Sends the body string with the invite URL, as handleShare does.
                sendIntent.putExtra(Intent.EXTRA_TEXT, context?.getString(R.string.earn_credit_share_menu_body) + " http://" + dataBinding.earnCreditPromoCodeText.text.toString().toLowerCase())
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
                return true
            }
        }
        // Items other than share fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun attachCollapsibleToolbar() {
        toolbarHelper?.collapseToolbar()
        toolbarHelper?.setTitle(context!!.getString(R.string.earn_credit))
    }
}
