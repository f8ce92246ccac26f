/*
 * Binds the payment-methods layout to a presenter and an observable view model, and turns their
 * state into view visibility, enabled state, text and click handlers. Setters and field-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, then reads only the getters and updates only the views whose
 * bits are set. Bit 0x1 marks a new view model or a change reported with field id 0, 0x2 a new
 * presenter, 0x4 to 0x200 single view-model properties, and 0x400 a full refresh from
 * invalidateAll. The view model is observed through local field 0; the presenter is not observed.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.ui.features.payment.PaymentMethodsPresenter;

public class ViewPaymentMethodsBindingImpl extends ViewPaymentMethodsBinding  {

    /**
     * Both tables are null because this layout has no included layouts and no extra id lookups to
     * pass to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 and 6 of the bindings array are kept here because the base constructor takes only
     * the other eleven views; slot 0 is the root LinearLayout.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mPresenterHandleAddCardAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on first use in executeBindings and then reused, with its
     * target presenter swapped through setValue whenever the presenter changes.
     */
    private OnClickListenerImpl1 mPresenterHandleSavePaymentMethodAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterHandleEditAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree into a 13-slot array, and the private constructor
     * unpacks that array.
     */
    public ViewPaymentMethodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the slot indices the layout assigns, and the 1 passed to super is the
     * count of observed local fields, matching the single registration slot 0 used by
     * setViewmodel.
     */
    private ViewPaymentMethodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.Button) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the tag each bound view carried while it was being mapped.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.paymentCardInPerson.setTag(null);
        this.paymentCashOnly.setTag(null);
        this.paymentCreditDebit.setTag(null);
        this.paymentDebit.setTag(null);
        this.paymentList.setTag(null);
        this.paymentListAddCard.setTag(null);
        this.paymentListCta.setTag(null);
        this.paymentListDivider.setTag(null);
        this.paymentListHeader.setTag(null);
        this.paymentRadioGroup.setTag(null);
        this.paymentSave.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind, and the flag it sets makes every branch of
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is a bit no setter uses, and every mask in executeBindings includes it, so
                // this one bit forces all views to refresh.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, and the lock keeps this read consistent
            // with setters on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 and 21 are the same ids passed to notifyPropertyChanged for presenter and viewmodel;
        // any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (20 == variableId) {
            setPresenter((PaymentMethodsPresenter) variable);
        }
        else if (21 == variableId) {
            setViewmodel((com.solvivio.ui.features.payment.PaymentMethodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PaymentMethodsPresenter Presenter) {
        // The presenter is stored without an observer, so changes inside the presenter do not
        // trigger rebinds; only calling this setter again does, by raising bit 0x2.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.solvivio.ui.features.payment.PaymentMethodsViewModel Viewmodel) {
        // updateRegistration points local slot 0 at this view model before it is stored, so its
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask, so replacing the view model, even with
            // null, rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, and every other id returns false; a
        // true return tells the base class the change affects this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.solvivio.ui.features.payment.PaymentMethodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.solvivio.ui.features.payment.PaymentMethodsViewModel Viewmodel, int fieldId) {
        // Each property id sets its own bit, and that bit lines up with one mask in
        // executeBindings; field id 0 stands for all properties at once and sets 0x1. For example,
        // 42 sets 0x4, which only the 0x405 mask tests, so only the card list, add-card button and
        // header visibility are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown property ids set no bit and return false, so no rebind follows from them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive during binding set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply while the view model is null: 0 equals View.VISIBLE, false disables
        // the controls and null goes to setText.
        int viewmodelInPersonPaymentVisibility = 0;
        java.lang.String viewmodelListCtaText = null;
        com.solvivio.ui.features.payment.PaymentMethodsViewModel viewmodel = mViewmodel;
        int viewmodelCreditDebitVisibility = 0;
        int viewmodelInPersonCreditVisibility = 0;
        int viewmodelCashVisibility = 0;
        int viewmodelDebitVisibility = 0;
        int viewmodelCreditCardVisibility = 0;
        int viewmodelDividerVisibility = 0;
        boolean viewmodelSavePaymentEnabled = false;
        OnClickListenerImpl presenterHandleAddCardAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterHandleSavePaymentMethodAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterHandleEditAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 presenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener = null;
        PaymentMethodsPresenter presenter = mPresenter;

        // 0x402 means the presenter changed or a full refresh was requested. With a null presenter
        // the listener locals stay null, and the views below get null click listeners.
        if ((dirtyFlags & 0x402L) != 0) {



                if (presenter != null) {
                    // read presenter::handleAddCard(android.view.View)
                    presenterHandleAddCardAndroidViewViewOnClickListener = (((mPresenterHandleAddCardAndroidViewViewOnClickListener == null) ? (mPresenterHandleAddCardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterHandleAddCardAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::handleSavePaymentMethod(android.view.View)
                    presenterHandleSavePaymentMethodAndroidViewViewOnClickListener = (((mPresenterHandleSavePaymentMethodAndroidViewViewOnClickListener == null) ? (mPresenterHandleSavePaymentMethodAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterHandleSavePaymentMethodAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::handleEdit(android.view.View)
                    presenterHandleEditAndroidViewViewOnClickListener = (((mPresenterHandleEditAndroidViewViewOnClickListener == null) ? (mPresenterHandleEditAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterHandleEditAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::handleSelectInPersonPayment(android.view.View)
                    presenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener = (((mPresenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener == null) ? (mPresenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // 0x7fd is every bit except the presenter's 0x2, so a presenter-only change skips all
        // view-model reads. Example: a change to property 61 gives dirtyFlags 0x10, only the 0x411
        // test passes, and only dividerVisibility is read and paymentListDivider updated.
        if ((dirtyFlags & 0x7fdL) != 0) {


                if ((dirtyFlags & 0x421L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.inPersonPaymentVisibility
                            viewmodelInPersonPaymentVisibility = viewmodel.getInPersonPaymentVisibility();
                        }
                }
                if ((dirtyFlags & 0x441L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.creditDebitVisibility
                            viewmodelCreditDebitVisibility = viewmodel.getCreditDebitVisibility();
                        }
                }
                if ((dirtyFlags & 0x481L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.inPersonCreditVisibility
                            viewmodelInPersonCreditVisibility = viewmodel.getInPersonCreditVisibility();
                        }
                }
                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.cashVisibility
                            viewmodelCashVisibility = viewmodel.getCashVisibility();
                        }
                }
                if ((dirtyFlags & 0x501L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.debitVisibility
                            viewmodelDebitVisibility = viewmodel.getDebitVisibility();
                        }
                }
                if ((dirtyFlags & 0x405L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.creditCardVisibility
                            viewmodelCreditCardVisibility = viewmodel.getCreditCardVisibility();
                        }
                }
                if ((dirtyFlags & 0x411L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.dividerVisibility
                            viewmodelDividerVisibility = viewmodel.getDividerVisibility();
                        }
                }
                if ((dirtyFlags & 0x409L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.listCtaText
                            viewmodelListCtaText = viewmodel.getListCtaText();
                        }
                }
                // savePaymentEnabled has no bit of its own, so it is reread only when the view
                // model is replaced, reports field id 0, or everything is invalidated.
                if ((dirtyFlags & 0x401L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.savePaymentEnabled
                            viewmodelSavePaymentEnabled = viewmodel.isSavePaymentEnabled();
                        }
                }
        }
        // The write phase tests the same masks as the read phase, so each view written here gets a
        // value read above in the same pass.
        if ((dirtyFlags & 0x421L) != 0) {

            this.mboundView6.setVisibility(viewmodelInPersonPaymentVisibility);
            this.paymentRadioGroup.setVisibility(viewmodelInPersonPaymentVisibility);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // One flag enables or disables the four payment-type radio buttons and the save button
            // together.
            this.paymentCardInPerson.setEnabled(viewmodelSavePaymentEnabled);
            this.paymentCashOnly.setEnabled(viewmodelSavePaymentEnabled);
            this.paymentCreditDebit.setEnabled(viewmodelSavePaymentEnabled);
            this.paymentDebit.setEnabled(viewmodelSavePaymentEnabled);
            this.paymentSave.setEnabled(viewmodelSavePaymentEnabled);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            // All four radio buttons share one listener that calls handleSelectInPersonPayment.
            this.paymentCardInPerson.setOnClickListener(presenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener);
            this.paymentCashOnly.setOnClickListener(presenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener);
            this.paymentCreditDebit.setOnClickListener(presenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener);
            this.paymentDebit.setOnClickListener(presenterHandleSelectInPersonPaymentAndroidViewViewOnClickListener);
            this.paymentListAddCard.setOnClickListener(presenterHandleAddCardAndroidViewViewOnClickListener);
            this.paymentListCta.setOnClickListener(presenterHandleEditAndroidViewViewOnClickListener);
            this.paymentSave.setOnClickListener(presenterHandleSavePaymentMethodAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.paymentCardInPerson.setVisibility(viewmodelInPersonCreditVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.paymentCashOnly.setVisibility(viewmodelCashVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.paymentCreditDebit.setVisibility(viewmodelCreditDebitVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.paymentDebit.setVisibility(viewmodelDebitVisibility);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // creditCardVisibility drives the list, the add-card button and the list header
            // together.
            this.paymentList.setVisibility(viewmodelCreditCardVisibility);
            this.paymentListAddCard.setVisibility(viewmodelCreditCardVisibility);
            this.paymentListHeader.setVisibility(viewmodelCreditCardVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentListCta, viewmodelListCtaText);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.paymentListDivider.setVisibility(viewmodelDividerVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PaymentMethodsPresenter value;
        /**
         * onClick forwards to the stored presenter; returning null for a null presenter means no
         * listener without a target is handed to a view.
         */
        public OnClickListenerImpl setValue(PaymentMethodsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.handleAddCard(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to handleSavePaymentMethod.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PaymentMethodsPresenter value;
        public OnClickListenerImpl1 setValue(PaymentMethodsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.handleSavePaymentMethod(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks to handleEdit.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PaymentMethodsPresenter value;
        public OnClickListenerImpl2 setValue(PaymentMethodsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.handleEdit(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks to handleSelectInPersonPayment; one instance serves all four
     * radio buttons.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private PaymentMethodsPresenter value;
        public OnClickListenerImpl3 setValue(PaymentMethodsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.handleSelectInPersonPayment(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
