/*
 * Holds typed references to the earn-credit layout's views together with its presenter and view
 * model. It also offers static factories that inflate or bind that layout and return the binding.
 * Subclasses supply the setters that store the variables and schedule a rebind, and the getters
 * just read the protected fields those setters write. The overloads without a component fall back
 * to DataBindingUtil's default component and delegate to the full versions.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.ui.features.earncredit.EarnCreditPresenter;
import com.solvivio.ui.features.earncredit.EarnCreditViewModel;

public abstract class ViewEarnCreditBinding extends ViewDataBinding {
    @NonNull
    public final TextView earnCreditAmt;
    @NonNull
    public final TextView earnCreditBody;
    @NonNull
    public final LinearLayout earnCreditPromoCode;
    @NonNull
    public final TextView earnCreditPromoCodeText;
    @NonNull
    public final TextView earnCreditTitleCredits;
    @NonNull
    public final TextView earnCreditTitleNocredits;
    /**
     * Marked bindable so changes to it can be reported to property-change listeners; subclasses
     * write it in their setters.
     */
    @Bindable
    protected EarnCreditPresenter mPresenter;
    @Bindable
    protected EarnCreditViewModel mViewModel;

    /**
     * Each view reference is fixed here and declared non-null. The local field count tells the
     * base class how many observables the subclass may register.
     */
    protected ViewEarnCreditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView earnCreditAmt
        , TextView earnCreditBody
        , LinearLayout earnCreditPromoCode
        , TextView earnCreditPromoCodeText
        , TextView earnCreditTitleCredits
        , TextView earnCreditTitleNocredits
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.earnCreditAmt = earnCreditAmt;
        this.earnCreditBody = earnCreditBody;
        this.earnCreditPromoCode = earnCreditPromoCode;
        this.earnCreditPromoCodeText = earnCreditPromoCodeText;
        this.earnCreditTitleCredits = earnCreditTitleCredits;
        this.earnCreditTitleNocredits = earnCreditTitleNocredits;
    }
    public abstract void setPresenter(@Nullable EarnCreditPresenter Presenter);
    @Nullable
    public EarnCreditPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable EarnCreditViewModel ViewModel);
    @Nullable
    public EarnCreditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewEarnCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEarnCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets layout params come from it; when attachToRoot is true, the
        // inflated view is also added to that parent.
        return DataBindingUtil.<ViewEarnCreditBinding>inflate(inflater, com.solvivio.R.layout.view_earn_credit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewEarnCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEarnCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is not attached and no parent-derived layout
        // params are applied.
        return DataBindingUtil.<ViewEarnCreditBinding>inflate(inflater, com.solvivio.R.layout.view_earn_credit, null, false, bindingComponent);
    }
    public static ViewEarnCreditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewEarnCreditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from view_earn_credit; the cast holds only if that view
        // was built from this layout.
        return (ViewEarnCreditBinding)bind(bindingComponent, view, com.solvivio.R.layout.view_earn_credit);
    }
}
