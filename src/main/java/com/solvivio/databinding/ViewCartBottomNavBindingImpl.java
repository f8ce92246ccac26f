/*
 * Builds the cart bottom bar binding by locating its views once and keeping them in the base
 * class's final fields. Pending state lives in mDirtyFlags behind a lock on this object.
 * invalidateAll sets one bit and requests a rebind, executeBindings takes and clears the flags,
 * and hasPendingBindings reports whether any bit remains.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivio.R;

public class ViewCartBottomNavBindingImpl extends ViewCartBottomNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cart_nav_qty, 1);
        sViewsWithIds.put(R.id.cart_nav_view_label, 2);
        sViewsWithIds.put(R.id.cart_nav_view_spinner, 3);
        // For example, the total text view maps to slot 4. That is why the constructor passes
        // bindings[4] as the cartNavTotal argument, even though it comes third in the parameter
        // list.
        sViewsWithIds.put(R.id.cart_nav_total, 4);
    }

    public ViewCartBottomNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 for the root bar, and slots 1 to 4 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCartBottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (ProgressBar) bindings[3]
            );
        // Clears the layout's tag on the root before setRootTag links this binding to the root
        // view.
        this.bottomNavigationBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Reports success for every id and value but stores nothing, since this layout
            // declares no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
