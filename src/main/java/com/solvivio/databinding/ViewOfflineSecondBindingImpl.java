/*
 * Concrete binding for view_offline_second: it locates the layout's views, passes them up to the
 * parent constructor and keeps a flag word that says whether a rebind is pending. Construction
 * maps five slots with mapBindings, clears the root tag, stores the binding with setRootTag, then
 * calls invalidateAll to schedule the first pass. setVariable matches no id and executeBindings
 * writes no view; each pass only takes and resets the dirty flags.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivio.R;

public class ViewOfflineSecondBindingImpl extends ViewOfflineSecondBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Gives each view id a slot in the bindings array. Slot 0 is kept for the root, so the ids
    // take 1 to 4 and the array has 5 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_internet_body, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.no_internet_title, 3);
    sViewsWithIds.put(R.id.guideline, 4);
  }

  public ViewOfflineSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * The casts depend on those slots. For example, bindings[1] is the no_internet_body text view
   * and bindings[0] is the root layout.
   */
  private ViewOfflineSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    // Drops the tag the root had from inflation, then setRootTag puts this binding on the root so
    // a later bind call can reuse it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with just bit 0x1 instead of ORing, so
        // hasPendingBindings stays true until the next pass.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears under the lock, so a change that arrives during a pass sets fresh flags
      // and is not dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * All bits start set, so the binding is dirty even before the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
