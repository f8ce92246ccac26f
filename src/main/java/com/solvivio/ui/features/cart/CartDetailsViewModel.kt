/*
 * Turns a cart price quote into display strings, visibility flags and a colour resource for data
 * binding. setModel stores the quote and calls notifyChange, so every bindable getter is read
 * again. Each getter formats its figure again on every read, using the default-locale currency
 * format. Before a quote arrives, calculatedSubtotal can supply the item total.
 */
package com.solvivio.ui.features.cart

import android.databinding.Bindable
import android.view.View

import com.solvivio.R
import com.solvivio.api.model.QuoteResponseInfo
import com.solvivio.application.EazeApplication
import com.solvivio.util.ObservableViewModel

import java.text.NumberFormat

/**
 * An ObservableViewModel that extracts properties of interest from the PriceInfo of the QuoteResponseInfo it is bound with.
 */
class CartDetailsViewModel : ObservableViewModel() {

    /**
     * Every getter below reads this; assign it through setModel so that bindings are told to
     * refresh.
     */
    var cartQuoteModel: QuoteResponseInfo? = null

    var calculatedSubtotal: Double? = null
        set(total) {
            field = total
            // The notification is skipped while a quote is bound, because itemTotal then reads the
            // quote's subtotal.
            if(cartQuoteModel == null){
                // binding id of the value that depends on the calculated subtotal
                notifyPropertyChanged(25)
            }
        }

    fun setModel(model: QuoteResponseInfo?) {
        cartQuoteModel = model
        // Calls notifyChange rather than a single id, because every bindable getter derives from
        // the new quote.
        notifyChange()
    }


    @get:Bindable
    val itemTotal: String
    get() {
        // Prefers the quote's subtotal and otherwise uses calculatedSubtotal. With no quote and a
        // subtotal of 12.5, the result is "$12.50" in a US locale; with neither value it is an
        // empty string.
        var itemTotal: Double? = null
        if(cartQuoteModel != null && cartQuoteModel?.priceInfo != null){
            itemTotal = cartQuoteModel?.priceInfo?.subtotal
        }
        else if(calculatedSubtotal != null){
            itemTotal = calculatedSubtotal
        }
        return itemTotal?.let { NumberFormat.getCurrencyInstance().format(it) } ?: ""
    }

    @get:Bindable
    val tax: String
    get() {
        // Tax and delivery show "-" when there is no quote, while total and item total show an
        // empty string.
        return cartQuoteModel?.let { NumberFormat.getCurrencyInstance().format(it.priceInfo.totalTax) } ?: "-"
    }

    @get:Bindable
    val delivery: String
    get() {
        return cartQuoteModel?.let {
            if (it.isDeliveryFeeWaived()){
                EazeApplication.instance.resources.getString(R.string.product_details_free).toUpperCase()
            }
            else{
                NumberFormat.getCurrencyInstance().format(it.priceInfo.deliveryFee)
            }
        } ?: "-"
    }

    @get:Bindable
    val total: String
    get() {
        return cartQuoteModel?.let{ NumberFormat.getCurrencyInstance().format(it.priceInfo.chargeAmount)} ?: ""
    }

    @get:Bindable
    val itemTotalColor: Int
        get(){
            // Returns a colour resource id, not a resolved colour, chosen by whether the quote
            // carries price info.
            if(cartQuoteModel?.priceInfo != null){
                return R.color.venus
            }
            else{
                return R.color.burnt_sienna
            }

        }

    @get:Bindable
    val credit: String
    get() {
        // Discount lines get a minus prefix, so a credit of 5.0 reads "-$5.00" in a US locale.
        return cartQuoteModel?.priceInfo?.inviteCredit?.let { "-" + NumberFormat.getCurrencyInstance().format(cartQuoteModel!!.priceInfo.inviteCredit) } ?: ""
    }

    @get:Bindable
    val creditVisibility: Int
    get() = if(cartQuoteModel?.priceInfo?.inviteCredit != null && cartQuoteModel?.priceInfo?.inviteCredit!! >= 0.01){
            View.VISIBLE
        }
        else{
            View.GONE
        }

    @get:Bindable
    val promoText: String
    get() {
        // A non-zero promo credit offers to update the promo; a zero or missing credit offers to
        // add one.
        return cartQuoteModel?.priceInfo?.promoCredit?.let{ if (cartQuoteModel!!.priceInfo.promoCredit != 0.00) EazeApplication.instance.resources.getString(R.string.cart_update_promo) else EazeApplication.instance.resources.getString(R.string.cart_add_promo) }
                ?: EazeApplication.instance.resources.getString(R.string.cart_add_promo)
    }

    @get:Bindable
    val promo: String
    get() {
        return cartQuoteModel?.priceInfo?.promoCredit?.let{ "-" + NumberFormat.getCurrencyInstance().format(cartQuoteModel!!.priceInfo.promoCredit) } ?: ""
    }

    @get:Bindable
    val promoVisibility: Int
    get(){
        return if(cartQuoteModel?.priceInfo?.promoCredit != null && cartQuoteModel!!.priceInfo.promoCredit != 0.00) View.VISIBLE else View.GONE
    }

    @get:Bindable
    val bonusSavings: String
    get() {
        return cartQuoteModel?.priceInfo?.keepTheChange?.let{ "-" + NumberFormat.getCurrencyInstance().format(cartQuoteModel!!.priceInfo.keepTheChange) } ?: ""
    }

    @get:Bindable
    val bonusSavingsVisibility: Int
    get() = if(cartQuoteModel?.priceInfo?.keepTheChange != null && cartQuoteModel?.priceInfo?.keepTheChange != 0.00) View.VISIBLE else View.GONE

    @get:Bindable
    val veteranDiscount: String
    get() {
        return cartQuoteModel?.priceInfo?.veteranDiscount?.let{ "-" + NumberFormat.getCurrencyInstance().format(cartQuoteModel!!.priceInfo.veteranDiscount) } ?: ""
    }

    @get:Bindable
    val veteranDiscountVisibility: Int
    get(){
        // A missing discount counts as 0.0, so both null and zero hide the row.
        return if((cartQuoteModel?.priceInfo?.veteranDiscount ?: 0.0) == 0.00) View.GONE else View.VISIBLE
    }

    @get:Bindable
    val taxInfoVisibility: Int
        get() = if(cartQuoteModel != null){
            // A zero tax hides the tax info, and so does having no quote at all.
            if(cartQuoteModel?.priceInfo?.totalTax == 0.0){
                View.GONE
            }
            else{
                View.VISIBLE
            }
        }
        else{
            View.GONE
        }




}
