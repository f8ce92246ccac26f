/*
 * Copies a PaymentMethodPresenter's values into one credit card row: icon, label, radio button
 * state, and the visibility of the delete controls and of a fifth text view. setPresenter stores
 * the presenter, sets dirty bit 0x1 and requests a rebind. executeBindings then reads all six
 * getters together and writes every bound view. No observable is registered, so the row changes
 * only when a presenter is set or invalidateAll runs, not when values inside the presenter change.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvivio.ui.features.payment.PaymentMethodsAdapter;
import com.solvivio.ui.widget.SlidingImageButton;

public class RowCreditCardBindingImpl extends RowCreditCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without a static id map, all seven views, including the two private ones, are located by
        // their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView2;
    @NonNull
    private final TextView mboundView5;

    public RowCreditCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which always returns false; the
        // LinearLayout at index 0 is the root.
        super(bindingComponent, root, 0
            , (SlidingImageButton) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (RadioButton) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.creditCardDelete.setTag(null);
        this.creditCardIcon.setTag(null);
        this.creditCardLabel.setTag(null);
        this.creditCardRadioBtn.setTag(null);
        this.creditCardRadioBtnRow.setTag(null);
        // Indices 2 and 5 have no public field and are held here only so executeBindings can set
        // their visibility.
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass writes every view even
                // before a presenter is set, using the default values.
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
        // This is the only variable id the row accepts; any other id returns false and changes
        // nothing.
        if (20 == variableId) {
            setPresenter((PaymentMethodsAdapter.PaymentMethodPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable PaymentMethodsAdapter.PaymentMethodPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterRadioButtonVisibility = 0;
        int presenterDeleteButtonVisibility = 0;
        Drawable presenterIcon = null;
        boolean presenterRadioButtonEnabled = false;
        int presenterBrandErrorVisibility = 0;
        java.lang.String presenterLabel = null;
        PaymentMethodsAdapter.PaymentMethodPresenter presenter = mPresenter;

        // Both bits, presenter and invalidate, lead to the same full read, because every view
        // depends on the one presenter.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter the defaults remain: 0 (View.VISIBLE) for all three
                // visibilities, false for enabled, and null icon and label, so the radio button is
                // shown but disabled and the icon and label are cleared.
                if (presenter != null) {
                    // read presenter.radioButtonVisibility
                    presenterRadioButtonVisibility = presenter.getRadioButtonVisibility();
                    // read presenter.deleteButtonVisibility
                    presenterDeleteButtonVisibility = presenter.getDeleteButtonVisibility();
                    // read presenter.icon
                    presenterIcon = presenter.getIcon();
                    // read presenter.radioButtonEnabled
                    presenterRadioButtonEnabled = presenter.getRadioButtonEnabled();
                    // read presenter.brandErrorVisibility
                    presenterBrandErrorVisibility = presenter.getBrandErrorVisibility();
                    // read presenter.label
                    presenterLabel = presenter.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.creditCardDelete.setVisibility(presenterDeleteButtonVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.creditCardIcon, presenterIcon);
            TextViewBindingAdapter.setText(this.creditCardLabel, presenterLabel);
            this.creditCardRadioBtn.setEnabled(presenterRadioButtonEnabled);
            this.creditCardRadioBtn.setVisibility(presenterRadioButtonVisibility);
            // mboundView2 takes the delete button's visibility, so the two always show and hide
            // together.
            this.mboundView2.setVisibility(presenterDeleteButtonVisibility);
            this.mboundView5.setVisibility(presenterBrandErrorVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
