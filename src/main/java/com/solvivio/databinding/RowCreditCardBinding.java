/*
 * Holds fixed references to the five views of the row_credit_card layout and one bindable
 * presenter slot, and offers static factories that inflate or bind that layout. Overloads without
 * a DataBindingComponent pass DataBindingUtil.getDefaultComponent() to the overload that takes
 * one. As a result, inflation always ends in DataBindingUtil.inflate with
 * R.layout.row_credit_card. The subclass implements setPresenter and decides how a new presenter
 * reaches the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.payment.PaymentMethodsAdapter;
import com.solvivio.ui.widget.SlidingImageButton;

public abstract class RowCreditCardBinding extends ViewDataBinding {
    /**
     * getPresenter returns this as is, so it is null until setPresenter assigns it.
     */
    @Bindable
    protected PaymentMethodsAdapter.PaymentMethodPresenter mPresenter;

    @NonNull
    public final SlidingImageButton creditCardDelete;

    @NonNull
    public final ImageView creditCardIcon;

    @NonNull
    public final TextView creditCardLabel;

    @NonNull
    public final RadioButton creditCardRadioBtn;

    @NonNull
    public final LinearLayout creditCardRadioBtnRow;

    /**
     * Keeps the already resolved views in final fields for the life of the binding;
     * localFieldCount is passed to the base class unchanged.
     */
    protected RowCreditCardBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        ,@NonNull SlidingImageButton creditCardDelete
        ,@NonNull ImageView creditCardIcon
        ,@NonNull TextView creditCardLabel
        ,@NonNull RadioButton creditCardRadioBtn
        ,@NonNull LinearLayout creditCardRadioBtnRow
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.creditCardDelete = creditCardDelete;
        this.creditCardIcon = creditCardIcon;
        this.creditCardLabel = creditCardLabel;
        this.creditCardRadioBtn = creditCardRadioBtn;
        this.creditCardRadioBtnRow = creditCardRadioBtnRow;
    }
    public abstract void setPresenter(@Nullable PaymentMethodsAdapter.PaymentMethodPresenter Presenter);
    @Nullable
    public PaymentMethodsAdapter.PaymentMethodPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * When attachToRoot is false, the optional parent still supplies layout parameters but the row
     * is not added to it.
     */
    @NonNull
    public static RowCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCreditCardBinding>inflate(inflater, R.layout.row_credit_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root must still be added to a hierarchy by the
     * caller.
     */
    @NonNull
    public static RowCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCreditCardBinding>inflate(inflater, R.layout.row_credit_card, null, false, bindingComponent);
    }
    public static RowCreditCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated row_credit_card hierarchy and casts the base result to this type.
     */
    public static RowCreditCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RowCreditCardBinding)bind(bindingComponent, view, R.layout.row_credit_card);
    }
}
