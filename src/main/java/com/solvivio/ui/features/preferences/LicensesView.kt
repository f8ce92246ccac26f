/*
 * Controller for the software licenses screen. It inflates its layout through data binding and
 * exposes the activity as its context. On attach it sets the action bar title and asks the
 * presenter to fill the list. Errors go to the base handler first, then to a snackbar.
 */
package com.solvivio.ui.features.preferences

import android.app.Activity
import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.databinding.SoftwareLicensesLayoutBinding
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.snackbar

class LicensesView: EazeController(), BaseView {
    /**
     * The presenter is built with this at construction time, but it only reads dataBinding later,
     * in setupList.
     */
    private val presenter = LicensesPresenter(this)
    lateinit var dataBinding: SoftwareLicensesLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding is inflated with no parent and without attaching, so the caller attaches the
        // returned root.
        dataBinding = DataBindingUtil.inflate<SoftwareLicensesLayoutBinding>(inflater, R.layout.software_licenses_layout, null, false)

        return dataBinding.root
    }

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // If the view is null, no snackbar is shown.
        view?.snackbar(e)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        (activity as AppCompatActivity).supportActionBar?.title = context?.getString(R.string.prefs_legal)

        // This runs on attach, after onCreateView has set dataBinding, which setupList needs.
        presenter.setupList()
    }
}
