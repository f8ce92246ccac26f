/*
 * Wraps the software_licenses_layout resource in a typed object whose only exposed view is its
 * RecyclerView. The inflate overloads build the view tree and the binding in one step, either
 * under a parent or detached. The bind overloads wrap a view that is already inflated. Overloads
 * without a DataBindingComponent pass DataBindingUtil's process-wide default, and every path ends
 * by casting the base ViewDataBinding that the library returns for this layout id.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvivio.R;

public abstract class SoftwareLicensesLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the concrete subclass resolved, so it is
     * never reassigned after construction.
     */
    @NonNull
    public final RecyclerView softwareLicensesList;

    /**
     * Protected so that only a subclass, which locates the RecyclerView in the inflated tree, can
     * build this binding; localFieldCount is handed straight to ViewDataBinding.
     */
    protected SoftwareLicensesLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
,         RecyclerView softwareLicensesList) {
        super(bindingComponent, root_, localFieldCount);
        this.softwareLicensesList = softwareLicensesList;
    }
    @NonNull
    public static SoftwareLicensesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SoftwareLicensesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the library maps software_licenses_layout to a subclass of
        // this type; a layout id with a different binding class would throw ClassCastException
        // here.
        return (SoftwareLicensesLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.software_licenses_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SoftwareLicensesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SoftwareLicensesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false leaves the returned root detached, so the
        // caller must add binding.getRoot() to a container itself.
        return (SoftwareLicensesLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.software_licenses_layout, null, false, bindingComponent);
    }
    /**
     * The view should be the root of an inflated software_licenses_layout, because bind looks up
     * the binding by that layout id.
     */
    public static SoftwareLicensesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SoftwareLicensesLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (SoftwareLicensesLayoutBinding)bind(bindingComponent, view, R.layout.software_licenses_layout);
    }
}
