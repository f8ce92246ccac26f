/*
 * Fills the order service, location service, session and analytics fields of a
 * PaymentMethodsPresenter that has already been created. The injector is built once with four
 * providers, through create or the constructor, and then applied to each presenter by
 * injectMembers. That method pulls one value from every provider and writes it into the matching
 * package-visible field. Nothing is resolved until injectMembers is called, so the presenter must
 * be injected before code that reads these fields runs.
 */
package com.solvivio.ui.features.payment;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.location.LocationService;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsPresenter_MembersInjector
    implements MembersInjector<PaymentMethodsPresenter> {
  private final Provider<OrderService> orderServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Keeps the four providers exactly as passed, without calling them.
   */
  public PaymentMethodsPresenter_MembersInjector(Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {  
    this.orderServiceProvider = orderServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that forwards its arguments in the same order to the constructor and returns
   * the result as a MembersInjector.
   */
  public static MembersInjector<PaymentMethodsPresenter> create(
      Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {  
      return new PaymentMethodsPresenter_MembersInjector(orderServiceProvider, locationServiceProvider, sessionProvider, analyticsProvider);
  }

  /**
   * Assigns the four fields in a fixed sequence from orderService to analytics; a provider that
   * throws stops the sequence and leaves the later fields unassigned.
   */
  @Override
  public void injectMembers(PaymentMethodsPresenter instance) {
    // Null targets are rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs once per injection, so a presenter injected twice asks every provider again
    // and may receive different objects, depending on the binding.
    instance.orderService = orderServiceProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
