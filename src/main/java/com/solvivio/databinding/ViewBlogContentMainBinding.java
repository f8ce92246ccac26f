/*
 * Gives typed access to the view_blog_content_main layout: one RecyclerView reference and a
 * presenter variable. Static factories either inflate that layout or wrap an already inflated
 * view, and return the result as this type. A subclass implements setPresenter, and getPresenter
 * reads back the same field.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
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
import com.solvivio.ui.features.blog.presenter.ArticleListPresenter;

public abstract class ViewBlogContentMainBinding extends ViewDataBinding {

    @Bindable
    protected ArticleListPresenter mPresenter;

    @NonNull
    public final RecyclerView blogGrid;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields
     * watched. blogGrid is final and set only here, so it must already be the list view found in
     * the layout.
     */
    protected ViewBlogContentMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView blogGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blogGrid = blogGrid;
    }

    public abstract void setPresenter( @Nullable ArticleListPresenter presenter);

    @Nullable
    public ArticleListPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ViewBlogContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. With attachToRoot false, root only supplies layout
        // parameters, and the caller must add the returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBlogContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when the layout resolves to a subclass of this type; otherwise it
        // throws ClassCastException.
        return (ViewBlogContentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_blog_content_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBlogContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBlogContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and does not attach, so the root view gets no layout parameters from a
        // container.
        return (ViewBlogContentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_blog_content_main, null, false, bindingComponent);
    }
    public static ViewBlogContentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBlogContentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from view_blog_content_main instead of creating new views.
        return (ViewBlogContentMainBinding)bind(bindingComponent, view, R.layout.view_blog_content_main);
    }
}
