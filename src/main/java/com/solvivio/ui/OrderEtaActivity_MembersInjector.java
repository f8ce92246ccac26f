/*
 * Fills an OrderEtaActivity's user service, order service and session fields from Dagger
 * providers. The providers are only stored at construction. Each injectMembers call asks each
 * provider for one value, in that order, and writes it into the activity's field. The activity
 * must therefore be non-null, and its fields are set only once injection has run.
 */
package com.solvivio.ui;

import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEtaActivity_MembersInjector implements MembersInjector<OrderEtaActivity> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Session> sessionProvider;

  public OrderEtaActivity_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider) {
    this.userServiceProvider = userServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<OrderEtaActivity> create(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider) {
    return new OrderEtaActivity_MembersInjector(
        userServiceProvider, orderServiceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(OrderEtaActivity instance) {
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.session = sessionProvider.get();
  }
}
