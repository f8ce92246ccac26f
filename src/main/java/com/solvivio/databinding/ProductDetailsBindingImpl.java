/*
 * Keeps the product details screen in step with a ProductDetailsViewModel by means of a bit mask
 * of pending changes. setViewmodel registers the model in observable slot 0, and property
 * notifications then reach onFieldChange, which routes them to onChangeViewmodel to set one bit
 * per property. A requested rebind later runs executeBindings. That method takes and clears the
 * mask under the lock, calls only the getters whose bits are set and writes those values into the
 * matching views. invalidateAll sets bit 0x4000, which every mask test includes, so it forces a
 * full refresh.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartViewModel;
import com.solvivio.ui.features.product.ProductDetailsViewModel;

public class ProductDetailsBindingImpl extends ProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions are found by id and placed at indices 10 to
        // 12, after the ten tagged views, in the 13-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_details_thc_label, 10);
        sViewsWithIds.put(R.id.product_details_cbd_label, 11);
        sViewsWithIds.put(R.id.product_details_legal, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView8;

    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns the 13 slots in the index order
        // that the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model is registered as an
        // observable; the scroll view at index 0 is the root.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (NestedScrollView) bindings[0]
            );
        this.mboundView6 = (LinearLayout) bindings[6];
        // Clearing the tags removes the markers used to find each bound view; the three views at
        // indices 10 to 12, found by id, are left untouched.
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.productDetailsBrand.setTag(null);
        this.productDetailsCbdMeasure.setTag(null);
        this.productDetailsDescription.setTag(null);
        this.productDetailsPrice.setTag(null);
        this.productDetailsSpecies.setTag(null);
        this.productDetailsThcMeasure.setTag(null);
        this.productDetailsTitle.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Comes last, after every view field is assigned, because the pass it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only bit 0x4000 remains, and every test in
                // executeBindings includes it, so each view is rewritten once on the next pass.
                mDirtyFlags = 0x4000L;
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
        // The layout accepts only these two variable ids; any other id changes nothing and returns
        // false, so the caller can tell the variable does not belong here.
        if (18 == variableId) {
            setCartviewmodel((CartViewModel) variable);
        }
        else if (21 == variableId) {
            setViewmodel((ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCartviewmodel(@Nullable CartViewModel Cartviewmodel) {
        // Only stores the model: it sets no dirty bit, requests no rebind and executeBindings
        // never reads this field.
        this.mCartviewmodel = Cartviewmodel;
    }
    public void setViewmodel(@Nullable ProductDetailsViewModel Viewmodel) {
        // Moves listener slot 0 from the previous model to the new one, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the model re-reads
            // every getter and rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false and so triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((ProductDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true so the caller schedules a rebind.
     * fieldId 0 means the whole model changed and sets 0x1, the same bit a new model sets. For
     * example, fieldId 5 sets 0x20, and in executeBindings only the brand test, mask 0x4021,
     * matches it. So only getBrandWithFormFactorText runs and only productDetailsBrand is
     * rewritten. An unknown id returns false and leaves the mask alone.
     */
    private boolean onChangeViewmodel(ProductDetailsViewModel Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under one lock means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPrice = null;
        int viewmodelCbdVisibility = 0;
        java.lang.String viewmodelDescription = null;
        int viewmodelSpeciesVisibility = 0;
        int viewmodelThcVisibility = 0;
        java.lang.String viewmodelTitle = null;
        Drawable viewmodelSpeciesIcon = null;
        java.lang.String viewmodelBrandWithFormFactorText = null;
        java.lang.String viewmodelThcMeasure = null;
        java.lang.String viewmodelCbdMeasure = null;
        java.lang.String viewmodelSpeciesName = null;
        int viewmodelSpeciescolor = 0;
        // Read once into a local so every getter in this pass uses the same model, even if
        // setViewmodel runs meanwhile.
        ProductDetailsViewModel viewmodel = mViewmodel;

        // 0x7ffd covers bits 0 to 14 except 0x2, so a mask holding only the cart model bit skips
        // every getter.
        if ((dirtyFlags & 0x7ffdL) != 0) {
            // Each getter runs only when its own property bit, 0x1 or 0x4000 is set; with a null
            // model the defaults above stay, meaning null text and 0 for visibility and color.
            if ((dirtyFlags & 0x4009L) != 0 && viewmodel != null) {
                    // read viewmodel.price
                    viewmodelPrice = viewmodel.getPrice();
            }
            if ((dirtyFlags & 0x5001L) != 0 && viewmodel != null) {
                    // read viewmodel.cbdVisibility
                    viewmodelCbdVisibility = viewmodel.getCbdVisibility();
            }
            if ((dirtyFlags & 0x4041L) != 0 && viewmodel != null) {
                    // read viewmodel.description
                    viewmodelDescription = viewmodel.getDescription();
            }
            if ((dirtyFlags & 0x4201L) != 0 && viewmodel != null) {
                    // read viewmodel.speciesVisibility
                    viewmodelSpeciesVisibility = viewmodel.getSpeciesVisibility();
            }
            if ((dirtyFlags & 0x4401L) != 0 && viewmodel != null) {
                    // read viewmodel.thcVisibility
                    viewmodelThcVisibility = viewmodel.getThcVisibility();
            }
            if ((dirtyFlags & 0x4011L) != 0 && viewmodel != null) {
                    // read viewmodel.title
                    viewmodelTitle = viewmodel.getTitle();
            }
            if ((dirtyFlags & 0x4081L) != 0 && viewmodel != null) {
                    // read viewmodel.speciesIcon
                    viewmodelSpeciesIcon = viewmodel.getSpeciesIcon();
            }
            if ((dirtyFlags & 0x4021L) != 0 && viewmodel != null) {
                    // read viewmodel.brandWithFormFactorText
                    viewmodelBrandWithFormFactorText = viewmodel.getBrandWithFormFactorText();
            }
            if ((dirtyFlags & 0x4801L) != 0 && viewmodel != null) {
                    // read viewmodel.thcMeasure
                    viewmodelThcMeasure = viewmodel.getThcMeasure();
            }
            if ((dirtyFlags & 0x6001L) != 0 && viewmodel != null) {
                    // read viewmodel.cbdMeasure
                    viewmodelCbdMeasure = viewmodel.getCbdMeasure();
            }
            if ((dirtyFlags & 0x4101L) != 0 && viewmodel != null) {
                    // read viewmodel.speciesName
                    viewmodelSpeciesName = viewmodel.getSpeciesName();
            }
            if ((dirtyFlags & 0x4005L) != 0 && viewmodel != null) {
                    // read viewmodel.speciescolor
                    viewmodelSpeciescolor = viewmodel.getSpeciescolor();
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // just read; with a null model the defaults are still written, so 0x4000 with no model
        // sets every visibility to 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x4401L) != 0) {
            this.mboundView6.setVisibility(viewmodelThcVisibility);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.mboundView8.setVisibility(viewmodelCbdVisibility);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsBrand, viewmodelBrandWithFormFactorText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsCbdMeasure, viewmodelCbdMeasure);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsDescription, viewmodelDescription);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsPrice, viewmodelPrice);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            // productDetailsSpecies takes its icon, text and visibility under three separate bits,
            // so a change to one leaves the other two as they were.
            TextViewBindingAdapter.setDrawableRight(this.productDetailsSpecies, viewmodelSpeciesIcon);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsSpecies, viewmodelSpeciesName);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            this.productDetailsSpecies.setVisibility(viewmodelSpeciesVisibility);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsThcMeasure, viewmodelThcMeasure);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            TextViewBindingAdapter.setText(this.productDetailsTitle, viewmodelTitle);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            // The color int is turned into a drawable before it becomes the scroll view's
            // background; with no model this is color 0.
            ViewBindingAdapter.setBackground(this.scroll, Converters.convertColorToDrawable(viewmodelSpeciescolor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): cartviewmodel
        flag 2 (0x4L): viewmodel.speciescolor
        flag 3 (0x8L): viewmodel.price
        flag 4 (0x10L): viewmodel.title
        flag 5 (0x20L): viewmodel.brandWithFormFactorText
        flag 6 (0x40L): viewmodel.description
        flag 7 (0x80L): viewmodel.speciesIcon
        flag 8 (0x100L): viewmodel.speciesName
        flag 9 (0x200L): viewmodel.speciesVisibility
        flag 10 (0x400L): viewmodel.thcVisibility
        flag 11 (0x800L): viewmodel.thcMeasure
        flag 12 (0x1000L): viewmodel.cbdVisibility
        flag 13 (0x2000L): viewmodel.cbdMeasure
        flag 14 (0x4000L): null
    flag mapping end*/
}
