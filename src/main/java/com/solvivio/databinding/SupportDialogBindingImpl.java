/*
 * Concrete binding for the support dialog, which has no variables, so it only tracks whether a
 * rebind is pending. The constructor gathers five views with mapBindings, using the id table below
 * for slots 1 to 4 and slot 0 for the root LinearLayout. It passes four of them to the parent in
 * the parent's parameter order. It then untags the root and marks itself dirty, and
 * executeBindings just consumes that mark.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;

public class SupportDialogBindingImpl extends SupportDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: title is 1, body is 2, primary
        // button is 3, secondary button is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.support_title, 1);
        sViewsWithIds.put(R.id.support_body, 2);
        sViewsWithIds.put(R.id.support_cta_primary, 3);
        sViewsWithIds.put(R.id.support_cta_secondary, 4);
    }
    /**
     * All bits set at start, so a pending rebind is reported until executeBindings first clears
     * the mask.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    public SupportDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root in slot 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SupportDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are reordered to fit the parent's parameter order: slot 2 (body) comes first
        // and slot 1 (title) comes last; reading them positionally would put the title in
        // supportBody.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (TextView) bindings[1]
            );
        // The root LinearLayout is held privately because the parent exposes no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the binding marker tag from the root once it has been located.
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so the captured flags go unused; clearing them is what makes
        // hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
