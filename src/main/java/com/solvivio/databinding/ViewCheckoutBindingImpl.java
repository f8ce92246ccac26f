/*
 * Binds the checkout layout to a presenter and an observable view model. Setters and
 * property-change callbacks set bits in a dirty mask, and executeBindings later reads that mask,
 * fetches only the affected values and pushes them into the CVC fields and the payment button. The
 * bits are 0x1 for the view model being replaced or changed as a whole, 0x2 presenter, 0x4
 * isClickable, 0x8 leftIcon, 0x10 text, 0x20 textColor, 0x40 cvcVisibility and 0x80 full
 * invalidation. Every read and write of the mask happens under the instance lock, and
 * requestRebind schedules the pass that consumes it.
 */
package com.solvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.checkout.CheckoutPresenter;
import com.solvivio.ui.features.checkout.CheckoutViewModel;

public class ViewCheckoutBindingImpl extends ViewCheckoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to slots 4 to 7 of the bindings
        // array; slots 0 to 3 are filled from tagged views, which is why mapBindings is asked for
        // 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_address, 4);
        sViewsWithIds.put(R.id.checkout_delivery_instructions, 5);
        sViewsWithIds.put(R.id.checkout_payment_layout, 6);
        sViewsWithIds.put(R.id.checkout_license, 7);
    }
    /**
     * This listener is created once and reused across rebinds; only its presenter reference
     * changes.
     */
    private OnClickListenerImpl mPresenterHandleSelectPaymentMethodAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x80 straight
     * away.
     */
    private long mDirtyFlags = -1L;

    public ViewCheckoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each bindings slot to the view type the base constructor expects, in its parameter
     * order. The 1 is the number of observed local fields, used by the view model registered as
     * field 0.
     */
    private ViewCheckoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            );
        // Clears the markers used to find these views during mapping, so they are not mistaken for
        // bound views later.
        this.checkoutCvc.setTag(null);
        this.checkoutCvcLabel.setTag(null);
        this.checkoutPaymentCta.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Forces a first full bind so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so the next pass refreshes
                // all views whatever other bits are set.
                mDirtyFlags = 0x80L;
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
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (20 == variableId) {
            setPresenter((CheckoutPresenter) variable);
        }
        else if (27 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CheckoutPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter only feeds the click binding, whose mask 0x87 includes 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
        // Moves observation to the new view model as local field 0, so its property changes reach
        // onFieldChange and the previous object no longer reports here.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CheckoutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CheckoutViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, so it sets the same bit as replacing the view
        // model; every view-model mask includes that bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isClickable
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // leftIcon
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // text
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // textColor
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // cvcVisibility
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unrecognised field ids return false, meaning no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask under the lock, so a change arriving while views are being
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: visibility 0 is View.VISIBLE, colour 0
        // is fully transparent, and text and icon stay null.
        int cvcVisibility = 0;
        com.solvivio.ui.features.checkout.CheckoutPresenter presenter = mPresenter;
        com.solvivio.ui.features.checkout.CheckoutViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable leftIcon = null;
        boolean isClickable = false;
        int textColor = 0;
        android.view.View.OnClickListener presenterHandleSelectPaymentMethodAndroidViewView = null;
        java.lang.String text = null;

        // 0x87 covers invalidation, presenter, isClickable and view model replacement. A presenter
        // swap (0x2) therefore also re-reads isClickable, so setOnClick gets both values together.
        // With a null presenter the listener stays null and the button gets no click handler.
        if ((dirtyFlags & 0x87L) != 0) {

                if (presenter != null) {
                    // read presenter::handleSelectPaymentMethod
                    presenterHandleSelectPaymentMethodAndroidViewView = (((mPresenterHandleSelectPaymentMethodAndroidViewViewOnClickListener == null) ? (mPresenterHandleSelectPaymentMethodAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterHandleSelectPaymentMethodAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cvcVisibility
                    cvcVisibility = viewModel.getCvcVisibility();
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {



                if (viewModel != null) {
                    // read viewModel.leftIcon
                    leftIcon = viewModel.getLeftIcon();
                }
        }
        if ((dirtyFlags & 0x87L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isClickable
                    isClickable = viewModel.isClickable();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textColor
                    textColor = viewModel.getTextColor();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    text = viewModel.getText();
                }
        }

        // Each write is guarded by the same mask as its read, so a view is touched only when its
        // value was fetched in this pass. For example, a textColor change alone (0x20) enters only
        // the 0xa1 block.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.checkoutCvc.setVisibility(cvcVisibility);
            this.checkoutCvcLabel.setVisibility(cvcVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.checkoutPaymentCta, leftIcon);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutPaymentCta, text);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.checkoutPaymentCta.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x87L) != 0) {

            // Applies the listener and the clickable flag in one call; both values were gathered
            // under mask 0x87.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.checkoutPaymentCta, presenterHandleSelectPaymentMethodAndroidViewView, isClickable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CheckoutPresenter value;
        /**
         * Returns null for a null presenter, so the view receives no listener rather than one that
         * would dereference null on click.
         */
        public OnClickListenerImpl setValue(CheckoutPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.handleSelectPaymentMethod(arg0);
        }
    }
}
