/*
 * Exposes the account preferences form views, a call-to-action button and four text fields for
 * first name, last name, email and phone, along with an AccountPresenter slot. Static factories
 * inflate preferences_account or bind a view already inflated from it, using DataBindingUtil's
 * default component when none is given. The subclass implements setPresenter, storing into
 * mPresenter and wiring the button's click to that presenter, and getPresenter reads the field
 * back. The four EditText fields are not tied to the presenter here, so reading their text is left
 * to whoever holds the binding.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import com.solvivio.R;
import com.solvivio.ui.features.preferences.AccountPresenter;

public abstract class PreferencesAccountBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected AccountPresenter mPresenter;
    @NonNull
    public final AppCompatButton accountCta;
    @NonNull
    public final EditText accountEmail;
    @NonNull
    public final EditText accountFirstname;
    @NonNull
    public final EditText accountLastname;
    @NonNull
    public final EditText accountPhone;

    /**
     * Keeps the views found by the subclass in final fields; localFieldCount is forwarded to the
     * base class unchanged.
     */
    protected PreferencesAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton accountCta
        , EditText accountEmail
        , EditText accountFirstname
        , EditText accountLastname
        , EditText accountPhone
    ) {
        super(bindingComponent, root, localFieldCount);
        this.accountCta = accountCta;
        this.accountEmail = accountEmail;
        this.accountFirstname = accountFirstname;
        this.accountLastname = accountLastname;
        this.accountPhone = accountPhone;
    }

    /**
     * Implementations must store the presenter and schedule a rebind so the button's click handler
     * follows it.
     */
    public abstract void setPresenter(@Nullable AccountPresenter presenter);

    @Nullable
    public AccountPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static PreferencesAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferencesAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PreferencesAccountBinding>inflate(inflater, R.layout.preferences_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PreferencesAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferencesAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PreferencesAccountBinding>inflate(inflater, R.layout.preferences_account, null, false, bindingComponent);
    }
    public static PreferencesAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or creates the binding for a view inflated from preferences_account, cast to this
     * type.
     */
    public static PreferencesAccountBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PreferencesAccountBinding)bind(bindingComponent, view, R.layout.preferences_account);
    }
}
