/*
 * Supplies an AddPaymentPresenter with its session, order service and analytics after the
 * presenter exists. The injector holds one provider per field and, on each injectMembers call,
 * reads all three and assigns them directly to the presenter's package-visible fields.
 */
package com.solvivio.ui.features.payment;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentPresenter_MembersInjector
    implements MembersInjector<AddPaymentPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers only; they are first called when injectMembers runs.
   */
  public AddPaymentPresenter_MembersInjector(Provider<Session> sessionProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Analytics> analyticsProvider) {  
    this.sessionProvider = sessionProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AddPaymentPresenter> create(Provider<Session> sessionProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Analytics> analyticsProvider) {  
      return new AddPaymentPresenter_MembersInjector(sessionProvider, orderServiceProvider, analyticsProvider);
  }

  /**
   * Fills session, orderService and analytics in that order; an exception from one provider leaves
   * the fields after it unset.
   */
  @Override
  public void injectMembers(AddPaymentPresenter instance) {
    // Checks for a null presenter before any provider is called, so a failed call costs no
    // lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
