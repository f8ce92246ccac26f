/*
 * Shows one menu group. newInstance packs the group id, place id, title and description into the
 * argument bundle. onCreateView reads them back, fills the host activity's toolbar, and hands both
 * ids to the presenter before it loads the group. Cart observation follows attachment: it starts
 * in onAttach and is removed in onDetach.
 */
package com.solvivio.ui.features.menu.groups

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.databinding.ViewMenuGroupBinding
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.util.CollapsibleToolbarHelper

class EazeMenuGroupView(args: Bundle) : EazeController(args), BaseView {

    private var presenter = EazeMenuGroupPresenter(this)
    lateinit var dataBinding: ViewMenuGroupBinding
    private var groupTitle: String? = null
    private var groupDescription: String? = null

    companion object {
        const val KEY_GROUP_ID = "GROUP_ID"
        const val KEY_PLACE_ID = "PLACE_ID"
        const val KEY_TITLE = "TITLE"
        const val KEY_DESCRIPTION = "DESCRIPTION"
        /**
         * Title and description may be null, and onCreateView later shows a null one as an empty
         * string.
         */
        fun newInstance(groupId: String, placeId: String, title: String?, description: String?): EazeMenuGroupView {
            val args = Bundle()
            args.putString(KEY_GROUP_ID, groupId)
            args.putString(KEY_PLACE_ID, placeId)
            args.putString(KEY_TITLE, title)
            args.putString(KEY_DESCRIPTION, description)
            return EazeMenuGroupView(args)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_menu_group, container, false)

        groupTitle = args.getString(KEY_TITLE)
        groupDescription = args.getString(KEY_DESCRIPTION)

        (activity as? CollapsibleToolbarHelper)?.setToolbarImage(null)
        (activity as? CollapsibleToolbarHelper)?.setTitle(groupTitle ?: "")
        (activity as? CollapsibleToolbarHelper)?.setSubtitle(groupDescription ?: "")

        // Both ids are set on the presenter before expandToolbar and getMenuGroup are called, and
        // the toolbar calls above are skipped when the activity is not a CollapsibleToolbarHelper.
        presenter.setGroupId(args.getString(KEY_GROUP_ID))
        presenter.setPlaceId(args.getString(KEY_PLACE_ID))
        presenter.expandToolbar()
        presenter.getMenuGroup()

        return dataBinding.root
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // view is null when no view exists, so the snackbar is then skipped while the base error
        // handling still runs.
        view?.snackbar(e)
    }

    override fun getContext(): Activity? {
        return activity

    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.initializeCart()
    }

    /**
     * The observer is removed before the base detach, mirroring onAttach, where the cart is set up
     * after the base attach.
     */
    override fun onDetach(view: View) {
        presenter.removeCartObserver()
        super.onDetach(view)
    }
}
