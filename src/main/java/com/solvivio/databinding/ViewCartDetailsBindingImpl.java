/*
 * Keeps the cart detail views in step with a CartDetailsViewModel and connects three clickable
 * views to a CartPresenter. Setting either variable, or a property change from the registered view
 * model, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the instance lock and updates only the views whose masks overlap them. Every
 * view model mask joins its own property bit with bit 0 (the whole view model) and bit 17 (full
 * invalidate), so one property change refreshes one or two views, while a new view model or
 * invalidateAll refreshes them all.
 */
package com.solvivio.databinding;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartDetailsViewModel;
import com.solvivio.ui.features.cart.CartPresenter;

/**
 * Holds the presenter and view model in the inherited mPresenter and mViewmodel fields and pushes
 * their values into the view fields declared by ViewCartDetailsBinding.
 */
public class ViewCartDetailsBindingImpl extends ViewCartDetailsBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to slots 15 to 25 of the bindings array,
     * so mapBindings can find them by id; slots 0 to 14 are filled from the layout's binding tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_items_list, 15);
        sViewsWithIds.put(R.id.cart_items_label, 16);
        sViewsWithIds.put(R.id.cart_tax_label, 17);
        sViewsWithIds.put(R.id.cart_delivery_label, 18);
        sViewsWithIds.put(R.id.cart_promo_container, 19);
        sViewsWithIds.put(R.id.cart_credit_container, 20);
        sViewsWithIds.put(R.id.cart_bonus_savings_container, 21);
        sViewsWithIds.put(R.id.cart_veteran_discount_container, 22);
        sViewsWithIds.put(R.id.cart_total_label, 23);
        sViewsWithIds.put(R.id.cart_warning_container, 24);
        sViewsWithIds.put(R.id.cart_warning, 25);
    }
    // listeners
    private OnClickListenerImpl mPresenterHandleClickTaxInfoAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on first need in executeBindings and is then reused, with
     * only the presenter it forwards to being swapped through setValue.
     */
    private OnClickListenerImpl1 mPresenterHandleApplyPromoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree into an array of 26 slots, one more than the highest index
     * 25 used in sViewsWithIds and the private constructor.
     */
    public ViewCartDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ViewCartDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the view model is the only observed object, held in
        // local slot 0. The casts hand each slot to the base constructor in its parameter order,
        // with slot 0 being the root NestedScrollView.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            );
        // Clears the tags that marked these views for mapBindings, now that each one is held in a
        // field.
        this.btnApplyPromo.setTag(null);
        this.cartBonusSavingsLabel.setTag(null);
        this.cartBonusSavingsValue.setTag(null);
        this.cartCreditLabel.setTag(null);
        this.cartCreditValue.setTag(null);
        this.cartDeliveryValue.setTag(null);
        this.cartItemsValue.setTag(null);
        this.cartPromoLabel.setTag(null);
        this.cartPromoValue.setTag(null);
        this.cartTaxInfo.setTag(null);
        this.cartTaxValue.setTag(null);
        this.cartTotalValue.setTag(null);
        this.cartVeteranDiscountLabel.setTag(null);
        this.cartVeteranDiscountValue.setTag(null);
        this.nestedScrollView.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Leaves only bit 17 set, so the first executeBindings pass runs every block and sets all
        // texts, visibilities, the color and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; because every mask in executeBindings
                // includes 0x20000, bit 17 alone is enough to refresh everything.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change is still waiting for an executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is the presenter and 21 the view model, the same ids passed to
        // notifyPropertyChanged in the setters. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (20 == variableId) {
            setPresenter((CartPresenter) variable);
        }
        else if (21 == variableId) {
            setViewmodel((CartDetailsViewModel) variable);
        }
        else {
            // Unknown ids are ignored and reported back as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CartPresenter Presenter) {
        // The presenter is stored but never observed, so later changes inside it do not trigger a
        // rebind.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 1 appears only in the listener mask 0x20002, so a new presenter re-wires the
            // click listeners without touching any text or visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable CartDetailsViewModel Viewmodel) {
        // Detaches the change listener from the view model previously held in local slot 0 and
        // attaches it to the new one; a null argument leaves the slot with nothing observed.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0 is part of every view model mask, so a new view model repaints all its views
            // but leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot. A true result tells the base class that
        // something is dirty and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((CartDetailsViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated binding ids of the view model properties
    private boolean onChangeViewmodel(CartDetailsViewModel Viewmodel, int fieldId) {
        // Field id 0 stands for the whole object, so it marks bit 0 and every view model view is
        // refreshed. Each later branch maps one property id to the single bit listed in the flag
        // mapping; for example, id 66 sets 0x10, which only the item total color block checks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // A property id not handled above marks nothing and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a change that arrives during the
            // pass sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartPresenter presenter = mPresenter;
        java.lang.String creditViewmodel = null;
        CartDetailsViewModel viewmodel = mViewmodel;
        // The defaults matter when the view model is null: texts are set to null and visibilities
        // to 0, which is View.VISIBLE.
        int creditVisibilityViewmodel = 0;
        int veteranDiscountVisibilityViewmodel = 0;
        java.lang.String veteranDiscountViewmodel = null;
        int promoVisibilityViewmodel = 0;
        java.lang.String promoViewmodel = null;
        java.lang.String promoTextViewmodel = null;
        java.lang.String bonusSavingsViewmodel = null;
        int itemTotalColorViewmodel = 0;
        int itemTotalColorViewmodelColor = 0;
        int bonusSavingsVisibilityViewmodel = 0;
        java.lang.String deliveryViewmodel = null;
        java.lang.String itemTotalViewmodel = null;
        int taxInfoVisibilityViewmodel = 0;
        java.lang.String taxViewmodel = null;
        java.lang.String totalViewmodel = null;
        OnClickListenerImpl presenterHandleClickTaxInfoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterHandleApplyPromoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener = null;

        // Runs when the presenter changed or after a full invalidate. With a null presenter, all
        // three locals stay null and the views below get null listeners, so clicks do nothing.
        if ((dirtyFlags & 0x20002L) != 0) {

                if (presenter != null) {
                    // read presenter.handleClickTaxInfo(android.view.View)
                    presenterHandleClickTaxInfoAndroidViewViewOnClickListener = ((mPresenterHandleClickTaxInfoAndroidViewViewOnClickListener == null) ? (mPresenterHandleClickTaxInfoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterHandleClickTaxInfoAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter.handleApplyPromo(android.view.View)
                    presenterHandleApplyPromoAndroidViewViewOnClickListener = ((mPresenterHandleApplyPromoAndroidViewViewOnClickListener == null) ? (mPresenterHandleApplyPromoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterHandleApplyPromoAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter.handleClickVeteranDiscountInfo(android.view.View)
                    presenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener = ((mPresenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener == null) ? (mPresenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener).setValue(presenter);
                }
        }
        // 0x3fffd covers bits 0 to 17 except bit 1, so a change to the presenter alone skips every
        // view model getter.
        if ((dirtyFlags & 0x3fffdL) != 0) {


                // Each getter runs only when its own mask matches. For example, a change to
                // itemTotal (field id 25) sets 0x8: that matches 0x20009, so getItemTotal is read,
                // while 0x20011 does not match, so the color is neither read nor reapplied.
                if ((dirtyFlags & 0x28001L) != 0) {
                        // read viewmodel.veteranDiscount
                        if (viewmodel != null) {
                            veteranDiscountViewmodel = viewmodel.getVeteranDiscount();
                        }
                }
                if ((dirtyFlags & 0x20011L) != 0) {
                        // read viewmodel.itemTotalColor
                        if (viewmodel != null) {
                            itemTotalColorViewmodel = viewmodel.getItemTotalColor();
                        }
                }
                if ((dirtyFlags & 0x20201L) != 0) {
                        // read viewmodel.promo
                        if (viewmodel != null) {
                            promoViewmodel = viewmodel.getPromo();
                        }
                }
                if ((dirtyFlags & 0x20009L) != 0) {
                        // read viewmodel.itemTotal
                        if (viewmodel != null) {
                            itemTotalViewmodel = viewmodel.getItemTotal();
                        }
                }
                if ((dirtyFlags & 0x22001L) != 0) {
                        // read viewmodel.bonusSavings
                        if (viewmodel != null) {
                            bonusSavingsViewmodel = viewmodel.getBonusSavings();
                        }
                }
                if ((dirtyFlags & 0x20041L) != 0) {
                        // read viewmodel.tax
                        if (viewmodel != null) {
                            taxViewmodel = viewmodel.getTax();
                        }
                }
                if ((dirtyFlags & 0x20401L) != 0) {
                        // read viewmodel.creditVisibility
                        if (viewmodel != null) {
                            creditVisibilityViewmodel = viewmodel.getCreditVisibility();
                        }
                }
                if ((dirtyFlags & 0x24001L) != 0) {
                        // read viewmodel.veteranDiscountVisibility
                        if (viewmodel != null) {
                            veteranDiscountVisibilityViewmodel = viewmodel.getVeteranDiscountVisibility();
                        }
                }
                if ((dirtyFlags & 0x20021L) != 0) {
                        // read viewmodel.taxInfoVisibility
                        if (viewmodel != null) {
                            taxInfoVisibilityViewmodel = viewmodel.getTaxInfoVisibility();
                        }
                }
                if ((dirtyFlags & 0x20101L) != 0) {
                        // read viewmodel.promoVisibility
                        if (viewmodel != null) {
                            promoVisibilityViewmodel = viewmodel.getPromoVisibility();
                        }
                }
                if ((dirtyFlags & 0x30001L) != 0) {
                        // read viewmodel.total
                        if (viewmodel != null) {
                            totalViewmodel = viewmodel.getTotal();
                        }
                }
                if ((dirtyFlags & 0x20801L) != 0) {
                        // read viewmodel.credit
                        if (viewmodel != null) {
                            creditViewmodel = viewmodel.getCredit();
                        }
                }
                if ((dirtyFlags & 0x20005L) != 0) {
                        // read viewmodel.promoText
                        if (viewmodel != null) {
                            promoTextViewmodel = viewmodel.getPromoText();
                        }
                }
                if ((dirtyFlags & 0x21001L) != 0) {
                        // read viewmodel.bonusSavingsVisibility
                        if (viewmodel != null) {
                            bonusSavingsVisibilityViewmodel = viewmodel.getBonusSavingsVisibility();
                        }
                }
                if ((dirtyFlags & 0x20081L) != 0) {
                        // read viewmodel.delivery
                        if (viewmodel != null) {
                            deliveryViewmodel = viewmodel.getDelivery();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20011L) != 0) {
                // resolve viewmodel.itemTotalColor as a color resource
                Resources resources = getRoot().getContext().getResources();
                if (resources != null && itemTotalColorViewmodel != 0) {
                    // itemTotalColor is a color resource id. It is resolved against the root
                    // view's context on each pass where flag 4, flag 0 or flag 17 is set. Without a
                    // view model the id stays 0, which names no resource, and the color stays 0.
                    itemTotalColorViewmodelColor = resources.getColor(itemTotalColorViewmodel);
                }
        }
        // These masks and their order match the read blocks above, so each setter uses a local
        // that was filled in the same pass.
        if ((dirtyFlags & 0x20002L) != 0) {
            this.btnApplyPromo.setOnClickListener(presenterHandleApplyPromoAndroidViewViewOnClickListener);
            this.cartTaxInfo.setOnClickListener(presenterHandleClickTaxInfoAndroidViewViewOnClickListener);
            // The veteran discount label itself takes the click, not a separate info button.
            this.cartVeteranDiscountLabel.setOnClickListener(presenterHandleClickVeteranDiscountInfoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            // The promo button's caption follows promoText, while its click goes to the presenter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnApplyPromo, promoTextViewmodel);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            // The label and the value share one visibility value, so they always show or hide
            // together.
            this.cartBonusSavingsLabel.setVisibility(bonusSavingsVisibilityViewmodel);
            this.cartBonusSavingsValue.setVisibility(bonusSavingsVisibilityViewmodel);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartBonusSavingsValue, bonusSavingsViewmodel);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            // Credit, promo and veteran discount rows follow the same pattern: the visibility and
            // the text each have their own bit and can change on their own.
            this.cartCreditLabel.setVisibility(creditVisibilityViewmodel);
            this.cartCreditValue.setVisibility(creditVisibilityViewmodel);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartCreditValue, creditViewmodel);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartDeliveryValue, deliveryViewmodel);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemsValue, itemTotalViewmodel);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            // Applied on its own mask after the text, so a color change leaves the item total text
            // untouched.
            this.cartItemsValue.setTextColor(itemTotalColorViewmodelColor);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            this.cartPromoLabel.setVisibility(promoVisibilityViewmodel);
            this.cartPromoValue.setVisibility(promoVisibilityViewmodel);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartPromoValue, promoViewmodel);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            // Only the info button's visibility is bound here; the tax label keeps whatever the
            // layout gives it.
            this.cartTaxInfo.setVisibility(taxInfoVisibilityViewmodel);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartTaxValue, taxViewmodel);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // The total is refreshed only on bit 16, bit 0 or bit 17, as the mask 0x30001 shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartTotalValue, totalViewmodel);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            this.cartVeteranDiscountLabel.setVisibility(veteranDiscountVisibilityViewmodel);
            this.cartVeteranDiscountValue.setVisibility(veteranDiscountVisibilityViewmodel);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartVeteranDiscountValue, veteranDiscountViewmodel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the presenter that this listener forwards clicks to; it is replaced each time the
         * presenter binding runs with a non-null presenter.
         */
        private CartPresenter value;
        /**
         * Returns null for a null presenter so the caller installs no listener; otherwise it
         * returns this same cached instance.
         */
        public OnClickListenerImpl setValue(CartPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view to the presenter's tax info handler; it is only attached to a
            // view after setValue got a non-null presenter.
            this.value.handleClickTaxInfo(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks on the apply promo button to
     * handleApplyPromo.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CartPresenter value;
        public OnClickListenerImpl1 setValue(CartPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.handleApplyPromo(view); 
        }
    }
    /**
     * Same pattern again, forwarding clicks on the veteran discount label to
     * handleClickVeteranDiscountInfo.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private CartPresenter value;
        public OnClickListenerImpl2 setValue(CartPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.handleClickVeteranDiscountInfo(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewmodel.promoText
        flag 3 (0x8L): viewmodel.itemTotal
        flag 4 (0x10L): viewmodel.itemTotalColor
        flag 5 (0x20L): viewmodel.taxInfoVisibility
        flag 6 (0x40L): viewmodel.tax
        flag 7 (0x80L): viewmodel.delivery
        flag 8 (0x100L): viewmodel.promoVisibility
        flag 9 (0x200L): viewmodel.promo
        flag 10 (0x400L): viewmodel.creditVisibility
        flag 11 (0x800L): viewmodel.credit
        flag 12 (0x1000L): viewmodel.bonusSavingsVisibility
        flag 13 (0x2000L): viewmodel.bonusSavings
        flag 14 (0x4000L): viewmodel.veteranDiscountVisibility
        flag 15 (0x8000L): viewmodel.veteranDiscount
        flag 16 (0x10000L): viewmodel.total
        flag 17 (0x20000L): null
    flag mapping end*/
}
