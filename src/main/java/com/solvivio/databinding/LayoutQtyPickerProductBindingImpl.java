/*
 * Implements the quantity-picker binding by mapping the inflated layout into a four-slot view
 * array and keeping a dirty-flag word that records pending work. setPresenter sets bit 0x1 and
 * invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings later takes and
 * clears the word under the object lock and, when either bit is set, copies the presenter's name
 * and brand text into the two text views. The image view is only exposed and is never written
 * here.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartItemAdapter;

public class LayoutQtyPickerProductBindingImpl extends LayoutQtyPickerProductBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is located by id, at slot 3; the constructor reads the root from
        // slot 0, the name from slot 1 and the brand from slot 2, and mapBindings fills those
        // slots without an entry here.
        sViewsWithIds.put(R.id.qty_picker_product_image, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutQtyPickerProductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of length 4, covering the indexes 0 to 3 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutQtyPickerProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each mapped view's tag is reset to null, and setRootTag then links the root view to this
        // binding so a later bind call on that view can find it.
        this.mboundView0.setTag(null);
        this.qtyPickerProductBrand.setTag(null);
        this.qtyPickerProductName.setTag(null);
        setRootTag(root);
        // Running invalidateAll last makes the first pass write both text views even before any
        // presenter is set; with no presenter, both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing, so any pending 0x1 is replaced; because
                // executeBindings tests the mask 0x3, either bit alone triggers the full text
                // update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is accepted; any other id returns false and changes nothing. The
        // value is cast without a check, so a non-presenter object passed with id 20 throws
        // ClassCastException.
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
        // Stores the presenter, marks bit 0x1 dirty, informs property listeners under id 20, then
        // asks for a rebind so executeBindings rereads both texts.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked (local field count 0), no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside the lock means a bit set by another thread after
        // this point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterNameText = null;
        java.lang.String presenterBrandText = null;
        com.solvivio.ui.features.cart.CartItemAdapter.CartAdapterItemPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null presenter both strings stay null, so the text views are cleared
                // rather than left showing the previous item.
                if (presenter != null) {
                    // read presenter.nameText
                    presenterNameText = presenter.getNameText();
                    // read presenter.brandText
                    presenterBrandText = presenter.getBrandText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.qtyPickerProductBrand, presenterBrandText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.qtyPickerProductName, presenterNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
