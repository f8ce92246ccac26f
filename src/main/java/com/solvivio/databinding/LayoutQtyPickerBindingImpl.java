/*
 * Concrete quantity picker binding that copies four presenter values into its views. setPresenter
 * stores the presenter, sets dirty bit 0x1 and requests a rebind. When bit 0x1 or initial bit 0x2
 * is set, executeBindings takes and clears the bits and reads the price, quantity label and reduce
 * and delete visibilities. It writes them to the two texts and to the reduce and trash buttons;
 * the add button and text container are only located.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartItemAdapter;

public class LayoutQtyPickerBindingImpl extends LayoutQtyPickerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 (trash, reduce, quantity, price) are found by their binding tags; the text
        // container and the add button by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qty_picker_text_container, 5);
        sViewsWithIds.put(R.id.qty_picker_add, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutQtyPickerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four views tagged for binding and two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order and the parent's alphabetical parameter order differ. Hence add comes from slot
     * 6, price 4, quantity 3, reduce 2, text container 5 and trash 1.
     */
    private LayoutQtyPickerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings used to find the four bound views.
        this.qtyPickerPrice.setTag(null);
        this.qtyPickerQty.setTag(null);
        this.qtyPickerReduce.setTag(null);
        this.qtyPickerTrash.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 presenter, 0x2 initial binding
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
        if (20 == variableId) {
            setPresenter((CartItemAdapter.CartAdapterItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CartItemAdapter.CartAdapterItemPresenter Presenter) {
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
        // Defaults for a null presenter: 0 is View.VISIBLE, so both buttons show, and null text
        // clears both labels.
        int presenterDeleteBtnVisibility = 0;
        int presenterReduceBtnVisibility = 0;
        java.lang.String presenterQtyLabelText = null;
        java.lang.String presenterPrice = null;
        com.solvivio.ui.features.cart.CartItemAdapter.CartAdapterItemPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // read presenter.deleteBtnVisibility
                    presenterDeleteBtnVisibility = presenter.getDeleteBtnVisibility();
                    // read presenter.reduceBtnVisibility
                    presenterReduceBtnVisibility = presenter.getReduceBtnVisibility();
                    // read presenter.qtyLabelText
                    presenterQtyLabelText = presenter.getQtyLabelText();
                    // read presenter.price
                    presenterPrice = presenter.getPrice();
                }
        }
        // Example: after setPresenter the bits include 0x1, and 0x1 & 0x3 is 1, so all four views
        // are written. A pass entered with no bits set writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // The setText adapter skips the write when the new text matches what the view already
            // shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.qtyPickerPrice, presenterPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.qtyPickerQty, presenterQtyLabelText);
            // Visibility goes straight from the presenter to setVisibility, so it must be
            // View.VISIBLE, INVISIBLE or GONE.
            this.qtyPickerReduce.setVisibility(presenterReduceBtnVisibility);
            this.qtyPickerTrash.setVisibility(presenterDeleteBtnVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
