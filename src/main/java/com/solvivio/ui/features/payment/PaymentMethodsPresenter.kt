package com.solvivio.ui.features.payment

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioButton
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.location.LocationService
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.firebase.FirebaseViewModel
import com.solvivio.ui.showProgressDialog
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Saved cards plus the in-person options the depot accepts. The chosen method is kept in the
 * session as a card's external id or an in-person label, where checkout reads it.
 */
class PaymentMethodsPresenter(view: PaymentMethodsView) : BasePresenter<PaymentMethodsView>(view),
    PaymentMethodsAdapter.CardSelectedListener {

    @Inject lateinit var orderService: OrderService
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var session: Session
    @Inject lateinit var analytics: Analytics

    private var adapter: PaymentMethodsAdapter? = null

    /**
     * Label of the in-person option tapped last; null while a saved card is chosen.
     */
    private var inPersonPaymentType: String? = null

    private val firebaseViewModel: FirebaseViewModel by lazy {
        ViewModelProviders.of(view.activity as AppCompatActivity).get(FirebaseViewModel::class.java)
    }

    init {
        component.inject(this)
    }

    /**
     * Loads the depot's payment methods, the accepted card brands and the user's cards, then
     * shows the list with the stored selection checked.
     */
    fun populateCardsList() {
        val userId = session.user!!.id!!.toString()
        showProgressDialog()
        locationService.getPlaceInfo(session.currentDeliveryPlaceId!!)
            .flatMap { placeInfo ->
                view.dataBinding.viewmodel?.enabledPaymentMethods =
                    placeInfo.depots.find { !it.isCarrierDepot && it.enabledPaymentMethods != null }?.enabledPaymentMethods ?: emptyArray()
                // With no brand list every brand counts as accepted.
                firebaseViewModel.getEnabledCardBrands().onErrorReturnItem(HashMap())
            }
            .flatMap { brands -> orderService.getCreditCards(userId).map { Pair(brands, it) } }
            .subscribe({ (brands, cards) ->
                dismissProgressDialog()
                val selected = session.getSelectedCreditCardId()
                adapter = PaymentMethodsAdapter(view.context!!, cards.cards.toMutableList(), brands, selected, this)
                view.dataBinding.paymentList.layoutManager = LinearLayoutManager(view.context)
                view.dataBinding.paymentList.adapter = adapter
                checkInPersonOption(selected)
            }, { e ->
                dismissProgressDialog()
                view.onError(e as? Exception ?: Exception(e.message))
            })
    }

    /**
     * Checks the radio of a stored in-person label; present card and debit PIN share one radio
     * when the depot takes both.
     */
    private fun checkInPersonOption(label: String?) {
        val methods = view.dataBinding.viewmodel?.enabledPaymentMethods ?: emptyArray()
        val both = methods.contains(PaymentMethodsType.PAYMENT_CARD_PRESENT.label) && methods.contains(PaymentMethodsType.PAYMENT_DEBIT_PIN.label)
        val radio: RadioButton? = with(view.dataBinding) {
            when (label) {
                PaymentMethodsType.PAYMENT_CASH.label -> paymentCashOnly
                PaymentMethodsType.PAYMENT_CARD_PRESENT.label -> if (both) paymentCreditDebit else paymentCardInPerson
                PaymentMethodsType.PAYMENT_DEBIT_PIN.label -> if (both) paymentCreditDebit else paymentDebit
                else -> null
            }
        }
        inPersonPaymentType = if (radio != null) label else null
        radio?.isChecked = true
    }

    fun handleAddCard(view: View) {
        analytics.trackEvent(Events.SelectPaymentMethodAddCardTap())
        this.view.router.pushController(RouterTransaction.with(AddPaymentView())
            .pushChangeHandler(HorizontalChangeHandler())
            .popChangeHandler(HorizontalChangeHandler()))
    }

    /**
     * Toggles edit mode, in which cards show a delete button and saving is off.
     */
    fun handleEdit(view: View) {
        val viewModel = this.view.dataBinding.viewmodel ?: return
        viewModel.isEditMode = !viewModel.isEditMode
        adapter?.isEditMode = viewModel.isEditMode
        adapter?.notifyDataSetChanged()
    }

    fun handleSelectInPersonPayment(view: View) {
        inPersonPaymentType = with(this.view.dataBinding) {
            when (view) {
                paymentCashOnly -> PaymentMethodsType.PAYMENT_CASH.label
                paymentDebit -> PaymentMethodsType.PAYMENT_DEBIT_PIN.label
                else -> PaymentMethodsType.PAYMENT_CARD_PRESENT.label
            }
        }
        adapter?.clearSelectedPosition()
    }

    /**
     * Stores the chosen card or in-person option and closes the screen; with nothing chosen the
     * stored selection stays.
     */
    fun handleSavePaymentMethod(view: View) {
        analytics.trackEvent(Events.SelectPaymentMethodSaveTap())
        val card = adapter?.getSelectedCard()
        val selection = card?.externalCardId ?: inPersonPaymentType
        if (selection != null) {
            session.saveSelectedCreditCardId(selection)
            val type = if (card != null) PaymentMethodsType.PAYMENT_CARD.label else selection
            analytics.trackEvent(Events.PaymentMethodSelect(mapOf("paymentMethod" to type)))
        }
        this.view.activity?.finish()
    }

    override fun onCardDeleted(cardId: String) {
        // The adapter leaves edit mode when its last card goes.
        if (adapter?.isEditMode == false) view.dataBinding.viewmodel?.isEditMode = false
        orderService.deleteCreditCard(session.user!!.id!!.toString(), cardId)
            // The answer has no body; a refusal comes as an unsuccessful response, shown by the
            // "message" of its JSON body as the call adapter shows the refusals of other calls.
            .map {
                if (!it.isSuccessful) {
                    val message = try { JSONObject(it.errorBody()?.string().orEmpty()).getString("message") } catch (e: JSONException) { null }
                    throw if (message.isNullOrEmpty()) HttpException(it) else Exception(message)
                }
                it
            }
            .subscribe({}, { e ->
                // The list is reloaded so it shows what the server still holds.
                view.onError(e as? Exception ?: Exception(e.message))
                populateCardsList()
            })
    }

    override fun onCardSelected() {
        inPersonPaymentType = null
        view.dataBinding.paymentRadioGroup.clearCheck()
    }
}
