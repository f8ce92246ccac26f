/*
 * Binds the earn-credit layout to a presenter and an observable view model through a dirty
 * bitmask. The bits are 0x1 for the view model being replaced or changed as a whole, 0x2
 * presenter, 0x4 noCreditTitleVisibility, 0x8 creditAmountFormatted, 0x10 creditVisibility and
 * 0x20 full invalidation. Setters and property callbacks set bits under the instance lock and
 * request a rebind. executeBindings then takes and clears the mask, reads only the values whose
 * bits are set and applies them to the titles, the amount and the click targets, with two small
 * listener classes forwarding clicks to the presenter.
 */
package com.solvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.earncredit.EarnCreditPresenter;
import com.solvivio.ui.features.earncredit.EarnCreditViewModel;

public class ViewEarnCreditBindingImpl extends ViewEarnCreditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views take no expressions but still need slots 7 and 8 in the 9-entry bindings
        // array; slots 0 to 6 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.earn_credit_promo_code, 7);
        sViewsWithIds.put(R.id.earn_credit_body, 8);
    }
    /**
     * The root, image button and button are driven by expressions but have no public field in the
     * base class, so they are held here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    /**
     * Listeners are kept across rebinds, so a presenter change only swaps their target.
     */
    private OnClickListenerImpl mPresenterHandleShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterHandlePromoCodeClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ViewEarnCreditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewEarnCreditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slot views to the base in its parameter order; the local field count of 1
        // covers the view model observed as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.earnCreditAmt.setTag(null);
        this.earnCreditPromoCodeText.setTag(null);
        this.earnCreditTitleCredits.setTag(null);
        this.earnCreditTitleNocredits.setTag(null);
        // Tags are cleared after the views are captured, so later scans do not treat them as
        // binding markers.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in all four masks in executeBindings, so this forces every view to
                // refresh on the next pass.
                mDirtyFlags = 0x20L;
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
        // Any other id returns false to signal that the variable does not belong to this layout.
        if (20 == variableId) {
            setPresenter((EarnCreditPresenter) variable);
        }
        else if (27 == variableId) {
            setViewModel((EarnCreditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable EarnCreditPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only the listener block (mask 0x22) depends on the presenter, so a presenter change
            // re-reads no view-model value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EarnCreditViewModel ViewModel) {
        // Swaps the object observed in local slot 0, so changes on the new view model call
        // onFieldChange and the old one's no longer do.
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
                return onChangeViewModel((EarnCreditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EarnCreditViewModel ViewModel, int fieldId) {
        // Field id 0 reports that all properties changed, so it raises 0x1, which every view-model
        // mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // noCreditTitleVisibility
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // creditAmountFormatted
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // creditVisibility
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other field ids are ignored and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask in one locked step means changes made during this pass queue
        // a new pass rather than being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.earncredit.EarnCreditPresenter presenter = mPresenter;
        com.solvivio.ui.features.earncredit.EarnCreditViewModel viewModel = mViewModel;
        // With a null view model these defaults apply: visibility 0 (View.VISIBLE) for both title
        // groups and null amount text.
        int noCreditTitleVisibility = 0;
        android.view.View.OnClickListener presenterHandlePromoCodeClickedAndroidViewView = null;
        int creditVisibility = 0;
        java.lang.String creditAmountFormatted = null;
        android.view.View.OnClickListener presenterHandleShareAndroidViewView = null;

        if ((dirtyFlags & 0x25L) != 0) {



                if (viewModel != null) {
                    // read viewModel.noCreditTitleVisibility
                    noCreditTitleVisibility = viewModel.getNoCreditTitleVisibility();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {



                if (viewModel != null) {
                    // read viewModel.creditAmountFormatted
                    creditAmountFormatted = viewModel.getCreditAmountFormatted();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.creditVisibility
                    creditVisibility = viewModel.getCreditVisibility();
                }
        }
        // Both listeners are refreshed together because they share bit 0x2. With a null presenter
        // both stay null and the click targets lose their handlers.
        if ((dirtyFlags & 0x22L) != 0) {

                if (presenter != null) {
                    // read presenter::handlePromoCodeClicked
                    presenterHandlePromoCodeClickedAndroidViewView = (((mPresenterHandlePromoCodeClickedAndroidViewViewOnClickListener == null) ? (mPresenterHandlePromoCodeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterHandlePromoCodeClickedAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::handleShare
                    presenterHandleShareAndroidViewView = (((mPresenterHandleShareAndroidViewViewOnClickListener == null) ? (mPresenterHandleShareAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterHandleShareAndroidViewViewOnClickListener).setValue(presenter));
                }
        }

        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.earnCreditAmt, creditAmountFormatted);
        }
        // The amount and the credits title share one visibility value, so they show or hide
        // together. For example, a creditVisibility change (0x10) matches 0x31 here and touches
        // only these two views.
        if ((dirtyFlags & 0x31L) != 0) {

            this.earnCreditAmt.setVisibility(creditVisibility);
            this.earnCreditTitleCredits.setVisibility(creditVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The promo code text and the image button share the promo listener, so either one
            // reaches the same handler; the button in slot 6 gets the share listener.
            this.earnCreditPromoCodeText.setOnClickListener(presenterHandlePromoCodeClickedAndroidViewView);
            this.mboundView5.setOnClickListener(presenterHandlePromoCodeClickedAndroidViewView);
            this.mboundView6.setOnClickListener(presenterHandleShareAndroidViewView);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.earnCreditTitleNocredits.setVisibility(noCreditTitleVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EarnCreditPresenter value;
        public OnClickListenerImpl setValue(EarnCreditPresenter value) {
            this.value = value;
            // A null presenter yields a null listener, so the view never holds a handler that
            // would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.handleShare(arg0);
        }
    }
    /**
     * A second listener class is needed because the two presenter methods require separate onClick
     * bodies.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private EarnCreditPresenter value;
        public OnClickListenerImpl1 setValue(EarnCreditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.handlePromoCodeClicked(arg0);
        }
    }
}
