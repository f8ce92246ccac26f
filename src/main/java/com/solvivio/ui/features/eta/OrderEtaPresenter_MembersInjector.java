/*
 * Populates an order ETA presenter's user service, order service, session and analytics fields
 * from four providers that are held from construction. The create factory builds the injector with
 * the same parameter order as the constructor. Each injectMembers call first checks for a null
 * target and then pulls a value from every provider in turn, so repeated injections share objects
 * only if a provider's binding does so.
 */
package com.solvivio.ui.features.eta;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEtaPresenter_MembersInjector implements MembersInjector<OrderEtaPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public OrderEtaPresenter_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OrderEtaPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    // All four providers have distinct type arguments, so a misordered call here would not
    // compile.
    return new OrderEtaPresenter_MembersInjector(userServiceProvider, orderServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(OrderEtaPresenter instance) {
    // Checking for null before any get call means a bad target triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run top to bottom. If one provider throws, the earlier fields stay assigned
    // and the rest keep their prior values.
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
