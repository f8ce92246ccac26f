/*
 * Holds typed references to the views of the view_offline_first layout and gives static entry
 * points that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.view_offline_first, and each
 * overload that takes no DataBindingComponent fills in DataBindingUtil.getDefaultComponent(). Both
 * bind overloads go through ViewDataBinding.bind with the same layout id. The abstract class only
 * stores the five views given to its constructor, so a concrete subclass has to find those views
 * and drive rebinding.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivio.R;

public abstract class ViewOfflineFirstBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noInternetBody;

  @NonNull
  public final TextView noInternetTitle;

  @NonNull
  public final ConstraintLayout root;

  /**
   * A subclass calls this after it has found the views. The references are final, so they are set
   * once here and stay fixed for the life of the binding.
   */
  protected ViewOfflineFirstBinding(DataBindingComponent bindingComponent, View view,
      int localFieldCount, Guideline guideline, ImageView imageView, TextView noInternetBody,
      TextView noInternetTitle, ConstraintLayout root) {
    super(bindingComponent, view, localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.noInternetBody = noInternetBody;
    this.noInternetTitle = noInternetTitle;
    this.root = root;
  }

  @NonNull
  public static ViewOfflineFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, so binding adapters come from the same place
    // as for any other default inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOfflineFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the parent only supplies layout parameters and the returned root is
    // not added to it.
    return DataBindingUtil.<ViewOfflineFirstBinding>inflate(inflater, R.layout.view_offline_first, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOfflineFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOfflineFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent means the inflated root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return DataBindingUtil.<ViewOfflineFirstBinding>inflate(inflater, R.layout.view_offline_first, null, false, component);
  }

  public static ViewOfflineFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOfflineFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if the view was inflated from view_offline_first, because the layout id
    // passed here decides which binding class is built.
    return (ViewOfflineFirstBinding)bind(component, view, R.layout.view_offline_first);
  }
}
