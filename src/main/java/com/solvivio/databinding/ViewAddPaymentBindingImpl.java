/*
 * Concrete binding for the add-payment form. It keeps the presenter and uses it to attach a click
 * listener to the scan button. setVariable and setPresenter record a change in bit 0x1 of the
 * dirty mask, while invalidateAll uses bit 0x2. executeBindings reacts to either bit by building a
 * listener that wraps the presenter, or by clearing the listener when the presenter is null. One
 * OnClickListenerImpl instance is created lazily and reused across rebinds, with only its
 * presenter replaced.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.solvivio.R;
import com.solvivio.ui.features.payment.AddPaymentPresenter;
import com.solvivio.ui.widget.DrawableEditText;

public class ViewAddPaymentBindingImpl extends ViewAddPaymentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 15 are the fourteen id-mapped fields, each TextInputLayout followed by its
        // editor. The scan button takes slot 1 through its binding tag and the ScrollView root
        // takes slot 0, giving the 16 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cc_layout, 2);
        sViewsWithIds.put(R.id.cc, 3);
        sViewsWithIds.put(R.id.cc_expiry_layout, 4);
        sViewsWithIds.put(R.id.cc_expiry, 5);
        sViewsWithIds.put(R.id.cc_cvv_layout, 6);
        sViewsWithIds.put(R.id.cc_cvv, 7);
        sViewsWithIds.put(R.id.cc_address_layout, 8);
        sViewsWithIds.put(R.id.cc_address, 9);
        sViewsWithIds.put(R.id.cc_city_layout, 10);
        sViewsWithIds.put(R.id.cc_city, 11);
        sViewsWithIds.put(R.id.cc_state_layout, 12);
        sViewsWithIds.put(R.id.cc_state, 13);
        sViewsWithIds.put(R.id.cc_zip_layout, 14);
        sViewsWithIds.put(R.id.cc_zip, 15);
    }
    /**
     * Bit 0x1 means the presenter changed and bit 0x2 means everything must be rebound. The
     * starting value -1 has both bits set, so the first executeBindings always wires the button.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;
    public ViewAddPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewAddPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices are reordered into the parent's alphabetical parameter order, for example
        // bindings[1] for btnScan first and bindings[3] for cc, skipping the [2] wrapper.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (DrawableEditText) bindings[3]
            , (DrawableEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (DrawableEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (DrawableEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (DrawableEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[2]
            , (DrawableEditText) bindings[13]
            , (TextInputLayout) bindings[12]
            , (DrawableEditText) bindings[15]
            , (TextInputLayout) bindings[14]
            );
        // The scan button was found by its binding tag rather than by id, so that tag is cleared
        // once the button is resolved.
        this.btnScan.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; executeBindings tests 0x3, so this
                // value alone is enough to re-run the listener wiring.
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
        // 20 is the same id that setPresenter passes to notifyPropertyChanged; any other id is
        // reported as not handled by returning false.
        if (20 == variableId) {
            setPresenter((AddPaymentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Can be called from code or through setVariable; a null presenter is accepted and leads to
     * the button's listener being cleared on the next bind.
     */
    public void setPresenter(@Nullable AddPaymentPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 full-invalidate bit, so a presenter change cannot
            // cancel a rebind that is already owed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property 20 before the rebind is queued.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so changes that arrive during binding set
        // fresh bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddPaymentPresenter presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // 0x3 covers both the presenter bit and the invalidate bit. Example: after setPresenter(p)
        // alone the mask is 0x1, 0x1 & 0x3 is non-zero, and a listener wrapping p is built.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // read presenter::handleAddPaymentClick
                    androidViewViewOnClickListener = (((mPresenterHandleAddPaymentClickAndroidViewViewOnClickListener == null) ? (mPresenterHandleAddPaymentClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterHandleAddPaymentClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Runs even when the presenter is null, so the button's previous listener is replaced with
        // null and clicks stop reaching the old presenter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnScan.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    /**
     * Lazily created holder that is shared across every rebind of this binding, and is null until
     * a non-null presenter is first bound.
     */
    private OnClickListenerImpl mPresenterHandleAddPaymentClickAndroidViewViewOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddPaymentPresenter value;
        /**
         * Returns null when given null so that the caller installs no listener at all, which keeps
         * onClick from calling through a null presenter.
         */
        public OnClickListenerImpl setValue(AddPaymentPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's handleAddPaymentClick, using whichever
            // presenter was set most recently.
            this.value.handleAddPaymentClick(arg0);
        }
    }
}
