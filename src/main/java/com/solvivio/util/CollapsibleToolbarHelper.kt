/*
 * Toolbar contract where only the title and collapsing are required and every other action
 * defaults to a no-op.
 */
package com.solvivio.util

import android.support.annotation.ColorRes

interface CollapsibleToolbarHelper {
    fun setTitle(title: String)
    fun collapseToolbar()

    fun setSubtitle(subtitle: String) {}
    fun setOverlayColor(@ColorRes overlayColor: Int?) {}
    fun setToolbarImage(imageUrl: String?) {}
    fun setBackAffordance() {}
    fun expandToolbar() {}
}
