/*
 * Declares typed handles to the view_menu layout: the menuList RecyclerView, its
 * SwipeRefreshLayout container, and the presenter variable. The implementing subclass finds both
 * views and passes them through the protected constructor, and it stores the presenter in
 * mPresenter, which getPresenter reads back. Every static inflate and bind overload goes to the
 * data binding library with R.layout.view_menu, and the short forms supply the default binding
 * component.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvivio.R;
import com.solvivio.ui.features.menu.EazeMenuPresenter;

/**
 * Typed access to view_menu: the menu list inside its pull-to-refresh container, and the presenter
 * variable.
 */
public abstract class ViewMenuBinding extends ViewDataBinding {

    /**
     * Set by the subclass setter; no view expression reads it, so changing it rebinds nothing.
     */
    @Bindable
    protected EazeMenuPresenter mPresenter;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    /**
     * Both views are fixed here as final fields; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ViewMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView menuList
        , SwipeRefreshLayout swiperefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuList = menuList;
        this.swiperefresh = swiperefresh;
    }

    public abstract void setPresenter(@Nullable EazeMenuPresenter presenter);

    @Nullable
    public EazeMenuPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library call is typed as ViewDataBinding and cast here, so a layout mapped to
        // another binding class makes the cast throw ClassCastException.
        return (ViewMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the caller places the returned root view.
        return (ViewMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_menu, null, false, bindingComponent);
    }
    public static ViewMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view_menu view through the library's static bind, keyed by the
        // layout id.
        return (ViewMenuBinding)bind(bindingComponent, view, R.layout.view_menu);
    }
}
