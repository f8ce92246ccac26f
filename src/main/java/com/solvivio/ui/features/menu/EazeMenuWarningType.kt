/*
 * Shows one warning message as a menu row by writing the stored text into the warning holder's
 * text view on bind.
 */
package com.solvivio.ui.features.menu

import android.support.v7.widget.RecyclerView

class EazeMenuWarningType(val warningText: String) : EazeMenuType {
    override fun getItemViewType(): Int {
        return EazeMenuType.MENU_TYPE_WARNING
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val warning = viewHolder as EazeMenuViewHolderFactory.EazeMenuWarningViewHolder
        warning.warningText.text = warningText
    }
}
