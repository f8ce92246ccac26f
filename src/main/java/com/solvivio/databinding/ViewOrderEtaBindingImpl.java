/*
 * Keeps the views of the order ETA screen in step with an OrderEtaViewModel and wires three of its
 * views to an OrderEtaPresenter. Setting either variable, or a property change reported by the
 * observed view model, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock, reads only the values whose masks are hit and writes
 * them to the matching views. Flag 17 is part of every mask, so invalidateAll forces every value
 * to be read and written. The three nested listener classes forward clicks to the presenter that
 * executeBindings last handed them.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.eta.OrderEtaPresenter;
import com.solvivio.ui.features.eta.OrderEtaViewModel;

public class ViewOrderEtaBindingImpl extends ViewOrderEtaBinding {

    /**
     * No other layouts are included, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Holds views that have an id but no binding expression, keyed by id with their index in the
     * bindings array. Indexes 18 to 25 follow the tagged views at 0 to 17, which gives the array
     * size of 26 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.eta_stepper, 18);
        sViewsWithIds.put(R.id.eta_body, 19);
        sViewsWithIds.put(R.id.eta_items_list, 20);
        sViewsWithIds.put(R.id.eta_items, 21);
        sViewsWithIds.put(R.id.eta_promo_code, 22);
        sViewsWithIds.put(R.id.eta_delivery, 23);
        sViewsWithIds.put(R.id.eta_divider, 24);
        sViewsWithIds.put(R.id.eta_total, 25);
    }

    /**
     * These listener objects are kept across rebinds. executeBindings creates each on first use
     * and afterwards only re-points it at the current presenter, so a rebind does not allocate new
     * listeners.
     */
    private OnClickListenerImpl mPresenterDoGetHelpAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterShowTaxesFeesDialogAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterDoReferralAndroidViewViewOnClickListener;

    /**
     * Finds the 26 views under root through mapBindings and hands the array to the private
     * constructor, which casts each slot to its view type.
     */
    public ViewOrderEtaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ViewOrderEtaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered as local
        // field 0 in setViewModel. Each bindings index must match the slot the superclass
        // constructor expects for that view, or the cast fails or the wrong view ends up in a
        // field.
        super(bindingComponent, root, 1
                , (android.support.v7.widget.AppCompatTextView) bindings[19]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[24]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[5]
                , (com.solvivio.ui.widget.OrderEtaStepperView) bindings[18]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.support.v4.widget.NestedScrollView) bindings[0]
        );
        // mapBindings found these views by their layout tags. Now that the views are held in
        // fields, the tags are cleared.
        this.etaBonusSavings.setTag(null);
        this.etaBonusSavingsQty.setTag(null);
        this.etaBtnGetHelp.setTag(null);
        this.etaBtnReferral.setTag(null);
        this.etaCredit.setTag(null);
        this.etaCreditQty.setTag(null);
        this.etaDeliveryQty.setTag(null);
        this.etaItemsLabel.setTag(null);
        this.etaItemsQty.setTag(null);
        this.etaPromo.setTag(null);
        this.etaPromoQty.setTag(null);
        this.etaTax.setTag(null);
        this.etaTaxQty.setTag(null);
        this.etaTitle.setTag(null);
        this.etaTotalQty.setTag(null);
        this.etaVeteran.setTag(null);
        this.etaVeteranQty.setTag(null);
        this.scroll.setTag(null);
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Sets flag 17 and requests a rebind, so the first executeBindings pass fills every view
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Flag 17 alone is in every mask, so any pending bits dropped
            // here are covered anyway. Called from the constructor, this also replaces the
            // all-ones starting value of mDirtyFlags.
            mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including flag 17 from invalidateAll, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 20 is the id of the presenter variable, 27 the id of the viewModel variable
        boolean variableSet = true;
        if (20 == variableId) {
            setPresenter((OrderEtaPresenter) variable);
        } else if (27 == variableId) {
            setViewModel((OrderEtaViewModel) variable);
        } else {
            // Returning false tells the caller this binding has no variable with that id; the
            // value is ignored.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable OrderEtaPresenter Presenter) {
        // The presenter is not observed. Only replacing it sets flag 1, which makes
        // executeBindings re-point the three click listeners.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that variable 20 changed, then schedules the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setViewModel(@Nullable OrderEtaViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one as local field 0, so
        // the new model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0 is in every view-model mask, so a new model causes all of its values to be
            // re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the view model registered in setViewModel; any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OrderEtaViewModel) object, fieldId);
        }
        return false;
    }

    // maps the changed view model property id onto its dirty flag (see flag mapping below)
    private boolean onChangeViewModel(OrderEtaViewModel ViewModel, int fieldId) {
        // Field id 0 sets flag 0, the same bit a new view model sets, so every view-model value is
        // re-read. Each other known id sets the single flag of its property, and an unknown id
        // returns false and sets no flag.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step. A change reported while this
        // pass runs sets a fresh bit and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTaxText = null;
        // The variables are read once into locals, so the whole pass works on one presenter and
        // one view model.
        com.solvivio.ui.features.eta.OrderEtaPresenter presenter = mPresenter;
        com.solvivio.ui.features.eta.OrderEtaViewModel viewModel = mViewModel;
        android.view.View.OnClickListener presenterShowTaxesFeesDialogAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterDoReferralAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable etaTaxAndroidIdDrawableIcInfoOutlineGray = null;
        java.lang.String viewModelSubtotalText = null;
        boolean viewModelShowTaxesFees = false;
        java.lang.String numItemsText = null;
        java.lang.String viewModelBonusSavingsText = null;
        java.lang.String viewModelCreditText = null;
        java.lang.String viewModelVeteranDiscount = null;
        android.view.View.OnClickListener presenterDoGetHelpAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTotalText = null;
        java.lang.String viewModelPromoText = null;
        java.lang.String viewModelOrderProgressText = null;
        java.lang.String deliveryText = null;
        int viewModelPromoVisibility = 0;
        int viewModelBonusSavingsVisibility = 0;
        int viewModelInviteCreditVisibility = 0;
        int viewModelVeteranDiscountVisibility = 0;

        // Flag 1 (presenter) or flag 17. When presenter is null the three listener locals stay
        // null and the buttons below lose their click handlers. The cached listener objects are
        // reused and only re-pointed at the current presenter.
        if ((dirtyFlags & 0x20002L) != 0) {

                if (presenter != null) {
                    // read presenter::doGetHelp
                    presenterDoGetHelpAndroidViewViewOnClickListener = (((mPresenterDoGetHelpAndroidViewViewOnClickListener == null) ? (mPresenterDoGetHelpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDoGetHelpAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::showTaxesFeesDialog
                    presenterShowTaxesFeesDialogAndroidViewViewOnClickListener = (((mPresenterShowTaxesFeesDialogAndroidViewViewOnClickListener == null) ? (mPresenterShowTaxesFeesDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterShowTaxesFeesDialogAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::doReferral
                    presenterDoReferralAndroidViewViewOnClickListener = (((mPresenterDoReferralAndroidViewViewOnClickListener == null) ? (mPresenterDoReferralAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterDoReferralAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // 0x3fffd covers flags 0 to 17 except flag 1, so a presenter-only change skips every
        // view-model read. For example, when taxText changes, onChangeViewModel sets 0x4000. Of
        // the masks below, only 0x24001 contains it, so getTaxText is the one getter called and
        // etaTaxQty is the one view written.
        if ((dirtyFlags & 0x3fffdL) != 0) {

            // Each mask here is flag 0 (view model replaced), one property flag and flag 17. For
            // example, 0x20081 is 0x1 | 0x80 (inviteCreditVisibility) | 0x20000. With a null
            // view model, text locals stay null and visibility locals stay 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0x20005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.orderProgressText
                    viewModelOrderProgressText = viewModel.getOrderProgressText();
                }
            }
            if ((dirtyFlags & 0x20081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inviteCreditVisibility
                    viewModelInviteCreditVisibility = viewModel.getInviteCreditVisibility();
                }
            }
            if ((dirtyFlags & 0x20021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.promoVisibility
                    viewModelPromoVisibility = viewModel.getPromoVisibility();
                }
            }
            // Runs on a showTaxesFees change (0x2000) or a new view model. It picks the end
            // drawable for etaTax: the info icon when true, otherwise null, which removes the
            // icon.
            if ((dirtyFlags & 0x22001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showTaxesFees
                    viewModelShowTaxesFees = viewModel.isShowTaxesFees();
                }
                if((dirtyFlags & 0x22001L) != 0) {
                    if (viewModelShowTaxesFees) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // read viewModel.showTaxesFees ? @drawable/ic_info_outline_gray : null
                etaTaxAndroidIdDrawableIcInfoOutlineGray = viewModelShowTaxesFees
                    ? getDrawableFromResource(etaTax, R.drawable.ic_info_outline_gray)
                    : null;
            }
            if ((dirtyFlags & 0x20101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.creditText
                    viewModelCreditText = viewModel.getCreditText();
                }
            }
            if ((dirtyFlags & 0x30001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalText
                    viewModelTotalText = viewModel.getTotalText();
                }
            }
            if ((dirtyFlags & 0x28001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deliveryText
                    deliveryText = viewModel.getDeliveryText();
                }
            }
            if ((dirtyFlags & 0x20401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.veteranDiscount
                    viewModelVeteranDiscount = viewModel.getVeteranDiscount();
                }
            }
            if ((dirtyFlags & 0x20009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.numItemsText
                    numItemsText = viewModel.getNumItemsText();
                }
            }
            if ((dirtyFlags & 0x20201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.veteranDiscountVisibility
                    viewModelVeteranDiscountVisibility = viewModel.getVeteranDiscountVisibility();
                }
            }
            if ((dirtyFlags & 0x21001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bonusSavingsText
                    viewModelBonusSavingsText = viewModel.getBonusSavingsText();
                }
            }
            if ((dirtyFlags & 0x20801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bonusSavingsVisibility
                    viewModelBonusSavingsVisibility = viewModel.getBonusSavingsVisibility();
                }
            }
            if ((dirtyFlags & 0x20011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtotalText
                    viewModelSubtotalText = viewModel.getSubtotalText();
                }
            }
            if ((dirtyFlags & 0x20041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.promoText
                    viewModelPromoText = viewModel.getPromoText();
                }
            }
            if ((dirtyFlags & 0x24001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.taxText
                    viewModelTaxText = viewModel.getTaxText();
                }
            }
        }
        // Views are written only after all reads. Each write sits under the same mask as the read
        // that fills its local, so a view is written only when that local holds a freshly read
        // value rather than its default.
        if ((dirtyFlags & 0x20002L) != 0) {

            this.etaBtnGetHelp.setOnClickListener(presenterDoGetHelpAndroidViewViewOnClickListener);
            this.etaBtnReferral.setOnClickListener(presenterDoReferralAndroidViewViewOnClickListener);
            // etaTax gets its click listener here from the presenter, while its icon is set
            // further down from showTaxesFees. The two can change independently.
            this.etaTax.setOnClickListener(presenterShowTaxesFeesDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaCreditQty, viewModelCreditText);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaBonusSavingsQty, viewModelBonusSavingsText);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaTaxQty, viewModelTaxText);
        }
        if ((dirtyFlags & 0x20401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaVeteranQty, viewModelVeteranDiscount);
        }
        if ((dirtyFlags & 0x20201L) != 0) {

            // One visibility value drives both the label and its amount, so the pair shows or
            // hides together.
            this.etaVeteran.setVisibility(viewModelVeteranDiscountVisibility);
            this.etaVeteranQty.setVisibility(viewModelVeteranDiscountVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            this.etaPromo.setVisibility(viewModelPromoVisibility);
            this.etaPromoQty.setVisibility(viewModelPromoVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaDeliveryQty, deliveryText);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            this.etaCredit.setVisibility(viewModelInviteCreditVisibility);
            this.etaCreditQty.setVisibility(viewModelInviteCreditVisibility);
        }
        if ((dirtyFlags & 0x20801L) != 0) {

            this.etaBonusSavings.setVisibility(viewModelBonusSavingsVisibility);
            this.etaBonusSavingsQty.setVisibility(viewModelBonusSavingsVisibility);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaPromoQty, viewModelPromoText);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaTotalQty, viewModelTotalText);
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaItemsLabel, numItemsText);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            // The drawable chosen above is written under the same 0x22001 mask, so the icon
            // changes only when showTaxesFees or the view model does.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.etaTax, etaTaxAndroidIdDrawableIcInfoOutlineGray);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaItemsQty, viewModelSubtotalText);
        }
        if ((dirtyFlags & 0x20005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaTitle, viewModelOrderProgressText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the presenter that clicks are sent to. executeBindings replaces it each time the
         * presenter flag or flag 17 is set.
         */
        private OrderEtaPresenter value;
        /**
         * Returns null for a null presenter, so executeBindings passes null to setOnClickListener
         * and the button gets no listener rather than one holding null.
         */
        public OnClickListenerImpl setValue(OrderEtaPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to etaBtnGetHelp; passes the clicked view on to doGetHelp.
            this.value.doGetHelp(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OrderEtaPresenter value;
        /**
         * Follows the same contract as OnClickListenerImpl.setValue: a null presenter yields a
         * null listener.
         */
        public OnClickListenerImpl1 setValue(OrderEtaPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to etaTax; passes the tapped view on to showTaxesFeesDialog.
            this.value.showTaxesFeesDialog(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private OrderEtaPresenter value;
        /**
         * Follows the same contract as OnClickListenerImpl.setValue: a null presenter yields a
         * null listener.
         */
        public OnClickListenerImpl2 setValue(OrderEtaPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to etaBtnReferral; passes the clicked view on to doReferral.
            this.value.doReferral(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel.orderProgressText
        flag 3 (0x8L): viewModel.numItemsText
        flag 4 (0x10L): viewModel.subtotalText
        flag 5 (0x20L): viewModel.promoVisibility
        flag 6 (0x40L): viewModel.promoText
        flag 7 (0x80L): viewModel.inviteCreditVisibility
        flag 8 (0x100L): viewModel.creditText
        flag 9 (0x200L): viewModel.veteranDiscountVisibility
        flag 10 (0x400L): viewModel.veteranDiscount
        flag 11 (0x800L): viewModel.bonusSavingsVisibility
        flag 12 (0x1000L): viewModel.bonusSavingsText
        flag 13 (0x2000L): viewModel.showTaxesFees
        flag 14 (0x4000L): viewModel.taxText
        flag 15 (0x8000L): viewModel.deliveryText
        flag 16 (0x10000L): viewModel.totalText
        flag 17 (0x20000L): null
        flag 18 (0x40000L): viewModel.showTaxesFees ? @drawable/ic_info_outline_gray : null
        flag 19 (0x80000L): viewModel.showTaxesFees ? @drawable/ic_info_outline_gray : null
    flag mapping end*/
}
