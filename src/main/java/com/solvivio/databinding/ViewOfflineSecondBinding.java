/*
 * Holds typed references to the views of the view_offline_second layout and gives static ways to
 * inflate that layout or to wrap a view that is already inflated. Each inflate overload that has
 * no DataBindingComponent supplies DataBindingUtil.getDefaultComponent() and delegates, and all
 * inflate calls finish in DataBindingUtil.inflate with R.layout.view_offline_second. The bind
 * overloads pass the same layout id to ViewDataBinding.bind. The abstract type only keeps the five
 * views handed to its constructor, and a concrete subclass finds them and schedules rebinding.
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

public abstract class ViewOfflineSecondBinding extends ViewDataBinding {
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
   * Filled once by a subclass after it has found the views. The final fields keep the same view
   * objects for as long as the binding lives.
   */
  protected ViewOfflineSecondBinding(DataBindingComponent bindingComponent, View view,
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
  public static ViewOfflineSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters resolve the same way as in other default
    // inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOfflineSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, the parent only provides layout parameters and the returned root
    // stays unattached.
    return DataBindingUtil.<ViewOfflineSecondBinding>inflate(inflater, R.layout.view_offline_second, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOfflineSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOfflineSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root has no container layout parameters until the caller
    // attaches it.
    return DataBindingUtil.<ViewOfflineSecondBinding>inflate(inflater, R.layout.view_offline_second, null, false, component);
  }

  public static ViewOfflineSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOfflineSecondBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is valid only for a view inflated from view_offline_second, since the layout id
    // tells DataBindingUtil which binding to create.
    return (ViewOfflineSecondBinding)bind(component, view, R.layout.view_offline_second);
  }
}
