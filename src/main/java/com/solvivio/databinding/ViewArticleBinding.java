/*
 * Wraps the view_article layout in a typed object exposing four views: a NestedScrollView at the
 * root, a LinearLayout holding the article body, a RecyclerView carousel and a TextView header for
 * it. The inflate overloads build the article view either attached to a parent or detached. The
 * bind overloads wrap an existing root. Overloads lacking a DataBindingComponent substitute
 * DataBindingUtil's default, and each one casts the base binding that the library returns for this
 * layout id.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;

public abstract class ViewArticleBinding extends ViewDataBinding {
    /**
     * Exposed as a LinearLayout, presumably so callers can add body views to it at runtime.
     */
    @NonNull
    public final LinearLayout articleBodyViews;
    @NonNull
    public final RecyclerView blogCarousel;
    @NonNull
    public final TextView blogCarouselHeader;
    /**
     * This field refers to the layout's root view, the same object as getRoot(), rather than a
     * child of it.
     */
    @NonNull
    public final NestedScrollView scroll;

    /**
     * Parameters are in alphabetical order, with scroll last even though it is the root; a
     * subclass must supply the views in this exact sequence.
     */
    protected ViewArticleBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
,         LinearLayout articleBodyViews,         RecyclerView blogCarousel,         TextView blogCarouselHeader,         NestedScrollView scroll) {
        super(bindingComponent, root_, localFieldCount);
        this.articleBodyViews = articleBodyViews;
        this.blogCarousel = blogCarousel;
        this.blogCarouselHeader = blogCarouselHeader;
        this.scroll = scroll;
    }
    @NonNull
    public static ViewArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the four-argument overload so that the layout id and the cast live in one
        // place.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is non-null and attachToRoot is true, the scroll view is added to root during
        // inflation; otherwise the caller attaches it.
        return (ViewArticleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached article view, with the NestedScrollView as getRoot().
        return (ViewArticleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_article, null, false, bindingComponent);
    }
    public static ViewArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewArticleBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The given view must be a view_article root; any other layout makes this cast fail.
        return (ViewArticleBinding)bind(bindingComponent, view, R.layout.view_article);
    }
}
