/*
 * Sets an order-rating presenter's order service and session from two providers that are stored
 * when the injector is built. Each injectMembers call fetches from both providers again, so any
 * sharing depends on their binding scope.
 */
package com.solvivio.ui.features.eta;

import com.solvivio.api.service.order.OrderService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRatePresenter_MembersInjector implements MembersInjector<OrderRatePresenter> {
  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Session> sessionProvider;

  public OrderRatePresenter_MembersInjector(
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider) {
    this.orderServiceProvider = orderServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<OrderRatePresenter> create(
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider) {
    // The factory passes the order service provider first, matching the constructor's parameter
    // order.
    return new OrderRatePresenter_MembersInjector(orderServiceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(OrderRatePresenter instance) {
    // Null fails fast here, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderService = orderServiceProvider.get();
    instance.session = sessionProvider.get();
  }
}
