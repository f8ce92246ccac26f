/*
 * Concrete binding for view_order_cancel that turns the current OrderCanceledPresenter into click
 * listeners on the two buttons. setPresenter stores the presenter, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. When executeBindings later sees either bit, it
 * reuses one cached listener per button, points it at the presenter and installs it. A null
 * presenter leaves both listeners null, which removes the buttons' click handlers.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.eta.OrderCanceledPresenter;

public class ViewOrderCancelBindingImpl extends ViewOrderCancelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the title needs an id mapping. Slot 0 is the root scroll view and slots 1 and 2 are the
    // buttons, which the constructor reads by index, so mapBindings is given 4 slots.
    sViewsWithIds.put(R.id.eta_cancel_order_title, 3);
  }
  /**
   * Cached across passes, so a new presenter only changes the listener's target and no new object
   * is allocated.
   */
  private OnClickListenerImpl mPresenterDismissAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mPresenterContactUsAndroidViewViewOnClickListener;

  public ViewOrderCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewOrderCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (TextView) bindings[3]
        , (NestedScrollView) bindings[0]
        );
    // Clears the tags that mapBindings used to find the buttons and scroll view, then setRootTag
    // stores this binding on the root.
    this.etaCancelCta.setTag(null);
    this.etaCancelCtaSecondary.setTag(null);
    this.scroll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // setPresenter passes the same id to notifyPropertyChanged. Any other id returns false,
    // telling the caller the variable was not taken.
    if (20 == variableId) {
      setPresenter((OrderCanceledPresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPresenter(@Nullable OrderCanceledPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // The OR keeps a pending bit 0x2 from invalidateAll, so an earlier request for a full rebind
      // is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Observers hear about the change at once, while the views are updated later, when the
    // requested rebind runs.
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are cleared, so a presenter set during this pass marks the binding
    // dirty again and is applied on the next pass.
    OrderCanceledPresenter presenter = mPresenter;
    OnClickListenerImpl presenterDismissAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 presenterContactUsAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3
    // = 2, so the listeners are rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {



        if (presenter != null) {
            // read presenter::dismiss(android.view.View)
            presenterDismissAndroidViewViewOnClickListener = (mPresenterDismissAndroidViewViewOnClickListener == null) ? (mPresenterDismissAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDismissAndroidViewViewOnClickListener;
            // setValue returns the listener itself when the presenter is non-null, which holds
            // inside this branch, so the local keeps the cached instance.
            presenterDismissAndroidViewViewOnClickListener = presenterDismissAndroidViewViewOnClickListener.setValue(presenter);
            // read presenter::contactUs(android.view.View)
            presenterContactUsAndroidViewViewOnClickListener = (mPresenterContactUsAndroidViewViewOnClickListener == null) ? (mPresenterContactUsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterContactUsAndroidViewViewOnClickListener;
            presenterContactUsAndroidViewViewOnClickListener = presenterContactUsAndroidViewViewOnClickListener.setValue(presenter);
        }
    }
    // With a null presenter both locals are still null here, so setOnClickListener(null) removes
    // any earlier handlers.
    if ((dirtyFlags & 0x3L) != 0) {

      this.etaCancelCta.setOnClickListener(presenterDismissAndroidViewViewOnClickListener);
      this.etaCancelCtaSecondary.setOnClickListener(presenterContactUsAndroidViewViewOnClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OrderCanceledPresenter value;
    public OnClickListenerImpl setValue(OrderCanceledPresenter value) {
      this.value = value;
      // Returning null for a null presenter lets the caller clear the handler instead of
      // installing a listener with no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Installed only after setValue received a non-null presenter, so value is set whenever a
      // click arrives.
      value.dismiss(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private OrderCanceledPresenter value;
    public OnClickListenerImpl1 setValue(OrderCanceledPresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Works like the dismiss listener, but the click goes to contactUs on the same presenter.
      value.contactUs(arg0); 
    }
  }
  // bit 0x1: presenter changed, bit 0x2: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
