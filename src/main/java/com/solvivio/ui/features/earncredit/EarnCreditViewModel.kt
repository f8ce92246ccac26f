/*
 * Holds the user's invite credit and exposes derived visibility and a formatted amount to data
 * binding.
 */
package com.solvivio.ui.features.earncredit

import android.databinding.Bindable
import android.view.View

import com.solvivio.util.ObservableViewModel
import com.solvivio.util.getFormattedPrice

class EarnCreditViewModel : ObservableViewModel() {
    private var model: EarnCreditModel? = null

    fun setModel(model: EarnCreditModel) {
        this.model = model
        // notifyChange refreshes every @Bindable getter below at once.
        notifyChange()
    }

    @Bindable
    fun getCreditVisibility(): Int {
        // Amounts below 0.01 count as no credit, and a null model counts as 0.0. For example,
        // 0.005 hides the credit and shows the no-credit title.
        return if ((model?.credits ?: 0.0) >= 0.01) View.VISIBLE else View.GONE
    }

    @Bindable
    fun getNoCreditTitleVisibility(): Int {
        // This is the exact inverse of getCreditVisibility, so exactly one of the two views is
        // visible.
        return if ((model?.credits ?: 0.0) >= 0.01) View.GONE else View.VISIBLE
    }

    @Bindable
    fun getCreditAmountFormatted(): String {
        return getFormattedPrice(model?.credits ?: 0.0)
    }

    data class EarnCreditModel(val credits: Double)
}
