/*
 * Implements the blog-content binding. The constructor maps the inflated views into an array,
 * keeps the root RelativeLayout and the list, tags the root with this binding and marks it dirty.
 * Pending state lives in mDirtyFlags, and every read or write of it happens under a lock on this
 * object. executeBindings takes and clears the flags, so hasPendingBindings turns false after a
 * pass.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvivio.R;
import com.solvivio.ui.features.blog.presenter.ArticleListPresenter;

public class ViewBlogContentMainBindingImpl extends ViewBlogContentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the list's view id to slot 1 of the array that mapBindings fills; slot 0 holds the
        // root view.
        sViewsWithIds.put(R.id.blog_grid, 1);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewBlogContentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an array of 2 slots: index 0 for the root and index 1 for the list named in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewBlogContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout's tag on the root so that setRootTag can store this binding on it,
        // which lets the view later be resolved back to its binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser has set mDirtyFlags to all ones. It replaces that value
        // with the single bit 0x2 and then schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 20 is the generated id of the "presenter" variable
        if (20 == variableId) {
            // Null is accepted; a value of any other type under this id throws ClassCastException.
            setPresenter((ArticleListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ArticleListPresenter Presenter) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Zero observed fields were passed to super, so a field change never triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked block means a concurrent invalidateAll either
            // lands first and is consumed, or lands after and stays pending.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
