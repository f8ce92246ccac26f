/*
 * Binds the ETA stepper layout, which has no variables. The constructor maps the root linear
 * layout and seven id-located views into an eight-slot array and passes them to the parent in its
 * parameter order. executeBindings only clears the dirty flags, so the views are left as the
 * layout defines them.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.solvivio.R;

public class OrderEtaStepperBindingImpl extends OrderEtaStepperBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 follow the stepper's sequence: received, connector, prepared, connector,
        // delivering, connector, arriving. The constructor reorders them into the parent's
        // alphabetical parameter list, so slot 7 (arriving) becomes the first argument and slot 1
        // (received) the last.
        sViewsWithIds.put(R.id.eta_step_received, 1);
        sViewsWithIds.put(R.id.eta_step_connector_prepared, 2);
        sViewsWithIds.put(R.id.eta_step_prepared, 3);
        sViewsWithIds.put(R.id.eta_step_connector_delivering, 4);
        sViewsWithIds.put(R.id.eta_step_delivering, 5);
        sViewsWithIds.put(R.id.eta_step_connector_arriving, 6);
        sViewsWithIds.put(R.id.eta_step_arriving, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderEtaStepperBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus the seven id entries at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderEtaStepperBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (View) bindings[6]
            , (View) bindings[4]
            , (View) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset once it is mapped, and setRootTag links the root to this binding
        // for later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This lone bit only keeps hasPendingBindings true until a pass clears it.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all this pass does, after which hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
