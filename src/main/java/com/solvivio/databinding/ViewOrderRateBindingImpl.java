/*
 * Binds the order-rating layout to an OrderRatePresenter and wires its submit and skip buttons to
 * presenter methods. The constructor collects the six views by index, clears their binding tags
 * and marks everything dirty. setPresenter or setVariable stores the presenter and sets a dirty
 * bit. executeBindings then reads and clears the bits under the object lock and installs the click
 * listeners. The two listener instances are cached per binding and pointed at the current
 * presenter on each rebind, so a new presenter does not create new listeners.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

public class ViewOrderRateBindingImpl extends ViewOrderRateBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view with an id to its slot in the bindings array; slots 0 to 2 are found
        // through binding tags instead of ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eta_rate_order_title, 3);
        sViewsWithIds.put(R.id.eta_rate_stars, 4);
        sViewsWithIds.put(R.id.eta_rate_feedback, 5);
    }
    /**
     * Cached listener reused across rebinds; only its presenter reference changes.
     */
    private OnClickListenerImpl mPresenterSkipRateOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterSubmitFeedbackAndroidViewViewOnClickListener;

    public ViewOrderRateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the total slot count: three tagged views plus the three id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewOrderRateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (com.solvivio.ui.widget.StarRatingView) bindings[4]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            );
        // Clears the tags that were used to locate these views now that they are captured.
        this.etaRateCta.setTag(null);
        this.etaRateSkip.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x2 means rebind everything, which
                // already covers a pending presenter change.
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
        // 20 is the presenter's variable id. Any other id returns false and changes nothing. An
        // object under id 20 that is not an OrderRatePresenter fails the cast with
        // ClassCastException.
        if (20 == variableId) {
            setPresenter((com.solvivio.ui.features.eta.OrderRatePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.solvivio.ui.features.eta.OrderRatePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Marks only the presenter bit; the listeners are rebuilt on the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so field change notifications never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that a setPresenter running meanwhile sets a fresh
        // bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.eta.OrderRatePresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterSubmitFeedbackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterSkipRateOrderAndroidViewViewOnClickListener = null;

        // Either bit triggers the rebuild. With a null presenter both listeners stay null, which
        // removes the click handlers from both buttons.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter::submitFeedback
                    presenterSubmitFeedbackAndroidViewViewOnClickListener = (((mPresenterSubmitFeedbackAndroidViewViewOnClickListener == null) ? (mPresenterSubmitFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterSubmitFeedbackAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::skipRateOrder
                    presenterSkipRateOrderAndroidViewViewOnClickListener = (((mPresenterSkipRateOrderAndroidViewViewOnClickListener == null) ? (mPresenterSkipRateOrderAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterSkipRateOrderAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.etaRateCta.setOnClickListener(presenterSubmitFeedbackAndroidViewViewOnClickListener);
            this.etaRateSkip.setOnClickListener(presenterSkipRateOrderAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.eta.OrderRatePresenter value;
        public OnClickListenerImpl setValue(com.solvivio.ui.features.eta.OrderRatePresenter value) {
            this.value = value;
            // Returning null for a null presenter makes executeBindings pass null to
            // setOnClickListener, rather than a listener whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
        // Forwards the click and the clicked view to the presenter's skip action.
        value.skipRateOrder(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.eta.OrderRatePresenter value;
        public OnClickListenerImpl1 setValue(com.solvivio.ui.features.eta.OrderRatePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
        // Forwards the click and the clicked view to the presenter's submit action.
        value.submitFeedback(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
