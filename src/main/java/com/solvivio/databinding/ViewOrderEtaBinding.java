/*
 * Holds typed references to the views of view_order_eta: title and body text, a stepper widget, an
 * item list, many paired label and quantity text views, a divider, two buttons and the scroll
 * container. It also holds two bindable variables, an OrderEtaPresenter and an OrderEtaViewModel.
 * The static inflate and bind overloads turn a missing DataBindingComponent into the default one,
 * and all of them pass R.layout.view_order_eta to DataBindingUtil. The abstract setters leave
 * storing the variables and scheduling a rebind to a concrete subclass, and the getters only
 * return what was stored.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.eta.OrderEtaPresenter;
import com.solvivio.ui.features.eta.OrderEtaViewModel;
import com.solvivio.ui.widget.OrderEtaStepperView;

public abstract class ViewOrderEtaBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatTextView rather than TextView, so callers can use AppCompat text methods on
   * it without a cast.
   */
  @NonNull
  public final AppCompatTextView etaBody;

  @NonNull
  public final TextView etaBonusSavings;

  /**
   * The Qty views are separate fields from their same-named label views, and nothing in this class
   * ties each pair together.
   */
  @NonNull
  public final TextView etaBonusSavingsQty;

  @NonNull
  public final Button etaBtnGetHelp;

  @NonNull
  public final Button etaBtnReferral;

  @NonNull
  public final TextView etaCredit;

  @NonNull
  public final TextView etaCreditQty;

  @NonNull
  public final TextView etaDelivery;

  @NonNull
  public final TextView etaDeliveryQty;

  /**
   * Typed as a plain View, so only View methods are available without casting.
   */
  @NonNull
  public final View etaDivider;

  @NonNull
  public final TextView etaItems;

  @NonNull
  public final TextView etaItemsLabel;

  /**
   * Only the list view is exposed here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView etaItemsList;

  @NonNull
  public final TextView etaItemsQty;

  @NonNull
  public final TextView etaPromo;

  @NonNull
  public final TextView etaPromoCode;

  @NonNull
  public final TextView etaPromoQty;

  /**
   * Exposed with its own widget type, so its methods can be called directly.
   */
  @NonNull
  public final OrderEtaStepperView etaStepper;

  @NonNull
  public final TextView etaTax;

  @NonNull
  public final TextView etaTaxQty;

  @NonNull
  public final TextView etaTitle;

  @NonNull
  public final TextView etaTotal;

  @NonNull
  public final TextView etaTotalQty;

  @NonNull
  public final TextView etaVeteran;

  @NonNull
  public final TextView etaVeteranQty;

  @NonNull
  public final NestedScrollView scroll;

  @Bindable
  protected OrderEtaPresenter mPresenter;

  /**
   * Null until setViewModel runs, and announced through property change notification in the same
   * way as the presenter.
   */
  @Bindable
  protected OrderEtaViewModel mViewModel;

  /**
   * The views are taken in the same alphabetical order as the fields. Two TextViews passed in
   * swapped positions would still compile, but each would land in the wrong field.
   */
  protected ViewOrderEtaBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppCompatTextView etaBody, TextView etaBonusSavings,
      TextView etaBonusSavingsQty, Button etaBtnGetHelp, Button etaBtnReferral, TextView etaCredit,
      TextView etaCreditQty, TextView etaDelivery, TextView etaDeliveryQty, View etaDivider,
      TextView etaItems, TextView etaItemsLabel, RecyclerView etaItemsList, TextView etaItemsQty,
      TextView etaPromo, TextView etaPromoCode, TextView etaPromoQty,
      OrderEtaStepperView etaStepper, TextView etaTax, TextView etaTaxQty, TextView etaTitle,
      TextView etaTotal, TextView etaTotalQty, TextView etaVeteran, TextView etaVeteranQty,
      NestedScrollView scroll) {
    // localFieldCount tells the base class how many observable fields the subclass will watch.
    super(bindingComponent, root, localFieldCount);
    this.etaBody = etaBody;
    this.etaBonusSavings = etaBonusSavings;
    this.etaBonusSavingsQty = etaBonusSavingsQty;
    this.etaBtnGetHelp = etaBtnGetHelp;
    this.etaBtnReferral = etaBtnReferral;
    this.etaCredit = etaCredit;
    this.etaCreditQty = etaCreditQty;
    this.etaDelivery = etaDelivery;
    this.etaDeliveryQty = etaDeliveryQty;
    this.etaDivider = etaDivider;
    this.etaItems = etaItems;
    this.etaItemsLabel = etaItemsLabel;
    this.etaItemsList = etaItemsList;
    this.etaItemsQty = etaItemsQty;
    this.etaPromo = etaPromo;
    this.etaPromoCode = etaPromoCode;
    this.etaPromoQty = etaPromoQty;
    this.etaStepper = etaStepper;
    this.etaTax = etaTax;
    this.etaTaxQty = etaTaxQty;
    this.etaTitle = etaTitle;
    this.etaTotal = etaTotal;
    this.etaTotalQty = etaTotalQty;
    this.etaVeteran = etaVeteran;
    this.etaVeteranQty = etaVeteranQty;
    this.scroll = scroll;
  }

  /**
   * The field is written only by the concrete class, which also decides when the new value reaches
   * the views.
   */
  public abstract void setPresenter(@Nullable OrderEtaPresenter presenter);

  @Nullable
  public OrderEtaPresenter getPresenter() {
    // May return null, either before the first setPresenter call or after a null was set.
    return mPresenter;
  }

  /**
   * As with the presenter, the concrete class stores the value and schedules the view update.
   */
  public abstract void setViewModel(@Nullable OrderEtaViewModel viewModel);

  @Nullable
  public OrderEtaViewModel getViewModel() {
    // Can be null before setViewModel is called, so callers have to check before use.
    return mViewModel;
  }

  @NonNull
  public static ViewOrderEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here, so the four-argument overload is the single place that
    // names the layout for attached inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the parent only supplies layout parameters and the root is returned
    // unattached.
    return DataBindingUtil.<ViewOrderEtaBinding>inflate(inflater, R.layout.view_order_eta, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOrderEtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root has no container layout parameters until the caller adds it.
    return DataBindingUtil.<ViewOrderEtaBinding>inflate(inflater, R.layout.view_order_eta, null, false, component);
  }

  public static ViewOrderEtaBinding bind(@NonNull View view) {
    // Uses the default component, so views bound here resolve adapters as they would after a
    // default inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOrderEtaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from view_order_eta, because the layout id decides
    // which binding is built.
    return (ViewOrderEtaBinding)bind(component, view, R.layout.view_order_eta);
  }
}
