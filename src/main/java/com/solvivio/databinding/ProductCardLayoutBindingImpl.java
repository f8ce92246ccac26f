/*
 * Copies a ProductCardViewModel's values into the card's views and updates only the views whose
 * property changed. The view model is observed in local field slot 0, and its property
 * notifications reach onFieldChange, which maps each field id to one dirty bit. setViewModel sets
 * bit 0x1 and invalidateAll sets 0x1000. executeBindings snapshots and clears the bits, then tests
 * each property against a mask made of its own bit plus 0x1 and 0x1000, reading the getter and
 * applying the value only on a match. A null view model binds zero, null or 0f defaults.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.ui.ViewExtensionsKt;
import com.solvivio.ui.widget.product.ProductCardViewModel;

public class ProductCardLayoutBindingImpl extends ProductCardLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout mboundView1;

  public ProductCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ProductCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 provides the single observed slot used by updateRegistration(0, ...).
    // Slot 0 is the card itself, which is the root.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (ImageView) bindings[2]
        , (CardView) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[6]
        );
    this.mboundView1 = (LinearLayout) bindings[1];
    // Tags used to locate the views are cleared once they are mapped.
    this.mboundView1.setTag(null);
    this.productCardBrand.setTag(null);
    this.productCardImage.setTag(null);
    this.productCardLayout.setTag(null);
    this.productCardName.setTag(null);
    this.productCardPrice.setTag(null);
    this.productCardTag.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1000 lies above the twelve bits 0x1 to 0x800 and is part of every property mask in
        // executeBindings, so setting it forces a full rebind.
        mDirtyFlags = 0x1000L;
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
    // 27 is the id setViewModel passes to notifyPropertyChanged; other ids are left unset and
    // return false.
    if (27 == variableId) {
      setViewModel((ProductCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ProductCardViewModel ViewModel) {
    // Moves the change listener from the previous view model to this one, so notifications from a
    // replaced model no longer reach this binding.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 appears in every property mask, so a new view model refreshes all views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed; changes reported for any other slot are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ProductCardViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ProductCardViewModel ViewModel, int fieldId) {
    // Field id 0 means the whole object changed and sets 0x1, which refreshes every view. Each
    // later id sets one bit that only one property's mask contains. For example, id 57 sets 0x20,
    // which matches only the text size mask 0x1021, so only the three text sizes are reapplied.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 53) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 29) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 57) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 36) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 67) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    // Unknown field ids return false, telling the base class this notification needs no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so bits set by notifications during this pass trigger a
      // further rebind instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults left in place when the view model is null; each value is applied only if its mask
    // below matches.
    float viewModelElevation = 0f;
    int viewModelSpeciesColor = 0;
    int viewModelTextSize = 0;
    java.lang.String viewModelBrand = null;
    int viewModelCardPadding = 0;
    ProductCardViewModel viewModel = mViewModel;
    java.lang.String viewModelProductName = null;
    java.lang.String viewModelTagText = null;
    int viewModelTagVisibility = 0;
    java.lang.String viewModelPrice = null;
    Drawable viewModelTagIcon = null;
    java.lang.String viewModelImageUrl = null;

    // 0x1fff covers every bit, so this skips all getter reads when nothing is dirty.
    if ((dirtyFlags & 0x1fffL) != 0) {


        // Elevation mask: its own bit 0x2 (field id 53) plus the view-model bit 0x1 and the
        // invalidate-all bit 0x1000.
        if ((dirtyFlags & 0x1003L) != 0) {

                if (viewModel != null) {
                    // read viewModel.elevation
                    viewModelElevation = viewModel.getElevation();
                }
        }
        if ((dirtyFlags & 0x1081L) != 0) {

                if (viewModel != null) {
                    // read viewModel.speciesColor
                    viewModelSpeciesColor = viewModel.getSpeciesColor();
                }
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textSize
                    viewModelTextSize = viewModel.getTextSize();
                }
        }
        if ((dirtyFlags & 0x1101L) != 0) {

                if (viewModel != null) {
                    // read viewModel.brand
                    viewModelBrand = viewModel.getBrand();
                }
        }
        // Padding mask 0x1005 matches field id 29 (bit 0x4), a new view model, or invalidateAll.
        if ((dirtyFlags & 0x1005L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardPadding
                    viewModelCardPadding = viewModel.getCardPadding();
                }
        }
        if ((dirtyFlags & 0x1041L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productName
                    viewModelProductName = viewModel.getProductName();
                }
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tagText
                    viewModelTagText = viewModel.getTagText();
                }
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tagVisibility
                    viewModelTagVisibility = viewModel.getTagVisibility();
                }
        }
        if ((dirtyFlags & 0x1011L) != 0) {

                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
        }
        if ((dirtyFlags & 0x1201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tagIcon
                    viewModelTagIcon = viewModel.getTagIcon();
                }
        }
        if ((dirtyFlags & 0x1009L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
    }
    // Reads and writes use the same masks, so a getter is called only when its view is about to be
    // updated.
    if ((dirtyFlags & 0x1005L) != 0) {

        ViewBindingAdapter.setPadding(this.mboundView1, viewModelCardPadding);
    }
    if ((dirtyFlags & 0x1101L) != 0) {

        TextViewBindingAdapter.setText(this.productCardBrand, viewModelBrand);
    }
    if ((dirtyFlags & 0x1021L) != 0) {

        // One text size value is shared by the brand, name and price views; the int is cast to
        // float for the adapter.
        TextViewBindingAdapter.setTextSize(this.productCardBrand, (float) viewModelTextSize);
        TextViewBindingAdapter.setTextSize(this.productCardName, (float) viewModelTextSize);
        TextViewBindingAdapter.setTextSize(this.productCardPrice, (float) viewModelTextSize);
    }
    if ((dirtyFlags & 0x1009L) != 0) {

        // Image loading is delegated to the app's setImageUrl extension, which receives null when
        // there is no view model.
        ViewExtensionsKt.setImageUrl(this.productCardImage, viewModelImageUrl);
    }
    if ((dirtyFlags & 0x1003L) != 0) {

        this.productCardLayout.setCardElevation(viewModelElevation);
    }
    if ((dirtyFlags & 0x1041L) != 0) {

        TextViewBindingAdapter.setText(this.productCardName, viewModelProductName);
    }
    if ((dirtyFlags & 0x1081L) != 0) {

        // The species colour becomes the product name's text colour; 0 is passed when there is no
        // view model.
        this.productCardName.setTextColor(viewModelSpeciesColor);
    }
    if ((dirtyFlags & 0x1011L) != 0) {

        TextViewBindingAdapter.setText(this.productCardPrice, viewModelPrice);
    }
    if ((dirtyFlags & 0x1201L) != 0) {

        TextViewBindingAdapter.setDrawableStart(this.productCardTag, viewModelTagIcon);
    }
    if ((dirtyFlags & 0x1401L) != 0) {

        TextViewBindingAdapter.setText(this.productCardTag, viewModelTagText);
    }
    if ((dirtyFlags & 0x1801L) != 0) {

        // The int from getTagVisibility goes straight to setVisibility, so the view model must
        // return VISIBLE, INVISIBLE or GONE; the null-model default 0 equals VISIBLE.
        this.productCardTag.setVisibility(viewModelTagVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
