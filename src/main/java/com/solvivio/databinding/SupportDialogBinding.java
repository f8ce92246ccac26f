/*
 * Wraps the support_dialog layout in a typed object that exposes a title, a body and two buttons.
 * The inflate overloads create the views and the binding together, either under a given parent or
 * detached. The bind overloads wrap an existing root view instead. Overloads that omit the
 * DataBindingComponent fall back to DataBindingUtil's default. Each overload resolves through the
 * support_dialog layout id and casts the library's ViewDataBinding to this type.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvivio.R;

public abstract class SupportDialogBinding extends ViewDataBinding {
    /**
     * Like the other three view fields, it is final and set only by the constructor, so callers
     * can write to the widget but cannot swap it.
     */
    @NonNull
    public final TextView supportBody;
    @NonNull
    public final AppCompatButton supportCtaPrimary;
    @NonNull
    public final AppCompatButton supportCtaSecondary;
    @NonNull
    public final TextView supportTitle;

    /**
     * Parameters arrive in alphabetical order, body, primary button, secondary button, title,
     * rather than in layout order; a subclass must pass them in exactly this sequence.
     */
    protected SupportDialogBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
,         TextView supportBody,         AppCompatButton supportCtaPrimary,         AppCompatButton supportCtaSecondary,         TextView supportTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.supportBody = supportBody;
        this.supportCtaPrimary = supportCtaPrimary;
        this.supportCtaSecondary = supportCtaSecondary;
        this.supportTitle = supportTitle;
    }
    @NonNull
    public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload so that only one place casts the inflated
        // binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true and root is non-null, the dialog view is added to root during
        // inflation; otherwise root only supplies layout params, or nothing when null.
        return (SupportDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.support_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Always detached, which suits handing the root view to a dialog that attaches it later.
        return (SupportDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.support_dialog, null, false, bindingComponent);
    }
    public static SupportDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SupportDialogBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Fails with ClassCastException if the view was inflated from a layout whose binding is
        // not a SupportDialogBinding.
        return (SupportDialogBinding)bind(bindingComponent, view, R.layout.support_dialog);
    }
}
