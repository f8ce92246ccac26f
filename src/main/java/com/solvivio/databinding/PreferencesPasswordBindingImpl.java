/*
 * Forwards the forgot-password and change-password button clicks to the current PasswordPresenter
 * for the preferences_password layout. setPresenter stores the presenter, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the flags under the object lock. When
 * bit 0x1 or the invalidate-all bit 0x2 is set, it points each button at a cached listener holding
 * that presenter. The three password fields are located but not bound to anything.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.solvivio.R;
import com.solvivio.ui.features.preferences.PasswordPresenter;

public class PreferencesPasswordBindingImpl extends PreferencesPasswordBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The three password fields are found by id into slots 3 to 5; slots 0 to 2 (the root and the
    // two buttons) are found through the binding tags on those views.
    sViewsWithIds.put(R.id.password_old, 3);
    sViewsWithIds.put(R.id.password_new, 4);
    sViewsWithIds.put(R.id.password_verify, 5);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;
  // listeners
  private OnClickListenerImpl mPresenterDoForgotPasswordAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mPresenterDoChangePasswordAndroidViewViewOnClickListener;

  public PreferencesPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PreferencesPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, which is why onFieldChange returns false.
    // Slot 2 is the forgot-password button and slot 1 the change-password button.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[2]
        , (AppCompatButton) bindings[1]
        , (EditText) bindings[4]
        , (EditText) bindings[3]
        , (EditText) bindings[5]
        );
    // Clears the binding tags that were used to locate these views.
    this.btnForgotPassword.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.passwordCta.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2, so the first executeBindings pass installs the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit; executeBindings tests it together with the presenter bit
        // 0x1 through mask 0x3.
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
    // 20 is the id setPresenter passes to notifyPropertyChanged; any other id is reported as not
    // set and the value is ignored.
    if (20 == variableId) {
      setPresenter((PasswordPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable PasswordPresenter Presenter) {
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
      // Flags are copied and cleared under the lock, so a setPresenter call racing with this pass
      // sets fresh bits and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PasswordPresenter presenter = mPresenter;
    View.OnClickListener presenterDoForgotPasswordAndroidViewViewOnClickListener = null;
    View.OnClickListener presenterDoChangePasswordAndroidViewViewOnClickListener = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null presenter both listener locals stay null, so the buttons below have their
        // click listeners removed. Otherwise one listener object per button is created on first
        // use and then reused, with only its presenter swapped.
        if (presenter != null) {
            // read presenter::doForgotPassword
            presenterDoForgotPasswordAndroidViewViewOnClickListener = (((mPresenterDoForgotPasswordAndroidViewViewOnClickListener == null) ? (mPresenterDoForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDoForgotPasswordAndroidViewViewOnClickListener).setValue(presenter));
            // read presenter::doChangePassword
            presenterDoChangePasswordAndroidViewViewOnClickListener = (((mPresenterDoChangePasswordAndroidViewViewOnClickListener == null) ? (mPresenterDoChangePasswordAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterDoChangePasswordAndroidViewViewOnClickListener).setValue(presenter));
        }

        this.btnForgotPassword.setOnClickListener(presenterDoForgotPasswordAndroidViewViewOnClickListener);
        this.passwordCta.setOnClickListener(presenterDoChangePasswordAndroidViewViewOnClickListener);
    }
  }
  // callback impls
  public static class OnClickListenerImpl implements View.OnClickListener{
    /**
     * Presenter that onClick forwards to; replaced on each rebind.
     */
    private PasswordPresenter value;
    public OnClickListenerImpl setValue(PasswordPresenter value) {
      this.value = value;
      // Returns null for a null presenter, so the caller installs no listener rather than one
      // whose onClick would dereference null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      value.doForgotPassword(view); 
    }
  }
  /**
   * Same pattern as OnClickListenerImpl, but it forwards to doChangePassword for the
   * change-password button.
   */
  public static class OnClickListenerImpl1 implements View.OnClickListener{
    private PasswordPresenter value;
    public OnClickListenerImpl1 setValue(PasswordPresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      value.doChangePassword(view); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
