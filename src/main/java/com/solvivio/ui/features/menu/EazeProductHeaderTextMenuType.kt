/*
 * Binds a product group header row, always setting its header and description text. Every header
 * except "buy it again" also gets an item count label with a right chevron. A click on that label
 * or on the header passes the group's id, title and description to the optional callback. The
 * chevron drawable and its size are read once, when the row is built, from the application's
 * resources.
 */
package com.solvivio.ui.features.menu

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView

import com.solvivio.R
import com.solvivio.application.EazeApplication

class EazeProductHeaderTextMenuType constructor(val textModel: EazeProductHeaderTextModel,
                                                val callback: ProductHeaderCallback? = null) : EazeMenuType {
    private val context: EazeApplication = EazeApplication.instance
    /**
     * Width and height, in pixels, used for the square chevron bounds.
     */
    private val chevronDimen: Int
    private val chevronDrawable: Drawable

    init {
        val resources = context.resources
        chevronDimen = resources.getDimensionPixelSize(R.dimen.stepper_dimen)
        chevronDrawable = resources.getDrawable(R.drawable.ic_keyboard_arrow_right_blue)
    }

    override fun getItemViewType(): Int {
        return EazeMenuType.MENU_TYPE_HEADER_TEXT
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val headerTextViewHolder = viewHolder as EazeMenuViewHolderFactory.EazeMenuHeaderTextViewHolder
        headerTextViewHolder.headerText.text = textModel.headerText
        headerTextViewHolder.descriptionText.text = textModel.descriptionText
        // The "buy it again" header has no group label and no click action
        if (EazeApplication.instance.getString(R.string.buy_it_again).equals(textModel.headerText.toUpperCase())) {
            // Held views are recycled, so the chevron, label text and click listeners from an
            // earlier header are cleared here.
            headerTextViewHolder.groupLabel.setCompoundDrawables(null, null, null, null)
            headerTextViewHolder.groupLabel.text = ""
            headerTextViewHolder.groupLabel.setOnClickListener { }
            headerTextViewHolder.headerText.setOnClickListener { }
        } else {
            // With no callback given, these clicks do nothing.
            headerTextViewHolder.headerText.setOnClickListener { callback?.onClickProductHeader(textModel.groupId, textModel.headerText, textModel.descriptionText) }
            // The count fills the format string, so a group of 12 items shows the label with 12 in
            // it.
            headerTextViewHolder.groupLabel.text = String.format(headerTextViewHolder.groupLabel.context.getString(R.string.menu_group_label), textModel.numItemsInGroup)
            headerTextViewHolder.groupLabel.setOnClickListener { callback?.onClickProductHeader(textModel.groupId, textModel.headerText, textModel.descriptionText) }
            // A compound drawable with no bounds is not drawn, so its bounds are set to a
            // chevronDimen square first.
            chevronDrawable.setBounds(0, 0, chevronDimen, chevronDimen)
            headerTextViewHolder.groupLabel.setCompoundDrawables(null, null, chevronDrawable, null)
        }
    }

    /**
     * numItemsInGroup only feeds the label, and groupId only goes to the callback.
     */
    data class EazeProductHeaderTextModel(val headerText: String, val descriptionText: String, val groupId: String, val numItemsInGroup: Int)

    interface ProductHeaderCallback {
        fun onClickProductHeader(groupId: String, title: String?, description: String?)
    }
}
