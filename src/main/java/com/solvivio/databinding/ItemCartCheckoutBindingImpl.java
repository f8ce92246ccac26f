/*
 * Concrete binding for the cart checkout row that forwards its presenter into two included
 * bindings. setPresenter stores the presenter, sets dirty bit 0x1 and requests a rebind.
 * executeBindings clears the bits and, when bit 0x1 or initial bit 0x2 is set, hands the presenter
 * to both includes. It then runs the includes' pending bindings directly, so the row and its
 * children update in one pass. invalidateAll and hasPendingBindings likewise cover the includes as
 * well as the row.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartItemAdapter;

public class ItemCartCheckoutBindingImpl extends ItemCartCheckoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Both children of the root (slot 0) are includes, recognised by their layout tags and
        // bound into slots 1 and 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_qty_picker_product", "layout_qty_picker"},
            new int[] {1, 2},
            new int[] {R.layout.layout_qty_picker_product, R.layout.layout_qty_picker});
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCartCheckoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and one binding for each include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCartCheckoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the quantity picker and slot 1 the product binding, in the order the parent's
        // constructor lists them.
        super(bindingComponent, root, 0
            , (LayoutQtyPickerBinding) bindings[2]
            , (LayoutQtyPickerProductBinding) bindings[1]
            );
        // Rebind requests of the included bindings go through this one.
        setContainedBinding(this.layoutQtyPicker);
        setContainedBinding(this.layoutQtyPickerProduct);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 presenter, 0x2 initial binding
                mDirtyFlags = 0x2L;
        }
        // The includes are invalidated too, so a full rebind refreshes their views even when their
        // presenter is unchanged.
        layoutQtyPickerProduct.invalidateAll();
        layoutQtyPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the row, so a caller checking only
        // the row sees child rebinds.
        if (layoutQtyPickerProduct.hasPendingBindings()) {
            return true;
        }
        if (layoutQtyPicker.hasPendingBindings()) {
            return true;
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

    /**
     * Setting the same presenter again still sets bit 0x1, so both includes receive it on the next
     * pass.
     */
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
        com.solvivio.ui.features.cart.CartItemAdapter.CartAdapterItemPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x3L) != 0) {
            // The row's presenter is handed on to both included layouts.
            this.layoutQtyPicker.setPresenter(presenter);
            this.layoutQtyPickerProduct.setPresenter(presenter);
        }
        // Executes each include's pending bindings in this pass, product binding first. The
        // presenter just handed over therefore shows without waiting for a separate rebind.
        executeBindingsOn(layoutQtyPickerProduct);
        executeBindingsOn(layoutQtyPicker);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
