/*
 * Connects the product details layout to a ProductDetailsPresenter and an observable
 * ProductDetailsViewModel. Setters and view model change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits, reads the current
 * presenter and view model, and updates only the views whose masks match. The presenter becomes
 * five reusable click listeners for the cart buttons, the price fills cartBtnLabel, and the
 * species colour becomes the background of cartButtons. Every access to mDirtyFlags is under the
 * instance lock, so a setter can run during a bind without losing its change.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.product.ProductDetailsPresenter;
import com.solvivio.ui.features.product.ProductDetailsViewModel;

public class ActivityProductDetailsBindingImpl extends ActivityProductDetailsBinding  {

    /**
     * No included layouts, so hasPendingBindings only has to check this binding's own flags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 to 16 of the bindings array; slots 0 to 7 are the views found by
     * tag, whose tags the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solvivio.R.id.app_bar_layout, 8);
        sViewsWithIds.put(com.solvivio.R.id.collapsing_toolbar, 9);
        sViewsWithIds.put(com.solvivio.R.id.product_details_image, 10);
        sViewsWithIds.put(com.solvivio.R.id.product_details_tag, 11);
        sViewsWithIds.put(com.solvivio.R.id.toolbar, 12);
        sViewsWithIds.put(com.solvivio.R.id.controller_container, 13);
        sViewsWithIds.put(R.id.cart_btn_container, 14);
        sViewsWithIds.put(R.id.cart_btn_qty_container, 15);
        sViewsWithIds.put(R.id.cart_btn_qty, 16);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnDecrementQtyAndroidViewViewOnClickListener;
    /**
     * The five listener fields are created on first use in executeBindings and then reused, with
     * setValue swapping in the current presenter.
     */
    private OnClickListenerImpl1 mPresenterOnIncrementQtyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnClickAddToCartAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterOnRemoveItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPresenterOnUpdateCartAndroidViewViewOnClickListener;

    public ActivityProductDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each mapped view, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds or by the view's tag; a
        // mismatch gives a ClassCastException or the wrong view in a field.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout) bindings[9]
            , (com.bluelinelabs.conductor.ChangeHandlerFrameLayout) bindings[13]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[11]
            , (android.support.v7.widget.Toolbar) bindings[12]
            );
        // Clears the tags on the views located by tag (slots 1 to 7 here, slot 0 below), since
        // those tags were only needed for mapping.
        this.cartBtnAdd.setTag(null);
        this.cartBtnCta.setTag(null);
        this.cartBtnLabel.setTag(null);
        this.cartBtnReduce.setTag(null);
        this.cartBtnRemove.setTag(null);
        this.cartButtons.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productDetailsCartBtn.setTag(null);
        // Marks root as owned by this binding, so DataBindingUtil.getBinding on the root returns
        // this instance.
        setRootTag(root);
        // Sets the 0x10 flag, so the first executeBindings fills every view even if no setter has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value; 0x10 lies in every mask
                // tested in executeBindings (0x12, 0x1d, 0x19, 0x15), so it alone forces a full
                // rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags matter, because it has no included child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id it does not handle, so callers can tell the variable is not in this
     * layout; a value of the wrong type for id 20 or 21 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setPresenter((ProductDetailsPresenter) variable);
        }
        else if (21 == variableId) {
            setViewmodel((ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the presenter. Unlike the view model it is not registered for change events, so
     * changes inside the presenter are not picked up until this is called again.
     */
    public void setPresenter(@Nullable ProductDetailsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x12, so the next bind refreshes the five click listeners
            // and nothing else.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 20, the presenter, changed, then schedules
        // the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable ProductDetailsViewModel Viewmodel) {
        // Moves the observer on local slot 0 from the previous view model to this one before
        // storing it, so a replaced view model no longer marks this binding dirty.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x1 appears in masks 0x1d, 0x19 and 0x15 but not in 0x12, so a new view model
            // refreshes price and colour and leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((ProductDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(ProductDetailsViewModel Viewmodel, int fieldId) {
        // Field id 0 means the whole view model reported a change, so both price and colour are
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter firing while views are updated leaves
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each bound variable once, so the whole pass uses one presenter and one view model
        // even if a setter runs meanwhile.
        ProductDetailsPresenter presenter = mPresenter;
        java.lang.String viewmodelPrice = null;
        ProductDetailsViewModel viewmodel = mViewmodel;
        int viewmodelSpeciescolor = 0;
        android.view.View.OnClickListener presenterOnIncrementQtyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnRemoveItemAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnUpdateCartAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnClickAddToCartAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnDecrementQtyAndroidViewViewOnClickListener = null;

        // 0x12 is the presenter bit (0x2) or full invalidate (0x10); with a null presenter the
        // listener locals stay null, which removes all five listeners below.
        if ((dirtyFlags & 0x12L) != 0) {



                // Each cached listener is allocated at most once; setValue points it at the
                // current presenter and returns it, so later rebinds with a new presenter allocate
                // nothing.
                if (presenter != null) {
                    // read presenter::onDecrementQty
                    presenterOnDecrementQtyAndroidViewViewOnClickListener = (((mPresenterOnDecrementQtyAndroidViewViewOnClickListener == null) ? (mPresenterOnDecrementQtyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnDecrementQtyAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onIncrementQty
                    presenterOnIncrementQtyAndroidViewViewOnClickListener = (((mPresenterOnIncrementQtyAndroidViewViewOnClickListener == null) ? (mPresenterOnIncrementQtyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnIncrementQtyAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onClickAddToCart
                    presenterOnClickAddToCartAndroidViewViewOnClickListener = (((mPresenterOnClickAddToCartAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAddToCartAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnClickAddToCartAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onRemoveItem
                    presenterOnRemoveItemAndroidViewViewOnClickListener = (((mPresenterOnRemoveItemAndroidViewViewOnClickListener == null) ? (mPresenterOnRemoveItemAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterOnRemoveItemAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onUpdateCart
                    presenterOnUpdateCartAndroidViewViewOnClickListener = (((mPresenterOnUpdateCartAndroidViewViewOnClickListener == null) ? (mPresenterOnUpdateCartAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPresenterOnUpdateCartAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // 0x1d combines view model, speciescolor, price and full invalidate, and the inner masks
        // choose what to read. Example: after a price change dirtyFlags is 0x8; 0x8 & 0x19 is 0x8,
        // so the price is read, while 0x8 & 0x15 is 0, so getSpeciescolor is not called.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null view model the price stays null and the colour stays 0, and
                    // those defaults are still written to the views.
                    if (viewmodel != null) {
                        // read viewmodel.price
                        viewmodelPrice = viewmodel.getPrice();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.speciescolor
                        viewmodelSpeciescolor = viewmodel.getSpeciescolor();
                    }
            }
        }
        // Same mask as the listener block above, so listeners are set exactly when they were
        // recomputed.
        if ((dirtyFlags & 0x12L) != 0) {

            // Add maps to onIncrementQty, CTA to onUpdateCart, reduce to onDecrementQty, remove to
            // onRemoveItem, and the details cart button to onClickAddToCart.
            this.cartBtnAdd.setOnClickListener(presenterOnIncrementQtyAndroidViewViewOnClickListener);
            this.cartBtnCta.setOnClickListener(presenterOnUpdateCartAndroidViewViewOnClickListener);
            this.cartBtnReduce.setOnClickListener(presenterOnDecrementQtyAndroidViewViewOnClickListener);
            this.cartBtnRemove.setOnClickListener(presenterOnRemoveItemAndroidViewViewOnClickListener);
            this.productDetailsCartBtn.setOnClickListener(presenterOnClickAddToCartAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cartBtnLabel, viewmodelPrice);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Turns the colour int into a drawable and sets it as the background of the whole
            // cartButtons container.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cartButtons, android.databinding.adapters.Converters.convertColorToDrawable(viewmodelSpeciescolor));
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter this listener forwards to, assigned by setValue during executeBindings.
         */
        private ProductDetailsPresenter value;
        public OnClickListenerImpl setValue(ProductDetailsPresenter value) {
            this.value = value;
            // A null presenter yields null, meaning no listener, rather than a listener with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter.
            this.value.onDecrementQty(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onIncrementQty.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ProductDetailsPresenter value;
        public OnClickListenerImpl1 setValue(ProductDetailsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIncrementQty(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickAddToCart.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ProductDetailsPresenter value;
        public OnClickListenerImpl2 setValue(ProductDetailsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAddToCart(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onRemoveItem.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ProductDetailsPresenter value;
        public OnClickListenerImpl3 setValue(ProductDetailsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRemoveItem(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onUpdateCart.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ProductDetailsPresenter value;
        public OnClickListenerImpl4 setValue(ProductDetailsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUpdateCart(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewmodel.speciescolor
        flag 3 (0x8L): viewmodel.price
        flag 4 (0x10L): null
    flag mapping end*/
}
