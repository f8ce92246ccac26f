/*
 * Concrete binding for the article layout, which declares no variables, so it only keeps a
 * pending-work mask. The constructor collects four views with mapBindings: the root
 * NestedScrollView in slot 0 and the body, header and carousel in slots 1 to 3. It gives them to
 * the parent and clears the root's marker tag. It then marks itself dirty, and executeBindings
 * merely consumes that mark.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;

public class ViewArticleBindingImpl extends ViewArticleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots: body container is 1, carousel header is 2, carousel is 3. The
        // root needs no entry because it always occupies slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_body_views, 1);
        sViewsWithIds.put(R.id.blog_carousel_header, 2);
        sViewsWithIds.put(R.id.blog_carousel, 3);
    }
    /**
     * Starts with all bits set so that a rebind counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ViewArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, one root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed last as scroll, so the parent's scroll field and
        // getRoot() name the same view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (NestedScrollView) bindings[0]
            );
        // The root is reached through the scroll field, and its binding marker tag is cleared once
        // it has been located.
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit records that a full rebind is owed.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // No variables are bound, so the copied flags are discarded; resetting them makes
        // hasPendingBindings return false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
