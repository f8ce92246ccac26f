/*
 * Implements the account form binding. Four text fields are found by id, and the root scroll view
 * and the button come from the remaining slots of a six-slot array. setPresenter sets dirty bit
 * 0x1 and invalidateAll sets 0x2. When either bit is set, executeBindings installs a click
 * listener on the button that forwards to the presenter's onCtaTapped, or removes the listener
 * when the presenter is null. A single OnClickListenerImpl is created on first use and repointed
 * at each new presenter.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import com.solvivio.R;
import com.solvivio.ui.features.preferences.AccountPresenter;

public class PreferencesAccountBindingImpl extends PreferencesAccountBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text fields take slots 2 to 5 by id; slot 0 (the scroll view) and slot 1 (the
        // button) come from mapBindings without entries here.
        sViewsWithIds.put(R.id.account_firstname, 2);
        sViewsWithIds.put(R.id.account_lastname, 3);
        sViewsWithIds.put(R.id.account_email, 4);
        sViewsWithIds.put(R.id.account_phone, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mPresenterOnCtaTappedAndroidViewViewOnClickListener;

    public PreferencesAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots match the indexes 0 to 5 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PreferencesAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            );
        // The button and root tags are reset after mapping, and setRootTag links the root to this
        // binding for later bind lookups.
        this.accountCta.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, replacing any pending 0x1; the 0x3 mask in executeBindings
                // treats both bits the same way.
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
        // Only variable id 20 sets the presenter; other ids return false. The unchecked cast
        // throws ClassCastException if a non-AccountPresenter value arrives with id 20.
        if (20 == variableId) {
            setPresenter((AccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable AccountPresenter Presenter) {
        // Stores the presenter, sets bit 0x1, notifies listeners under id 20, then asks for a
        // rebind so the button's listener is refreshed.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a bit set concurrently for the next
        // pass instead of dropping it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.preferences.AccountPresenter presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListenerValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The listener is created once and reused; setValue repoints it at the current
                // presenter and returns it. With a null presenter it is not touched, and the value
                // passed on stays null.
                if (presenter != null) {
                    // read (presenter::onCtaTapped)
                    androidViewViewOnClickListenerValue = (((mPresenterOnCtaTappedAndroidViewViewOnClickListener == null) ? (mPresenterOnCtaTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnCtaTappedAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier listener, so taps do nothing while no presenter is
            // set.
            this.accountCta.setOnClickListener(androidViewViewOnClickListenerValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that onClick forwards to; onClick requires this to be non-null.
         */
        private AccountPresenter value;
        /**
         * Returns this so the result can go straight to setOnClickListener, or null for a null
         * presenter so no listener is installed.
         */
        public OnClickListenerImpl setValue(AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the presenter's onCtaTapped.
            this.value.onCtaTapped(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
