/*
 * Keeps the apply button's click listener in step with the presenter. setPresenter stores the
 * presenter, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the
 * bits; when the presenter or initial bit is set, it points a reused listener at the presenter and
 * installs it on the button. The bits are guarded by the binding's own lock, and views are touched
 * only in executeBindings.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

/**
 * Binds a CartPromoPresenter to cart_promo_view, wiring the apply button to the presenter.
 */
public class CartPromoViewBindingImpl extends CartPromoViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout and slot 1 the apply button (tag binding_1).
        sViewsWithIds.put(R.id.cart_promo_header, 2);
        sViewsWithIds.put(R.id.cart_promo_input, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterHandleApplyPromoAndroidViewViewOnClickListener;
    // dirty flag bits: 0x1 presenter, 0x2 initial binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills four slots from the inflated tree: the tagged root and button, and the
     * header and input found through sViewsWithIds.
     */
    public CartPromoViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CartPromoViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the binding tag that mapBindings used to locate the button.
        this.cartPromoCta.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the initial bit alone. That still passes the 0x3 test in
     * executeBindings, so the listener is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the presenter's variable id.
        if (20 == variableId) {
            setPresenter((com.solvivio.ui.features.cart.CartPromoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit and the rebind request, so the scheduled
     * executeBindings reads the new presenter.
     */
    @Override
    public void setPresenter(@Nullable com.solvivio.ui.features.cart.CartPromoPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The bits are copied and cleared under the lock, so a setPresenter arriving mid-pass sets a
     * fresh bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.cart.CartPromoPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterHandleApplyPromoAndroidViewViewOnClickListener = null;
        // Example: setPresenter right after construction ORs 0x1 into the pending 0x2, giving 0x3,
        // and either bit passes. A pass with no bits set skips this block and leaves the button's
        // listener as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presenter leaves the listener null, which removes it from the button.
                if (presenter != null) {
                    // read presenter::handleApplyPromo
                    presenterHandleApplyPromoAndroidViewViewOnClickListener = (((mPresenterHandleApplyPromoAndroidViewViewOnClickListener == null) ? (mPresenterHandleApplyPromoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterHandleApplyPromoAndroidViewViewOnClickListener).setValue(presenter));
                }


                this.cartPromoCta.setOnClickListener(presenterHandleApplyPromoAndroidViewViewOnClickListener);
        }
    }

    /**
     * No observable fields are tracked, since the superclass got a field count of 0, so there is
     * never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.cart.CartPromoPresenter value;
        public OnClickListenerImpl setValue(com.solvivio.ui.features.cart.CartPromoPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so a caller can pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to whichever presenter the last setValue
            // stored.
            this.value.handleApplyPromo(arg0); 
        }
    }

}
