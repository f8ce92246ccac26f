/*
 * Concrete binding for view_offline_first: it finds the layout's views, hands them to the parent
 * constructor and tracks whether a rebind is pending. The constructor runs mapBindings with five
 * slots, clears the root tag, stores the binding with setRootTag and calls invalidateAll, which
 * schedules a first pass. No variable ids are matched and no view is written, so each pass of
 * executeBindings only takes and clears the dirty flags.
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

public class ViewOfflineFirstBindingImpl extends ViewOfflineFirstBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids use 1
    // to 4 and mapBindings is asked for 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_internet_body, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.no_internet_title, 3);
    sViewsWithIds.put(R.id.guideline, 4);
  }

  public ViewOfflineFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * The casts rely on the slot numbers above. For example, bindings[4] is the view with id
   * guideline, and bindings[0] is the root layout.
   */
  private ViewOfflineFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tag the root carried from inflation before setRootTag stores this binding on the
    // root, so that later bind calls find the binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which replaces the all-ones starting value with the single bit
        // 0x1. hasPendingBindings then reports true until the next pass.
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
      // Takes the snapshot and resets under the lock, so a change made while bindings run sets new
      // flags instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with every bit set, so the binding counts as dirty even before the constructor reaches
   * invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
