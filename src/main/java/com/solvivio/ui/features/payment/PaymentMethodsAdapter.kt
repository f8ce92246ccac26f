/*
 * Shows the stored cards as rows, each with a radio button, or with a delete button in edit mode,
 * and tracks one selected index. The starting index is chosen in the constructor. Click handlers
 * then move it, refresh the old and new rows, and tell the listener. The delete handler removes
 * the card from the list the caller passed in, so the caller's list shrinks too. Each row gets a
 * PaymentMethodPresenter whose getters read isEditMode and enabledCards each time the binding
 * evaluates them.
 */
package com.solvivio.ui.features.payment

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvivio.R
import com.solvivio.api.model.StoredCardInfo
import com.solvivio.databinding.RowCreditCardBinding

class PaymentMethodsAdapter(
    val context: Context,
    private val creditCards: MutableList<StoredCardInfo>,
    private val enabledCards: HashMap<String, Boolean>,
    private val lastSelectedCardId: String?,
    private val callback: CardSelectedListener?
) : RecyclerView.Adapter<PaymentMethodsAdapter.ViewHolder>() {

    /**
     * -1 means no card is selected; getSelectedCard checks the range before indexing.
     */
    var selectedPosition = -1
    /**
     * Presenter getters only read this when a row is bound, and nothing here notifies on change,
     * so rows show a new value only after the caller triggers a rebind.
     */
    var isEditMode: Boolean = false

    init {
        // Preselect the last used card, or the default card when none was used
        for ((index, card) in creditCards.withIndex()) {
            // With a non-empty last id, the default flag is never consulted: an id that matches no
            // card leaves selectedPosition at -1.
            if (!lastSelectedCardId.isNullOrEmpty()) {
                if (card.externalCardId == lastSelectedCardId) {
                    selectedPosition = index
                    break
                }
            } else if (card.default != null && card.default == true) {
                selectedPosition = index
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RowCreditCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_credit_card, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return creditCards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = creditCards[position]

        holder.bind(card)

        // The check comes only from selectedPosition at bind time, so a selection change shows
        // only after notifyItemChanged rebinds both affected rows.
        holder.binding.creditCardRadioBtn.isChecked = position == selectedPosition

        val listener = object : View.OnClickListener {
            override fun onClick(view: View) {
                // The holder's current place: rows below a removed one are not rebound.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val previousPosition = selectedPosition
                selectedPosition = position
                // Rebinding the previous row unchecks it and rebinding the new row checks it,
                // because each row's state is recomputed in onBindViewHolder.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                callback?.onCardSelected()
            }
        }

        // The whole-row tap is wired only when the card's brand is not disabled in enabledCards;
        // otherwise its listener is cleared.
        holder.binding.creditCardRadioBtnRow.setOnClickListener(
            if (holder.binding.presenter?.radioButtonEnabled == true) listener else null
        )

        holder.binding.creditCardRadioBtn.setOnClickListener(listener)

        holder.binding.creditCardDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // Removes from the list the caller passed in, not from a copy.
                creditCards.removeAt(position)
                notifyItemRemoved(position)
                if (creditCards.isEmpty()) {
                    isEditMode = false
                }
                // Any delete clears the selection, even when a different row was selected, so the
                // user must choose again.
                clearSelectedPosition()
                // card is the item captured when this row was bound, so it is still the deleted
                // card even after positions shift; the !! throws if its id is null.
                callback?.onCardDeleted(card.externalCardId!!)
            }
        })
    }

    fun clearSelectedPosition() {
        val position = selectedPosition
        selectedPosition = -1
        notifyItemChanged(position)
    }

    /**
     * Returns null when nothing is selected or the index is past the end of the list.
     */
    fun getSelectedCard(): StoredCardInfo? {
        return if (selectedPosition >= 0 && selectedPosition < creditCards.size)
            creditCards[selectedPosition] else null
    }

    interface CardSelectedListener {
        fun onCardDeleted(cardId: String)
        fun onCardSelected()
    }

    inner class ViewHolder(val binding: RowCreditCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(creditCard: StoredCardInfo) {
            binding.presenter = PaymentMethodPresenter(creditCard)
            binding.executePendingBindings()
        }
    }

    inner class PaymentMethodPresenter(val creditCard: StoredCardInfo) {
        /**
         * The brand is upper-cased before matching, so "visa" also gets the Visa icon; a null or
         * unknown brand gets the generic card icon.
         */
        val icon: Drawable
            get() = context.getDrawable(
                when (creditCard.brand?.toUpperCase()) {
                    "VISA" -> R.drawable.ic_visa
                    "MASTERCARD" -> R.drawable.ic_mastercard
                    else -> R.drawable.ic_credit_card_black
                }
            )

        val label: String
            get() {
                val format = context.getString(R.string.cc_last_four)
                // The cc_last_four resource is used as a format string with last4Digits as its
                // single argument.
                return String.format(format, creditCard.last4Digits)
            }

        val radioButtonVisibility: Int
            get() = if (isEditMode) View.GONE else View.VISIBLE

        val deleteButtonVisibility: Int
            get() = if (isEditMode) View.VISIBLE else View.GONE

        val radioButtonEnabled: Boolean
            get() {
                // Only an explicit false disables a card: with {"VISA": false}, Visa cards are
                // disabled, while a brand missing from the map or a null brand stays enabled.
                return enabledCards[creditCard.brand?.toUpperCase()] != false
            }

        val brandErrorVisibility: Int
            get() {
                // The exact inverse of radioButtonEnabled, so the brand error shows only for
                // brands explicitly mapped to false.
                return if (enabledCards[creditCard.brand?.toUpperCase()] != false) View.GONE else View.VISIBLE
            }
    }
}
